/*
 * Robolectric test of questions on a logistics source passing between two users. One user
 * publishes a source using SourcePublishActivityTest's helpers. A second user opens its details
 * and sends a question through ChatLogisticsGoodsActivity, and the owner then answers from his
 * published list. After each send, myQuestions opens a fresh MyLogisticsActivity and counts the
 * rows of its asked-questions fragment for whoever SignedInUser currently holds. The asker sees
 * one row and the owner none, so the order of the sign-in switches decides which count each check
 * sees.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.fragment.logistics.MyLogisticsAskFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatLogisticsGoodsActivityTest {

    @Test
    public void aQuestionOnASourceIsListedAmongTheAskersQuestionsAndTheOwnersReplyAmongNoneOfHis() throws Exception {
        SignedInUser.signIn("13900000013");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        SourcePublishActivityTest.fill(publish);
        SourcePublishActivityTest.submit(publish);
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        // Clicking the first published row's ll_item starts an activity whose "id" extra is the
        // source's id, which is read back from the shadow and reused by the second user.
        laidOut(SourcePublishActivityTest.myPublish(mine).getView().findViewById(R.id.recommend_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        String id = shadowOf(mine).getNextStartedActivity().getStringExtra("id");

        SignedInUser.signIn("13900000014");
        Activity details = ScreenRunner.open(ScreenRunner.intent(SourceDetailsActivity.class.getName()).putExtra("id", id));
        details.findViewById(R.id.tv_online_chat).performClick();
        // The chat screen is whatever the details screen started, opened from the captured intent.
        Activity chat = ScreenRunner.open(shadowOf(details).getNextStartedActivity());
        assertEquals(ChatLogisticsGoodsActivity.class, chat.getClass());
        send(chat, "When does it load?");
        // The sent text appears in the first row's tv_me_bctk view, the view the row uses for the
        // signed-in user's own messages.
        RecyclerView talk = laidOut(chat.findViewById(R.id.recyclerview_chat_spot));
        assertEquals("When does it load?",
                ((TextView) talk.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_me_bctk)).getText().toString());
        assertEquals(1, myQuestions().getItemCount());

        SignedInUser.signIn("13900000013"); // the owner answers from his published source
        mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        // The owner presses ll_chat on his first published row instead of ll_item, which starts
        // the chat from his side.
        laidOut(SourcePublishActivityTest.myPublish(mine).getView().findViewById(R.id.recommend_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_chat).performClick();
        send(ScreenRunner.open(shadowOf(mine).getNextStartedActivity()), "Tomorrow.");
        assertEquals(0, myQuestions().getItemCount());
    }

    /**
     * Types the message, presses send and settles so the send has completed before the list or
     * counts are read.
     */
    private static void send(Activity chat, String message) throws Exception {
        ((EditText) chat.findViewById(R.id.et_chat_content)).setText(message);
        chat.findViewById(R.id.tv_send).performClick();
        ScreenRunner.settle();
    }

    /** The list of 我的咨询 on a newly opened 我的物流. */
    private static RecyclerView.Adapter<?> myQuestions() throws Exception {
        // Opens a new MyLogisticsActivity for each call so the list reflects the user signed in at
        // that moment; get() throws if no MyLogisticsAskFragment is present, which fails the test.
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        MyLogisticsAskFragment asked = (MyLogisticsAskFragment) mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyLogisticsAskFragment).findFirst().get();
        return laidOut(asked.getView().findViewById(R.id.recommend_recyclerview)).getAdapter();
    }
}
