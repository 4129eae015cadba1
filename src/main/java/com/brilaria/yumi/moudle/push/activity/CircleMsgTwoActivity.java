/*
 * Shows a second kind of circle push in a Dialog hosted by this activity and, on confirm, opens
 * CirclesDetailActivity with more extras than CircleMsgActivity sends. startAct stores the
 * PushMsgObj under "send_circle_msg_two". onCreate reads it through initData, fills the dialog_tip
 * layout with its title and body, and wires the controls. The Dialog is a field so that onDestroy
 * can dismiss it.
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
public class CircleMsgTwoActivity extends BaseActivity {
	TextView tv_title;
	TextView tv_content;
	Button btnPos;
	Button btnSure;
	ImageView ivBack;
	PushMsgObj pushMsgObj;
	Dialog dialog;

	
	/**
	 * The key must match initData. NEW_TASK allows a non-Activity caller.
	 */
	public static void startAct(Context context, PushMsgObj pushMsgObj){
		Intent intent = new Intent();
		intent.putExtra("send_circle_msg_two", pushMsgObj);
		intent.setClass(context, CircleMsgTwoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This has to precede the setText calls, which dereference pushMsgObj.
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
		// For example, 810 px on a 720 px screen reaches the 648 px cap and becomes 540 px. On a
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
        tv_title.setText(pushMsgObj.getTitle());
        tv_content.setText(pushMsgObj.getBody());
        btnPos.setText("取消");
        btnSure.setText("去看看");
		btnPos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
				Intent intent=new Intent(CircleMsgTwoActivity.this,CirclesDetailActivity.class);
				// Here the post id is ref_id, and the message's own id goes in "ids". Content is
				// sent instead of summary, "ty" is fixed to "888", and info_type goes in as
				// "type".
				intent.putExtra("id",pushMsgObj.getRef_id());
				intent.putExtra("img", pushMsgObj.getImage());
				intent.putExtra("avatar",pushMsgObj.getAvatar());
				intent.putExtra("content",pushMsgObj.getContent());
				intent.putExtra("name",pushMsgObj.getNickname());
				intent.putExtra("time", pushMsgObj.getCreateDate());
				// The concatenation sends zan as a String, whereas CircleMsgActivity passes
				// getZan() unchanged.
				intent.putExtra("zan",""+pushMsgObj.getZan());
				intent.putExtra("ty","888");
				intent.putExtra("ids",pushMsgObj.getId());
				intent.putExtra("type",pushMsgObj.getInfo_type());
				intent.putExtra("shareEntity", MeterCircleFragment.shareEntity());
				startActivity(intent);
				finish();
			}
		});
        // This overrides setCancelable(true) above, so the back key cannot close the dialog; only
        // its controls can.
        dialog.setCancelable(false);
		dialog.show();
    }

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy avoids the leaked-window error for a dialog still
		// showing at teardown.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		super.onDestroy();
	}
	
	
	/**
	 * 初始化
	 */
	private void initData() {
        pushMsgObj =(PushMsgObj) getIntent().getSerializableExtra("send_circle_msg_two");
	}
}
