/*
 * Robolectric tests of CirclesDetailActivity, the detail screen for a post reached from the feed.
 * The first test opens the post as a reader with the extras the feed row passes. It comments
 * through the dialog, follows the comment into CircleCommentDetail and replies there. The second
 * test checks that likes need a signed-in user and count once per user. Each test starts from
 * cleared preferences, and the post id is read back from the StandInServer's kept circles.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.commnuity.CircleCommentDetail;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class CirclesDetailActivityTest {

    @Before
    public void signedOut() {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void detailShowsThePostAndTakesComments() throws Exception {
        String author = CommunityUsers.signUp("13700000021");
        CommunityUsers.post(author, "Rain delays the harvest");
        String reader = CommunityUsers.signUp("13700000022");
        // The author's post is the only kept circle, so item 0 is it.
        String id = stubserver.StandInServer.start().items("community-circles").get(0).get("id");
        // the extras the feed's row passes
        Intent open = ScreenRunner.intent(CirclesDetailActivity.class.getName()).putExtra("id", id)
                .putExtra("content", "Rain delays the harvest").putExtra("name", "13700000021").putExtra("zan", "0");
        // The reader's token is stored before the screen opens, so the detail starts signed in.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, reader);
        FragmentActivity detail = (FragmentActivity) ScreenRunner.open(open);
        assertEquals("Rain delays the harvest", ((TextView) detail.findViewById(R.id.circle_detail_content)).getText().toString());
        assertEquals("13700000021", ((TextView) detail.findViewById(R.id.circle_detail_name)).getText().toString());

        detail.findViewById(R.id.circle_detail_comment).performClick();
        ScreenRunner.settle();
        // Text with a plus, a percent sign, spaces and Chinese characters checks that a comment
        // comes back unchanged through URL encoding.
        String typed = "1+1两船 保证金上调2%，注意仓位";
        CommunityUsers.comment(detail, typed);
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        ListView comments = ((PullToRefreshListView) detail.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView();
        // Count 2: row 0 is the post header and row 1 the new comment.
        assertEquals(2, comments.getAdapter().getCount());
        assertEquals(typed, ((TextView) comments.getAdapter().getView(1, null, comments).findViewById(R.id.comment_content)).getText().toString());

        // Tapping the comment passes its content as stored, still URL-encoded, along with the type
        // corn_circle.
        comments.performItemClick(null, 1, 1);
        Intent reply = shadowOf(detail).getNextStartedActivity();
        assertEquals(CircleCommentDetail.class.getName(), reply.getComponent().getClassName());
        assertEquals(URLEncoder.encode(typed, "UTF-8"), reply.getStringExtra("content")); // as stored, URL-encoded
        assertEquals("corn_circle", reply.getStringExtra("type"));

        FragmentActivity replies = (FragmentActivity) ScreenRunner.open(reply);
        // The reply screen decodes the content again for top_content.
        assertEquals(typed, ((TextView) replies.findViewById(R.id.top_content)).getText().toString());
        // rl_detailcomment_bottom opens the same tagged comment dialog; the reply appears at row
        // 1, after the header.
        replies.findViewById(R.id.rl_detailcomment_bottom).performClick();
        ScreenRunner.settle();
        CommunityUsers.comment(replies, typed);
        ListView list = ((PullToRefreshListView) replies.findViewById(R.id.comment_detial_pullto)).getRefreshableView();
        assertEquals(typed, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void likesWantASignedInUserAndCountOnceAUser() throws Exception {
        CommunityUsers.post(CommunityUsers.signUp("13700000023"), "Dry weather ahead");
        Intent open = ScreenRunner.intent(CirclesDetailActivity.class.getName())
                .putExtra("id", stubserver.StandInServer.start().items("community-circles").get(0).get("id"));
        FragmentActivity detail = (FragmentActivity) ScreenRunner.open(open);
        // Signed out, the tap only shows a toast.
        detail.findViewById(R.id.ll_dianzan).performClick();
        assertEquals("请登录!", ShadowToast.getTextOfLatestToast());
        CommunityUsers.signIn(detail, CommunityUsers.signUp("13700000024"));
        detail.findViewById(R.id.ll_dianzan).performClick();
        ScreenRunner.settle();
        // A second tap by the same user must not count; the reopened screen shows the like label
        // followed by 1.
        detail.findViewById(R.id.ll_dianzan).performClick();
        ScreenRunner.settle();
        assertEquals("点赞1", ((TextView) ScreenRunner.open(open).findViewById(R.id.tv_dianzan)).getText().toString());
    }
}
