/*
 * A custom view that shows a three-column price keypad with a back button and a delete button, and
 * animates itself in and out. Construction inflates the layout, wires the clicks, builds the
 * twelve key labels, hands them to the adapter and loads the animations. Key taps reach the host
 * through the adapter's listener, and delete taps go to the OnDelClickListener the host sets. show
 * and dismiss toggle visibility and play the matching animation.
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

import com.brilaria.yumi.apps.adapter.ForwardLossProfitPriceboardAdapter;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

public class ForwardLossProfitboardPrice extends RelativeLayout {
    private List<String> datas;
    private ForwardLossProfitPriceboardAdapter adapter;
    private LinearLayout rlBack;
    private LinearLayout llDel;
    private RecyclerView recyclerView;
    private Animation animationIn;
    private Animation animationOut;
    private OnDelClickListener mDelClickListener;

    public ForwardLossProfitboardPrice(Context context) {
        this(context, null);
    }

    public ForwardLossProfitboardPrice(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForwardLossProfitboardPrice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated into this view, so the findViewById lookups that follow resolve
        // against it.
        View.inflate(context, R.layout.layout_forward_loss_profit_board, this);
        rlBack = this.findViewById(R.id.rl_back);
        llDel = this.findViewById(R.id.ll_del);
        recyclerView = this.findViewById(R.id.recycler_view);
        rlBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        llDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete press is forwarded to the listener given to
                // setOnDelPriceClickListener.
                mDelClickListener.onDelClick();
            }
        });
        // datas must exist before initView passes it to the adapter.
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
        // Builds labels for a 4x3 grid: indices 0 to 8 give "1" to "9", index 9 gives "-", index
        // 10 gives "0" and index 11 gives ".", so the bottom row reads -, 0, ..
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                datas.add(String.valueOf(i + 1));
            } else if (i == 9) {
                datas.add("-");
            } else if (i == 10) {
                datas.add("0");
            } else if (i == 11) {
                datas.add(".");
            } else {
                datas.add("");
            }
        }
    }

    private void initView() {
        // With a span count of 3, the twelve labels fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ForwardLossProfitPriceboardAdapter(getContext(), datas);
        recyclerView.setAdapter(adapter);
    }

    public interface OnDelClickListener {
        void onDelClick();
    }

    public void setOnDelPriceClickListener(OnDelClickListener onDelPriceClickListener) {
        this.mDelClickListener = onDelPriceClickListener;
    }

    public void dismiss() {
        // An early return when the view is not visible keeps a second dismiss from replaying the
        // out animation.
        if (!isVisible()) return;
        startAnimation(animationOut);
        setVisibility(GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Returns the same list instance the adapter was constructed with.
     */
    public List<String> getDatas() {
        return datas;
    }

    public LinearLayout getRlBack() {
        return rlBack;
    }

    /**
     * Relies on the adapter that init created, so it can be called once the constructor has
     * finished.
     */
    public void setOnForwardKeyBoardClickListener(ForwardLossProfitPriceboardAdapter.OnForwardLossProfitPriceListener listener) {
        adapter.setOnForwardKeyboardClickListener(listener);
    }

    public void show() {
        // There is no visibility check here, so a repeated show replays the in animation.
        startAnimation(animationIn);
        setVisibility(VISIBLE);
    }

}
