/*
 * A custom view that shows a three-column grid of digit keys, plus back, delete and max buttons,
 * and animates itself in and out. Construction inflates the layout, wires the button clicks, fills
 * the twelve key labels, gives them to the adapter and loads the two animations. Digit taps reach
 * the host through the adapter's listener, while delete and max taps go to the two interfaces
 * declared here, which the host must set. show and dismiss toggle visibility and play the matching
 * animation.
 */
package com.brilaria.yumi.apps.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.adapter.ForwardLossProfitrNumAdapter;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class ForwardLossProfitNum extends RelativeLayout {
    private List<String> datas;
    private ForwardLossProfitrNumAdapter adapter;
    private LinearLayout rlBack;
    private LinearLayout llMaxNum;
    private RecyclerView recyclerView;
    private LinearLayout llDel;
    private OnDelNumClickListener onDelNumClickListener;

    public ForwardLossProfitNum(Context context) {
        this(context, null);
    }

    public ForwardLossProfitNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Animation animationIn;
    private Animation animationOut;

    public ForwardLossProfitNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children; it must run before them.
        View.inflate(context, R.layout.layout_forward_key_board_num_two, this);
        rlBack = this.findViewById(R.id.rl_back);
        llMaxNum = this.findViewById(R.id.ll_max_num);
        llDel = this.findViewById(R.id.ll_del);
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView = this.findViewById(R.id.recycler_view);
        llDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete press is only forwarded to the listener set through
                // setOnDelNumClickListener; this class never edits datas itself.
                onDelNumClickListener.onDelNumClick();
            }
        });
        llMaxNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The max press is forwarded to the listener set through setOnMaxNumClicklistener.
                onMaxNumClicklistener.onMaxNumClick();
            }
        });
        // Order matters: datas must be filled before initView hands it to the adapter, and the
        // animations must be loaded before show or dismiss runs.
        initData();
        initView();
        initAnimation();
    }

    private void initAnimation() {
        animationIn = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_in);
        animationOut = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_out);
    }

    private void initData() {
        datas = new ArrayList<>();
        // Builds twelve labels for a 4x3 grid: indices 0 to 8 become "1" to "9", indices 9 and 11
        // become empty strings, and index 10 is "0", so the bottom row reads blank, 0, blank.
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                datas.add(String.valueOf(i + 1));
            } else if (i == 9) {
                datas.add("");
            } else if (i == 10) {
                datas.add("0");
            } else {
                datas.add("");
            }
        }
    }

    private void initView() {
        // A span count of 3 lays the twelve labels out as four rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ForwardLossProfitrNumAdapter(getContext(), datas);
        recyclerView.setAdapter(adapter);
    }

    public void setOnDelNumClickListener(OnDelNumClickListener onDelNumClickListener) {
        this.onDelNumClickListener = onDelNumClickListener;
    }

    public interface OnDelNumClickListener {
        void onDelNumClick();
    }

    public void dismiss() {
        // Returning early when the view is not visible keeps a repeated dismiss from replaying the
        // out animation.
        if (!isVisible()) return;
        startAnimation(animationOut);
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Returns the same list instance that was passed to the adapter constructor, not a copy.
     */
    public List<String> getDatas() {
        return datas;
    }

    public LinearLayout getRlBack() {
        return rlBack;
    }

    public void setOnMaxNumClicklistener(OnMaxNumClickListener onMaxNumClicklistener) {
        this.onMaxNumClicklistener = onMaxNumClicklistener;
    }

    private OnMaxNumClickListener onMaxNumClicklistener;

    public interface OnMaxNumClickListener {
        void onMaxNumClick();
    }

    /**
     * The adapter is created during construction, so this works at any time after the constructor
     * has run; digit taps are delivered by the adapter.
     */
    public void setOnKeyBoardClickListener(ForwardLossProfitrNumAdapter.OnFrowardLossProfitClickListener listener) {
        adapter.setOnFrowardLossProfitClickListener(listener);
    }

    public void show() {
        // Unlike dismiss, there is no visibility check, so calling show while the view is already
        // visible replays the in animation.
        startAnimation(animationIn);
        setVisibility(VISIBLE);
    }
}
