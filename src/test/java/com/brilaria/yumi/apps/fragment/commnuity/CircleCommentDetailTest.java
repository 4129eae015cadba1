/*
 * A Robolectric test that opens CircleCommentDetail for a comment on a post, replies to it as a
 * second account, likes the reply, and then checks the like and reply counts on newly opened
 * screens. The post and comment are created first because their ids are read back from
 * StandInServer's stored items before the opening intent is built. The intent carries the extras
 * that a comment row supplies, and the screen's header text is checked against its content extra.
 */
package com.brilaria.yumi.apps.fragment.commnuity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.activity.commnuity.CommunityUsers;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CircleCommentDetailTest {

    @Test
    public void repliesToACommentAreListedLikedAndCounted() throws Exception {
        String author = CommunityUsers.signUp("13700000091");
        CommunityUsers.post(author, "New crop on sale");
        // The first stored circle item is the post made just above; its id links the comment to
        // the later post detail.
        String postId = StandInServer.start().items("community-circles").get(0).get("id");
        CommunityUsers.comment(author, postId, "Price on request");
        // The comment's id and createDate become the id and time extras of the intent below.
        Map<String, String> comment = StandInServer.start().items("community-comments").get(0);
        // the extras a comment row of the post's detail passes
        Intent open = ScreenRunner.intent(CircleCommentDetail.class.getName()).putExtra("username", "13700000091")
                .putExtra("time", comment.get("createDate")).putExtra("id", comment.get("id"))
                .putExtra("content", "Price on request").putExtra("zan", "0").putExtra("type", "corn_circle");
        FragmentActivity detail = (FragmentActivity) ScreenRunner.open(open);
        assertEquals("Price on request", ((TextView) detail.findViewById(R.id.top_content)).getText().toString());
        // The reply comes from a second account, signed in on the open detail screen, so its
        // writer differs from the commenter.
        CommunityUsers.signIn(detail, CommunityUsers.signUp("13700000092"));
        detail.findViewById(R.id.rl_detailcomment_bottom).performClick();
        ScreenRunner.settle();
        CommunityUsers.comment(detail, "How much a ton?");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        ListView replies = ((PullToRefreshListView) detail.findViewById(R.id.comment_detial_pullto)).getRefreshableView();
        // The reply is read at position 1; getView with a null convertView builds a fresh row from
        // the adapter's data, so no layout pass is needed.
        View reply = replies.getAdapter().getView(1, null, replies);
        assertEquals("How much a ton?", ((TextView) reply.findViewById(R.id.comment_content)).getText().toString());
        // The like is tapped on that detached row, and its count is read back from the same row
        // once pending work has run.
        reply.findViewById(R.id.rl_dianzan).performClick();
        ScreenRunner.settle();
        assertEquals("1", ((TextView) reply.findViewById(R.id.dianzan_num)).getText().toString());

        // Reopening the same intent builds a new activity with a newly filled list, so a count of
        // 1 here shows the like was kept and not just drawn on the old row.
        ListView again = ((PullToRefreshListView) ScreenRunner.open(open).findViewById(R.id.comment_detial_pullto)).getRefreshableView();
        assertEquals("1", ((TextView) again.getAdapter().getView(1, null, again).findViewById(R.id.dianzan_num)).getText().toString());
        // The post's own detail, opened with only its id, counts the reply under the comment at
        // position 1.
        ListView post = ((PullToRefreshListView) ScreenRunner.open(ScreenRunner.intent(CirclesDetailActivity.class.getName())
                .putExtra("id", postId)).findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView();
        assertEquals("1回复", ((TextView) post.getAdapter().getView(1, null, post).findViewById(R.id.comment_num)).getText().toString());
    }
}
