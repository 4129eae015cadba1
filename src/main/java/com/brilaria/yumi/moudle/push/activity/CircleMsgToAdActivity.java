/*
 * Shows a dialog with a fixed title and text about a circle post, and offers to open that post.
 * startAct passes the PushMsgObj under "circle_hint_to_ad", but it is used only to build the
 * CirclesDetailActivity intent on confirm. Cancel and the close icon finish through doMyfinish.
 * The Dialog, kept in a field, is dismissed in onDestroy.
 */
package com.brilaria.yumi.moudle.push.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.apps.fragment.commnuity.MeterCircleFragment;
import com.brilaria.zhiying.yumi.R;

/**
 * 圈子
 *
 */
public class CircleMsgToAdActivity extends BaseActivity {
    TextView tv_title;
    TextView tv_content;
    Button btnPos;
    Button btnSure;
    ImageView ivBack;
    PushMsgObj pushMsgObj;
    Dialog dialog;


    /**
     * The key must match initData. NEW_TASK lets a non-Activity context start this screen.
     */
    public static void startAct(Context context, PushMsgObj pushMsgObj){
        Intent intent = new Intent();
        intent.putExtra("circle_hint_to_ad", pushMsgObj);
        intent.setClass(context, CircleMsgToAdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pushMsgObj is not read while the dialog is built. It is read only inside the confirm
        // handler, which runs after this call.
        initData();
        dialog = new Dialog(this,R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        // 设置宽度
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        // For example, 810 px on a 720 px screen reaches the 648 px cap and is cut to 540 px. On a
        // 1080 px screen it stays at 810 px.
        int width = (int) getResources().getDimension(R.dimen.margin_270dp);
        double maxWidth = screenWidth * 0.9;
        if (width >= maxWidth) {
            width = (int) (screenWidth * 0.75);
        }
        p.width = width;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        tv_title=(TextView) dialog.findViewById(R.id.tv_pay_type_title);
        tv_content=(TextView) dialog.findViewById(R.id.tv_content);
        btnPos=(Button) dialog.findViewById(R.id.btn_cancel);
        btnSure = (Button)dialog.findViewById(R.id.btn_sure);
        ivBack =(ImageView) dialog.findViewById(R.id.iv_cancel);
        // These are fixed literals, so the push's own title and body are never shown in this
        // dialog.
        tv_title.setText("米圈动态提示");
        tv_content.setText("用户发布的米圈动态可能违规了");
        btnPos.setText("取消");
        btnSure.setText("去看看");
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not dismiss the dialog itself; onDestroy does that when the activity
                // ends.
                doMyfinish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doMyfinish();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CircleMsgToAdActivity.this,CirclesDetailActivity.class);
                // Sends the message id as the post id, plus image, avatar, summary, nickname,
                // date, zan and share data. This matches CircleMsgActivity's intent field for
                // field.
                intent.putExtra("id",pushMsgObj.getId());
                intent.putExtra("img",pushMsgObj.getImage());
                intent.putExtra("avatar",pushMsgObj.getAvatar());
                intent.putExtra("content",pushMsgObj.getSummary());
                intent.putExtra("name",pushMsgObj.getNickname());
                intent.putExtra("time",pushMsgObj.getCreateDate());
                intent.putExtra("zan",pushMsgObj.getZan());
                intent.putExtra("shareEntity", MeterCircleFragment.shareEntity());
                startActivity(intent);
                finish();
            }
        });
        // This later call wins over setCancelable(true), so only the dialog's own controls can
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Closing a still-showing dialog before super.onDestroy avoids the leaked-window error
        // Android logs.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }


    /**
     * 初始化
     */
    private void initData() {
        pushMsgObj =(PushMsgObj) getIntent().getSerializableExtra("circle_hint_to_ad");
    }
}
