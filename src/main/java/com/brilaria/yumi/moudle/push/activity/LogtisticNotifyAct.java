/*
 * Shows a logistics push message in a Dialog hosted by this activity, using the message's own
 * title and content. startAct stores the PushMsgObj under "wuliu_msg" and launches the activity.
 * onCreate reads it back through initData before filling the views, so the message must be
 * present. "我知道了" and the close icon dismiss the dialog and call doMyfinish. "去看看" opens
 * SourceDetailsActivity with the message id, then dismisses the dialog and finishes.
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

import com.brilaria.yumi.apps.activity.logisticsactivity.SourceDetailsActivity;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.zhiying.yumi.R;

/**
 * Describe:物流
 */
@SuppressWarnings("deprecation")
public class LogtisticNotifyAct extends BaseActivity {
    /**
     * Set by initData from the "wuliu_msg" extra; onCreate dereferences it, so launching without
     * the extra throws NullPointerException.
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
        mIntent.putExtra("wuliu_msg", pushMsgObj);
        mIntent.setClass(mContext, LogtisticNotifyAct.class);
        // Needed because the caller may pass a non-Activity Context, from which Android only
        // starts activities in a new task.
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
        // A 270dp resource wider than 90% of the screen is replaced by 75% of the screen. For
        // example, with 300px at density 1, 270 >= 270 gives 225. With 1080px at density 3, 810 <
        // 972 keeps 810.
        if (dialogWidth >= width * 0.9) {
            lp.width = (int) (width * 0.75);
        } else {
            lp.width = dialogWidth;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // These views are resolved inside the dialog's layout, so this must follow
        // dialog.setContentView.
        tv_title = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        btnPos = (Button) dialog.findViewById(R.id.btn_cancel);
        btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        ivBack = (ImageView) dialog.findViewById(R.id.iv_cancel);

        // Title and content come straight from the push message, unlike the fixed text of the
        // other dialog notices.
        tv_title.setText(pushMsgObj.getTitle());
        tv_content.setText(pushMsgObj.getContent());
        btnPos.setText("我知道了");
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
                Intent intent = new Intent(LogtisticNotifyAct.this, SourceDetailsActivity.class);
                // The message id is passed under "id" for the details screen to look up.
                intent.putExtra("id", pushMsgObj.getId());
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });

        // Replaces the earlier cancelable setting, so back presses and outside touches do not
        // close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }


    private void initData() {
        // The key must equal the one used in startAct.
        pushMsgObj = (PushMsgObj) getIntent().getSerializableExtra("wuliu_msg");
    }


}
