/*
 * Opens the demonstration bidding, clicks its goods list entry and opens the started screen. It
 * checks the bidding day, one group of three lots, the hidden no-data view, and the first lot's id
 * and storage. It then opens that lot's detail dialog and checks its two field rows.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The lot list of the demonstration bidding: the lots of its trade type by bidding time, and a lot's details. */
@RunWith(RobolectricTestRunner.class)
public class YanShiGoodsListActivityTest {

    @Test
    public void listsTheLotsAndShowsTheDetailsOfOne() throws Exception {
        SignedInUser.signIn("13900001412");
        Activity demo = ScreenRunner.open(ScreenRunner.intent(YanShiBiddingActivity.class.getName()).putExtra("type", "1"));
        demo.findViewById(R.id.tv_goods_list).performClick();
        Activity goods = ScreenRunner.open(shadowOf(demo).getNextStartedActivity());
        assertEquals("2024-01-15", ((TextView) goods.findViewById(R.id.tv_time)).getText().toString());
        ExpandableListView lots = goods.findViewById(R.id.goods_list);
        assertEquals(1, lots.getExpandableListAdapter().getGroupCount());
        // One group holds all three lots of the day, so child 0 of group 0 below is the first lot.
        assertEquals(3, lots.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(View.GONE, goods.findViewById(R.id.tv_no_data).getVisibility());
        View lot = lots.getExpandableListAdapter().getChildView(0, 0, false, null, lots);
        assertEquals("C1001", ((TextView) lot.findViewById(R.id.tv_no)).getText().toString());
        assertEquals("大连北良港一号库", ((TextView) lot.findViewById(R.id.tv_address)).getText().toString());

        // The row was built by the adapter with a null convert view and is not attached to the
        // list, yet its detail click still opens the dialog.
        lot.findViewById(R.id.ll_detail).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("标的号:  C1001", ((TextView) detail.findViewById(R.id.tv_no)).getText().toString());
        RecyclerView fields = detail.findViewById(R.id.goods_detail_list);
        // The detail's field list is laid out in a 1000 by 2000 box so its rows exist; its first
        // row carries the production year caption and value.
        fields.measure(0, 0);
        fields.layout(0, 0, 1000, 2000);
        assertEquals(2, fields.getAdapter().getItemCount());
        assertEquals("生产年份:2023", ((TextView) fields.getChildAt(0).findViewById(R.id.tv_pay_type_title)).getText().toString());
    }
}
