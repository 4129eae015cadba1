/*
 * Checks the goods chat reached from a goods row's details. A signed-in user is refused an empty
 * message, and a sent message is listed as his own. Then a buyer asks and the seller who published
 * the goods answers, and the seller's screen shows the buyer's words in the other side's layout
 * and his reply in his own. Goods are published with UpdateGoodsPublishActivityTest.fillAndSubmit.
 * say sends a message and hands back the message list, and said reads one message only after
 * checking its row is actually visible.
 */
package com.brilaria.yumi.apps.activity.spotassistant;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.spotTab;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatSpotGoodsActivityTest {

    @Test
    public void aQuestionOnGoodsIsSentFromTheirDetailsAndListed() throws Exception {
        SignedInUser.signIn("13900000012");
        UpdateGoodsPublishActivityTest.fillAndSubmit();
        MainActivity main = spotTab();
        // fragmentList.get(2) is the spot fragment; its list is laid out so the first row's view
        // holder exists.
        laidOut(main.fragmentList.get(2).getView().findViewById(R.id.realtime_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Activity details = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        details.findViewById(R.id.tv_online_chat).performClick();
        Activity chat = ScreenRunner.open(shadowOf(details).getNextStartedActivity());
        assertEquals(ChatSpotGoodsActivity.class, chat.getClass());
        assertEquals("工作日9:00-17:00接听", ((TextView) chat.findViewById(R.id.tv_time)).getText().toString());

        // Sending with an empty entry is refused with a toast.
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入咨询内容", ShadowToast.getTextOfLatestToast());
        type(chat, R.id.et_chat_content, "Is it still on offer?");
        chat.findViewById(R.id.tv_send).performClick();
        ScreenRunner.settle();
        // After a send the entry is cleared and the message is row 0, in the own-message view.
        assertEquals("", ((TextView) chat.findViewById(R.id.et_chat_content)).getText().toString());
        RecyclerView talk = laidOut(chat.findViewById(R.id.recyclerview_chat_spot));
        assertEquals("Is it still on offer?",
                ((TextView) talk.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_me_bctk)).getText().toString());
    }

    /**
     * The phone-sized screen is what said's visibility check measures against.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachSideOfTheChatSeesItsOwnAndTheOthersMessages() throws Exception {
        SignedInUser.signIn("13900000014");
        UpdateGoodsPublishActivityTest.fillAndSubmit();
        SignedInUser.signIn("13900000015"); // a buyer asks from the goods' details
        MainActivity main = spotTab();
        laidOut(main.fragmentList.get(2).getView().findViewById(R.id.realtime_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Activity details = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        details.findViewById(R.id.tv_online_chat).performClick();
        say(ScreenRunner.open(shadowOf(details).getNextStartedActivity()), "Is it still on offer?");

        SignedInUser.signIn("13900000014"); // the seller answers from his published goods
        FragmentActivity mine = UpdateGoodsPublishActivityTest.mySpot();
        // The seller reaches the chat from the chat button on the first of his published goods,
        // not from the details.
        UpdateGoodsPublishActivityTest.goods(mine).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_chat).performClick();
        RecyclerView talk = say(ScreenRunner.open(shadowOf(mine).getNextStartedActivity()), "Yes, 300 tonnes");
        assertEquals("Is it still on offer?", said(talk, 0, R.id.tv_bctk)); // the other side's, oldest first
        assertEquals("", said(talk, 0, R.id.tv_p)); // no price word the message never had
        assertEquals("Yes, 300 tonnes", said(talk, 1, R.id.tv_me_bctk));
    }

    /** The text of that message (the view of that id: the other side's or my own layout), on the phone's screen unscrolled. */
    private static String said(RecyclerView talk, int position, int id) {
        // Null when the row is not bound, which fails with a message naming the position.
        RecyclerView.ViewHolder row = talk.findViewHolderForAdapterPosition(position);
        assertNotNull("message " + position + " is on the screen", row);
        // isShown needs every ancestor visible, and getGlobalVisibleRect is false when no part of
        // the row falls on the screen, so a message laid out off screen fails here.
        assertTrue(row.itemView.isShown() && row.itemView.getGlobalVisibleRect(new Rect()));
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** Sends the words from that chat and answers its messages, as the screen lays them out. */
    private static RecyclerView say(Activity chat, String words) throws Exception {
        // The list is returned after settling without a forced layout, so said sees the rows only
        // as the screen itself placed them.
        type(chat, R.id.et_chat_content, words);
        chat.findViewById(R.id.tv_send).performClick();
        ScreenRunner.settle();
        return chat.findViewById(R.id.recyclerview_chat_spot);
    }
}
