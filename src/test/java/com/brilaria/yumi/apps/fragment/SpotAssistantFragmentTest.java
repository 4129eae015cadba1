/*
 * Robolectric tests that drive the spot tab of MainActivity after a signed-in account has
 * submitted a goods offer, reaching the spot page as the third entry of the activity's
 * fragmentList. One test taps the phone entry of a listed offer, then checks the dialog of desk
 * numbers and the dial intent that picking one fires. The other deletes the offer through the
 * account's own listing screens, pulls the spot page to refresh, and checks that its list is
 * empty. Each test signs in its own account before submitting.
 */
package com.brilaria.yumi.apps.fragment;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.spotTab;
import static com.brilaria.yumi.apps.activity.spotassistant.UpdateGoodsPublishActivityTest.goods;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.spotassistant.UpdateGoodsPublishActivityTest;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SpotAssistantFragmentTest {

    @Test
    public void thePhoneOfAListedOfferOpensTheDeskNumbersAndDialsThePickedOne() throws Exception {
        SignedInUser.signIn("13900000031");
        UpdateGoodsPublishActivityTest.fillAndSubmit();
        MainActivity main = spotTab();
        // The list is laid out first because findViewHolderForAdapterPosition returns null for
        // rows that have not been laid out; position 0 is the first listed offer.
        laidOut(main.fragmentList.get(2).getView().findViewById(R.id.realtime_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_phone).performClick();
        // Pending work runs here, so the dialog that the tap shows is available to
        // getLatestDialog.
        ScreenRunner.settle();
        ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.phone_recyclerview);
        // The dialog lists two numbers, and the first of them is the one dialled below.
        assertEquals(2, phones.getAdapter().getCount());
        // A null view with position 0 fires the list's item click listener the way a tap on the
        // first number would.
        phones.performItemClick(null, 0, 0);
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());
    }

    @Test
    public void refreshingAfterTheLastOfferIsDeletedEmptiesTheList() throws Exception {
        SignedInUser.signIn("13900000032");
        UpdateGoodsPublishActivityTest.fillAndSubmit();
        MainActivity main = spotTab();
        // The spot page's view is kept so it can be checked again after the account's own screens
        // have done the deletion.
        View spot = main.fragmentList.get(2).getView();
        spot.findViewById(R.id.tv_me_spot).performClick();
        // The tap on tv_me_spot only starts an intent, and ScreenRunner.open turns it into a live
        // activity that can be driven.
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        goods(mine).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        // Tapping the first own offer starts a further screen whose tv_delete asks for
        // confirmation in a dialog, and btn_sure confirms it.
        ScreenRunner.open(shadowOf(mine).getNextStartedActivity()).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();

        ((PullToRefreshLayout) spot.findViewById(R.id.pulltorefreshlayout)).doPullRefreshing(true, 0); // back on the spot tab
        ScreenRunner.settle();
        assertEquals(0, ((RecyclerView) spot.findViewById(R.id.realtime_recyclerview)).getAdapter().getItemCount());
    }
}
