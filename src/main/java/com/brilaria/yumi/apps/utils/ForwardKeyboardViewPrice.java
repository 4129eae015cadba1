/*
 * Builds a slide-in price keypad. The constructor inflates the price-board layout and binds a back
 * area that dismisses it. It binds a delete button and four price-shortcut buttons (line, match,
 * market, new), each to its own callback interface. It then fills a twelve-key list that
 * ForwardKeyPriceboardAdapter shows in a three-column grid. Grid key presses reach the caller
 * through the adapter's listener, set with setOnForwardKeyBoardClickListener, and show() and
 * dismiss() switch visibility with the keyboard_in and keyboard_out animations.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.adapter.ForwardKeyPriceboardAdapter;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class ForwardKeyboardViewPrice extends RelativeLayout {

    private ForwardKeyPriceboardAdapter adapter;
    private LinearLayout rlBack;
    private RecyclerView recyclerView;
    private List<String> datas;
    private Animation animationIn;
    private Animation animationOut;
    /**
     * Shortcut buttons, each routed in init to its own one-method listener.
     */
    private LinearLayout llLinePrice, llMatchPrice, llMarketPrice, llNewPrice;
    private LinearLayout llDel;
    /**
     * Each callback sits in its own field and is filled only by its matching setter; nothing here
     * gives them a default.
     */
    private OnLineClickListener mLineClickListener;
    private OnMatchClickListener mMatchClickListener;
    private OnMarketClickListener mMarketClickListener;
    private OnNewClickListener mNewClickListener;
    private OnDelClickListener mDelClickListener;


    public void setOnDelClickListener(
            OnDelClickListener onDelClickListener) {
        this.mDelClickListener = onDelClickListener;
    }

    public void setOnLineClickListener(OnLineClickListener onLineClickListener) {
        this.mLineClickListener = onLineClickListener;
    }

    public void setOnMatchClickListener(OnMatchClickListener onMatchClickListener) {
        this.mMatchClickListener = onMatchClickListener;
    }

    public void setOnMarketClickListener(OnMarketClickListener onMarketClickListener) {
        this.mMarketClickListener = onMarketClickListener;
    }

    public void setOnNewClickListener(OnNewClickListener onNewClickListener) {
        this.mNewClickListener = onNewClickListener;
    }

    public ForwardKeyboardViewPrice(Context context) {
        this(context,null);
    }

    public ForwardKeyboardViewPrice(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }

    /**
     * The one- and two-argument constructors delegate here, so init runs exactly once per
     * instance.
     */
    public ForwardKeyboardViewPrice(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet, defStyle);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyle){
        // Inflating with this as root must come before the findViewById calls, which look up
        // children of the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_forward_key_price_board, this);
        rlBack = findViewById(R.id.rl_back);
        llLinePrice = findViewById(R.id.ll_line_price);
        llMatchPrice = findViewById(R.id.ll_match_price);
        llMarketPrice = findViewById(R.id.ll_market_price);
        llNewPrice = findViewById(R.id.ll_new_price);
        llDel = findViewById(R.id.ll_del);
        recyclerView = findViewById(R.id.recycler_view);
        // A tap on the back area closes the keypad through dismiss, with the same out-animation as
        // a direct call.
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards directly to the delete listener, so setOnDelClickListener is expected
                // to be called before the keypad is shown.
                mDelClickListener.onDelClick();
            }
        });

        // Each shortcut button calls its listener with no argument, so the keypad passes no price
        // value; a listener has to be registered through the matching setter before the button is
        // tapped.
        llLinePrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLineClickListener.onLineClick();
            }
        });
        llMatchPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMatchClickListener.onMatchClick();
            }
        });
        llMarketPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarketClickListener.onMarketClick();
            }
        });
        llNewPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mNewClickListener.onNewClick();
            }
        });
        // The list must exist before initView builds the adapter from it; animations come last
        // because only show and dismiss use them.
        initData();
        initView();
        initAnimation();
    }

    /**
     * Same twelve-slot layout as the numeric keypad, but the bottom row is "-", "0", "." so signed
     * decimal prices can be typed: i = 0..8 add "1".."9", i = 9 adds "-", i = 10 adds "0", i = 11
     * adds ".".
     */
    private void initData() {
        datas = new ArrayList<>();
        for (int i = 0; i < 12; i ++){
            if (i < 9){
                datas.add(String.valueOf(i + 1));
            }else if (i == 9){
                datas.add("-");
            }else if (i == 10){
                datas.add("0");
            }else if (i == 11){
                datas.add(".");
            }else {
                datas.add("");
            }
        }
    }

    private void initView() {
        // Three columns turn the twelve labels into four rows of three, matching the order
        // produced by initData.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter = new ForwardKeyPriceboardAdapter(getContext(),datas);
        recyclerView.setAdapter(adapter);
    }

    private void initAnimation() {
        animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_in);
        animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_out);
    }

    public void show(){
        // The in-animation is started before the view turns visible; repeated calls replay it even
        // when already shown.
        startAnimation(animationIn);
        setVisibility(VISIBLE);
    }

    public void dismiss(){
        // Only a visible keypad runs the out-animation, so extra dismiss calls, including from the
        // back area, do nothing.
        if (isVisible()){
            startAnimation(animationOut);
            setVisibility(GONE);
        }
    }

    public boolean isVisible(){
        return this.getVisibility() == View.VISIBLE;
    }

    public interface OnLineClickListener{
        void onLineClick();
    }
    public interface OnMatchClickListener{
        void onMatchClick();
    }
    public interface OnMarketClickListener{
        void onMarketClick();
    }
    public interface OnNewClickListener{
        void onNewClick();
    }
    public interface OnDelClickListener{
        void onDelClick();
    }

    /**
     * Passes the listener to the adapter built in the constructor; grid key taps arrive here
     * rather than at the shortcut or delete callbacks.
     */
    public void setOnForwardKeyBoardClickListener(ForwardKeyPriceboardAdapter.OnForwardKeyboardClickListener onKeyboardClickListener){
        adapter.setOnForwardKeyboardClickListener(onKeyboardClickListener);
    }

    /**
     * Returns the live list given to the adapter, not a copy.
     */
    public List<String> getDatas() {
        return datas;
    }

    public LinearLayout getRlBack() {
        return rlBack;
    }
}
