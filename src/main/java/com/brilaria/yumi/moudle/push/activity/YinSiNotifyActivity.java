/*
 * Turns a pushed message stored under "yin_si" into a two-choice dialog over an activity that
 * never sets its own content view. onCreate reads the message and builds a Dialog from dialog_tip,
 * sizing its window. It looks up the views on the dialog and fills title and content. The cancel
 * button and close icon dismiss the dialog and finish through doMyfinish. The confirm button opens
 * PrivacyPolicyActivity, then dismisses and finishes. initData must run before the setText calls
 * that read pushMsgObj.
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

import com.brilaria.yumi.apps.activity.loginactivity.PrivacyPolicyActivity;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.zhiying.yumi.R;

public class YinSiNotifyActivity extends BaseActivity {
    TextView tv_title, tv_content;
    Button btnPos, btnSure;
    ImageView ivBack;

    PushMsgObj pushMsgObj;

    public static void startAct(Context context, PushMsgObj pushMsgObj) {
        Intent intent = new Intent();
        intent.putExtra("yin_si", pushMsgObj);
        intent.setClass(context, YinSiNotifyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before the dialog is filled, because pushMsgObj is dereferenced unguarded
        // below.
        initData();

        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        // Width is computed on the dialog's window with the 90%/75% rule. For example, a 360 px
        // screen and a 405 px dimension give 405 >= 324, so the width is 270. A 1080 px screen
        // keeps the 405 px dimension.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        int dialogWidth = (int) YinSiNotifyActivity.this.getResources().getDimension(R.dimen.margin_270dp);
        if (dialogWidth >= mScreenWidth * 0.9) {
            wl.width = (int) (mScreenWidth * 0.75);
        } else {
            wl.width = dialogWidth;
        }
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Views live in the dialog's layout, so they are found through the dialog rather than the
        // activity.
        tv_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        tv_content = (TextView) dialog.findViewById(R.id.tv_content);

        // 取消
        btnPos = (Button) dialog.findViewById(R.id.btn_cancel);
        btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        ivBack = (ImageView) dialog.findViewById(R.id.iv_cancel);
        // 标题
        tv_title.setText(pushMsgObj.getTitle());
        tv_content.setText(pushMsgObj.getContent());

        // These labels are set in code and replace any text from the layout.
        btnPos.setText("取消");
        btnSure.setText("去看看");

        // 为取消按钮绑定一个事件监听器
        btnPos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing activity.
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
        // 确定绑定事件监听器
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the details screen opened from the "hc_msg" dialog, no data from the
                // message is passed on here.
                Intent intent = new Intent(YinSiNotifyActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
                dialog.dismiss();
                // The confirm path ends with finish(), while the cancel paths use doMyfinish.
                finish();
            }
        });
        // Overrides the earlier setCancelable(true), so back presses and outside touches leave the
        // dialog open and only the listeners close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void initData() {
        // 接收传递过来的值
        pushMsgObj = (PushMsgObj) this.getIntent().getSerializableExtra("yin_si");
    }
}
