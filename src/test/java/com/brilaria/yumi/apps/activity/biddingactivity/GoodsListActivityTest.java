/*
 * Opens the goods list from the bidding screen and drives the follow button of its first lot. With
 * the shadowed overlay permission not granted, the first click only draws the permission toast.
 * Once ShadowSettings grants it, each click toggles the lot between followed and not, with a toast
 * for each change. The second test follows a lot as one user, then checks that another user's list
 * shows neither that lot nor the next one as followed.
 */
package com.brilaria.yumi.apps.activity.biddingactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The lot list of the trade type (from the bidding screen): following a lot asks for the overlay permission first. */
@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Test
    public void followsALotAndUnfollowsIt() throws Exception {
        Activity goods = Bidder.open(Bidder.biddingScreen("13900001409", "T1409", "1"), R.id.tv_goods_list);
        assertEquals(View.GONE, goods.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals("关注", follow(goods).getText().toString());
        follow(goods).performClick();
        assertEquals("当前无权限，请授权", ShadowToast.getTextOfLatestToast());

        // The overlay grant is set on the shadow rather than through a dialog. Unlike the refused
        // click, the click that follows is settled before its toast is read.
        ShadowSettings.setCanDrawOverlays(true);
        follow(goods).performClick();
        ScreenRunner.settle();
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", follow(goods).getText().toString());
        follow(goods).performClick();
        ScreenRunner.settle();
        assertEquals("取消关注成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", follow(goods).getText().toString());
    }

    @Test
    public void eachUsersFollowsAreTheirOwn() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Activity goods = Bidder.open(Bidder.biddingScreen("13900001410", "T1420", "1"), R.id.tv_goods_list);
        follow(goods).performClick();
        ScreenRunner.settle();
        assertEquals("已关注", follow(goods).getText().toString());

        Activity others = Bidder.open(Bidder.biddingScreen("13900001435", "T1421", "1"), R.id.tv_goods_list);
        assertEquals("关注", follow(others).getText().toString());
        ExpandableListView lots = others.findViewById(R.id.goods_list);
        // Child 1 of group 0 is checked as well, so a follow shown on the neighbouring lot would
        // also fail the test.
        assertEquals("关注", ((TextView) lots.getExpandableListAdapter().getChildView(0, 1, false, null, lots).findViewById(R.id.tv_atten)).getText().toString());
    }

    /** The follow button of the first lot (C1001) as the list shows it now. */
    private static TextView follow(Activity goods) {
        ExpandableListView lots = goods.findViewById(R.id.goods_list);
        // The lot id is asserted first, so a reordered list fails here instead of clicking another
        // lot's button.
        assertEquals("C1001", ((TextView) lots.getExpandableListAdapter().getChildView(0, 0, false, null, lots)
                .findViewById(R.id.tv_no)).getText().toString());
        // A second getChildView call with a null convert view builds the row again from current
        // data, which is how the toggled label is read after each click.
        return lots.getExpandableListAdapter().getChildView(0, 0, false, null, lots).findViewById(R.id.tv_atten);
    }
}
