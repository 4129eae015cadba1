package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An offer's details, opened by a tap on its row on the goods screen. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Test
    public void aTappedSaleOfferShowsItsDetails() throws Exception {
        SpotTrader.signIn("13822220004");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity details = MyInfoActivityTest.from(goods, row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        assertEquals("商品详情-卖单", MyInfoActivityTest.text(details, R.id.tv_pay_type_title));
        assertEquals("直接采购", MyInfoActivityTest.text(details, R.id.tv_trade_commit));
    }

    /** Lays the list out and gives row i's tap target (its ll_item). */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_item);
    }
}
