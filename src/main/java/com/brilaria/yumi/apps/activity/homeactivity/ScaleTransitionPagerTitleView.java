/*
 * Scales a pager title with the indicator's callbacks: full size when selected, mMinScale when
 * deselected, and linearly in between while the page is being swiped. The color change comes from
 * ColorTransitionPagerTitleView, and this class only adds the scaling.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 标题: 选中时原大, 未选中时缩小到 minScale, 翻页时随进度缩放.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Defaults to 75 % of full size.
     */
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Grows from mMinScale to 1; with the default 0.75 and enterPercent 0.5 the scale is 0.75
        // + 0.25 * 0.5 = 0.875.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Shrinks from 1 to mMinScale; at leavePercent 0.5 the scale is also 0.875, so the
        // entering and leaving titles meet halfway.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        // X and Y are set together so the text keeps its proportions.
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        // Only changes later callbacks; the title's current scale stays as it is until the next
        // one.
        mMinScale = minScale;
    }
}
