/*
 * Drives the commission screen, starting from the financing contract list as staff user 8001. A
 * search with no month chosen is refused with a toast. The test then fills the month picker dialog
 * by walking its view tree, and a second search must give one group with one child. collect
 * gathers the dialog's NumberPicker wheels and TextViews depth-first, so the test can set the
 * wheels by index and press the last text as the confirm button.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCommissionActivityTest {

    @Test
    public void commissionsAreFilteredByThePickedMonth() throws Exception {
        SupervisortListActivityTest.staff("8001", "1");
        Activity contracts = ScreenRunner.open(ScreenRunner.intent(FinancingContractActivity.class.getName()));
        contracts.findViewById(R.id.tv_me_commission).performClick();
        Activity commissions = ScreenRunner.open(shadowOf(contracts).getNextStartedActivity());
        // Searching before a month is picked must only raise the toast asking to choose a year and
        // month.
        commissions.findViewById(R.id.btn_search).performClick();
        assertEquals("请选择年月", ShadowToast.getTextOfLatestToast());

        commissions.findViewById(R.id.tv_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels, buttons);
        // The first wheel found is treated as the year and the second as the month; the time text
        // then shows 2024-04, with the month zero-padded.
        wheels.get(0).setValue(2024);
        wheels.get(1).setValue(4);
        // The last TextView in depth-first order is pressed as the picker's confirm button, so a
        // change in the dialog's view order would press a different text.
        buttons.get(buttons.size() - 1).performClick();
        assertEquals("2024-04", ((TextView) commissions.findViewById(R.id.tv_time)).getText().toString());
        commissions.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        ExpandableListView list = commissions.findViewById(R.id.commission_expend_list);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    /** The wheels and the bar's texts of the date picker, in order. */
    private static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        // NumberPicker is tested before ViewGroup because a NumberPicker is itself a ViewGroup;
        // testing ViewGroup first would descend into the wheel's inner text and never record the
        // wheel.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }
}
