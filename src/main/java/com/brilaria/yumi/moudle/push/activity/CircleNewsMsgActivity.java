/*
 * Shows a fixed notice in a Dialog hosted by this activity and, on confirm, returns to
 * MainActivity. startAct stores the PushMsgObj under "circle_news_msg", and initData reads it
 * back. Each of the three controls dismisses the local dialog itself before finishing through
 * doMyfinish.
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

import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.zhiying.yumi.R;

/**
 * 圈子
 * 
 */
public class CircleNewsMsgActivity extends BaseActivity {
	TextView tv_title;
	TextView tv_content;
	Button btnPos;
	Button btnSure;
	ImageView ivBack;
	PushMsgObj pushMsgObj;

	
	/**
	 * The key must match the one initData reads. NEW_TASK lets a non-Activity context start this
	 * screen.
	 */
	public static void startAct(Context context, PushMsgObj pushMsgObj){
		Intent intent = new Intent();
		intent.putExtra("circle_news_msg", pushMsgObj);
		intent.setClass(context, CircleNewsMsgActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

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
        // These are fixed literals, not fields of the push message.
        tv_title.setText("米圈动态提示");
        tv_content.setText("您有新的米圈动态~");
        btnPos.setText("取消");
        btnSure.setText("去看看");
		btnPos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is a local that nothing else can reach later, so it is dismissed here
				// while the activity is still alive.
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

                // Writes "666" under community_positon in shared preferences before starting
                // MainActivity with the same value in the "commuity" extra. Writing first means
                // the preference is already in place when MainActivity starts.
                SharedPreferencesUtil.getinstance(CircleNewsMsgActivity.this).setString("community_positon", "666");
                                Intent intent = new Intent(CircleNewsMsgActivity.this, MainActivity.class);
                                intent.putExtra("commuity", "666");
                                startActivity(intent);
                                dialog.dismiss();
                                doMyfinish();
			}
		});
        // This later call overrides setCancelable(true), so the back key does not close the
        // dialog; only the three controls do.
        dialog.setCancelable(false);
		dialog.show();
    }
	
	
	/**
	 * 初始化
	 */
	private void initData() {
        pushMsgObj =(PushMsgObj) getIntent().getSerializableExtra("circle_news_msg");
	}
}
