/*
 * Shows a news push message in an activity window that is sized like a dialog, using the message's
 * title and content. startAct stores the PushMsgObj under "news_activity". onCreate sizes the
 * window, sets the layout, then runs initData before initView, because initView reads the message.
 * "iknow" just calls doMyfinish. "golock" opens PushNewsDetailActivity with the message's info
 * type and id, then calls doMyfinish.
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

import com.brilaria.yumi.apps.activity.homeactivity.PushNewsDetailActivity;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.tools.Utils;
import com.brilaria.zhiying.yumi.R;

/**
 * Describe:资讯动态提示
 */
public class NewsNotifyActivity extends BaseActivity {

    PushMsgObj pushMsgObj;
    TextView tv_title, tv_content;
    Button btnPos, golock;

    /**
     * 启动页
     *
     * @param mContext
     */
    public static void startAct(Context mContext, PushMsgObj pushMsgObj) {
        Intent mIntent = new Intent();
        mIntent.putExtra("news_activity", pushMsgObj);
        mIntent.setClass(mContext, NewsNotifyActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Allows launching from a non-Activity Context, which Android requires to use a new task.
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
        // Same width rule as the dialog notices. A 270dp width at or above 90% of the value from
        // Utils.getScreenW becomes 75% of it. For example, 270 against 300 gives 225, while 810
        // against 1080 stays 810.
        if (w >= width * 0.9) {
            mParams.width = (int) (width * 0.75);
        } else {
            mParams.width = w;
        }

        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writes the changed width and height back to the activity's own window, before the layout
        // is inflated.
        view.setAttributes(mParams);
        setStatusBarTintResource(R.color.transparent);
        // Touches outside the window do not finish the activity, so only the buttons leave it.
        this.setFinishOnTouchOutside(false);
        setContentView(R.layout.app_news_dialog);
        // Must precede initView, which dereferences pushMsgObj; a missing extra makes that a
        // NullPointerException.
        initData();
        initView();
    }


    private void initData() {
        pushMsgObj = (PushMsgObj) getIntent().getSerializableExtra("news_activity");
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_pay_type_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btnPos = (Button) findViewById(R.id.btnPos);
        golock = (Button) findViewById(R.id.btn_goto);

        tv_title.setText(pushMsgObj.getTitle());
        tv_content.setText(pushMsgObj.getContent());
        btnPos.setText(R.string.iknow);
        golock.setText(R.string.golock);
        btnPos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doMyfinish();
            }
        });

        golock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsNotifyActivity.this, PushNewsDetailActivity.class);
                // The detail screen receives the type and id under "info_type" and "info_id".
                intent.putExtra("info_type", pushMsgObj.getInfo_type());
                intent.putExtra("info_id", pushMsgObj.getInfo_id());
                startActivity(intent);
                doMyfinish();
            }
        });
    }


}
