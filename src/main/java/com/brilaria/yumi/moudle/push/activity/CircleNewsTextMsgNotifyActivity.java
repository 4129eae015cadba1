/*
 * Shows a fixed notice, in a Dialog hosted by this activity, that a text post in the circle feed
 * was rejected by review. startAct puts the push message into an Intent under
 * "circle_news_text_msg" and launches the activity. onCreate reads the message back through
 * initData, then sizes, fills and shows the dialog. The cancel button and the close icon dismiss
 * the dialog and call doMyfinish. The "去看看" button opens MeAttentionDetailActivity, then dismisses
 * the dialog and finishes.
 */
package com.brilaria.yumi.moudle.push.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.commnuity.MeAttentionDetailActivity;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.zhiying.yumi.R;

/**
 * Describe:文本发布的米圈,审核人员打回的提示
 */
@SuppressWarnings("deprecation")
public class CircleNewsTextMsgNotifyActivity extends BaseActivity {

    /**
     * Filled by initData from the extra that startAct stores; it is null if the activity is
     * started without that extra.
     */
    PushMsgObj pushMsgObj;
    TextView tv_title, tv_content;
    Button btnPos, btnSure;
    ImageView ivBack;

    /**
     * 启动页
     *
     * @param mContext
     */
    public static void startAct(Context mContext, PushMsgObj pushMsgObj) {
        Intent mIntent = new Intent();
        mIntent.putExtra("circle_news_text_msg", pushMsgObj);
        mIntent.setClass(mContext, CircleNewsTextMsgNotifyActivity.class);
        // Lets startAct take a non-Activity Context, such as an application or service Context;
        // Android refuses to start an activity from those without this flag.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(mIntent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int dialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        // Caps the width against the screen. At density 3, 270dp is 810px: on a 1080px screen 810
        // < 972, so the width is 810. On a 300px screen at density 1, 270 >= 270, so the width
        // becomes 225.
        if (dialogWidth >= width * 0.9) {
            lp.width = (int) (width * 0.75);
        } else {
            lp.width = dialogWidth;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // These lookups search the dialog's content because the layout was set on the Dialog, so
        // dialog.setContentView must run first or they return null.
        tv_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        btnPos = (Button) dialog.findViewById(R.id.btn_cancel);
        btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        ivBack = (ImageView) dialog.findViewById(R.id.iv_cancel);

        tv_title.setText("米圈动态提示");
        tv_content.setText("该条米圈动态违规了，不被显示在米圈中~");
        btnPos.setText("取消");
        btnSure.setText("去看看");
        btnPos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doMyfinish();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doMyfinish();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No extras are passed, so the target screen opens without any reference to the
                // rejected post.
                Intent intent = new Intent(CircleNewsTextMsgNotifyActivity.this, MeAttentionDetailActivity.class);
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        // Overrides the earlier setCancelable(true), so the back key and outside touches no longer
        // cancel the dialog and only the three views close it.
        dialog.setCancelable(false);
        dialog.show();
    }


    private void initData() {
        // The key must match the one written in startAct.
        pushMsgObj = (PushMsgObj) getIntent().getSerializableExtra("circle_news_text_msg");
    }

}
