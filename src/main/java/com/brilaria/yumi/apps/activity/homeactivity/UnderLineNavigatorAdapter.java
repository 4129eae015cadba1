/*
 * Supplies the tab strip of a navigator: one scaling title per TagBean, and a single line
 * indicator that is as wide as the title text. The tab count follows the tag list, and tapping a
 * title switches the linked ViewPager to that index once setRelateViewPager has been called.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brilaria.yumi.apps.bean.TagBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 标题适配器.
 */

public class UnderLineNavigatorAdapter extends CommonNavigatorAdapter {
    private List<TagBean> tagList;
    private Context context;
    private ViewPager viewPager;

    public UnderLineNavigatorAdapter(Context context, List<TagBean> datas) {
        tagList = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null tag list yields zero tabs, not an exception.
        return tagList == null ? 0 : tagList.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In wrap-content mode the underline matches the title's content width rather than the
        // full tab width.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(Color.parseColor("#2d2d2d"));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(tagList.get(index).getTagName());


        // The title is given 0.83 as its minimum scale, alongside grey and black as its normal and
        // selected colors.
        colorTransitionPagerTitleView.setMinScale(0.83f);
        colorTransitionPagerTitleView.setTextSize(18);
        //标题颜色
        colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.grey02));
        colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.black));
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click does nothing until a ViewPager has been linked, or if the index is
                // beyond the pager's page count. Otherwise it scrolls smoothly to that page.
                if (viewPager != null && viewPager.getAdapter().getCount() > index) {
                    viewPager.setCurrentItem(index, true);
                }
            }
        });

        return colorTransitionPagerTitleView;
    }

    /**
     * Must be called for title taps to switch pages; the adapter does not link any pager on its
     * own.
     */
    public void setRelateViewPager(ViewPager vp) {
        viewPager = vp;
    }
}
