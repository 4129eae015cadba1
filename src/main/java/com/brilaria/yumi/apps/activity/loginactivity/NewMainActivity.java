/*
 * Extends the spot trading main screen with an unread-notice dialog. When the "num" extra is "1",
 * the notice "title" and "content" are shown in a dialog that cannot be cancelled. Confirming
 * sends a fire-and-forget request that marks notice "id" as viewed for the current trader, then
 * closes the dialog.
 */
package com.brilaria.yumi.apps.activity.loginactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.spottradeactivity.SpotTradeMainActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 现货交易主界面（交易账户绑定后进入）。"num" 为 "1" 时先显示未读公告 "title"/"content"，
 * 确认后告知服务端公告 "id" 已查看。
 */
public class NewMainActivity extends SpotTradeMainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent screen is built first, so the dialog appears on top of it.
        super.onCreate(savedInstanceState);
        // Only the exact string "1" triggers the dialog; a missing or any other value skips it.
        if ("1".equals(getIntent().getStringExtra("num"))) {
            showNoticeDialog(getIntent().getStringExtra("title"), getIntent().getStringExtra("content"),
                    getIntent().getStringExtra("id"));
        }
    }

    private void showNoticeDialog(String str, String text, final String id) {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.list_notice);
        TextView title = dialog.findViewById(R.id.tv_pay_type_title);
        TextView content = dialog.findViewById(R.id.tv_content);
        Button sure = dialog.findViewById(R.id.btn_sure);
        title.setText(str);
        content.setText(text);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is asynchronous, so the dialog closes without waiting for the
                // server.
                sureSendData(id);
                dialog.dismiss();
            }
        });
        // Back and outside taps cannot close it; the confirm button is the only way out, so
        // viewing is always reported.
        dialog.setCancelable(false);
        dialog.show();
    }

    //通知服务端已查看
    private void sureSendData(String id) {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Sends the trader id, notice id and token as query parameters. Both callbacks are empty,
        // so the response is ignored and a failure goes unnoticed.
        OkHttpUtils.get().url("http://api.trade-service.example:8082/api/notice/nonticeTradeRecord?")
                .addParams("trader_id", TradeUtils.TradeId())
                .addParams("notice_id", id)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
