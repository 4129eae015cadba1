package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The outbound authorizations of a contract not delivered by water, opened from its details. */
@RunWith(RobolectricTestRunner.class)
public class OutBoundApplyActivityTest {

    @Test
    public void listsTheAuthorizationsAndDeletesOne() throws Exception {
        Runnable restore = SpotTrader.keep("goods-files");
        try {
            delete();
        } finally {
            restore.run();
        }
    }

    private void delete() throws Exception {
        SpotTrader.signIn("13822220027", "T3003");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
        Activity contracts = MyInfoActivityTest.from(info, R.id.ll_contract, ContractActivity.class);
        ListView list = ((PullToRefreshListView) contracts.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        Activity detail = MyInfoActivityTest.from(contracts, list.getAdapter().getView(1, null, list).findViewById(R.id.ll_item), ContractDetailActivity.class);
        assertEquals("HT2024002", MyInfoActivityTest.text(detail, R.id.tv_no));
        Activity apply = MyInfoActivityTest.from(detail, R.id.ll_shipping_notice, OutBoundApplyActivity.class);
        ListView rows = apply.findViewById(R.id.lv_listview);
        assertEquals(1, rows.getAdapter().getCount() - rows.getFooterViewsCount());
        apply.findViewById(R.id.tv_add_water).performClick();
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_add_water).getVisibility());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_delete).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getCount() - rows.getFooterViewsCount());
    }
}
