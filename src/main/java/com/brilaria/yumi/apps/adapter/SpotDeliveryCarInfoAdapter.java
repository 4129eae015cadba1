/*
 * Shows the detail rows of one car record in a RecyclerView, where each bean carries its own
 * view-type ordinal that picks one of four layouts. Binding reads the stored delivery role from
 * SharedPreferences and combines it with the bean's state and edit flag to shade value cells that
 * can be changed. Tapping an editable item hands its value view and bean to the hosting
 * SpotDeliveryCarInfoActivity, which must be the adapter's context. Buyer-note edits are written
 * straight back into the bean through a watcher kept per holder. When the list uses a
 * GridLayoutManager, headers span the whole row and items take one column.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryCarInfoActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SpotDeliveryCarInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the ordinals are used: beans report their view type as an int that is compared with
     * these ordinals, so reordering or inserting constants changes which layout every bean gets
     * (Item is 2, Header3 is 3).
     */
    public enum ITEM_VIEW_TYPE {
        ITEM_VIEW_TYPE_Header1,
        ITEM_VIEW_TYPE_Header2,
        ITEM_VIEW_TYPE_Item,
        ITEM_VIEW_TYPE_Header3,
    }

    /**
     * The caller's list is kept by reference, and setData clears and refills this same object in
     * place.
     */
    ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> dataList;
    Context context;
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the reference without notifying the view, so refreshInfo or another notify call
     * must follow before the change shows.
     */
    public void setDataList(ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> dataList) {
        this.dataList = dataList;
    }

    public SpotDeliveryCarInfoAdapter(Context context, ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * dataLists must be a different list from the one held, because the clear runs before the
     * copy.
     */
    public void setData(ArrayList<SpotDeliveryCarResultBean.SpotDeliveryCarBean> dataLists) {
        dataList.clear();
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }

    /**
     * Redraws every row after beans were changed in place, for example by a picker in the activity
     * that edited a bean's value.
     */
    public void refreshInfo() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the int view type back to a layout and holder, so it accepts exactly the ordinals
        // that the beans return.
        if (viewType == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header1.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_car_info_header1, parent, false);
            return new CarInfoHeader1ViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header2.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_car_info_header2, parent, false);
            return new CarInfoHeader2ViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header3.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_car_info_header3, parent, false);
            return new CarInfoHeader3ViewHolder(view);
        } else if (viewType == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_car_info_item, parent, false);
            return new CarInfoItemViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the bean at that position, not from the position itself.
        return dataList.get(position).getItemViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = dataList.get(position);
        // The role is read again on each bind and compared as a string ("1", "2", anything else)
        // in the Item branch.
        String role = SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.SPOTDELIVERYROLE);
        if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header1.ordinal()) {
            CarInfoHeader1ViewHolder holder1 = (CarInfoHeader1ViewHolder) holder;
            holder1.tv_car_info_header_title.setText(carBean.getTitle());
            // Header1 rows are told apart by absolute index: index 0 gets red text, index 4 is
            // treated as the state row, and any other Header1 row is black, so the list built for
            // this adapter must keep these rows at these indexes.
            if (position == 0) {
                holder1.tv_car_info_header_value.setTextColor(context.getResources().getColor(R.color.red_e));
                holder1.tv_car_info_header_value.setText(carBean.getValue());
            } else if (position == 4) {
                String ds;
                // A back flag of "1" overrides the described state: state "0" then gives the
                // refund-finished label and any other state gives the refund-in-progress label;
                // without the flag the bean's own state description is shown.
                if (carBean.getIs_back().equals("1")) {
                    if (carBean.getState().equals("0")) {
                        ds = "完成退款";
                    } else {
                        ds = "正在退款";
                    }
                } else {
                    ds = carBean.getStateDes();
                }
                holder1.tv_car_info_header_value.setText(ds);
                // getCarStateColor parses the bean's value as an integer, so on this row the value
                // must be a numeric string.
                holder1.tv_car_info_header_value.setTextColor(getCarStateColor(carBean.getValue()));
            } else {
                holder1.tv_car_info_header_value.setTextColor(context.getResources().getColor(R.color.black));
                holder1.tv_car_info_header_value.setText(carBean.getValue());
            }
        } else if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header2.ordinal()) {
            CarInfoHeader2ViewHolder holder1 = (CarInfoHeader2ViewHolder) holder;
            holder1.tv_car_info_header_title.setText(carBean.getTitle());
        } else if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header3.ordinal()) {
            CarInfoHeader3ViewHolder holder1 = (CarInfoHeader3ViewHolder) holder;
            // The old watcher is detached before setText. Otherwise, on a recycled holder, the new
            // text would be written into the bean this view showed before.
            holder1.et_buyer_note.removeTextChangedListener(holder1.noteWatcher);
            holder1.et_buyer_note.setText(carBean.getValue());
            // A white background marks a read-only note and bg_color an editable one.
            holder1.et_buyer_note.setBackground(context.getDrawable(!carBean.isEdit() ? R.color.white : R.color.bg_color));
            // The new watcher captures this bind's carBean, so each typed change replaces that
            // bean's value with the whole current text.
            holder1.noteWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    carBean.setValue(((CarInfoHeader3ViewHolder) holder).et_buyer_note.getText().toString());
                }
            };
            holder1.et_buyer_note.addTextChangedListener(holder1.noteWatcher);
        } else if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item.ordinal()) {
            CarInfoItemViewHolder holder1 = (CarInfoItemViewHolder) holder;
            holder1.tv_car_info_title.setText(carBean.getTitle());
            holder1.tv_car_info_value.setText(carBean.getValue());
            // Reset to white first because holders are recycled. The branches below only ever
            // switch the highlight on.
            holder1.tv_car_info_value.setBackground(context.getDrawable(R.color.white));
            // Highlight editable values depending on role and state
            if (role.equals("2")) {
                // For role "2", only positions 13 and 16 are highlighted while the state is "1" or
                // "2", whatever the edit flag says.
                if (carBean.getState().equals("1") || carBean.getState().equals("2")) {
                    if (position == 13 || position == 16)
                        holder1.tv_car_info_value.setBackground(context.getDrawable(R.color.bg_color));
                }
            } else if (role.equals("1")) {
                // For role "1", the edit flag decides the shade in states "2", "3" and "4". For
                // example, state "3" with isEdit true gives bg_color, while state "1" stays white.
                if (carBean.getState().equals("2")) {
                    holder1.tv_car_info_value.setBackground(context.getDrawable(!carBean.isEdit() ? R.color.white : R.color.bg_color));
                } else if (carBean.getState().equals("3") || carBean.getState().equals("4")) {
                    holder1.tv_car_info_value.setBackground(context.getDrawable(!carBean.isEdit() ? R.color.white : R.color.bg_color));
                }
            } else {
                // For any other role, the edit flag decides the shade only in states "1" and "2".
                if (carBean.getState().equals("1")) {
                    holder1.tv_car_info_value.setBackground(context.getDrawable(!carBean.isEdit() ? R.color.white : R.color.bg_color));
                } else if (carBean.getState().equals("2")) {
                    holder1.tv_car_info_value.setBackground(context.getDrawable(!carBean.isEdit() ? R.color.white : R.color.bg_color));
                }
            }

            // The value watcher does nothing, but it is swapped the same way so that each view
            // holds at most one of these watchers across rebinds.
            holder1.tv_car_info_value.removeTextChangedListener(holder1.valueWatcher);
            holder1.valueWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            holder1.tv_car_info_value.addTextChangedListener(holder1.valueWatcher);
            // The listener is replaced on every bind, so it always refers to the bean now bound to
            // this holder.
            holder1.tv_car_info_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing unless the bean is editable. The bean type picks the editor:
                    // "payType" opens the pay type list, "serviceCharge" opens an input with a
                    // fixed title, "arriveTime" and "warehousePayTime" open a time picker with
                    // different titles, and any other type opens an input titled with the bean's
                    // title.
                    if (carBean.isEdit()) {
                        if (carBean.getType().equals("payType")) {
                            ((SpotDeliveryCarInfoActivity) context).showPayTypeList(((CarInfoItemViewHolder) holder).tv_car_info_value, carBean);
                        } else if (carBean.getType().equals("serviceCharge")) {
                            ((SpotDeliveryCarInfoActivity) context).addInputView(((CarInfoItemViewHolder) holder).tv_car_info_value, "服务费标准", carBean.getType(), carBean);
                        } else if (carBean.getType().equals("arriveTime")) {
                            ((SpotDeliveryCarInfoActivity) context).selectArrTime(((CarInfoItemViewHolder) holder).tv_car_info_value, "选择到库时间", carBean);
                        } else if (carBean.getType().equals("warehousePayTime")) {
                            ((SpotDeliveryCarInfoActivity) context).selectArrTime(((CarInfoItemViewHolder) holder).tv_car_info_value, "选择收款时间", carBean);
                        } else {
                            ((SpotDeliveryCarInfoActivity) context).addInputView(((CarInfoItemViewHolder) holder).tv_car_info_value, carBean.getTitle(), carBean.getType(), carBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Parses the state as an integer, so a non-numeric string throws NumberFormatException. Values
     * 0 to 4 map to fixed labels, and any other number gives an empty string.
     */
    public String getCarStateStr(String state) {
        int s = Integer.valueOf(state);
        switch (s) {
            case 0:
                return "完成";
            case 1:
                return "等待市场审核";
            case 2:
                return "等待买方录入";
            case 3:
                return "等待库回款数据";
            case 4:
                return "等待归档";
            default:
                return "";
        }
    }

    /**
     * State 0 maps to trade_down, 1 to red_e, and any other number to color_orange2; for example
     * "3" gives color_orange2.
     */
    public int getCarStateColor(String state) {
        return Integer.valueOf(state) == 0 ? context.getResources().getColor(R.color.trade_down) : (Integer.valueOf(state) == 1 ? context.getResources().getColor(R.color.red_e) : context.getResources().getColor(R.color.color_orange2));
    }

    @Override
    public int getItemCount() {
        // Counts headers and items together, because all of them live in the one list.
        return dataList.size();
    }

    public class CarInfoHeader1ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_car_info_header_title;
        TextView tv_car_info_header_value;

        public CarInfoHeader1ViewHolder(View itemView) {
            super(itemView);
            tv_car_info_header_title = (TextView) itemView.findViewById(R.id.tv_car_info_header_title);
            tv_car_info_header_value = (TextView) itemView.findViewById(R.id.tv_car_info_header_value);
        }
    }

    public class CarInfoHeader2ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_car_info_header_title;

        public CarInfoHeader2ViewHolder(View itemView) {
            super(itemView);
            // This holder reads its title from tv_car_info_title in the header2 layout.
            tv_car_info_header_title = (TextView) itemView.findViewById(R.id.tv_car_info_title);
        }
    }

    public class CarInfoHeader3ViewHolder extends RecyclerView.ViewHolder {
        EditText et_buyer_note;
        /**
         * Holds the watcher from the last bind so that the next bind can detach it before reusing
         * the view.
         */
        TextWatcher noteWatcher;

        public CarInfoHeader3ViewHolder(View itemView) {
            super(itemView);
            et_buyer_note = (EditText) itemView.findViewById(R.id.et_buyer_note);
        }
    }

    public class CarInfoItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_car_info_view;
        TextView tv_car_info_title;
        TextView tv_car_info_value;
        /**
         * Holds the watcher from the last bind for the same detach-then-attach step on the value
         * view.
         */
        TextWatcher valueWatcher;

        public CarInfoItemViewHolder(View itemView) {
            super(itemView);
            ll_car_info_view = (LinearLayout) itemView.findViewById(R.id.ll_car_info_item);
            tv_car_info_title = (TextView) itemView.findViewById(R.id.tv_car_info_item_title);
            tv_car_info_value = (TextView) itemView.findViewById(R.id.tv_car_info_item_value);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Items take one column, headers span the full row
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with a span count of 2 an item fills one cell, so two items
                    // share a row, while any header fills both cells.
                    return getItemViewType(position) == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item.ordinal() ? 1 : gridLayoutManager.getSpanCount();
                }
            });
        }
    }
}
