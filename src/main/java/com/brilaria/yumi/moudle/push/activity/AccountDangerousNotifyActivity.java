/*
 * Shows a push message as a fixed-width dialog-style activity. startAct packs the PushMsgObj into
 * an intent under "account_dangerous". onCreate sizes the window, initData reads the object back,
 * and initView puts its title and content into the layout. The single button closes the screen
 * through doMyfinish.
 */
package com.brilaria.yumi.moudle.push.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

/**
 * 爆仓预警
 * 
 */
public class AccountDangerousNotifyActivity extends BaseActivity {
    TextView tv_title;
    TextView tv_content;
	Button btnPos;
    PushMsgObj pushMsgObj;

	/**
	 * The extra key must match the one initData reads. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
	 * context, such as a service or receiver, start this screen.
	 */
	public static void startAct(Context context, PushMsgObj pushMsgObj){
		Intent intent = new Intent();
        intent.putExtra("account_dangerous", pushMsgObj);
		intent.setClass(context, AccountDangerousNotifyActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置宽度
		Window window = getWindow();  
		WindowManager.LayoutParams p = window.getAttributes();  
		// Suppose the dimension resolves to 810 px on a 720 px screen: that reaches the 648 px cap
		// (90%), so the width drops to 540 px (75%). On a 1080 px screen, 810 px is under the 972
		// px cap and stays.
		int width = (int) getResources().getDimension(R.dimen.margin_270dp);
		double maxWidth = Utils.getScreenW(this)*0.9;
		if(width>=maxWidth){
			width = (int)( Utils.getScreenW(this)*0.75);
		}
		p.width = width;  
		p.height = WindowManager.LayoutParams.WRAP_CONTENT;  
		window.setAttributes(p);

		setStatusBarTintResource(R.color.transparent);
		// Taps outside the window do not close it, so the button is the only way out.
		setFinishOnTouchOutside(false);
		setContentView(R.layout.app_dialog_show_titlecontent);

		// initData has to run first because initView dereferences pushMsgObj.
		initData();
        initView();
    }

	private void initData() {

		pushMsgObj =(PushMsgObj) getIntent().getSerializableExtra("account_dangerous");
    }
	
	private void initView(){

        tv_title = (TextView) findViewById(R.id.tv_pay_type_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btnPos = (Button) findViewById(R.id.btnPos);
        tv_title.setText(pushMsgObj.getTitle());
        tv_content.setText(pushMsgObj.getContent());
        btnPos.setText(R.string.iknow);
		btnPos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doMyfinish();
			}
		});
	}

}
