/*
 * A ViewGroup that creates one ImageView per URL in setUrlList, loads each with Glide and lays
 * them out in rows of three square cells. onMeasure and onLayout both use cellSize, which depends
 * only on the child count and the width, so measuring and layout agree on the grid. A tap starts
 * CampuspictureTest with a copy of the whole URL list, the type "0" and the tapped index.
 * isShowAll is read only in setUrlList, so it must be set before the list for it to take effect.
 */
package com.brilaria.yumi.apps.view.nightpic;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brilaria.yumi.apps.view.CampuspictureTest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's pictures in a grid of three columns (one picture alone takes two thirds of the
 * width), at most nine unless setIsShowAll(true). A tap opens the pictures full screen at the
 * tapped one.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final List<String> urlList = new ArrayList<>();
    private boolean isShowAll = false;
    private float spacing = 3f;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /** Gap between pictures, in dp. */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setUrlList(List<String> urls) {
        urlList.clear();
        if (urls != null) {
            urlList.addAll(urls);
        }
        removeAllViews();
        // The whole list is kept even when only nine pictures are shown, so the full-screen viewer
        // receives every URL.
        int count = isShowAll ? urlList.size() : Math.min(MAX_COUNT, urlList.size());
        for (int i = 0; i < count; i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CampuspictureTest.class);
                    // The copy is made at tap time, so the viewer gets the list as it is at that
                    // moment.
                    intent.putStringArrayListExtra("list", new ArrayList<>(urlList));
                    intent.putExtra("type", "0");
                    intent.putExtra("position", position);
                    getContext().startActivity(intent);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(urlList.get(i)).into(imageView);
        }
        requestLayout();
    }

    private int gap() {
        return (int) (spacing * getResources().getDisplayMetrics().density);
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            // A lone picture is larger: in a 900 px wide layout it is 600 px square.
            return width * 2 / 3;
        }
        // Three cells and two gaps fill the width: 900 px with a 9 px gap gives (900 - 18) / 3 =
        // 294 px.
        return (width - gap() * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // The row count rounds up: seven pictures give three rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Gaps go only between rows, and with no children the layout takes no height.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 lands in column 1 of row 1.
            int left = (i % COLUMNS) * (cell + gap());
            int top = (i / COLUMNS) * (cell + gap());
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
