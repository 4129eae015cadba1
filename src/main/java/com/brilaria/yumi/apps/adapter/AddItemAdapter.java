/*
 * List adapter for AddCarItemBean.ContentBean entries. Each row shows an arrival date plus a
 * nested set of car rows, one inflated for each entry of that bean's carlist, each holding a car
 * number and a count. TextWatchers copy edits to the date, car number and count back into the
 * beans at the captured indices, so the shared list follows what is on screen. Choosing the date,
 * entering car numbers and counts, and adding a car are delegated to the AddMessageActivity given
 * to the constructor, which receives the relevant view or the list. Car-number fields keep the
 * system soft keyboard from opening.
 */
package com.brilaria.yumi.apps.adapter;

import android.annotation.SuppressLint;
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

import com.brilaria.yumi.apps.activity.spottradeactivity.AddMessageActivity;
import com.brilaria.yumi.apps.bean.AddCarItemBean;
import com.brilaria.zhiying.yumi.R;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class AddItemAdapter extends BaseAdapter implements View.OnClickListener {

    private com.brilaria.yumi.apps.activity.spottradeactivity.AddMessageActivity AddMessageActivity;
    List<AddCarItemBean.ContentBean> list;
    private Context context;
    /**
     * Held by reference, so the nested write-backs and updateRes change the caller's list
     * directly, and getList hands back the same object.
     */
    private List<AddCarItemBean.ContentBean> data;
    private OnClickItemListener listener;
    protected SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }


    // 定义监听接口对象
    public interface OnClickItemListener {
        void onOnclickItem(int i);
    }



    public AddItemAdapter(Context context, List<AddCarItemBean.ContentBean> data, com.brilaria.yumi.apps.activity.spottradeactivity.AddMessageActivity addMessageActivity) {
        this.context = context;
        this.AddMessageActivity = addMessageActivity;
        this.data = data;
    }





    // 获取更新后的数据
    public List<AddCarItemBean.ContentBean> getList() {
        return data;
    }

    class ViewHolder {
        LinearLayout addCarBtn, addCarItemPosition, addCarPosition;
        LinearLayout llArrTime;//时间位置
        TextView  tvaddTime;
    }

    /**
     * A null argument is ignored; otherwise the held list's contents are replaced in place and the
     * rows are redrawn.
     */
    @SuppressLint("UseValueOf")
    public void updateRes(List<AddCarItemBean.ContentBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so the nested car
        // rows are rebuilt from carlist on each redraw.
        View view = View.inflate(context, R.layout.add_car_time, null);
        final ViewHolder holder = new ViewHolder();
        holder.addCarBtn = (LinearLayout) view.findViewById(R.id.ll_add_car_nums);
        holder.addCarItemPosition = (LinearLayout) view.findViewById(R.id.ll_car_and_num_item);
        holder.addCarPosition = (LinearLayout) view.findViewById(R.id.ll_add_arr_time_item);
        holder.llArrTime = (LinearLayout) view.findViewById(R.id.ll_add_time_item);
        holder.tvaddTime = (TextView) view.findViewById(R.id.tv_add_time_conent);
        view.setTag(holder);

        // A tap on the date area hands the date TextView to the activity; any text set there
        // reaches the bean through the watcher below.
        holder.llArrTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddMessageActivity.selectArrTime(holder.tvaddTime);
            }
        });

        // This row's car entries decide how many nested car rows are built; the loop below needs
        // the list to be non-null.
        final List<AddCarItemBean.ContentBean.CarlistBean> carlist = data.get(position).getCarlist();

        // The date is set before the watcher is added, so filling it in does not write back into
        // the bean.
        holder.tvaddTime.setText(data.get(position).getArrvieDate());

        holder.tvaddTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                data.get(position).setArrvieDate(holder.tvaddTime.getText().toString());
            }
        });


        // The holder's container already has this id, so the lookup returns that same container,
        // and the car rows are appended to it in carlist order.
        LinearLayout addCarPosition = (LinearLayout) holder.addCarPosition.findViewById(R.id.ll_add_arr_time_item);
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        for (int i = 0; i < carlist.size(); i++) {
            // Each child gets its own full-width, wrap-height params.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final View v = inflater.inflate(R.layout.add_car_num, null);
            final EditText etCar = (EditText) v.findViewById(R.id.et_add_car_no_two);


            etCar.requestFocus();
            // On API 10 and older the field is given no input type; on newer versions the window's
            // soft input is kept hidden and setShowSoftInputOnFocus(false) is called through
            // reflection, so a failure only prints a stack trace and the field still works.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                etCar.setInputType(InputType.TYPE_NULL);
            } else {
                AddMessageActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                Class<EditText> cls = EditText.class;
                Method method;
                try {
                    method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                    method.setAccessible(true);
                    method.invoke(etCar, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


            // This id is the same as etCar's, so editText and etCarTwo below refer to that same
            // EditText.
            final EditText editText = (EditText) v.findViewById(R.id.et_add_car_no_two);
            editText.setText(carlist.get(i).getCarNums());
            // A tap puts the cursor at the end of the text, focuses the field and hands it to the
            // activity's car-number input.
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //EditText显示光标
                    editText.setSelection(editText.getText().length());
                    editText.requestFocus();

                    AddMessageActivity.addCarNumbers(editText);
                }
            });


            final RelativeLayout rlCar = (RelativeLayout) v.findViewById(R.id.rl_add_nums_item_two);
            final TextView textView = (TextView) v.findViewById(R.id.tv_add_nums_item_two);
            final EditText etCarTwo = (EditText) v.findViewById(R.id.et_add_car_no_two);

            textView.setText(carlist.get(i).getNums());
            etCarTwo.setText(carlist.get(i).getCarNums());

            // A tap anywhere in the count area hands the count TextView to the activity's addNums.
            rlCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddMessageActivity.addNums(textView);
                }
            });


            v.setLayoutParams(lp);
            addCarPosition.addView(v);
            // A fixed copy of the loop index is needed so that each watcher updates its own
            // carlist entry, for example index 2 for the third car row.
            final int index = i;
            etCarTwo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Copies the car-number text into carlist entry index of the bean at this
                    // adapter position.
                    data.get(position).getCarlist().get(index).setCarNums(etCarTwo.getText().toString());
                }
            });

            data.get(position).getCarlist();

            textView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Copies the count text into the same carlist entry whenever the activity or
                    // the user changes it.
                    data.get(position).getCarlist().get(index).setNums(textView.getText().toString());

                }
            });


        }

        //车
        holder.addCarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this row's position and the list so the activity can add a car entry to
                // that bean.
                AddMessageActivity.AddCarItem(position,data);
            }
        });

        return view;
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public AddCarItemBean.ContentBean getItem(int position) {
        return data.get(position);
    }


    @Override
    public void onClick(View view) {
        // Only an Integer tag works here: another type throws ClassCastException, and null fails
        // when it is unboxed.
        Integer tag = (Integer) view.getTag();
        if (listener != null) {
            listener.onOnclickItem(tag);
        }
    }
}
