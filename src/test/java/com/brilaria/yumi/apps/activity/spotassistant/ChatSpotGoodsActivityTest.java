package com.brilaria.yumi.apps.activity.spotassistant;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.spotTab;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatSpotGoodsActivityTest {

    @Test
    public void aQuestionOnGoodsIsSentFromTheirDetailsAndListed() throws Exception {
        SignedInUser.signIn("13900000012");
        UpdateGoodsPublishActivityTest.fillAndSubmit();
        MainActivity main = spotTab();
        laidOut(main.fragmentList.get(2).getView().findViewById(R.id.realtime_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Activity details = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        details.findViewById(R.id.tv_online_chat).performClick();
        Activity chat = ScreenRunner.open(shadowOf(details).getNextStartedActivity());
        assertEquals(ChatSpotGoodsActivity.class, chat.getClass());
        assertEquals("工作日9:00-17:00接听", ((TextView) chat.findViewById(R.id.tv_time)).getText().toString());

        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.et_chat_content, "Is it still on offer?");
        chat.findViewById(R.id.tv_send).performClick();
        ScreenRunner.settle();
        assertEquals("", ((TextView) chat.findViewById(R.id.et_chat_content)).getText().toString());
        RecyclerView talk = laidOut(chat.findViewById(R.id.recyclerview_chat_spot));
        assertEquals("Is it still on offer?",
                ((TextView) talk.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_me_bctk)).getText().toString());
    }
}
