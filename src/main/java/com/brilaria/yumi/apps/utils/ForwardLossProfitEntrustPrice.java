/*
 * Provides a slide-in panel for a loss/profit entrust price. The constructor inflates its layout
 * and binds a back area that dismisses the panel. It also binds a delete button plus market-price
 * and match-price text views to three callback interfaces. Unlike the two keypads above, it looks
 * up no recycler view and only loads the keyboard_in and keyboard_out animations used by show()
 * and dismiss().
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
import android.widget.TextView;

import com.brilaria.yumi.apps.adapter.ForwardLossProfitPriceEntrustAdapter;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

public class ForwardLossProfitEntrustPrice extends RelativeLayout {

    private ForwardLossProfitPriceEntrustAdapter adapter;
    private LinearLayout rlBack;
    private List<String> datas;
    private Animation animationIn;
    private Animation animationOut;
    private OnDelEntrustPriceClickListener mDelEntrustPriceClickListener;
    private LinearLayout llDel;
    private TextView tvMarketPrice;
    private TextView tvMatchPrice;
    /**
     * Market and match callbacks are stored separately, each filled only by its own setter.
     */
    private OnMarketPriceClickListener marketPriceClickListener;
    private OnMatchPriceClickListener matchPriceClickListener;

    public void setOnDelEntrustPrice(OnDelEntrustPriceClickListener onDelEntrustPrice) {
        this.mDelEntrustPriceClickListener = onDelEntrustPrice;
    }

    public void setOnEntrustMarketPriceClickListener(OnMarketPriceClickListener onEntrustMarketPriceClickListener) {
        this.marketPriceClickListener = onEntrustMarketPriceClickListener;
    }

    public void setOnEntrustMatchPriceClickListener(OnMatchPriceClickListener onEntrustMatchPriceClickListener) {
        this.matchPriceClickListener = onEntrustMatchPriceClickListener;
    }

    public ForwardLossProfitEntrustPrice(Context context) {
        this(context,null);
    }

    public ForwardLossProfitEntrustPrice(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }

    /**
     * The shorter constructors both end here, so init runs once per instance.
     */
    public ForwardLossProfitEntrustPrice(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet, defStyle);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyle){
        // The layout must be inflated into this view before the findViewById lookups that follow.
        LayoutInflater.from(context).inflate(R.layout.layout_forward_loss_profit_entrust_price, this);
        rlBack = findViewById(R.id.rl_back);
        llDel = findViewById(R.id.ll_del);
        tvMarketPrice = findViewById(R.id.tv_market_price);
        tvMatchPrice = findViewById(R.id.tv_match_price);
        // Tapping the back area hides the panel through dismiss, including its out-animation.
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        llDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete tap is passed straight to the stored listener, so
                // setOnDelEntrustPrice is expected to be called before the panel is used.
                mDelEntrustPriceClickListener.onDelClick();
            }
        });

        // Market and match price taps go to separate listeners with no value attached; each must
        // be registered through its setter before the text view is tapped.
        tvMarketPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                marketPriceClickListener.onMarketClick();
            }
        });
        tvMatchPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                matchPriceClickListener.onMatchClick();
            }
        });
        // Only the animations are prepared here; the constructor loads them so show and dismiss
        // always have both available.
        initAnimation();
    }



    private void initAnimation() {
        animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_in);
        animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_out);
    }

    public void show(){
        // Starts the in-animation, then makes the panel visible; calling it again while shown
        // replays the animation.
        startAnimation(animationIn);
        setVisibility(VISIBLE);
    }

    public void dismiss(){
        // The visibility check stops a second dismiss from replaying the out-animation once the
        // panel is gone.
        if (isVisible()){
            startAnimation(animationOut);
            setVisibility(GONE);
        }
    }

    public boolean isVisible(){
        return this.getVisibility() == View.VISIBLE;
    }

    /**
     * Single-method callbacks the caller implements; the setters that store them are named
     * setOnEntrustMarketPriceClickListener, setOnEntrustMatchPriceClickListener and
     * setOnDelEntrustPrice.
     */
    public interface OnMarketPriceClickListener {
        void onMarketClick();
    }

    public interface OnMatchPriceClickListener {
        void onMatchClick();
    }

    public interface OnDelEntrustPriceClickListener {
        void onDelClick();
    }


    public void setOnForwardKeyBoardClickListener(ForwardLossProfitPriceEntrustAdapter.OnForwardLossProfitPriceListener onKeyboardClickListener){
        adapter.setOnForwardKeyboardClickListener(onKeyboardClickListener);
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Exposes the back area; replacing its click listener would drop the built-in dismiss on tap.
     */
    public LinearLayout getRlBack() {
        return rlBack;
    }
}
