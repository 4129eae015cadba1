/*
 * Shows order rows from a fragment's list in a RecyclerView and sends row actions back to that
 * fragment or on to other activities. getItemViewType returns ONE_ITEM for every position, so each
 * row is inflated from apply_list_item, held in a MySourceHolder and filled by the first branch of
 * onBindViewHolder. The list given to the constructor is kept by reference and changed in place by
 * clear, setDataList and addDataList, and each of these redraws the whole list. In that first
 * branch, clicks call applyOrder, showCusToast or getPhoneNo on the fragment, or start
 * SourceDetailsActivity or ChatLogisticsGoodsActivity with the row's id as the "id" extra.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.logisticsactivity.ChatLogisticsGoodsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourceDetailsActivity;
import com.brilaria.yumi.apps.bean.MyGrabOrderBean;
import com.brilaria.yumi.apps.fragment.logistics.MyGrabOrdersFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyGrabOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list object itself, not a copy. The three list methods below clear and refill
     * this same object, so the fragment that passed it in sees the same contents. getItemCount
     * accepts null here, but setDataList and addDataList need a non-null list.
     */
    private List<MyGrabOrderBean.DataDTO.ContentDTO> goodsList;

    /**
     * Turns the createDate values, passed to Date as epoch milliseconds, into a date with no time
     * of day, in the device's default time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * View type codes. onCreateViewHolder maps ONE_ITEM to apply_list_item with MySourceHolder and
     * TWO_ITEM to truck_list_item with MyTruckHolder.
     */
    private final int ONE_ITEM = 0;
    private final int TWO_ITEM = 1;

    private int type;

    MyGrabOrdersFragment fragment;

    public MyGrabOrderAdapter(Context context, List<MyGrabOrderBean.DataDTO.ContentDTO> goodsList, MyGrabOrdersFragment fragment) {
        this.goodsList = goodsList;
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Reads goodsList directly, so unlike getItemCount it throws when the list is null.
     */
    public int getCount() {
        return goodsList.size();
    }

    /**
     * Empties the shared list in place. A null list is skipped and no redraw is requested.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents by clearing first and then copying. Pass a different list object from
     * getGoodsList(): if the argument is goodsList itself, the clear empties the source as well
     * and the adapter ends up empty.
     */
    public void setDataList(List<MyGrabOrderBean.DataDTO.ContentDTO> goodsList) {
        this.goodsList.clear();
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows, for example the next page of results, and then redraws every
     * row, not only the new ones.
     */
    public void addDataList(List<MyGrabOrderBean.DataDTO.ContentDTO> goodsList) {
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public List<MyGrabOrderBean.DataDTO.ContentDTO> getGoodsList() {
        return goodsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == ONE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.apply_list_item, parent, false);
            MySourceHolder holder = new MySourceHolder(view);
            return holder;
        } else if (viewType == TWO_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.truck_list_item, parent, false);
            MyTruckHolder holder1 = new MyTruckHolder(view);
            return holder1;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        type = 0;

        return ONE_ITEM;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MySourceHolder) {
            ((MySourceHolder) holder).tvName.setText(goodsList.get(position).getGoods());
            ((MySourceHolder) holder).tvPrice.setText(goodsList.get(position).getPrice());
            ((MySourceHolder) holder).tvGoodsNo.setText(goodsList.get(position).getId());
            ((MySourceHolder) holder).tvCreateTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));
            ((MySourceHolder) holder).tvTime.setText(goodsList.get(position).getInTime());
            // needCarNum and applyCarNum arrive as strings and are parsed here. A null or
            // non-numeric value throws NumberFormatException during the bind. With need "5" and
            // apply "3", num is 2 and the row shows "还需要2辆车". The result can also be negative:
            // need "2" and apply "3" show -1.
            int num = Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum());
            ((MySourceHolder) holder).tvCar.setText("还需要" + num + "辆车");
            // When the weight is null, tvNum is emptied and its title goes back to the layout's
            // text, so a recycled row does not keep the values from its previous binding.
            if (goodsList.get(position).getGoodsWeight() != null) {
                ((MySourceHolder) holder).tvNum.setText(goodsList.get(position).getGoodsWeight());
                ((MySourceHolder) holder).tvNumTitle.setText("数量(吨)");
            } else {
                ((MySourceHolder) holder).tvNum.setText("");
                ((MySourceHolder) holder).tvNumTitle.setText(((MySourceHolder) holder).numTitleDefault);
            }
            // The same remaining count selects the button style. At 0 or below, for example need
            // "3" and apply "3", it shows gray_cir with "已抢单". From 1 upward it shows blue_cir
            // with "抢单".
            if (Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum()) <= 0) {
                ((MySourceHolder) holder).tvBg.setBackground(context.getResources().getDrawable(R.drawable.gray_cir));
                ((MySourceHolder) holder).tvBg.setText("已抢单");
            } else {
                ((MySourceHolder) holder).tvBg.setBackground(context.getResources().getDrawable(R.drawable.blue_cir));
                ((MySourceHolder) holder).tvBg.setText("抢单");
            }
            ((MySourceHolder) holder).tvGetCar.setText(goodsList.get(position).getApplyAllNum() + "");
            // A null city or county becomes "" so the concatenation below does not print "null".
            // The provinces are not checked, so a null province prints as "null". With in A/B/null
            // and out C/D/E, the text reads "AB-CDE".
            String inCity = "";
            String inCounty = "";
            String outCity = "";
            String outCounty = "";
            if (goodsList.get(position).getInCity() != null) {
                inCity = goodsList.get(position).getInCity();
            }
            if (goodsList.get(position).getInCounty() != null) {
                inCounty = goodsList.get(position).getInCounty();
            }
            if (goodsList.get(position).getOutCity() != null) {
                outCity = goodsList.get(position).getOutCity();
            }
            if (goodsList.get(position).getOutCounty() != null) {
                outCounty = goodsList.get(position).getOutCounty();
            }
            ((MySourceHolder) holder).tvAddress.setText(goodsList.get(position).getInProvince() + inCity + inCounty + "-" + goodsList.get(position).getOutProvince() + outCity + outCounty);

            ((MySourceHolder) holder).llQDItem.removeAllViews();
            // llQDItem is emptied just before this loop, so a recycled row does not keep sub-rows
            // from an earlier order. Each entry in applyList adds one qiangdan_item showing its
            // date and its car count. A null applyList throws here.
            for (int i = 0; i < goodsList.get(position).getApplyList().size(); i++) {
                // The parent is passed only so the layout params resolve correctly. With
                // attachToRoot false, the view is attached by the addView call below.
                View view = LayoutInflater.from(context).inflate(R.layout.qiangdan_item, ((MySourceHolder) holder).llQDItem, false);
                TextView tvTime = view.findViewById(R.id.tv_time);
                TextView tvNum = view.findViewById(R.id.tv_num);

                tvTime.setText(sdf.format(new Date(goodsList.get(position).getApplyList().get(i).getCreateDate())));
                tvNum.setText("抢单车辆数" + goodsList.get(position).getApplyList().get(i).getNum() + "辆");

                ((MySourceHolder) holder).llQDItem.addView(view);
            }

            ((MySourceHolder) holder).tvBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The remaining car count is worked out again at click time from the list as
                    // it is then. When it is 0 or less, the click does nothing.
                    if ((Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum())) > 0) {
                        // An order with an empty creator skips the own-order check and is applied
                        // for at once.
                        if (TextUtils.isEmpty(goodsList.get(position).getCreateUser())) {
                            // The arguments are the order id, its applyAllNum, and the same
                            // remaining count, for example 2 when need is "5" and apply is "3".
                            fragment.applyOrder(goodsList.get(position).getId(), goodsList.get(position).getApplyAllNum(), Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum()));
                            return;
                        }
                        // The logged-in user is read from SharedPreferences under CREATEUSER. If
                        // the order's creator equals it, only the toast is shown and no apply call
                        // is made.
                        String user = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.CREATEUSER);
                        if ((goodsList.get(position).getCreateUser()).equals(user)) {
                            fragment.showCusToast("不能抢自己的订单！！！");
                        } else {
                            fragment.applyOrder(goodsList.get(position).getId(), goodsList.get(position).getApplyAllNum(), Integer.parseInt(goodsList.get(position).getNeedCarNum()) - Integer.parseInt(goodsList.get(position).getApplyCarNum()));
                        }


                    }

                }
            });

            ((MySourceHolder) holder).llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order's details with the row's id in the "id" extra.
                    Intent intent = new Intent(context, SourceDetailsActivity.class);
                    intent.putExtra("id", goodsList.get(position).getId());
                    context.startActivity(intent);
                }
            });

            ((MySourceHolder) holder).llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatLogisticsGoodsActivity.class);
                    intent.putExtra("id", goodsList.get(position).getId());
                    context.startActivity(intent);
                }
            });

            ((MySourceHolder) holder).llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes no row data, so every row's phone button makes the same call on the
                    // fragment.
                    fragment.getPhoneNo();
                }
            });

        } else if ((holder instanceof MyTruckHolder)) {
            // Truck rows show only the inbound province, city and county. The same null-to-"" rule
            // applies to city and county, but not to province.
            String inCity = "";
            String inCounty = "";
            if (goodsList.get(position).getInCity() != null) {
                inCity = goodsList.get(position).getInCity();
            }
            if (goodsList.get(position).getInCounty() != null) {
                inCounty = goodsList.get(position).getInCounty();
            }
            ((MyTruckHolder) holder).tvAddress.setText(goodsList.get(position).getInProvince() + inCity + inCounty);
            ((MyTruckHolder) holder).tvTime.setText(goodsList.get(position).getInTime());
            ((MyTruckHolder) holder).tvGoodsNo.setText(goodsList.get(position).getId());
            ((MyTruckHolder) holder).tvCreateTime.setText(sdf.format(new Date(goodsList.get(position).getCreateDate())));

            ((MyTruckHolder) holder).llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SourceDetailsActivity.class);
                    context.startActivity(intent);
                }
            });

            ((MyTruckHolder) holder).llChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChatLogisticsGoodsActivity.class);
                    intent.putExtra("id", goodsList.get(position).getId());
                    context.startActivity(intent);
                }
            });

            ((MyTruckHolder) holder).llPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.getPhoneNo();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView can be attached before any data arrives.
        return goodsList == null ? 0 : goodsList.size();
    }


    /**
     * Finds the views of apply_list_item once per holder, so later binds reuse them without
     * searching the layout again.
     */
    public class MySourceHolder extends RecyclerView.ViewHolder {
        private TextView tvName, tvNum, tvPrice, tvAddress, tvTime, tvGoodsNo, tvBg, tvCreateTime, tvCar, tvNumTitle,tvGetCar;
        private LinearLayout llItem;
        private LinearLayout llChat;
        private LinearLayout llPhone;
        private LinearLayout llQDItem;
        /**
         * The title text from the layout, restored when a row has no goods weight.
         */
        private CharSequence numTitleDefault;

        public MySourceHolder(View itemView) {
            super(itemView);
            tvBg = itemView.findViewById(R.id.tv_bg);
            tvCar = itemView.findViewById(R.id.tv_car);
            tvNumTitle = itemView.findViewById(R.id.tv_num_title);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);
            tvGoodsNo = itemView.findViewById(R.id.tv_goods_no);
            llItem = itemView.findViewById(R.id.ll_item);
            llChat = itemView.findViewById(R.id.ll_chat);
            llPhone = itemView.findViewById(R.id.ll_phone);
            // The forecastLayout container that onBindViewHolder fills with one qiangdan_item per
            // applyList entry.
            llQDItem = itemView.findViewById(R.id.forecastLayout);
            tvGetCar=itemView.findViewById(R.id.tv_get_num);
            // Read here, right after inflation and before any bind can change the title, so it is
            // the layout's own text.
            numTitleDefault = tvNumTitle.getText();

        }
    }

    /**
     * Finds the views of truck_list_item. This holder is only created for TWO_ITEM.
     */
    public class MyTruckHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvXZ, tvAddress, tvTime, tvGoodsNo, tvCreateTime;
        private LinearLayout llItem;
        private LinearLayout llChat;
        private LinearLayout llPhone;

        public MyTruckHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvName = itemView.findViewById(R.id.tv_cc_cx);
            tvXZ = itemView.findViewById(R.id.tv_xz);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvGoodsNo = itemView.findViewById(R.id.tv_goods_no);
            llChat = itemView.findViewById(R.id.ll_chat);
            llPhone = itemView.findViewById(R.id.ll_phone);
            tvCreateTime = itemView.findViewById(R.id.tv_create_time);

        }
    }
}
