/*
 * Builds an editable form in a ListView: each item is a block holding one sub-row per car in its
 * car list. getView inflates a fresh item on every call and wires taps to the host
 * GoldenAddMessageActivity, whose typeDialog, addNums, selectArrTime and addCarNumbers put values
 * into the text views. TextWatchers then copy each new value into data at the item's position and
 * the car's index, so the list given to the constructor or updateRes ends up holding the entered
 * form. The system soft keyboard is kept from opening for the car number field.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.spottradeactivity.GoldenAddMessageActivity;
import com.brilaria.yumi.apps.bean.GoldenAddCarItemBean;
import com.brilaria.zhiying.yumi.R;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;

public  class GoldenAddItemAdapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    private OnClickItemListener listener;
    private GoldenAddMessageActivity activity;
    List<GoldenAddCarItemBean.ContentBean> list;

    private List<GoldenAddCarItemBean.ContentBean> data;

    // 构造函数
    public GoldenAddItemAdapter(Context context, List<GoldenAddCarItemBean.ContentBean> data, GoldenAddMessageActivity activity) {
        // Keeps data by reference, so values entered through the form show up in the caller's
        // list.
        this.context = context;
        this.activity=activity;
        this.data = data;

    }

    /**
     * The listener is called only from onClick, and only when one has been set.
     */
    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }

    public interface OnClickItemListener {
        void onOnclickItem(int position);
    }

    public List<GoldenAddCarItemBean.ContentBean> getList() {
        return data;
    }

    // 在数据改变后重新加载数据
    public void updateRes(List<GoldenAddCarItemBean.ContentBean> data) {
        // 重新赋值全局变量
        if (data != null) {
            // A null argument is ignored and the current rows stay; otherwise the held list is
            // cleared and refilled, so the argument must not be the held list itself.
            this.data.clear();
            this.data.addAll(data);
            // 刷新界面
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public GoldenAddCarItemBean.ContentBean getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // convertView is never reused: each call inflates a new item and rebuilds all its car
        // rows, so a rebind can't stack extra car rows onto an old view.
        View inflate = View.inflate(context, R.layout.add_golden_item, null);
        ViewHolder holder = new ViewHolder();
        holder.addCarPosition = inflate.findViewById(R.id.ll_add_arr_time_item);
        inflate.setTag(holder);

        List<GoldenAddCarItemBean.ContentBean.CarlistBean> carlist = data.get(position).getCarlist();

        LinearLayout addCarPosition = (LinearLayout) holder.addCarPosition.findViewById(R.id.ll_add_arr_time_item);
        LayoutInflater layInflater2 = LayoutInflater.from(inflate.getContext());
        // One sub-row per car, appended in car order; an empty car list gives an item with no car
        // rows, and getCarlist must not return null.
        for (int i = 0; i < carlist.size(); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final View addView = layInflater2.inflate(R.layout.add_golden_car_num, null);

                EditText editText = (EditText) addView.findViewById(R.id.et_car_no);
                editText.requestFocus();
                // 禁止弹出系统软键盘
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    editText.setInputType(InputType.TYPE_NULL);
                } else {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    try {
                        Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                        setShowSoftInputOnFocus.setAccessible(true);
                        setShowSoftInputOnFocus.invoke(editText, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                RelativeLayout rgGLJG = (RelativeLayout) addView.findViewById(R.id.rl_gljg);
                RelativeLayout rlGLJX = (RelativeLayout) addView.findViewById(R.id.rl_gllx);
                TextView tvgslx = (TextView) addView.findViewById(R.id.tv_gslx);
                // 干粮价格
                TextView tvgljg = (TextView) addView.findViewById(R.id.tv_gljg);
                // Copied into a final local so each watcher writes to its own car; for example,
                // the third sub-row edits carlist index 2.
                final int carIndex = i;

                // The type text is set by the activity's typeDialog after a tap on rlGLJX, and
                // this watcher stores it on the car as its type.
                tvgslx.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.get(position).getCarlist().get(carIndex).setType(tvgslx.getText().toString());
                    }
                });
                rlGLJX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.typeDialog(rgGLJG,tvgslx);
                    }
                });
                // Each price or amount row opens the activity's numeric input with its own prompt
                // and target view, and the matching watcher stores the result on the car as wet
                // price, price or reality payment.
                rgGLJG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.addNums(tvgljg,"请输入干粮价格:");
                    }
                });
                tvgljg.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.get(position).getCarlist().get(carIndex).setWetPrice(tvgljg.getText().toString());
                    }
                });
                RelativeLayout jsdj = (RelativeLayout) addView.findViewById(R.id.rl_jsdj);
                TextView tvJSDJ = (TextView) addView.findViewById(R.id.tv_jsdj);
                jsdj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.addNums(tvJSDJ,"请输入价结算单价:");
                    }
                });
                tvJSDJ.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.get(position).getCarlist().get(carIndex).setPrice(tvJSDJ.getText().toString());
                    }
                });
                LinearLayout jsjg = (LinearLayout) addView.findViewById(R.id.ll_jsjg);
                TextView tvJSJE = (TextView) addView.findViewById(R.id.tv_jsje);
                jsjg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.addNums(tvJSJE,"请输入结算金额:");
                    }
                });
                tvJSJE.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.get(position).getCarlist().get(carIndex).setRealityPayment(tvJSJE.getText().toString());
                    }
                });
                // The arrival time comes from selectArrTime and is stored on the item, not the
                // car. With several cars, the last date set in any sub-row is the one kept.
                TextView tvJZSJ = (TextView) addView.findViewById(R.id.tv_jzsj);
                tvJZSJ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.selectArrTime(tvJZSJ);
                    }
                });
                tvJZSJ.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.get(position).setArrvieDate(tvJZSJ.getText().toString());
                    }
                });

                // This finds the same view as editText above, since both look up et_car_no in
                // addView. Its text is filled from the car before its watcher is added further
                // down, so loading the stored value does not write it back.
                final EditText etCarNo= (EditText) addView.findViewById(R.id.et_car_no);
                etCarNo.setText(carlist.get(i).getCarNums());
                // A tap moves the cursor to the end and hands the field to the activity's
                // addCarNumbers entry in place of the hidden keyboard.
                etCarNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etCarNo.setSelection(etCarNo.getText().length());
                        etCarNo.requestFocus();
                        activity.addCarNumbers(etCarNo);
                    }
                });
                RelativeLayout rlAddNumsItemTwo = (RelativeLayout) addView.findViewById(R.id.rl_add_nums_item_two);
                TextView  carNumsTwo = (TextView) addView.findViewById(R.id.tv_num);
                // This is again the et_car_no view, so the setText below writes the same car
                // number into it a second time.
                EditText etCarNoTwo = (EditText) addView.findViewById(R.id.et_car_no);
                // Filled before its watcher is added at the end of the loop, so showing the stored
                // tonnage does not echo it back into the bean.
                carNumsTwo.setText(carlist.get(i).getNums());
                etCarNoTwo.setText(carlist.get(i).getCarNums());
                rlAddNumsItemTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.addNums(carNumsTwo,"请输入纯净重吨数:");
                    }
                });
                // Match-parent width makes each car sub-row span the item container.
                addView.setLayoutParams(layoutParams);

                addCarPosition.addView(addView);

                etCarNo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each change writes the field's full text back as this car's car number.
                        data.get(position).getCarlist().get(carIndex).setCarNums(etCarNo.getText().toString());

                    }
                });


                data.get(position).getCarlist();

                carNumsTwo.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        data.get(position).getCarlist().get(carIndex).setNums(carNumsTwo.getText().toString());
                    }
                });

            }
        return inflate;
    }
    /**
     * Holds the car-row container; it is set as the item view's tag, but getView never reads it
     * back.
     */
    class ViewHolder{
        LinearLayout addCarPosition;
    }
    @Override
    public void onClick(View v) {
        // The clicked view must carry its position as an Integer tag, and the listener gets that
        // position only when one is set.
        Integer tag = (Integer) v.getTag();
        if(listener != null){
            listener.onOnclickItem(tag);
        }
    }
}
