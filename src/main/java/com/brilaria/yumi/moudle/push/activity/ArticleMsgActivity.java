/*
 * Shows an article push as a Dialog hosted by this activity and, on confirm, opens the article
 * detail screen. startAct stores the PushMsgObj under "send_article_msg", and onCreate reads it
 * back through initData. onCreate then builds the dialog from dialog_tip, fills in its title and
 * body, and wires three controls. Cancel and the close icon dismiss the dialog and finish through
 * doMyfinish. Confirm forwards fields of the message to ReViewDetailActivity, then dismisses and
 * finishes.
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

import com.brilaria.yumi.apps.activity.homeactivity.ReViewDetailActivity;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.zhiying.yumi.R;

public class ArticleMsgActivity extends BaseActivity {
	TextView tv_title;
	TextView tv_content;
	Button btnPos;
	Button btnSure;
	ImageView ivBack;
	PushMsgObj pushMsgObj;

	
	/**
	 * The key must match initData. NEW_TASK allows a non-Activity caller.
	 */
	public static void startAct(Context context, PushMsgObj pushMsgObj){
		Intent intent = new Intent();
		intent.putExtra("send_article_msg", pushMsgObj);
		intent.setClass(context, ArticleMsgActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must come before the setText calls below, which dereference pushMsgObj.
		initData();
        final Dialog dialog = new Dialog(this,R.style.dialog_Translucent_NoTitle);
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
		// A width at or above 90% of the screen width is replaced by 75% of it. For example, 810
		// px on a 720 px screen becomes 540 px.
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
				// The dialog is a local rather than a field, so each exit path has to dismiss it
				// before the activity finishes.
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
				Intent intent=new Intent(ArticleMsgActivity.this,ReViewDetailActivity.class);
				// The detail screen gets ref_id as "id" and the message's own id as "ids", with
				// "ty" fixed to "000". The avatar is sent twice: prefixed with a fixed file
				// address as "imgurl", and bare as "avatar".
				intent.putExtra("id",pushMsgObj.getRef_id());
				intent.putExtra("url","http://a.app.qq.com/o/simple.jsp?pkgname=com.eight.qihuo");
				intent.putExtra("imgurl","http://files.example:8082/gridfs/"+pushMsgObj.getAvatar());
				intent.putExtra("username",pushMsgObj.getNickname());
				intent.putExtra("times",pushMsgObj.getCreateDate());
				intent.putExtra("avatar",pushMsgObj.getAvatar());
				intent.putExtra("ids",pushMsgObj.getId());
				intent.putExtra("content",pushMsgObj.getContent());
				intent.putExtra("ty", "000");
				intent.putExtra("types", pushMsgObj.getInfo_type());
				startActivity(intent);
				dialog.dismiss();
				finish();
			}
		});
        // This later call overrides setCancelable(true) above, so the back key does not close the
        // dialog; only its three controls do.
        dialog.setCancelable(false);
		dialog.show();
    }
	
	
	/**
	 * 初始化
	 */
	private void initData() {
        pushMsgObj =(PushMsgObj) getIntent().getSerializableExtra("send_article_msg");
	}
}
