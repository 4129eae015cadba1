/*
 * Shows one MessageData on a detail screen. startAct puts it into the launching Intent under the
 * key "messageData", and onCreate reads it back before binding the views. displayView then fills
 * in the title, formatted creation time, content, sender role and notice time. initData must run
 * before initView, because displayView dereferences messageData with no null check.
 */
package com.brilaria.yumi.moudle.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.entity.messagecenter.MessageData;
import com.brilaria.yumi.view.AppTitleView;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WeipanMsgDetailActivity extends BaseActivity {
    AppTitleView appTitleView;
    /**
     * Formats createTime, which the Date constructor treats as epoch milliseconds, in the device's
     * default time zone; for example, 0 shows as 1970-01-01 00:00 when that zone is UTC.
     */
    SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    TextView text_announcetitle;
    TextView text_announcetime;
    TextView text_announcecontent;
    TextView text_announcesource;
    TextView text_sourcetime;

    MessageData messageData;


    public static void startAct(Context context, MessageData messageData) {
        Intent it = new Intent(context, WeipanMsgDetailActivity.class);
        // This key must match the one initData reads with getSerializableExtra.
        it.putExtra("messageData", messageData);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_weipan_msgdetail);
        // Runs before initView so that messageData is set by the time displayView reads it.
        initData();
        initView();
    }

    private void initData() {
        messageData = (MessageData) this.getIntent().getSerializableExtra("messageData");
    }

    private void initView() {
        appTitleView = (AppTitleView) findViewById(R.id.app_titleview);
        appTitleView.setBaseActivity(this);
        appTitleView.setAppCommTitle(R.string.lable_gonggao);
        text_announcetitle = (TextView) findViewById(R.id.text_announcetitle);
        text_announcetime = (TextView) findViewById(R.id.text_announcetime);
        text_announcecontent = (TextView) findViewById(R.id.text_announcecontent);
        text_announcesource = (TextView) findViewById(R.id.text_announcesource);
        text_sourcetime = (TextView) findViewById(R.id.text_sourcetime);
        displayView();
    }


    private void displayView() {
        text_announcetitle.setText(messageData.getMessageTitle());
        // Only the creation time goes through simpleFormatter; the other fields are passed to
        // setText exactly as the getters return them.
        text_announcetime.setText(simpleFormatter.format(new Date(messageData.getCreateTime())));
        text_announcecontent.setText(messageData.getMessageContent());
        text_announcesource.setText(messageData.getSendRole());
        text_sourcetime.setText(messageData.getNoticeTime());
    }


}
