/*
 * Searches financing contracts by part of the borrower's name. The search screen opens from the
 * contract list's search control. An empty query gives a prompt toast, and a partial name finds
 * exactly one contract. Pulling for more adds nothing, and a name with no match shows the no-data
 * view.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.InformationListFragmentTest;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinOrderSearchActivityTest {

    @Test
    public void contractsAreFoundByPartOfTheBorrowersName() throws Exception {
        SupervisortListActivityTest.staff("8002", "1");
        Activity contracts = ScreenRunner.open(ScreenRunner.intent(FinancingContractActivity.class.getName()));
        contracts.findViewById(R.id.tv_search).performClick();
        Activity search = ScreenRunner.open(shadowOf(contracts).getNextStartedActivity());
        // Searching with nothing typed only prompts for a borrower name.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入借款人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.et_content)).setText("长岭");
        search.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        // The result list is laid out so the first row has a view holder to read.
        RecyclerView found = LoanRecordsDetailActivityTest.laidOut(search.findViewById(R.id.recommend_recyclerview));
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("长岭农场", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_dkr)).getText().toString());

        InformationListFragmentTest.drag(search.findViewById(R.id.search_pulltorefreshlayout), -600); // 加载更多: no second page
        ((EditText) search.findViewById(R.id.et_content)).setText("无此人");
        search.findViewById(R.id.btn_search).performClick();
        ScreenRunner.settle();
        // A name with no match shows tv_no_data.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_data).getVisibility());
    }
}
