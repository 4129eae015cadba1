/*
 * Builds a slide-in numeric keypad. The constructor inflates the keypad layout and wires the back
 * area to dismiss(). It wires the delete and max-number buttons to the two interfaces declared
 * here. It then fills a twelve-key list and hands it to a three-column grid adapter. Digit presses
 * reach the caller through the adapter's listener, set with setOnKeyBoardClickListener, while
 * show() and dismiss() toggle visibility with the keyboard_in and keyboard_out animations.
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

import com.brilaria.yumi.apps.adapter.ForwardKeyboardAdapterNum;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class ForwardKeyboardViewNum extends RelativeLayout {

    private ForwardKeyboardAdapterNum adapter;
    private LinearLayout rlBack;
    private RecyclerView recyclerView;
    private List<String> datas;
    private Animation animationIn;
    private Animation animationOut;
    private LinearLayout llDel;
    private LinearLayout llMaxNum;
    private OnDelNumClickListener onDelNumClickListener;
    private OnMaxNumClickListener onMaxNumClicklistener;

    public void setOnDelNumClickListener(OnDelNumClickListener onDelNumClickListener) {
        this.onDelNumClickListener = onDelNumClickListener;
    }

    public void setOnMaxNumClicklistener(OnMaxNumClickListener onMaxNumClicklistener){
        this.onMaxNumClicklistener = onMaxNumClicklistener;
    }

    public ForwardKeyboardViewNum(Context context) {
        this(context,null);
    }

    public ForwardKeyboardViewNum(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }

    /**
     * Both shorter constructors funnel here, so init runs once per instance whether the view is
     * created in code or inflated from XML.
     */
    public ForwardKeyboardViewNum(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet, defStyle);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyle){
        // Inflating with this as root attaches the keypad layout as a child, so the findViewById
        // calls below only work because this runs first.
        LayoutInflater.from(context).inflate(R.layout.layout_forward_key_board_num, this);
        rlBack = findViewById(R.id.rl_back);
        llDel = findViewById(R.id.ll_del);
        llMaxNum = findViewById(R.id.ll_max_num);
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        llDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes straight to the stored listener, so setOnDelNumClickListener is
                // expected to have been called before the user can press delete; the max-number
                // button below relies on its setter the same way.
                onDelNumClickListener.onDelNumClick();
            }
        });
        llMaxNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onMaxNumClicklistener.onMaxNumClick();
            }
        });

        // initData must precede initView because the adapter is constructed from datas; the
        // animations are loaded last and only used by show and dismiss.
        initData();
        initView();
        initAnimation();
    }

    /**
     * Fills twelve labels for a three-column grid, giving four rows: 1-3, 4-6, 7-9, then blank, 0,
     * blank. For example i = 4 adds "5", i = 9 and i = 11 add empty strings, and i = 10 adds "0".
     */
    private void initData() {
        datas = new ArrayList<>();
        for (int i = 0; i < 12; i ++){
            if (i < 9){
                datas.add(String.valueOf(i + 1));
            }else if (i == 9){
                datas.add("");
            }else if (i == 10){
                datas.add("0");
            }else {
                datas.add("");
            }
        }
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        adapter = new ForwardKeyboardAdapterNum(getContext(),datas);
        recyclerView.setAdapter(adapter);
    }

    private void initAnimation() {
        animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_in);
        animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_out);
    }

    public void show(){
        // The in-animation starts before the view becomes visible; calling show on a keypad that
        // is already visible replays it.
        startAnimation(animationIn);
        setVisibility(VISIBLE);
    }

    public void dismiss(){
        // The visibility check keeps a repeated dismiss from replaying the out-animation on a
        // keypad that is already gone.
        if (isVisible()){
            startAnimation(animationOut);
            setVisibility(GONE);
        }
    }

    public boolean isVisible(){
        return this.getVisibility() == View.VISIBLE;
    }

    public interface OnDelNumClickListener{
        void onDelNumClick();
    }

    public interface OnMaxNumClickListener{
        void onMaxNumClick();
    }

    /**
     * Delegates to the adapter created in the constructor, so it can be called any time after
     * construction; grid key taps arrive here, not at the delete or max callbacks.
     */
    public void setOnKeyBoardClickListener(ForwardKeyboardAdapterNum.OnKeyboardClickListener onKeyboardClickListener){
        adapter.setOnKeyboardClickListener(onKeyboardClickListener);
    }

    /**
     * Returns the same list instance that was handed to the adapter, not a copy.
     */
    public List<String> getDatas() {
        return datas;
    }

    /**
     * Exposes the back area; setting a new click listener on it replaces the built-in dismiss on
     * tap.
     */
    public LinearLayout getRlBack() {
        return rlBack;
    }
}
