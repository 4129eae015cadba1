/*
 * Builds the picture grid without view recycling: each getView call makes a fresh view, either an
 * image loaded by Glide for a chosen picture or a grey plus cell at the end. The count adds that
 * one extra cell only while the list is below the limit. The owner can recognise the add cell
 * because its position equals the list size.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.commnuity.MainConstant;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pictures chosen for a publish form, one cell each (a local path or an address), followed by an
 * add cell ("+") while fewer than the maximum are chosen; the owner's item click on the last cell
 * picks more, on a picture opens it.
 */
public class GridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    /**
     * Most pictures the grid makes room for; once the list reaches it, the add cell is no longer
     * counted.
     */
    private final int maxCount;

    public GridViewAdapter(Context mContext, List<String> mList) {
        this(mContext, mList, MainConstant.MAX_SELECT_PIC_NUM);
    }

    protected GridViewAdapter(Context mContext, List<String> mList, int maxCount) {
        this.mContext = mContext;
        this.mList = mList;
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        int count = mList == null ? 0 : mList.size();
        // Example with a limit of 9: 3 pictures give 4 cells, the last being the add cell, while 9
        // pictures give 9 cells and no add cell.
        return count < maxCount ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position lies past the list, so it yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cell height is 80 dp converted to pixels for the screen density, the same for pictures
        // and the add cell.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, mContext.getResources().getDisplayMetrics());
        if (position < mList.size()) {
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(mList.get(position)).into(imageView);
            return imageView;
        }
        TextView addView = new TextView(mContext);
        addView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        addView.setGravity(Gravity.CENTER);
        addView.setText("+");
        addView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        addView.setTextColor(Color.GRAY);
        addView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        return addView;
    }
}
