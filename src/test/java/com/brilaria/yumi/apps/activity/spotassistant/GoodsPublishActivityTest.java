/*
 * Checks publishing goods from the spot tab. Signed out, the publish button leads to login; signed
 * in, the form refuses what is missing, formats the grade entries and saves, and the goods then
 * show in the tab list and their details. A further test walks the province, city and district
 * picker and its close cross. laidOut, spotTab and type are imported by the chat test, so changing
 * them changes it too.
 */
package com.brilaria.yumi.apps.activity.spotassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsPublishActivityTest {

    @Test
    public void signedOutPublishOpensTheLogin() throws Exception {
        SignedInUser.signOut();
        MainActivity main = spotTab();
        // The publish button sits in the third fragment of MainActivity.
        main.fragmentList.get(2).getView().findViewById(R.id.ll_publish).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishedGoodsShowInTheSpotTabAndTheirDetails() throws Exception {
        SignedInUser.signIn("13900000001");
        MainActivity main = spotTab();
        main.fragmentList.get(2).getView().findViewById(R.id.ll_publish).performClick();
        Activity publish = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        assertEquals(GoodsPublishActivity.class, publish.getClass());

        // An empty form is refused first for want of the buy-or-sell choice.
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择买货还卖货", ShadowToast.getTextOfLatestToast());
        EditText impurity = publish.findViewById(R.id.et_zz);
        // Digits inserted at the cursor one at a time, as typing would, are reformatted by the
        // entry: 1 then 2 reads ≤12.0, with a prefix and one decimal added, and clearing leaves it
        // empty without the prefix.
        impurity.getText().insert(impurity.getSelectionStart(), "1");
        impurity.getText().insert(impurity.getSelectionStart(), "2");
        assertEquals("≤12.0", impurity.getText().toString());
        impurity.setText("");
        assertEquals("", impurity.getText().toString());
        // Text set in one step is formatted too: 720.5 becomes ≥720.5.
        type(publish, R.id.et_rz, "720.5");
        assertEquals("≥720.5", ((EditText) publish.findViewById(R.id.et_rz)).getText().toString());

        fill(publish);
        // With everything else filled, an emptied amount alone is refused with its own toast.
        type(publish, R.id.et_num, "");
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        type(publish, R.id.et_num, "300");
        submit(publish);
        assertTrue(publish.isFinishing());

        // The tab is opened anew so its list loads the goods just saved.
        main = spotTab();
        RecyclerView list = laidOut(main.fragmentList.get(2).getView().findViewById(R.id.realtime_recyclerview));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("玉米", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("吉林长春南关区", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // The details show the price with its unit and the amount.
        row.findViewById(R.id.ll_item).performClick();
        Activity details = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        assertEquals("2450元/吨", ((TextView) details.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("300", ((TextView) details.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void aPickedPlaceTakesItsDistrictFromItsOwnCityAndTheCrossClosesThePicker() throws Exception {
        SignedInUser.signIn("13900000001");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(GoodsPublishActivity.class.getName()));
        publish.findViewById(R.id.tv_position).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first province, city and district are picked, then the city header is clicked to go
        // back.
        for (int list : new int[] {R.id.rv_province, R.id.rv_city, R.id.rv_area}) {
            laidOut(picker.findViewById(list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        picker.findViewById(R.id.tv_city).performClick(); // back to the cities, and the same city again
        laidOut(picker.findViewById(R.id.rv_city)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking the same city again leaves its district list at two rows, not doubled.
        assertEquals(2, laidOut(picker.findViewById(R.id.rv_area)).getAdapter().getItemCount());
        picker.findViewById(R.id.tv_city).performClick(); // another city: its district is still to pick
        laidOut(picker.findViewById(R.id.rv_city)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Confirming with no district picked leaves the place empty.
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("", ((TextView) publish.findViewById(R.id.tv_position)).getText().toString());
        laidOut(picker.findViewById(R.id.rv_area)).findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.tv_sure).performClick();
        // With a district of the second city picked, the place joins province, city and district.
        assertEquals("吉林四平铁西区", ((TextView) publish.findViewById(R.id.tv_position)).getText().toString());

        publish.findViewById(R.id.tv_position).performClick();
        picker = ShadowDialog.getLatestDialog();
        // The close cross dismisses the picker without a choice.
        picker.findViewById(R.id.img_close).performClick();
        assertFalse(picker.isShowing());
    }

    /** Fills the publish form: selling, the first variety, its grades, price, amount and the first place. */
    static void fill(Activity publish) throws Exception {
        // The buy-or-sell dialog's second option and the variety dialog's first are clicked; the
        // year is set on its TextView directly.
        publish.findViewById(R.id.ll_buy_sale).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        publish.findViewById(R.id.tv_variety).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        ((TextView) publish.findViewById(R.id.tv_year)).setText("2023");
        type(publish, R.id.et_rz, "720");
        type(publish, R.id.et_sf, "14");
        type(publish, R.id.et_zz, "1");
        type(publish, R.id.et_mbl, "2");
        type(publish, R.id.et_price, "2450");
        type(publish, R.id.et_num, "300");
        // Settled before the place picker dialog is taken as the latest dialog.
        publish.findViewById(R.id.tv_position).performClick();
        ScreenRunner.settle();
        pickPlace(ShadowDialog.getLatestDialog());
        assertEquals("吉林长春南关区", ((TextView) publish.findViewById(R.id.tv_position)).getText().toString());
    }

    /** Submits a publish or update form and confirms its tips dialog. */
    static void submit(Activity publish) throws Exception {
        publish.findViewById(R.id.tv_submit).performClick();
        // The tips dialog's confirm is what sends the form; the success toast is read after
        // settling.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    public static MainActivity spotTab() throws Exception {
        // MainActivity is opened fresh and the spot tab settled, so fragmentList.get(2) has a
        // view.
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        main.findViewById(R.id.tab_spot).performClick();
        ScreenRunner.settle();
        return main;
    }

    /** Picks the first province, city and area of the picker dialog and confirms. */
    public static void pickPlace(Dialog picker) {
        // Lists are clicked in order province, city, district, since each choice fills the next
        // list.
        for (int list : new int[] {R.id.rv_province, R.id.rv_city, R.id.rv_area}) {
            laidOut(picker.findViewById(list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        picker.findViewById(R.id.tv_sure).performClick();
    }

    public static RecyclerView laidOut(RecyclerView rv) {
        // Measures exactly 1080 by 1920 pixels and lays the list out at that size so its view
        // holders are bound before lookup.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Sets the text in one step; the ≥720.5 check shows the entry's formatting still applies to
     * text set this way.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
