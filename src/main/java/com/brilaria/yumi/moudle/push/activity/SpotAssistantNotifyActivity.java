/*
 * Shows one pushed message in a small dialog-sized window. startAct stores a PushMsgObj in an
 * explicit Intent under "spot". onCreate caps the window width, inflates the layout, then calls
 * initData to read the message back. It then calls initView to put its title and content on screen
 * with one button that closes the screen. initView reads the message unguarded, so the extra has
 * to be present.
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

public class SpotAssistantNotifyActivity extends BaseActivity {
    TextView tv_title, tv_content;
    Button btnPos;

    PushMsgObj pushMsgObj;

    /**
     * The NEW_TASK flag allows starting from a service or application Context. The "spot" key here
     * and in initData must stay identical.
     */
    public static void startAct(Context context, PushMsgObj pushMsgObj) {
        Intent intent = new Intent();
        intent.putExtra("spot", pushMsgObj);
        intent.setClass(context, SpotAssistantNotifyActivity.class);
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

        // Width rule: use the dimension unless it reaches 90% of the screen width, else 75% of the
        // screen width. For example, a 1080 px screen with an 810 px dimension gives 810 < 972, so
        // the width is 810. A 600 px screen with the same 810 px gives 810 >= 540, so the width is
        // 450.
        if (dialogWidth >= mScreenW * 0.9) {
            wl.width = (int) (mScreenW * 0.75);
        } else {
            wl.width = dialogWidth;
        }
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        setStatusBarTintResource(R.color.transparent);
        // Blocks closing by touching outside, leaving the button as the exit.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.app_dialog_show_quicknews);
        initData();
        initView();
    }

    private void initData() {
        // 接收传递过来的值
        pushMsgObj = (PushMsgObj) this.getIntent().getSerializableExtra("spot");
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
                // Exit is delegated to BaseActivity's doMyfinish.
                doMyfinish();
            }
        });
    }
}
