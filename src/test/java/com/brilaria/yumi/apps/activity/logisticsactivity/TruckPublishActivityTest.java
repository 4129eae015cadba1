/*
 * Drives truck publishing end to end through one ordered flow. A user signs in and fills the
 * publish form through its option dialogs, then submits and confirms. The new entry is then found
 * as the first row of the user's own list and opened for editing from that row. One option is
 * changed there, and the details screen is opened with the same extras. Each step reads what the
 * previous one stored on the server, so the steps cannot run as separate tests without seeding
 * that data first.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import static com.brilaria.yumi.apps.activity.logisticsactivity.SourcePublishActivityTest.myPublish;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.pickPlace;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TruckPublishActivityTest {

    @Test
    public void publishedTruckIsListedAsMineEditedAndShownInItsDetails() throws Exception {
        SignedInUser.signIn("13900000004");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(TruckPublishActivity.class.getName()));
        // An empty form is refused, and the toast read next is the first check the screen reports.
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择车长", ShadowToast.getTextOfLatestToast());
        // The first entries of the length and type lists make up the combined length-and-type text
        // that is later checked on the list row.
        pick(publish, R.id.ll_cc, 0);
        pick(publish, R.id.ll_cx, 0);
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择装车时间", ShadowToast.getTextOfLatestToast());
        ((TextView) publish.findViewById(R.id.tv_time)).setText("2024-06-01");
        // Index 1 of this list is what the edit screen later shows back in tv_xz, which proves the
        // choice was stored with the entry.
        pick(publish, R.id.ll_xz, 1);
        // The place dialog is read only after settle has run the pending work, so pickPlace gets
        // the dialog this click opened.
        publish.findViewById(R.id.ll_start_position).performClick();
        ScreenRunner.settle();
        pickPlace(ShadowDialog.getLatestDialog());
        publish.findViewById(R.id.tv_submit).performClick();
        // Submit only opens a confirmation dialog, and the request goes out from its tv_sure.
        // Settle lets the reply arrive before the toast is read.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        // The recycler goes through laidOut before the holder at position 0 is asked for. That row
        // must hold the entry published above.
        View row = laidOut(myPublish(mine).getView().findViewById(R.id.recommend_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView;
        assertEquals("9.6米平板", text(row, R.id.tv_cc_cx));
        assertEquals("吉林长春南关区", text(row, R.id.tv_address));
        row.findViewById(R.id.ll_item).performClick();
        // The row click only records the started intent, so the edit screen is opened by hand with
        // ScreenRunner.
        Intent edit = shadowOf(mine).getNextStartedActivity();
        Activity update = ScreenRunner.open(edit);
        assertEquals("零担", text(update.getWindow().getDecorView(), R.id.tv_xz));
        // Switching the type to index 1 changes only the type half of the combined text, so the
        // details screen shows the same length with the new type.
        pick(update, R.id.ll_cx, 1);
        update.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // setClass keeps the edit intent's extras and retargets it, so the details screen looks up
        // the same entry. The load date set at publish time must survive the edit.
        Activity details = ScreenRunner.open(new Intent(edit).setClass(update, TruckDetailsActivity.class));
        assertEquals("9.6米厢式", text(details.getWindow().getDecorView(), R.id.tv_cx_cc));
        assertEquals("2024-06-01", text(details.getWindow().getDecorView(), R.id.tv_time));
    }

    /** Opens the option list behind that row and picks the item at index. */
    static void pick(Activity screen, int row, int index) {
        screen.findViewById(row).performClick();
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.phone_recyclerview);
        options.performItemClick(null, index, index);
    }

    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
