/*
 * Tests the loan detail screen reached from a contract's loan list. It checks the loan's fields
 * and three record tabs: repayment records, which show without a tap, then the tv_lxjl and
 * tv_jgfjl lists. Each list is expected to hold exactly one record. loan(), text() and laidOut()
 * are package-visible so other tests can reuse them, and FinOrderSearchActivityTest uses laidOut.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoanRecordsDetailActivityTest {

    @Test
    public void loanOfAContractShowsItsFieldsAndRecords() throws Exception {
        Activity loan = loan();
        // Every value is read as shown, so units such as "元" are part of the expected text where
        // the screen adds them.
        assertEquals("400000", text(loan, R.id.tv_jkje));
        assertEquals("250", text(loan, R.id.tv_zysl));
        assertEquals("100000元", text(loan, R.id.tv_hkje));
        assertEquals("放款中", text(loan, R.id.tv_state));
        // The repayment list is filled when the screen opens, before any tab is tapped.
        assertEquals(1, ((RecyclerView) loan.findViewById(R.id.rl_hkjl)).getAdapter().getItemCount());
        loan.findViewById(R.id.tv_lxjl).performClick();
        ScreenRunner.settle();
        // Tapping tv_lxjl makes rl_lxjl visible and fills it after the settle.
        assertEquals(View.VISIBLE, loan.findViewById(R.id.rl_lxjl).getVisibility());
        assertEquals(1, ((RecyclerView) loan.findViewById(R.id.rl_lxjl)).getAdapter().getItemCount());
    }

    @Test
    public void theSecondLoanListsTheRecordsOfItsRepayment() throws Exception {
        SupervisortListActivityTest.staff("8004", "0");
        Activity contract = SupervisortListActivityTest.detail();
        // Position 1 is the second loan, so the list must be laid out tall enough to bind it.
        View row = laidOut((RecyclerView) contract.findViewById(R.id.rl_loan)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("100000", ((TextView) row.findViewById(R.id.tv_yhkje)).getText().toString()); // 已还款 on loan 7102's row
        row.findViewById(R.id.ll_item).performClick();
        Activity loan = ScreenRunner.open(shadowOf(contract).getNextStartedActivity());
        View repay = record(loan, R.id.rl_hkjl);
        // Two fields are joined with a space so one assertion checks both, for example "100000"
        // and "50" become "100000 50".
        assertEquals("100000 50", value(repay, R.id.tv_yhje) + " " + value(repay, R.id.tv_yhsl));
        loan.findViewById(R.id.tv_lxjl).performClick();
        ScreenRunner.settle();
        assertEquals("100000元 600元", value(record(loan, R.id.rl_lxjl), R.id.tv_money) + " " + value(record(loan, R.id.rl_lxjl), R.id.tv_lx));
        // tv_jgfjl switches to a third list, whose record is read the same way.
        loan.findViewById(R.id.tv_jgfjl).performClick();
        ScreenRunner.settle();
        assertEquals("230吨 280元", value(record(loan, R.id.rl_jgfjl), R.id.tv_jgfsl) + " " + value(record(loan, R.id.rl_jgfjl), R.id.tv_money));
    }

    /** The one record that a tab of the loan lists. */
    private static View record(Activity loan, int list) {
        // Fails unless the tab lists exactly one record, then returns that record's row view.
        RecyclerView records = laidOut((RecyclerView) loan.findViewById(list));
        assertEquals(1, records.getAdapter().getItemCount());
        return records.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Returns the text of the TextView with that id inside the row.
     */
    private static String value(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Signs the market's staff user in and opens the first loan of the first contract from the contract's loan list. */
    static Activity loan() throws Exception {
        SupervisortListActivityTest.staff("8004", "0");
        Activity contract = SupervisortListActivityTest.detail();
        RecyclerView loans = laidOut(contract.findViewById(R.id.rl_loan));
        loans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        return ScreenRunner.open(shadowOf(contract).getNextStartedActivity());
    }

    /**
     * Returns the text of the TextView with that id on the screen.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Measures the view at exactly 1080 by 4000 px and lays it out at the origin, then returns the
     * same view for chaining. Without a layout, a RecyclerView has bound no rows and
     * findViewHolderForAdapterPosition returns null.
     */
    static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }
}
