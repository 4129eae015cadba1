/*
 * Checks the all-prices screen, an expandable list grouped by province. A region tab narrows the
 * groups, and a company row opens its page by comId. The search entry opens the search screen. A
 * row's follow control toggles a label kept per company. Sign-out runs after every test through
 * the @After method.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.bean.PriceAllBean;
import com.brilaria.zhiying.yumi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriceAllActivityTest {

    @After
    public void signOut() {
        // @After runs even when a test fails, so a signed-in user does not stay for the next test.
        SignedInUser.signOut();
    }

    @Test
    public void listsTheCompaniesOfEachProvinceByRegionAndOpensOne() throws Exception {
        Activity a = ScreenRunner.follow(ScreenRunner.intent(PriceAllActivity.class.getName()), 0);
        ExpandableListView list = a.findViewById(R.id.expend_list);
        // Two province groups before any region is picked, and the second group's bean is read to
        // check its province.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("吉林", ((PriceAllBean.DataBean.ContentBean) list.getExpandableListAdapter().getGroup(1)).getProvince());

        a.findViewById(R.id.ll_hb_car).performClick();
        ScreenRunner.settle();
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // The child view is built straight from the adapter with no convert view, so the group
        // need not be expanded.
        android.view.View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        row.findViewById(R.id.ll_item).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first child of the only group left passes its company as "comId".
        assertEquals("c3", details.getStringExtra("comId"));

        a.findViewById(R.id.ll_search).performClick();
        // The search entry starts SearchActivity.
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFollowedCompanyShowsFollowedAndATapUnfollowsIt() throws Exception {
        SignedInUser.signIn("13866660001");
        Activity a = ScreenRunner.follow(ScreenRunner.intent(PriceAllActivity.class.getName()), 0);
        ExpandableListView list = a.findViewById(R.id.expend_list);
        // A row is built from the adapter and its follow control is tapped, with no expanding of
        // the list.
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.ll_attention).performClick();
        ScreenRunner.settle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The row is built again so its label reflects the adapter's data after the follow.
        View row = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("已关注", ((TextView) row.findViewById(R.id.tv_is_atten)).getText().toString());
        // The first company of the second group still reads 关注, so the state is held per company.
        assertEquals("关注", ((TextView) list.getExpandableListAdapter().getChildView(1, 0, true, null, list)
                .findViewById(R.id.tv_is_atten)).getText().toString());

        // Tapping the control of a followed row unfollows it.
        row.findViewById(R.id.ll_attention).performClick();
        ScreenRunner.settle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
                .findViewById(R.id.tv_is_atten)).getText().toString());
    }
}
