/*
 * A NestedScrollView that watches where an anchor view sits on screen and posts
 * HomeEnableNestedScrollEvent over EventBus, telling another view whether scrolling should pass to
 * the parent or stay with the child. The caller must supply the anchor through setAnchorView
 * before doScroll runs, because doScroll reads its position on every call. The constructors turn
 * dp values and the status-bar height into header sizes. The title view and text arrive later
 * through setters. The isDataInit flag makes the first doScroll after a reset return the view to
 * the top.
 */
package com.brilaria.yumi.apps.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brilaria.yumi.apps.view.trade.HomeEnableNestedScrollEvent;
import com.brilaria.yumi.tools.Utils;

import org.greenrobot.eventbus.EventBus;

public class CustomNestedScrollView extends NestedScrollView{
    String TAG = getClass().getSimpleName();
    Context context;

    private View anchorView;
    private TextView titleText;
    private View titleView;
    ViewGroup.LayoutParams titleBarLP;

    //初始值
    private int baseMaxY ;
    private int baseMinY ;
    private int baseOffest ;
    private int maxHeight ;
    private int minHeight ;
    private float maxTextSize;
    private float minTextSize ;


    private boolean isDataInit = false;

    public CustomNestedScrollView(Context context) {
        super(context);
        this.context = context;
        initScaleParams();
    }

    public CustomNestedScrollView(Context context,AttributeSet attrs){
        super(context,attrs);
        this.context = context;
        initScaleParams();
    }

    public CustomNestedScrollView(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        this.context = context;
        initScaleParams();
    }


    public void doScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY){
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        //listView滑动到顶部
        if (location[1] < -50){
            //设置home view滑动允许父view
            EventBus.getDefault().post(new HomeEnableNestedScrollEvent(HomeEnableNestedScrollEvent.NESTEDSCROLL_ENABLE));
        }
        //listView没有滑动到顶部
        if (location[1] > 0 ){
            //设置home view滑动只允许子view滑动
            EventBus.getDefault().post(new HomeEnableNestedScrollEvent(HomeEnableNestedScrollEvent.NESTEDSCROLL_DISABLE));
        }

        // Only the first call after the flag is cleared scrolls back to the top; calling
        // setDataInit(false) arms this again.
        if (!isDataInit){
            smoothScrollTo(0,0);
            isDataInit = true;
        }
    }

    public boolean isDataInit() {
        return isDataInit;
    }

    public void setDataInit(boolean dataInit) {
        isDataInit = dataInit;
    }

    void doScale(){
    }

    void initScaleParams(){

        // The max and min positions are the 70 dp and 44 dp header heights plus the status bar;
        // baseOffest (26 dp) is their difference.
        baseMaxY = Utils.dip2px(context,70) + Utils.getStatusHeight(context);
        baseMinY = Utils.dip2px(context,44) + Utils.getStatusHeight(context);
        baseOffest = Utils.dip2px(context,26);
        maxHeight = Utils.dip2px(context,70);
        minHeight = Utils.dip2px(context,44);
        maxTextSize = 32f;
        minTextSize = 17f;
        // When called from a constructor titleView is still null, so titleBarLP is filled in later
        // by setTitleView.
        if (titleView!=null)
            titleBarLP = titleView.getLayoutParams();
    }


    public int getBaseMaxY() {
        return baseMaxY;
    }

    public void setBaseMaxY(int baseMaxY) {
        this.baseMaxY = baseMaxY;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;

    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
        // Only the first title view's layout params are kept; later calls leave titleBarLP
        // unchanged.
        if (titleBarLP == null)
            titleBarLP = titleView.getLayoutParams();
    }
}
