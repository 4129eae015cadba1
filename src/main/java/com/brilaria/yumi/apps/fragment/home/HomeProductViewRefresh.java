/*
 * Maps product ids to on-screen product slots and paints quote data into them. The constructor
 * runs initProductViewList, which takes views that each hold three slots, pairs slot positions
 * with the comma-separated ids in allPID and hides slots left without an id.
 * updateProductViewListDisplay then finds a slot by exchange and instrument id and sets its name,
 * last price, change, change rate, colors, background and direction arrow. listProductView is the
 * state both methods share, and it is filled before any update can run.
 */
package com.brilaria.yumi.apps.fragment.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CodeBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeProductViewRefresh {
    /**
     * Keyed by the id strings from allPID; a later duplicate id replaces the earlier slot's entry.
     */
    public HashMap<String, ProductView> listProductView;
    /**
     * Page views, each with three product slots in fixed positions.
     */
    List<View> mListView;
    /**
     * 列表中更新的商品列表
     */
    private List<String> checkChangeMap = new ArrayList<>();
    /**
     * Used only for color resources.
     */
    BaseActivity context;

    /**
     * allPID must be non-null, since initProductViewList splits it right away.
     */
    public HomeProductViewRefresh(List<View> listView, BaseActivity activity, String allPID) {
        mListView = listView;
        context = activity;
        listProductView = new HashMap<>();
        /**初始化商品页**/
        initProductViewList(allPID);
    }

    public List<String> getCheckChangeMap() {
        return checkChangeMap;
    }

    /**
     * Keeps the given list itself, so later changes to it show through getCheckChangeMap.
     */
    public void setCheckChangeMap(List<String> checkChangeMap) {
        this.checkChangeMap = checkChangeMap;
    }

    /**
     * 更新商品列表里面的UI显示
     * @param infoDetail
     */
    public void updateProductViewListDisplay(CodeBean.DataBean infoDetail) {
        // Does nothing for null input, an unbuilt map or an instrument with no slot.
        if (infoDetail == null)
            return;
        if (listProductView == null)
            return;
        String pid = infoDetail.getInstrumentID();
        // The key is exchange id, underscore, instrument id, so a slot is found only when its
        // entry in allPID was written in that same form.
        String key = infoDetail.getExchangeID() + "_" + pid;
        ProductView productView = listProductView.get(key);
        if (productView == null)
            return;
        {
            // A blank name keeps whatever name the slot already shows.
            if (productView.tv_product != null && !TextUtils.isEmpty(infoDetail.getName())) {
                productView.tv_product.setText(infoDetail.getName());
            }
        }
        if (productView.tv_pro_open != null) {
            productView.tv_pro_open.setText(infoDetail.getLastPrice() + "");
        }

        if (productView.tv_pro_rate != null) {
            // rate_ and dataBean_change both come from getChange, rate_ by way of its string form,
            // and they pick the colors and the sign.
            double rate_ = Double.parseDouble(infoDetail.getChange()+"");//涨跌
            productView.tv_pro_ratechange.setText(infoDetail.getChg());//涨跌幅
            double dataBean_change = infoDetail.getChange();
            // Falling color by default, replaced for a positive change and for zero.
            int color_ = context.getResources().getColor(R.color.color_opt_lt);
            if (rate_ > 0) {
                color_ = context.getResources().getColor(R.color.color_opt_gt);
                productView.procuct_view.setBackgroundResource(R.color.color_opt_gt);
            }
            if (rate_ == 0) {
                color_ = context.getResources().getColor(R.color.c_464646);
            }
            if (productView.tv_pro_rate != null) {
                // A positive change gets a leading plus: 1.5 shows "+1.5", while -0.5 and 0.0 show
                // as they are.
                if (dataBean_change > 0) {
                    productView.tv_pro_rate.setText("+" +dataBean_change+"");
                } else if (dataBean_change == 0) {
                    productView.tv_pro_rate.setText(dataBean_change+"");
                } else {
                    productView.tv_pro_rate.setText(dataBean_change+"");
                }
                productView.tv_pro_rate.setTextColor(color_);//涨跌
            }

            if (productView.tv_pro_open != null) {
                productView.tv_pro_open.setTextColor(color_);//最新价
            }
            if (productView.tv_pro_ratechange != null) {
                productView.tv_pro_ratechange.setTextColor(color_);//涨跌幅
            }

            // Zero hides the arrow and uses the neutral background; a positive or negative change
            // shows the arrow with one of two drawables, and the background takes the rising or
            // falling color.
            if (rate_ == 0) {
                productView.procuct_view.setBackgroundResource(R.color.c_464646);
                productView.img_homepro_direction.setVisibility(View.GONE);
            } else if (rate_ > 0) {
                productView.img_homepro_direction.setVisibility(View.VISIBLE);
                productView.img_homepro_direction.setImageResource(R.drawable.img_homepro_dowm);
            } else if (rate_ < 0) {
                productView.img_homepro_direction.setVisibility(View.VISIBLE);
                productView.img_homepro_direction.setImageResource(R.drawable.img_homepro_up);
                productView.procuct_view.setBackgroundResource(R.color.color_opt_lt);
            }
        }
    }

    /**
     * 获取商品列表的View
     */
    void initProductViewList(String allPID) {
        // Ids are matched by position: slot j of view i takes id i * 3 + j. With two views and
        // "A,B,C,D", indices 0 to 3 get A to D, and the last two slots of the second view, indices
        // 4 and 5, are hidden.
        String[] pidlits = allPID.split(",");

        for (int i = 0; i < mListView.size(); i++) {
            View view = mListView.get(i);
            // The three branches differ only in the resource ids for slot 1, 2 or 3.
            for (int j = 0; j < 3; j++) {
                int index = i * 3 + j;
                if (j == 0) {
                    ProductView productView = new ProductView();
                    productView.rl_product = (LinearLayout) view.findViewById(R.id.product_01);
                    productView.tv_product = (TextView) view.findViewById(R.id.tv_product_1);
                    productView.img_homepro_direction = (ImageView) view.findViewById(R.id.img_homepro_direction_1);
                    productView.tv_pro_open = (TextView) view.findViewById(R.id.tv_pro_open_1);
                    productView.tv_pro_rate = (TextView) view.findViewById(R.id.tv_pro_rate_1);
                    productView.tv_pro_ratechange = (TextView) view.findViewById(R.id.tv_pro_ratechange_1);
                    productView.procuct_view = view.findViewById(R.id.product_view_01);
                    /**没有设置商品时隐藏列表**/
                    if (index < pidlits.length) {
                        listProductView.put(pidlits[index], productView);
                    } else {
                        // INVISIBLE keeps the empty slot's space, so the other slots do not shift.
                        productView.rl_product.setVisibility(View.INVISIBLE);
                    }
                } else if (j == 1) {
                    ProductView productView = new ProductView();
                    productView.rl_product = (LinearLayout) view.findViewById(R.id.product_02);
                    productView.tv_product = (TextView) view.findViewById(R.id.tv_product_2);
                    productView.img_homepro_direction = (ImageView) view.findViewById(R.id.img_homepro_direction_2);
                    productView.tv_pro_open = (TextView) view.findViewById(R.id.tv_pro_open_2);
                    productView.tv_pro_rate = (TextView) view.findViewById(R.id.tv_pro_rate_2);
                    productView.tv_pro_ratechange = (TextView) view.findViewById(R.id.tv_pro_ratechange_2);
                    productView.procuct_view = view.findViewById(R.id.product_view_02);
                    /**没有设置商品时隐藏列表**/
                    if (index < pidlits.length) {
                        listProductView.put(pidlits[index], productView);
                    } else {
                        productView.rl_product.setVisibility(View.INVISIBLE);
                    }
                } else if (j == 2) {
                    ProductView productView = new ProductView();
                    productView.rl_product = (LinearLayout) view.findViewById(R.id.product_03);
                    productView.tv_product = (TextView) view.findViewById(R.id.tv_product_3);
                    productView.img_homepro_direction = (ImageView) view.findViewById(R.id.img_homepro_direction_3);
                    productView.tv_pro_open = (TextView) view.findViewById(R.id.tv_pro_open_3);
                    productView.tv_pro_rate = (TextView) view.findViewById(R.id.tv_pro_rate_3);
                    productView.tv_pro_ratechange = (TextView) view.findViewById(R.id.tv_pro_ratechange_3);
                    productView.procuct_view = view.findViewById(R.id.product_view_03);
                    /**没有设置商品时隐藏列表**/
                    if (index < pidlits.length) {
                        listProductView.put(pidlits[index], productView);
                    } else {
                        productView.rl_product.setVisibility(View.INVISIBLE);
                    }
                }

            }
        }
    }


    /**
     * Holds the views of one slot; initProductViewList fills the fields and
     * updateProductViewListDisplay writes to them.
     */
    public class ProductView {
        public LinearLayout rl_product;
        public TextView tv_product;
        public ImageView img_homepro_direction;
        public View procuct_view;
        public TextView tv_pro_open;
        public TextView tv_pro_rate;
        public TextView tv_pro_ratechange;
        public String tag;
    }
}
