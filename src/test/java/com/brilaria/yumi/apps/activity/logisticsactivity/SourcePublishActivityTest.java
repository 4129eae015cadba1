/*
 * Robolectric tests for publishing a logistics source. They cover the validation toasts, the date
 * picker, the listing in MyLogisticsActivity's published tab, editing, deleting, and another user
 * grabbing trucks. The static helpers are shared with the other logistics tests: fill sets every
 * field needed to publish, submit confirms and asserts the success toast, and myPublish finds the
 * published-list fragment in a MyLogisticsActivity. Tests that sign in the same user share that
 * user's server-side sources, so list positions assume the newest or only source comes first.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.pickPlace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.fragment.logistics.MyGrabOrdersFragment;
import com.brilaria.yumi.apps.fragment.logistics.MyPublishFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SourcePublishActivityTest {

    @Test
    public void publishedSourceIsListedAsMineEditedAndDeleted() throws Exception {
        SignedInUser.signIn("13900000002");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        // Submitting an empty form fails first on the goods kind, so that check comes before any
        // other field.
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择运输品种", ShadowToast.getTextOfLatestToast());
        fill(publish);
        ((EditText) publish.findViewById(R.id.et_zl)).setText("");
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入货物重量", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_zl)).setText("30");
        publish.findViewById(R.id.ll_time).performClick(); // the picked day, without its time
        ArrayList<View> ok = new ArrayList<>();
        // The date dialog's confirm button is found by its label text, since the test has no id
        // for it.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // The chosen day is written as four-digit year, two-digit month and two-digit day with no
        // time part, for example 2024-05-01 has 10 characters.
        assertTrue(((TextView) publish.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        submit(publish);

        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        View row = laidOut(myPublish(mine).getView().findViewById(R.id.recommend_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView;
        // Start and end are joined with a hyphen; both are the same place because fill picks each
        // with pickPlace.
        assertEquals("吉林长春南关区-吉林长春南关区",
                ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        // The edit intent is reused three times: to edit, copied with setClass to open the details
        // of the same source, and again to delete.
        Intent edit = shadowOf(mine).getNextStartedActivity();
        Activity update = ScreenRunner.open(edit);
        // The edit form is prefilled with the published freight; changing it to 150 must show on
        // the details screen.
        assertEquals("120", ((EditText) update.findViewById(R.id.et_yf)).getText().toString());
        ((EditText) update.findViewById(R.id.et_yf)).setText("150");
        update.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        Activity details = ScreenRunner.open(new Intent(edit).setClass(update, SourceDetailsActivity.class));
        assertEquals("150 元/吨", ((TextView) details.findViewById(R.id.tv_yf)).getText().toString());

        update = ScreenRunner.open(edit);
        // Deleting confirms with btn_sure on its dialog, while publishing and updating confirm
        // with tv_sure.
        update.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        RecyclerView list = myPublish(mine).getView().findViewById(R.id.recommend_recyclerview);
        // A freshly opened MyLogisticsActivity has no published rows left for this user.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void anotherUserGrabsTheSourceAndFindsItAmongHisGrabbedOrders() throws Exception {
        SignedInUser.signIn("13900000005");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        fill(publish);
        ((EditText) publish.findViewById(R.id.et_zl)).setText("70"); // three trucks of 30 t
        submit(publish);
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        laidOut(myPublish(mine).getView().findViewById(R.id.recommend_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        // The source's id is taken from the edit intent's "id" extra so the second user can open
        // its details directly.
        String id = shadowOf(mine).getNextStartedActivity().getStringExtra("id");

        SignedInUser.signIn("13900000006");
        Activity details = ScreenRunner.open(ScreenRunner.intent(SourceDetailsActivity.class.getName()).putExtra("id", id));
        // ll_publish on the details screen starts the grab: a confirm dialog first, then the count
        // dialog.
        details.findViewById(R.id.ll_publish).performClick();
        ScreenRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) count.findViewById(R.id.et_num)).setText(""); // a cleared count counts from none
        for (int i = 0; i < 4; i++) { // no more than the source needs
            count.findViewById(R.id.btn_add_num).performClick();
        }
        count.findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("抢单成功！！！", ShadowToast.getTextOfLatestToast());

        mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        MyGrabOrdersFragment grabbed = (MyGrabOrdersFragment) mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyGrabOrdersFragment).findFirst().get();
        View row = laidOut(grabbed.getView().findViewById(R.id.recommend_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(id, ((TextView) row.findViewById(R.id.tv_goods_no)).getText().toString());
        ViewGroup applies = row.findViewById(R.id.forecastLayout);
        // Four add presses from an empty count leave it at 3, the trucks this source needs, so the
        // first application row reads 3.
        assertEquals("抢单车辆数3辆", ((TextView) applies.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aLoadDayBeforeTodayIsPickedAsToday() throws Exception {
        SignedInUser.signIn("13900000002");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        publish.findViewById(R.id.ll_time).performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // The wheels are reached by position from the confirm button: its grandparent's second
        // child holds the pickers, and index 1 and 2 are month and day; a change in the dialog's
        // layout breaks this path.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ok.get(0).getParent().getParent()).getChildAt(1);
        ((NumberPicker) wheels.getChildAt(1)).setValue(1); // the first of January
        ((NumberPicker) wheels.getChildAt(2)).setValue(1);
        ok.get(0).performClick();
        // A past day is replaced by today, formatted in the default time zone as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
                ((TextView) publish.findViewById(R.id.tv_time)).getText().toString());
    }

    /** Fills the publish form: the first kind of goods, both places picked, freight, weight and date. */
    static void fill(Activity publish) throws Exception {
        // tv_one in the kind dialog picks the first kind; each place row is clicked and settled
        // before pickPlace, so its picker dialog is already showing.
        publish.findViewById(R.id.ll_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        for (int place : new int[] {R.id.ll_start_position, R.id.ll_end_position}) {
            publish.findViewById(place).performClick();
            ScreenRunner.settle();
            pickPlace(ShadowDialog.getLatestDialog());
        }
        // Confirms the end place was picked before the remaining fields are typed directly.
        assertEquals("吉林长春南关区", ((TextView) publish.findViewById(R.id.tv_end_position)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_yf)).setText("120");
        ((EditText) publish.findViewById(R.id.et_zl)).setText("30");
        ((TextView) publish.findViewById(R.id.tv_time)).setText("2024-05-01");
    }

    /**
     * Presses submit, confirms with tv_sure and settles, so the publish request has completed when
     * the success toast is checked.
     */
    static void submit(Activity publish) throws Exception {
        publish.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    static MyPublishFragment myPublish(FragmentActivity host) {
        // get() throws NoSuchElementException when the host has no MyPublishFragment, failing the
        // caller's test.
        return (MyPublishFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyPublishFragment).findFirst().get();
    }
}
