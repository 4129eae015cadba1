/*
 * Displays a pushed message stored under "trade" in a narrow window. startAct passes a PushMsgObj
 * through an explicit Intent. onCreate fixes the window width and height, sets the layout, and
 * calls initData to recover the object. It then calls initView to show its title and content
 * beside one closing button. Because initView dereferences the message directly, initData must
 * come first and the extra must exist.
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

public class TradeNoticeActivity extends BaseActivity {
    TextView tv_title, tv_content;
    Button btnPos;

    PushMsgObj pushMsgObj;

    /**
     * The NEW_TASK flag is needed when the caller's Context is not an Activity. The key must equal
     * the one in initData.
     */
    public static void startAct(Context context, PushMsgObj pushMsgObj) {
        Intent intent = new Intent();
        intent.putExtra("trade", pushMsgObj);
        intent.setClass(context, TradeNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int dialogWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        double mScreenW = Utils.getScreenW(this);

        // The window is the dimension wide, unless that reaches 90% of the screen, in which case
        // it is 75% of the screen. For example, a 720 px screen with a 700 px dimension gives 700
        // >= 648, so the width is 540. A 720 px screen with a 405 px dimension gives the width
        // 405.
        if (dialogWidth >= mScreenW * 0.9) {
            wl.width = (int) (mScreenW * 0.75);
        } else {
            wl.width = dialogWidth;
        }
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        setStatusBarTintResource(R.color.transparent);
        // Outside touches are ignored, so only the button finishes this screen.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.app_dialog_show_quicknews);
        initData();
        initView();
    }

    private void initData() {
        // 接收传递过来的值
        pushMsgObj = (PushMsgObj) this.getIntent().getSerializableExtra("trade");
    }

    private void initView() {
        // 标题
        tv_title = (TextView) findViewById(R.id.tv_pay_type_title);
        tv_content = (TextView) findViewById(R.id.tv_content);

        btnPos = (Button) findViewById(R.id.btnPos);

        // 标题
        tv_title.setText(pushMsgObj.getTitle());
        tv_content.setText(pushMsgObj.getContent());

        btnPos.setText(R.string.iknow);

        // 为知道了按钮绑定一个事件监听器
        btnPos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves through doMyfinish from the base class.
                doMyfinish();
            }
        });
    }
}
