/*
 * Walks from the info screen to the fund details and then on to the capital statement. It checks
 * that the statement's RecyclerView adapter reports three items.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily capital statement, opened from the fund details. */
@RunWith(RobolectricTestRunner.class)
public class CapitalStatementActivityTest {

    @Test
    public void showsTheStatementsLines() throws Exception {
        Activity funds = MyInfoActivityTest.from(MyInfoActivityTest.myInfo(), R.id.ll_fund_detail, FundDetailActivity.class);
        Activity statement = MyInfoActivityTest.from(funds, R.id.rl_jsb, CapitalStatementActivity.class);
        // Only the item count is checked here, not the content of the lines.
        assertEquals(3, ((RecyclerView) statement.findViewById(R.id.capital_recyclerview)).getAdapter().getItemCount());
    }
}
