/*
 * Drives the spot assistant's goods flow under Robolectric. A signed-in user publishes goods with
 * the publish helpers shared from GoodsPublishActivityTest, opens their own spot from the spot
 * tab, and checks the listed price. A click on that row starts the edit screen, and its intent is
 * kept so the same goods can be reopened later for the delete. The public helpers fillAndSubmit,
 * mySpot and goods are built for reuse: goods finds the published-goods fragment among the
 * activity's fragments and passes its list through laidOut.
 */
package com.brilaria.yumi.apps.activity.spotassistant;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.fill;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.spotTab;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.submit;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.fragment.spotassistant.MyPublistFragment;
import com.brilaria.zhiying.yumi.R;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateGoodsPublishActivityTest {

    @Test
    public void myGoodsAreListedInMySpotEditedAndDeleted() throws Exception {
        // Signing in comes first, because what is published and listed afterwards belongs to this
        // account.
        SignedInUser.signIn("13900000011");
        fillAndSubmit();
        FragmentActivity mine = mySpot();
        RecyclerView list = goods(mine);
        // Adapter position 0 is the goods that fillAndSubmit just published, and its price is
        // shown with the unit appended.
        assertEquals("2450元/吨", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        // The row click only asks the activity to start the edit screen. The intent is taken from
        // the shadow so it can be opened twice: once to edit and once to delete.
        Intent edit = shadowOf(mine).getNextStartedActivity();
        Activity update = ScreenRunner.open(edit);
        // The edit screen comes back filled with the stored quantity.
        assertEquals("300", ((TextView) update.findViewById(R.id.et_num)).getText().toString());
        type(update, R.id.et_price, "");
        // This submit is not settled. The empty-price refusal is read straight after the click.
        update.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        type(update, R.id.et_price, "2600");
        submit(update);

        // The controller is kept so the test can later pause and resume this activity, as if the
        // user had come back to it after the delete.
        ActivityController<MySpotActivity> back = Robolectric.buildActivity(MySpotActivity.class).setup(); // left open under the edit
        ScreenRunner.settle();
        // From here on, list is the list of this activity, and it is the one checked with isShown
        // after the resume.
        list = goods(back.get());
        assertEquals("2600元/吨", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_price)).getText().toString());
        // Opening the saved intent again gives a fresh edit screen for the same goods, which is
        // where the delete entry lives.
        update = ScreenRunner.open(edit);
        update.findViewById(R.id.tv_delete).performClick();
        // The delete waits for a confirmation dialog. Without the click on its sure button,
        // nothing is deleted.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        back.pause().resume(); // back on my spot, the deleted goods gone from it
        ScreenRunner.settle();
        // Two separate checks: the resumed screen hides its list, and a newly opened my spot has
        // no rows at all.
        assertFalse(list.isShown());
        assertEquals(0, goods(mySpot()).getAdapter().getItemCount());
    }

    /**
     * Opens the publish screen by class name, fills it with the shared fill helper and submits it.
     * The caller must already be signed in.
     */
    public static void fillAndSubmit() throws Exception {
        Activity publish = ScreenRunner.open(ScreenRunner.intent(GoodsPublishActivity.class.getName()));
        fill(publish);
        submit(publish);
    }

    /** My spot, opened from the spot tab. */
    public static FragmentActivity mySpot() throws Exception {
        // The fragment at index 2 holds the my-spot entry, so this helper depends on the order of
        // MainActivity's fragments.
        MainActivity main = spotTab();
        main.fragmentList.get(2).getView().findViewById(R.id.tv_me_spot).performClick();
        return (FragmentActivity) ScreenRunner.open(shadowOf(main).getNextStartedActivity());
    }

    /** The list of my published goods there. */
    public static RecyclerView goods(FragmentActivity mine) {
        // The get throws NoSuchElementException when no MyPublistFragment is attached to the
        // activity.
        MyPublistFragment published = (MyPublistFragment) mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyPublistFragment).findFirst().get();
        // The result of laidOut is what the tests query with findViewHolderForAdapterPosition.
        return laidOut(published.getView().findViewById(R.id.recommend_recyclerview));
    }
}
