package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trader's contracts, listed from the trader's pages. */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

    @Test
    public void listsTheContracts() throws Exception {
        Activity contracts = MyInfoActivityTest.from(MyInfoActivityTest.myInfo(), R.id.ll_contract, ContractActivity.class);
        ListView list = ((PullToRefreshListView) contracts.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount());
    }
}
