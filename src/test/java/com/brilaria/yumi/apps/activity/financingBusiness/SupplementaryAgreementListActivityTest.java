/*
 * Opens the first contract's supplementary agreements as user 8004. It checks that there is one
 * group and that its first row's third field is the extended end date 2024-10-09. Clicking the row
 * must start SuppleDetailActivity, which is then opened and must be titled with the agreement's
 * file name.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupplementaryAgreementListActivityTest {

    @Test
    public void agreementsOfAContractShowTheirTermsAndOpen() throws Exception {
        SupervisortListActivityTest.staff("8004", "0");
        Activity contract = SupervisortListActivityTest.detail();
        // tv_enclosure on the contract detail is the entry to the agreements list.
        contract.findViewById(R.id.tv_enclosure).performClick();
        Activity agreements = ScreenRunner.open(shadowOf(contract).getNextStartedActivity());
        ExpandableListView list = agreements.findViewById(R.id.super_expend_list);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals(1, groups.getGroupCount());
        View row = groups.getChildView(0, 0, true, null, list);
        assertEquals("延期结束时间", ((TextView) row.findViewById(R.id.tv_three_name)).getText().toString());
        assertEquals("2024-10-09", ((TextView) row.findViewById(R.id.tv_three)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        // The started intent's component is checked before the screen is opened, so a wrong target
        // fails here rather than at the title check.
        Intent open = shadowOf(agreements).getNextStartedActivity();
        assertEquals(SuppleDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity agreement = ScreenRunner.open(open);
        assertEquals("supple-7001.pdf", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
    }
}
