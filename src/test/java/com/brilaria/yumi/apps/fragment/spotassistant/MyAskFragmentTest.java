package com.brilaria.yumi.apps.fragment.spotassistant;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.spotTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.spotassistant.ChatSpotGoodsActivity;
import com.brilaria.yumi.apps.activity.spotassistant.UpdateGoodsPublishActivityTest;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAskFragmentTest {

    @Test
    public void myQuestionIsListedWithItsOfferAndLeadsBackToTheChat() throws Exception {
        SignedInUser.signIn("13900000032");
        UpdateGoodsPublishActivityTest.fillAndSubmit();
        SignedInUser.signIn("13900000033");
        MainActivity main = spotTab();
        laidOut(main.fragmentList.get(2).getView().findViewById(R.id.realtime_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Activity details = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        String goodsId = details.getIntent().getStringExtra("id");
        details.findViewById(R.id.tv_online_chat).performClick();
        Activity chat = ScreenRunner.open(shadowOf(details).getNextStartedActivity());
        ((EditText) chat.findViewById(R.id.et_chat_content)).setText("Can it ship next week?");
        chat.findViewById(R.id.tv_send).performClick();
        ScreenRunner.settle();

        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MyAskFragment asked = new MyAskFragment(); // nothing in the program hosts it
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, asked).commitNow();
        ScreenRunner.settle();
        View row = laidOut(asked.getView().findViewById(R.id.recommend_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我的", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Can it ship next week?", ((TextView) row.findViewById(R.id.tv_chat_content)).getText().toString());
        assertEquals("2450", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        row.findViewById(R.id.ll_chat_item).performClick();
        Intent again = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatSpotGoodsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(goodsId, again.getStringExtra("id"));
    }
}
