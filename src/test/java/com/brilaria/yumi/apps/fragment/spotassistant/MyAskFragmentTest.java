/*
 * Checks the 我的咨询 tab of the my-spot screen, which lists the questions the signed-in user asked on
 * goods. In the first test one user publishes goods and a second asks about them in the goods
 * chat. The owner then answers, and only the second user's list shows the question, with a row
 * that reopens the chat for the same goods id. The second test seeds 16 questions, drags the list
 * up to load a second page, then reselects the tab and expects the first page alone again. asked
 * selects the tab and returns its laid-out list; say sends one chat message.
 */
package com.brilaria.yumi.apps.fragment.spotassistant;

import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.spotTab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.activity.spotassistant.ChatSpotGoodsActivity;
import com.brilaria.yumi.apps.activity.spotassistant.UpdateGoodsPublishActivityTest;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyAskFragmentTest {

    @Test
    public void eachUsersAskTabListsOnlyWhatHeAskedOnOthersGoodsAndLeadsBackToTheChat() throws Exception {
        SignedInUser.signIn("13900000032");
        // fillAndSubmit publishes goods under the user signed in just before; each signIn then
        // switches who the following steps act as.
        UpdateGoodsPublishActivityTest.fillAndSubmit();
        SignedInUser.signIn("13900000033");
        MainActivity main = spotTab();
        // The third fragment of the spot tab lists goods; its first row is the goods just
        // published, and clicking it queues the details screen.
        laidOut(main.fragmentList.get(2).getView().findViewById(R.id.realtime_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Activity details = ScreenRunner.open(shadowOf(main).getNextStartedActivity());
        // Kept so the chat reopened from the ask list can be checked against the goods it was
        // asked on.
        String goodsId = details.getIntent().getStringExtra("id");
        details.findViewById(R.id.tv_online_chat).performClick();
        // The details screen's tv_online_chat starts the chat activity, which is opened and given
        // the question.
        say(ScreenRunner.open(shadowOf(details).getNextStartedActivity()), "Can it ship next week?");
        SignedInUser.signIn("13900000032"); // the owner answers from his published goods
        FragmentActivity mine = UpdateGoodsPublishActivityTest.mySpot();
        UpdateGoodsPublishActivityTest.goods(mine).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_chat).performClick();
        say(ScreenRunner.open(shadowOf(mine).getNextStartedActivity()), "Yes, from Monday");
        // The owner's own tab stays empty: a reply on his goods is not a question he asked.
        assertEquals(0, asked(UpdateGoodsPublishActivityTest.mySpot()).getAdapter().getItemCount()); // his reply is no question of his

        SignedInUser.signIn("13900000033");
        mine = UpdateGoodsPublishActivityTest.mySpot();
        RecyclerView asked = asked(mine);
        assertEquals(1, asked.getAdapter().getItemCount());
        View row = asked.findViewHolderForAdapterPosition(0).itemView;
        // The row shows "我的" as the name for the asker's own question, together with the question
        // text and the goods' price.
        assertEquals("我的", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Can it ship next week?", ((TextView) row.findViewById(R.id.tv_chat_content)).getText().toString());
        assertEquals("2450", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        row.findViewById(R.id.ll_chat_item).performClick();
        Intent again = shadowOf(mine).getNextStartedActivity();
        assertEquals(ChatSpotGoodsActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(goodsId, again.getStringExtra("id"));
    }

    @Test
    public void theTabShownAgainAfterLoadingMoreListsEachQuestionOnce() throws Exception {
        // The token signIn returns is put on each seeded question so all 16 belong to this user.
        String token = SignedInUser.signIn("13900000034");
        for (int i = 0; i < 16; i++) { // one more than a page
            StandInServer.start().items("goods-consults").add(new HashMap<>(Map.of("token", token, "goodsId", "g" + i, "content", "Q" + i, "is_user", "1")));
        }
        FragmentActivity mine = UpdateGoodsPublishActivityTest.mySpot();
        RecyclerView asked = asked(mine);
        // Only the first 15 arrive before any load-more.
        assertEquals(15, asked.getAdapter().getItemCount());
        asked.scrollToPosition(14);
        // The list is scrolled to its last row and laid out again, as the layout starts loading
        // more only when pulled up from the list's end.
        laidOut(asked);
        PullToRefreshLayout pull = mine.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyAskFragment)
                .findFirst().get().getView().findViewById(R.id.pulltorefreshlayout);
        // The touch goes down at y 900 and moves and lifts at y 100, all at x 300: an 800-pixel
        // upward drag fed straight to the PullToRefreshLayout.
        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            pull.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), move[0], 300, move[1], 0));
        }
        ScreenRunner.settle();
        // 15 plus the one question on the second page gives 16.
        assertEquals(16, asked.getAdapter().getItemCount());
        // Leaving for lable01 and coming back through asked reloads the tab; the count must be 15
        // again, neither 16 nor 31.
        mine.findViewById(R.id.lable01).performClick();
        ScreenRunner.settle();
        assertEquals(15, asked(mine).getAdapter().getItemCount()); // the first page again, no question twice
    }

    /** The list of the 我的咨询 tab of my spot, once the tab is chosen. */
    private static RecyclerView asked(FragmentActivity mine) throws Exception {
        // lable02 selects the tab; settling lets its fragment be added and its list filled.
        mine.findViewById(R.id.lable02).performClick();
        ScreenRunner.settle();
        MyAskFragment tab = (MyAskFragment) mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyAskFragment).findFirst().get();
        return laidOut(tab.getView().findViewById(R.id.recommend_recyclerview));
    }

    /**
     * Types the words into et_chat_content and sends them with tv_send, settling so the message is
     * stored before the next sign-in.
     */
    private static void say(Activity chat, String words) throws Exception {
        ((EditText) chat.findViewById(R.id.et_chat_content)).setText(words);
        chat.findViewById(R.id.tv_send).performClick();
        ScreenRunner.settle();
    }
}
