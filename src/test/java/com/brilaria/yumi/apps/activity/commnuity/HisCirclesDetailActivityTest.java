/*
 * Robolectric tests of HisCirclesDetailActivity, the detail screen for another user's post. Each
 * test posts as one user and reads the post back from the StandInServer. It then opens the screen
 * with the extras his page's row passes. The first test comments, likes that comment and follows
 * the author from the header, then reopens the screen to see the counts kept. The second test
 * checks that tapping the header row starts nothing.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HisCirclesDetailActivityTest {

    @Test
    public void hisPostTakesCommentsLikesOnThemAndAFollow() throws Exception {
        String author = CommunityUsers.signUp("13700000081");
        CommunityUsers.post(author, "Silo space is short");
        Map<String, String> post = StandInServer.start().items("community-circles").get(0);
        // the extras his page's row passes
        Intent open = ScreenRunner.intent(HisCirclesDetailActivity.class.getName()).putExtra("id", post.get("id"))
                .putExtra("content", "Silo space is short").putExtra("name", "13700000081").putExtra("attid", post.get("createUser"))
                .putExtra("times", post.get("createDate")).putExtra("share", "0").putExtra("zan", "0").putExtra("type", "corn_circle");
        FragmentActivity detail = (FragmentActivity) ScreenRunner.open(open);
        // The commenter signs in after the screen opened; the later actions go out with this
        // token.
        CommunityUsers.signIn(detail, CommunityUsers.signUp("13700000082"));
        detail.findViewById(R.id.circle_detail_comment).performClick();
        ScreenRunner.settle();
        CommunityUsers.comment(detail, "Ours too");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView();
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Ours too", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        // Likes the new comment at row 1.
        row.findViewById(R.id.rl_me_page_dianzan).performClick();
        ScreenRunner.settle();

        View header = list.getAdapter().getView(0, null, list);
        // The header's follow image opens a dialog; sure_attention confirms the follow.
        header.findViewById(R.id.his_circle_detail_attention_img).performClick();
        ScreenRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_attention).performClick();
        ScreenRunner.settle();
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());

        // A fresh screen shows the comment's like count of 1 at row 1 and, in the header, the
        // comment label followed by 1.
        ListView again = ((PullToRefreshListView) ScreenRunner.open(open).findViewById(R.id.analysid_detail_pulltorefreshlayout))
                .getRefreshableView();
        assertEquals("1", ((TextView) again.getAdapter().getView(1, null, again).findViewById(R.id.me_page_dianzan)).getText().toString());
        assertEquals("评论1", ((TextView) again.getAdapter().getView(0, null, again).findViewById(R.id.tv_mepage_comment)).getText().toString());
    }

    @Test
    public void tappingHisPostAboveTheCommentsKeepsTheScreen() throws Exception {
        String author = CommunityUsers.signUp("13700000083");
        CommunityUsers.post(author, "Dryer for rent");
        Map<String, String> post = StandInServer.start().items("community-circles").get(0);
        FragmentActivity detail = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(HisCirclesDetailActivity.class.getName())
                .putExtra("id", post.get("id")).putExtra("content", "Dryer for rent").putExtra("times", post.get("createDate")));
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView();
        // Position 0 is the post header; tapping it must neither start a screen nor finish this
        // one.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertFalse(detail.isFinishing());
    }
}
