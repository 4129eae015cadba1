/*
 * Resizes a title bar and its text as this scroll view's content moves up the screen, and posts
 * EventBus events that switch nested scrolling on or off from an anchor view's screen position.
 * initScaleParams turns fixed dip sizes plus the status bar height into pixel limits at
 * construction. The anchor, title view and title text must be set before doScroll runs, since
 * doScroll and doScale use them without null checks. The first doScroll call only scrolls to the
 * top and marks the data as initialised, and later calls also run doScale.
 */
package com.brilaria.yumi.view.homescaletitle;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brilaria.yumi.moudle.home.HomeEnableNestedScrollEvent;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.tools.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:自定义 NestedScrollView
 * 用来记录父控件的偏移，并更新 头部 toolBar的大小
 * 用来实现 搜索条 进行缩放
 */
public class CustomNestedScrollView extends NestedScrollView {


    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    String TAG=getClass().getSimpleName();

    //原始最大的Y偏移
    private int baseMaxY;
    //原始最小的Y偏移
    private int baseMinY;
    //原始基准线 的偏移
    private int baseOffest;
    //最大高度
    private int maxHeight;
    //最小高度
    private int minHeight;
    //最大字号
    private float maxTextSize;
    //最小字号
    private float minTextSize;

    /**
     * 基准 参考的 view
     * 用来判断滚动的过程中，base 的 view 偏移小于 baseOffest 的时候可以开始缩放 头部了
     * 此时规定的 偏移量的基准线
     */
    private View anchorView;


    //缩放的view
    private View titleView;
    //缩放的文字view
    private TextView titleText;
    //缩放的view的 LP
    ViewGroup.LayoutParams titleBarLP;


    //当前的 Context
    Context context;


    //初始化数据是否已经请求过,没有请求让 他定位一次
    private boolean isDataInit = false;

    public CustomNestedScrollView(Context context) {
        super(context);
        this.context = context;

        initScaleParams();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initScaleParams();
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initScaleParams();
    }


    /**
     * Values are in pixels except the text sizes, which are applied as sp; with 3 px per dip and a
     * 72 px status bar, baseMaxY is 282, baseOffest 78, maxHeight 210 and minHeight 132.
     */
    void initScaleParams() {
        //原始最大的Y偏移
        baseMaxY = Utils.dip2px(context, 70) + Utils.getStatusHeight(context);
        //原始最小的Y偏移
        baseMinY = Utils.dip2px(context, 44) + Utils.getStatusHeight(context);

        //原始基准线的 偏移
        baseOffest = Utils.dip2px(context, 26);
        //最大高度
        maxHeight = Utils.dip2px(context, 70);
        //最小高度
        minHeight = Utils.dip2px(context, 44);
        //最大字号
        maxTextSize = 32;
        minTextSize = 17;

        // From a constructor titleView is still null here, so titleBarLP is filled in by
        // setTitleView instead.
        if (titleView != null) {
            titleBarLP = titleView.getLayoutParams();
        }


    }


    /**
     * 用来监听，滚动坐标，判断和了解到当前的 标题栏的位置，在首页的
     * 首页至精彩活动为基准线 ，此中小于原始的基准线 44dip,大于的话则
     * 放大为 原始的 70dip
     */
    public void doScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        int[] location = new int[2];

        anchorView.getLocationOnScreen(location);


        // Fires when the anchor's top, in screen pixels, is more than 44 dip above the bottom edge
        // of the status bar.
        if (location[1] + Utils.dip2px(context, 44) < Utils.getStatusHeight(context)) {
            //基准 view 已滑到状态栏上方
            EventBus.getDefault().post(new HomeEnableNestedScrollEvent(HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE));
        }
        // 200 is raw pixels, not dip; between this and the check above no event is posted, so the
        // last posted state stays.
        if (location[1] > 200) {
            //这说明可能 滑回到顶部了
            EventBus.getDefault().post(new HomeEnableNestedScrollEvent(HomeEnableNestedScrollEvent.NESTEDSCROLL_DISABLE));
        }

        if (isDataInit)
            doScale(v, scrollX, scrollY, oldScrollX, oldScrollY);

        // On the first call no scaling happens and the view scrolls to the top instead;
        // setDataInit(false) re-arms this.
        if (!isDataInit) {
            smoothScrollTo(0, 0);
            isDataInit = true;
        }


    }


    void doScale(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Measures the first child, not anchorView, so the scale follows the content's top edge on
        // screen.
        View childImage = v.getChildAt(0);
        //值存在一次 location中
        int[] location = new int[2];
        //获取在全局的  位置X,Y 坐标
        childImage.getLocationOnScreen(location);

        Log.e(TAG, "location[1]====" + location[1]);
        Log.e(TAG, "baseOffest====" + baseOffest);
        Log.e(TAG, "baseMaxY====" + baseMaxY);


        //NestedScrollView 放置location监听的view 在屏幕上的位置小于 需要判断基准线的时候 开始进入到缩小 头部的模式
        if (location[1] < baseMaxY) {
            int offest = baseMaxY - location[1];

            Log.e(TAG, "offest====" + offest);


            /**
             * 不要改此值
             */
            float scaleRatio = 4.0f;

            // Four pixels of scroll shrink the bar by one: with baseMaxY 282 and the child top at
            // 82, offest is 200 and totalOffest 50, giving height 160 and text 32*160/210 ≈ 24.4
            // sp.
            int totalOffest = (int) ((offest / scaleRatio));

            // Clamps at the minimum once the shrink reaches baseOffest, e.g. a child top of -50
            // gives totalOffest 83, which is at least 78.
            if (totalOffest >= baseOffest) {

                // The text size follows the height here too, matching the other branch.
                titleBarLP.height = minHeight;
                titleView.setLayoutParams(titleBarLP);
                // Text stays proportional to height, about 32*44/70 ≈ 20.1 sp at the minimum.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (maxTextSize * minHeight) / maxHeight);

            } else {

                titleBarLP.height = maxHeight - totalOffest;

                titleView.setLayoutParams(titleBarLP);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (maxTextSize * titleBarLP.height) / maxHeight);
            }
        } else {
            // A child top at or below baseMaxY restores the full height and 32 sp text.
            titleBarLP.height = maxHeight;
            titleView.setLayoutParams(titleBarLP);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
        }
    }



    /**
     * 和 某个view的开始滚动基准线 的 view
     */
    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public boolean isDataInit() {
        return isDataInit;
    }

    public void setDataInit(boolean dataInit) {
        isDataInit = dataInit;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
        // Layout params are captured only once, so a later call with another view keeps the first
        // view's params object.
        if(titleBarLP==null)
            titleBarLP=titleView.getLayoutParams();
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public int getBaseMaxY() {
        return baseMaxY;
    }

    public void setBaseMaxY(int baseMaxY) {
        this.baseMaxY = baseMaxY;
    }
}
