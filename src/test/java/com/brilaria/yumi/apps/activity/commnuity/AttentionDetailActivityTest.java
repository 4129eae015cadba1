/*
 * Robolectric tests of another user's profile screen, reached from the signed-in user's follow
 * list or opened directly with a user id. Each test registers users, posts and follows through
 * CommunityUsers against the StandInServer. It then stores a token in SharedPreferencesUtil, opens
 * screens with ScreenRunner and opens by hand each intent a tap records. Lists are read through
 * CirclePublishTest.page and laidOut, so their rows have view holders. The last test reopens the
 * same intent to show the counts come back from the server and are not only drawn on screen.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.commnuity.AttentionFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AttentionDetailActivityTest {

    /**
     * Builds a chain of users: the fan follows the author, and the author follows a third user, so
     * his page has exactly one post and one follow to show.
     */
    @Test
    public void hisPageFromMyFollowsShowsHisPostsAndHisFollows() throws Exception {
        String author = CommunityUsers.signUp("13700000071");
        CommunityUsers.post(author, "Barges loading at dawn");
        String third = CommunityUsers.signUp("13700000073");
        // The id passed is the token with its "token-" prefix cut off; the test relies on the rest
        // of the token being the user's id.
        CommunityUsers.follow(author, third.substring("token-".length()));
        String fan = CommunityUsers.signUp("13700000072");
        CommunityUsers.follow(fan, author.substring("token-".length()));
        // The fan's token is stored only after every user exists and before the screen opens, so
        // the screen starts as the fan.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, fan);

        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        // lable02 is the follows tab; settle lets the tab switch and its load finish before the
        // fragment's view is looked up.
        mine.findViewById(R.id.lable02).performClick();
        ScreenRunner.settle();
        View followed = CirclePublishTest.page(mine, AttentionFragment.class);
        // With one follow, the empty-list note must be hidden.
        assertEquals(View.GONE, followed.findViewById(R.id.tv_no_attention).getVisibility());
        CirclePublishTest.laidOut(followed.findViewById(R.id.attentioan_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attention_itme).performClick();
        // Under Robolectric the row tap only records the intent; opening it here starts his page
        // with the extras the row put in.
        FragmentActivity his = (FragmentActivity) ScreenRunner.open(shadowOf(mine).getNextStartedActivity());
        assertEquals("1", ((TextView) his.findViewById(R.id.attention_detail_num)).getText().toString());
        // he set no nickname: his page names him as his posts do
        assertEquals("13700000071", ((TextView) his.findViewById(R.id.attention_detail_name)).getText().toString());

        // HisHomePage holds his posts; laidOut gives the list a 1080x1920 frame so position 0 has
        // a view holder.
        RecyclerView posts = CirclePublishTest.laidOut(CirclePublishTest.page(his, HisHomePage.class).findViewById(R.id.circle_recyclerview));
        View row = posts.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Barges loading at dawn", ((TextView) row.findViewById(R.id.circle_content)).getText().toString());
        // Tapping another user's post must lead to HisCirclesDetailActivity, not the screen for
        // one's own posts.
        row.findViewById(R.id.ll_circle_item).performClick();
        Intent detail = shadowOf(his).getNextStartedActivity();
        assertEquals(HisCirclesDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity post = ScreenRunner.open(detail);
        // The post header is row 0 of the pull-to-refresh list's adapter, built on demand with
        // getView because that list is never laid out here.
        View header = ((PullToRefreshListView) post.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView()
                .getAdapter().getView(0, null, null);
        assertEquals("Barges loading at dawn", ((TextView) header.findViewById(R.id.circle_detail_content)).getText().toString());

        // The second tab of his page lists whom he follows; its only row is the third user, shown
        // by phone number.
        his.findViewById(R.id.lable02).performClick();
        ScreenRunner.settle();
        RecyclerView follows = CirclePublishTest.laidOut(CirclePublishTest.page(his, HisAttentionFragment.class).findViewById(R.id.attentioan_recyclerview));
        assertEquals("13700000073", ((TextView) follows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attention_name))
                .getText().toString());
    }

    /**
     * At a 360x640dp phone size, checks that the follow row and his page's back and tab controls
     * can be reached, then that dragging his posts loads a further page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeHisPageFromMyFollowsShowsItsTabsAndRowsAndDraggingToTheEndLoadsTheNextPage() throws Exception {
        String author = CommunityUsers.signUp("13700000076");
        // Makes posts "Barge 1" to "Barge 20". sixteenthPost reads position 15, and "Barge 5"
        // there means newest first: position 0 is Barge 20, so position 15 is Barge 20 - 15 =
        // Barge 5.
        CommunityUsers.posts(author, 20, "Barge ");
        String fan = CommunityUsers.signUp("13700000077");
        CommunityUsers.follow(fan, author.substring("token-".length()));
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, fan);
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        // showTab also lets frames run until the pager has slid, which a bare click does not do at
        // this size.
        CommunityUsers.showTab(mine, R.id.lable02);
        View followed = ((RecyclerView) CirclePublishTest.page(mine, AttentionFragment.class).findViewById(R.id.attentioan_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(followed, R.id.attention_itme);
        followed.findViewById(R.id.attention_itme).performClick();
        FragmentActivity his = (FragmentActivity) ScreenRunner.open(shadowOf(mine).getNextStartedActivity());
        ScreenRunner.reachable(his.getWindow().getDecorView(), R.id.info_back, R.id.lable01, R.id.lable02);
        assertEquals("Barge 5", CommunityUsers.sixteenthPost(his, HisHomePage.class));
    }

    /**
     * Opens his page as a follows or fans row would, then likes and comments on his post as a
     * second user.
     */
    @Test
    public void likesAndCommentsOnHisPageCountInHisList() throws Exception {
        String author = CommunityUsers.signUp("13700000074");
        CommunityUsers.post(author, "Feed wheat is cheap");
        // as a row of the follows or fans list opens his page
        String authorId = author.substring("token-".length());
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString("userid", authorId);
        Intent open = ScreenRunner.intent(AttentionDetailActivity.class.getName()).putExtra("userid", authorId);
        FragmentActivity his = (FragmentActivity) ScreenRunner.open(open);
        // The second user signs in only after the page opened, so the list loads signed out and
        // the like and comment go out as that user.
        CommunityUsers.signIn(his, CommunityUsers.signUp("13700000075"));
        View row = CirclePublishTest.laidOut(CirclePublishTest.page(his, HisHomePage.class).findViewById(R.id.circle_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView;
        // The first like raises the count to 1; a second tap by the same user only shows a toast
        // and leaves the count at 1.
        row.findViewById(R.id.ll_his_circle_dianzan).performClick();
        ScreenRunner.settle();
        assertEquals("1", ((TextView) row.findViewById(R.id.his_circle_dianzan)).getText().toString());
        row.findViewById(R.id.ll_his_circle_dianzan).performClick();
        ScreenRunner.settle();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) row.findViewById(R.id.his_circle_dianzan)).getText().toString());
        // ll_his_main_comment opens the dialog tagged "comment", which CommunityUsers.comment
        // fills in and sends.
        row.findViewById(R.id.ll_his_main_comment).performClick();
        ScreenRunner.settle();
        CommunityUsers.comment(his, "Since when?");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());

        // Reopening the same intent builds a fresh screen from server data, so both the like and
        // the comment must have been kept.
        View again = CirclePublishTest.laidOut(CirclePublishTest.page((FragmentActivity) ScreenRunner.open(open), HisHomePage.class)
                .findViewById(R.id.circle_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", ((TextView) again.findViewById(R.id.his_circle_dianzan)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.his_comment)).getText().toString());
    }
}
