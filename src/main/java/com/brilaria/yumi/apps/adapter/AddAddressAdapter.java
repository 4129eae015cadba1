/*
 * List adapter that shows each GoodsAddBean as a row with two editable fields, a name and an
 * address, and writes every edit straight back into the bean at that row's index. The first row
 * shows an add button and the name block, and every later row shows a delete button and hides the
 * name block. Add and delete clicks are handed to the GoodsEntryActivity given to the constructor,
 * together with the same list object. As a result the activity and getList see the edited values
 * without any extra copy step.
 */
package com.brilaria.yumi.apps.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsEntryActivity;
import com.brilaria.yumi.apps.bean.GoodsAddBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class AddAddressAdapter extends BaseAdapter implements View.OnClickListener {
    List<GoodsAddBean> list;
    private Context context;
    /**
     * Held by reference from the constructor, so row edits and updateRes change the caller's own
     * list, and getList returns that same object.
     */
    private List<GoodsAddBean> data;
    private com.brilaria.yumi.apps.activity.goodsbuysaleactivity.GoodsEntryActivity GoodsEntryActivity;
    /**
     * Only read by onClick, which forwards the clicked view's Integer tag to it.
     */
    private OnClickItemListener listener;

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }


    // 定义监听接口对象
    public interface OnClickItemListener {
        void onOnclickItem(int i);
    }

    // 获取更新后的数据
    public List<GoodsAddBean> getList() {
        return data;
    }


    class ViewHolder {
        TextView tvWareName, tvAddressName;
        ImageView ivDel, ivAdd;
        LinearLayout llName;
    }


    public AddAddressAdapter(Context context, List<GoodsAddBean> data, GoodsEntryActivity GoodsEntryActivity) {
        this.context = context;
        this.GoodsEntryActivity = GoodsEntryActivity;
        this.data = data;
    }

    /**
     * A null argument leaves the list and the views untouched; otherwise the held list is emptied,
     * refilled in order, and the rows are redrawn.
     */
    public void updateRes(List<GoodsAddBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so every redraw builds
        // fresh views and attaches fresh listeners.
        View view = View.inflate(context, R.layout.goods_add, null);
        final AddAddressAdapter.ViewHolder holder = new AddAddressAdapter.ViewHolder();
        // The holder fields are typed TextView, but the layout supplies EditText views, so these
        // casts succeed and the fields stay editable.
        holder.tvWareName = (EditText) view.findViewById(R.id.et_ware_name);
        holder.tvAddressName = (EditText) view.findViewById(R.id.et_address_name);
        holder.ivDel = (ImageView) view.findViewById(R.id.iv_delete);
        holder.ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        holder.llName = (LinearLayout) view.findViewById(R.id.ll_name);
        view.setTag(holder);


        // Row 0 acts as the header: it alone offers adding a row and shows the name block, while
        // every other row offers only deletion.
        if (position == 0) {
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.ivDel.setVisibility(View.GONE);
            holder.llName.setVisibility(View.VISIBLE);
        } else {
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.llName.setVisibility(View.GONE);
        }

        // Text is filled in before any watcher is attached, so the initial values are not written
        // back into the beans.
        holder.tvWareName.setText(data.get(position).getPointName());
        holder.tvAddressName.setText(data.get(position).getPointAddress());

        holder.tvWareName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The position is captured when the row is built, so each change copies the full
                // field text into the bean at that index.
                data.get(position).setPointName(holder.tvWareName.getText().toString());


            }
        });

        holder.tvWareName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                data.get(position).setPointName(holder.tvWareName.getText().toString());
            }
        });


        holder.tvAddressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same write-back as for the name field, but for the address value of this row's
                // bean.
                data.get(position).setPointAddress(holder.tvAddressName.getText().toString());
            }
        });


        //增加item
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole backing list to the activity, which decides how to append a
                // row.
                GoodsEntryActivity.AddAddress(data);
            }
        });


        //删除item
        holder.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the list and this row's index so the activity can remove that entry.
                GoodsEntryActivity.delAddress(data, position);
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
        // Item ids are just positions, so an id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public GoodsAddBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer: any other object throws ClassCastException, and a null tag
        // throws NullPointerException when it is unboxed for the listener.
        Integer tag = (Integer) view.getTag();
        if (listener != null) {
            listener.onOnclickItem(tag);
        }
    }
}
