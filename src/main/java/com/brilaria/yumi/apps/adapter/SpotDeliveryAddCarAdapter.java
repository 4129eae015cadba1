/*
 * Backs an expandable list in which each group is a SpotDeliveryCarArriveBean and each child is a
 * car entry from that bean's cars list. Each row's layout is picked by comparing its bean's stored
 * item view type with the ordinals of ITEM_VIEW_TYPE: three header layouts for groups and two
 * entry layouts for children. Text watchers copy every edit back into the bound bean, so dataList
 * itself holds the form's current state. Clicks that need a picker, a new screen or a new row are
 * passed to SpotDeliveryAddCarActivity with the group and child positions. Rows reuse recycled
 * views through holders stored in each view's tag.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryAddCarActivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryHomeActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarArriveBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryCarResultBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Group and child ids are plain positions and ids are declared unstable, so the list rebinds rows
 * by position after every notifyDataSetChanged.
 */
public class SpotDeliveryAddCarAdapter extends BaseExpandableListAdapter {
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Shared with callers by reference, and mutated in place by the watchers in getGroupView and
     * getChildView.
     */
    ArrayList<SpotDeliveryCarArriveBean> dataList;
    /**
     * Receives all picker, navigation and add-row requests, and hosts the result of the
     * change-warehouse screen.
     */
    SpotDeliveryAddCarActivity addCarActivity;

    /**
     * Returns the live list, including any text the user has typed, because the watchers write
     * straight into its beans.
     */
    public ArrayList<SpotDeliveryCarArriveBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<SpotDeliveryCarArriveBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * The inflater is built once here, but the view-binding methods below call
     * LayoutInflater.from(context) again rather than using this field.
     */
    public SpotDeliveryAddCarAdapter(Context context, ArrayList<SpotDeliveryCarArriveBean> dataList, SpotDeliveryAddCarActivity addCarActivity) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.addCarActivity = addCarActivity;
    }

    /**
     * Replaces the contents of the current list object in place, so a caller holding the list from
     * getDataList sees the new entries. dataLists must be a different object from dataList,
     * because clear runs before addAll.
     */
    public void setData(ArrayList<SpotDeliveryCarArriveBean> dataLists) {
        dataList.clear();
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }

    /**
     * Adopts the caller's list object itself, so later edits and later setData calls change that
     * caller's list.
     */
    public void updateData(ArrayList<SpotDeliveryCarArriveBean> dataLists) {
        dataList = dataLists;
        notifyDataSetChanged();
    }

    /**
     * Redraws after beans have been changed outside the adapter, for example by the activity after
     * a picker or after adding a row.
     */
    public void updateData() {
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // A null cars list counts as zero children, so that group shows only its header row.
        SpotDeliveryCarArriveBean arriveBean = dataList.get(groupPosition);
        return arriveBean.getCarsList() == null ? 0 : arriveBean.getCarsList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The widget asks only for positions below getChildrenCount, which is zero for a null cars
        // list.
        return dataList.get(groupPosition).getCarsList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        final SpotDeliveryCarArriveBean arriveBean = dataList.get(groupPosition);
        // Beans store enum ordinals, so reordering the ITEM_VIEW_TYPE constants would change which
        // layout every bean gets.
        if (arriveBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header1.ordinal()) {
            final AddCarHeader1ViewHolder header1ViewHolder;
            // Three cases: with no recycled view, inflate one; if the recycled view's tag holds
            // the right holder, reuse it; otherwise the view came from another row type, so
            // inflate a fresh one.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_header1, viewGroup, false);
                header1ViewHolder = new AddCarHeader1ViewHolder(view);
                view.setTag(header1ViewHolder);
            } else if (view.getTag() instanceof AddCarHeader1ViewHolder) {
                header1ViewHolder = (AddCarHeader1ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_header1, viewGroup, false);
                header1ViewHolder = new AddCarHeader1ViewHolder(view);
                view.setTag(header1ViewHolder);
            }
            header1ViewHolder.tv_add_car_price.setText(arriveBean.getPrice());
            header1ViewHolder.tv_add_car_num.setText(arriveBean.getNum());
            header1ViewHolder.tv_add_car_a_num.setText(arriveBean.getaNum());
            header1ViewHolder.tv_add_car_r_num.setText(arriveBean.getrNum());
            header1ViewHolder.tv_add_car_wh_name.setText(arriveBean.getWhName());
            header1ViewHolder.tv_add_car_wh_address.setText(arriveBean.getWhAddress());

            // The change-warehouse button shows only when the stored role is "0", the bean's title
            // is "1" and its value is non-empty. Otherwise it is INVISIBLE, which keeps its space
            // in the layout.
            if (SharedPreferencesUtil.getinstance(context).getString(SharedPreferencesUtil.SPOTDELIVERYROLE).equals("0") &&
                    !TextUtils.isEmpty(arriveBean.getTitle()) &&
                    arriveBean.getTitle().equals("1") &&
                    !TextUtils.isEmpty(arriveBean.getValue())) {
                header1ViewHolder.btn_chg_wh.setVisibility(View.VISIBLE);
            } else {
                header1ViewHolder.btn_chg_wh.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on every bind so the click uses the bean now bound to this
            // row, not the one from an earlier bind.
            header1ViewHolder.btn_chg_wh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, SpotDeliveryHomeActivity.class);
                    intent.putExtra("purchaseId", arriveBean.getPurchseId());
                    // The result comes back to addCarActivity's onActivityResult under request
                    // code 10086, so that handler must check for the same number.
                    addCarActivity.startActivityForResult(intent, 10086);
                }
            });

            // The shown or hidden state lives in the views' visibility and not in the bean, so a
            // recycled header keeps whatever state it last had.
            header1ViewHolder.tv_add_car_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (header1ViewHolder.ll_wh_name.getVisibility() == View.VISIBLE) {
                        header1ViewHolder.tv_add_car_show.setText("点击展示");
                        header1ViewHolder.ll_wh_name.setVisibility(View.GONE);
                        header1ViewHolder.ll_wh_addreess.setVisibility(View.GONE);
                    } else {
                        header1ViewHolder.tv_add_car_show.setText("点击收回");
                        header1ViewHolder.ll_wh_name.setVisibility(View.VISIBLE);
                        header1ViewHolder.ll_wh_addreess.setVisibility(View.VISIBLE);
                    }
                }
            });

            return view;
        } else if (arriveBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header2.ordinal()) {
            final AddCarHeader2ViewHolder header2ViewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_header2, viewGroup, false);
                header2ViewHolder = new AddCarHeader2ViewHolder(view);
                view.setTag(header2ViewHolder);
            } else if (view.getTag() instanceof AddCarHeader2ViewHolder) {
                header2ViewHolder = (AddCarHeader2ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_header2, viewGroup, false);
                header2ViewHolder = new AddCarHeader2ViewHolder(view);
                view.setTag(header2ViewHolder);
            }

            // The old watcher is removed before setText. Otherwise it would copy the new bean's
            // arrive time into the bean bound before.
            if (header2ViewHolder.arriveDateWatcher != null) {
                header2ViewHolder.tv_add_car_arrive_date.removeTextChangedListener(header2ViewHolder.arriveDateWatcher);
            }
            header2ViewHolder.tv_add_car_arrive_date.setText(arriveBean.getPlanArriveTime());
            header2ViewHolder.tv_add_car_arrive_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity puts the chosen time into this TextView; the watcher added
                    // below then copies it into the bean.
                    addCarActivity.selectArrTime(header2ViewHolder.tv_add_car_arrive_date, "请选择到库时间");
                }
            });

            // The watcher is kept in the holder so the next bind of this view can remove it before
            // changing the text.
            header2ViewHolder.arriveDateWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    arriveBean.setPlanArriveTime(s.toString());
                }
            };
            // Added after setText, so filling the field during binding does not fire this watcher.
            header2ViewHolder.tv_add_car_arrive_date.addTextChangedListener(header2ViewHolder.arriveDateWatcher);
            return view;
        } else if (arriveBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Header3.ordinal()) {
            final AddCarHeader3ViewHolder header3ViewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_header3, viewGroup, false);
                header3ViewHolder = new AddCarHeader3ViewHolder(view);
                view.setTag(header3ViewHolder);
            } else if (view.getTag() instanceof AddCarHeader3ViewHolder) {
                header3ViewHolder = (AddCarHeader3ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_header3, viewGroup, false);
                header3ViewHolder = new AddCarHeader3ViewHolder(view);
                view.setTag(header3ViewHolder);
            }

            // Only the group position is passed; the activity decides what adding an arrive date
            // does to the list.
            header3ViewHolder.ll_add_car_arriveTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCarActivity.addCarArriveDate(groupPosition);
                }
            });

            return view;
        }
        // Group types without a branch above get no view.
        return null;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Every element of carsList must be a SpotDeliveryCarBean, or this line throws
        // ClassCastException.
        final SpotDeliveryCarResultBean.SpotDeliveryCarBean carBean = dataList.get(groupPosition).getCarsList().get(childPosition);
        // Each entry's own type, not its group's type, picks the child layout.
        if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item1.ordinal()) {
            final AddCarItem1ViewHolder item1ViewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_item1, viewGroup, false);
                item1ViewHolder = new AddCarItem1ViewHolder(view);
                view.setTag(item1ViewHolder);
            } else if (view.getTag() instanceof AddCarHeader1ViewHolder) {
                item1ViewHolder = (AddCarItem1ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_item1, viewGroup, false);
                item1ViewHolder = new AddCarItem1ViewHolder(view);
                view.setTag(item1ViewHolder);
            }

            // Focus is requested on every bind, so the car number field of the last bound entry
            // row ends up focused.
            item1ViewHolder.et_car_number.requestFocus();
            // Keep the system soft keyboard from showing for the car number field
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                item1ViewHolder.et_car_number.setInputType(EditorInfo.TYPE_NULL);
            } else {
                addCarActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                try {
                    Method method = EditText.class.getMethod(
                            "setShowSoftInputOnFocus",
                            boolean.class);
                    method.setAccessible(true);
                    method.invoke(item1ViewHolder.et_car_number, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The fields are filled before this call adds its watchers, so these setText calls do
            // not write back into carBean through them.
            item1ViewHolder.et_car_number.setText(carBean.getCarNumber());
            item1ViewHolder.tv_car_startTime.setText(carBean.getStartTime());
            item1ViewHolder.et_car_startAddress.setText(carBean.getStartAddress());
            item1ViewHolder.et_car_mz.setText(carBean.getCarGrossWeight());
            item1ViewHolder.et_car_pz.setText(carBean.getCarTare());


            item1ViewHolder.et_car_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Puts the cursor after the last character. For example, a car number "AB123"
                    // gives index 5. getCarNumber must not be null, and its length must not exceed
                    // the field's text.
                    item1ViewHolder.et_car_number.setSelection(carBean.getCarNumber().length());
                    item1ViewHolder.et_car_number.requestFocus();
                    // Hands the field to the activity, which enters the car number itself because
                    // the soft keyboard is kept hidden.
                    addCarActivity.addCarNumbers(item1ViewHolder.et_car_number);
                }
            });

            // Each finished edit is stored in carBean, which is the same object held in the
            // group's cars list, so getDataList reflects it.
            item1ViewHolder.et_car_number.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    carBean.setCarNumber(s.toString());
                }
            });

            // Start time is chosen through the activity's picker; the watcher below copies the
            // chosen text into the bean.
            item1ViewHolder.tv_car_startTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCarActivity.selectArrTime(item1ViewHolder.tv_car_startTime, "请选择发车时间");
                }
            });

            item1ViewHolder.tv_car_startTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    carBean.setStartTime(s.toString());
                }
            });

            // The gross weight is stored as the raw string typed; nothing here checks that it is a
            // number.
            item1ViewHolder.et_car_mz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    carBean.setCarGrossWeight(s.toString());
                }
            });

            // The tare is stored as the raw string typed, the same as the gross weight.
            item1ViewHolder.et_car_pz.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    carBean.setCarTare(s.toString());
                }
            });

            // The start address is stored as the raw string typed into this field.
            item1ViewHolder.et_car_startAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    carBean.setStartAddress(s.toString());
                }
            });


            return view;
        } else if (carBean.getItemViewType() == ITEM_VIEW_TYPE.ITEM_VIEW_TYPE_Item2.ordinal()) {
            final AddCarItem2ViewHolder item2ViewHolder;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_item2, viewGroup, false);
                item2ViewHolder = new AddCarItem2ViewHolder(view);
                view.setTag(item2ViewHolder);
            } else if (view.getTag() instanceof AddCarHeader1ViewHolder) {
                item2ViewHolder = (AddCarItem2ViewHolder) view.getTag();
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.act_spot_delivery_add_car_item2, viewGroup, false);
                item2ViewHolder = new AddCarItem2ViewHolder(view);
                view.setTag(item2ViewHolder);
            }

            // Both positions go to the activity, which adds the new car entry relative to this
            // row.
            item2ViewHolder.ll_add_car_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCarActivity.addCar(groupPosition, childPosition);
                }
            });
            return view;
        }
        // Child types without a branch above get no view.
        return null;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows raise no list-level click events; all of their interaction goes through the
        // listeners set on their inner views.
        return false;
    }

    /**
     * A bean's item view type is compared with these ordinals, counting from 0 for Header1 up to 5
     * for Item3.
     */
    public enum ITEM_VIEW_TYPE {
        ITEM_VIEW_TYPE_Header1, ITEM_VIEW_TYPE_Header2, ITEM_VIEW_TYPE_Header3,
        ITEM_VIEW_TYPE_Item1, ITEM_VIEW_TYPE_Item2, ITEM_VIEW_TYPE_Item3,

    }

    /**
     * Holds the views looked up for the first header layout, so a recycled view skips repeated
     * findViewById calls.
     */
    public class AddCarHeader1ViewHolder {
        Button btn_chg_wh;
        LinearLayout ll_wh_name;
        LinearLayout ll_wh_addreess;
        TextView tv_add_car_price;
        TextView tv_add_car_num;
        TextView tv_add_car_r_num;
        TextView tv_add_car_a_num;
        TextView tv_add_car_wh_name;
        TextView tv_add_car_wh_address;
        TextView tv_add_car_show;

        public AddCarHeader1ViewHolder(View v) {
            btn_chg_wh = v.findViewById(R.id.btn_chg_wh);
            ll_wh_name = v.findViewById(R.id.ll_wh_name);
            // The field spelled ll_wh_addreess is bound to R.id.ll_wh_address.
            ll_wh_addreess = v.findViewById(R.id.ll_wh_address);
            tv_add_car_price = v.findViewById(R.id.tv_add_car_price);
            tv_add_car_num = v.findViewById(R.id.tv_add_car_num);
            tv_add_car_r_num = v.findViewById(R.id.tv_add_car_r_num);
            tv_add_car_a_num = v.findViewById(R.id.tv_add_car_a_num);
            tv_add_car_wh_name = v.findViewById(R.id.tv_add_car_wh_name);
            tv_add_car_wh_address = v.findViewById(R.id.tv_add_car_wh_address);
            tv_add_car_show = v.findViewById(R.id.tv_add_car_show);
        }
    }

    /**
     * Besides its view, this holder keeps the watcher attached by the most recent bind.
     */
    public class AddCarHeader2ViewHolder {
        TextView tv_add_car_arrive_date;
        /**
         * Null until the first bind; after that it is the listener to detach before the next
         * setText.
         */
        TextWatcher arriveDateWatcher;

        public AddCarHeader2ViewHolder(View v) {
            tv_add_car_arrive_date = v.findViewById(R.id.tv_add_car_arrive_date);
        }
    }

    /**
     * The third header's only interactive view is the row that asks the activity to add an arrive
     * date.
     */
    public class AddCarHeader3ViewHolder {
        LinearLayout ll_add_car_arriveTime;

        public AddCarHeader3ViewHolder(View v) {
            // The field named ll_add_car_arriveTime is bound to R.id.ll_add_car_add_time.
            ll_add_car_arriveTime = v.findViewById(R.id.ll_add_car_add_time);
        }
    }

    /**
     * Holds the five fields of a car entry row: car number, start time, start address, gross
     * weight and tare.
     */
    public class AddCarItem1ViewHolder {
        EditText et_car_number;
        TextView tv_car_startTime;
        EditText et_car_startAddress;
        EditText et_car_mz;
        EditText et_car_pz;

        public AddCarItem1ViewHolder(View v) {
            et_car_number = v.findViewById(R.id.et_add_car_carNumber);
            tv_car_startTime = v.findViewById(R.id.tv_add_car_startTime);
            et_car_startAddress = v.findViewById(R.id.et_add_car_startAddress);
            et_car_mz = v.findViewById(R.id.et_add_car_mz);
            et_car_pz = v.findViewById(R.id.et_add_car_pz);

        }
    }

    /**
     * The add-car row exposes one clickable layout, which requests a new entry from the activity.
     */
    public class AddCarItem2ViewHolder {
        LinearLayout ll_add_car_view;

        public AddCarItem2ViewHolder(View v) {
            ll_add_car_view = v.findViewById(R.id.ll_add_car_add_view);
        }
    }

    /**
     * Looks up no views and keeps no state.
     */
    public class AddCarItem3ViewHolder {
        public AddCarItem3ViewHolder(View v) {

        }
    }
}
