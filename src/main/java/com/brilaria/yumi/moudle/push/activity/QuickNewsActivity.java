/*
 * Shows a quick-news push message in a dialog-sized activity window with one dismiss button.
 * startAct stores the PushMsgObj under "send_quick_news". onCreate sizes the window, sets the
 * layout, and then runs initData before initView, which puts the message content under the fixed
 * "快讯" heading. The single button calls doMyfinish, and there is no link to another screen.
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
 * Describe:快讯提示
 */
public class QuickNewsActivity extends BaseActivity {

    PushMsgObj pushMsgObj;
    TextView tv_title, tv_content;
    Button btnPos;


    /**
     * 启动页
     *
     * @param mContext
     */
    public static void startAct(Context mContext, PushMsgObj pushMsgObj) {
        Intent mIntent = new Intent();
        mIntent.putExtra("send_quick_news", pushMsgObj);
        mIntent.setClass(mContext, QuickNewsActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Lets callers without an Activity Context start this screen, which Android allows only in
        // a new task.
        mContext.startActivity(mIntent);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window view = this.getWindow();
        WindowManager.LayoutParams mParams = view.getAttributes();
        int w = (int) getResources().getDimension(R.dimen.margin_270dp);
        double width = Utils.getScreenW(this);
        // Uses 75% of the value from Utils.getScreenW when the 270dp size reaches 90% of it. For
        // example, 300 gives 225, while 1080 against 810 keeps 810.
        if (w >= width * 0.9) {
            mParams.width = (int) (width * 0.75);
        } else {
            mParams.width = w;
        }

        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writes the size back to this activity's window before its layout is set.
        view.setAttributes(mParams);
        setStatusBarTintResource(R.color.transparent);
        // Outside touches do not finish the activity, so the button is the only way out.
        this.setFinishOnTouchOutside(false);
        setContentView(R.layout.app_dialog_show_quicknews);
        // Must come before initView, which reads pushMsgObj; without the extra that read throws
        // NullPointerException.
        initData();
        initView();
    }


    private void initData() {
        pushMsgObj = (PushMsgObj) getIntent().getSerializableExtra("send_quick_news");
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_pay_type_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btnPos = (Button) findViewById(R.id.btnPos);

        tv_title.setText("快讯");
        // Only the message content is shown; its title is not used.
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
