/*
 * Tests the detail screen of the signed-in user's own post (MeCirclesDetailActivity). The screen
 * is opened either from a row on the user's page or through opened(), which rebuilds the row's
 * extras from the first post on StandInServer. The post itself is adapter row 0 of the
 * pull-to-refresh list, and comments start at row 1. The tests cover deleting one's own post
 * (toast, finish, gone from the server) and refusing to delete another's. They also cover
 * commenting, liking a comment, loading the next comment page, and a picture post still showing
 * its text.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MeCirclesDetailActivityTest {

    @Test
    public void myPostOpensFromMyPageAndIsDeleted() throws Exception {
        String token = CommunityUsers.signUp("13700000061");
        CommunityUsers.post(token, "Selling 30 t of corn");
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, token);
        FragmentActivity me = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        // The post list belongs to the MeHomePage fragment of the page. It is laid out so that row
        // 0 has a view holder to click.
        RecyclerView posts = CirclePublishTest.laidOut(CirclePublishTest.page(me, MeHomePage.class).findViewById(R.id.circle_recyclerview));
        posts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_circle_item).performClick();

        Activity mine = ScreenRunner.open(shadowOf(me).getNextStartedActivity());
        // Row 0 of the adapter is the post header. getView with no convertView or parent builds it
        // on its own so its text can be read.
        View header = ((PullToRefreshListView) mine.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView()
                .getAdapter().getView(0, null, null);
        assertEquals("Selling 30 t of corn", ((TextView) header.findViewById(R.id.circle_detail_content)).getText().toString());
        mine.findViewById(R.id.tv_delete).performClick();
        // Deletion waits for btn_sure in the confirm dialog. The settle lets the delete request
        // and its toast complete.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // A successful delete finishes the screen, and no post with this token remains on the
        // server.
        assertTrue(mine.isFinishing());
        assertTrue(StandInServer.start().items("community-circles").stream().noneMatch(c -> token.equals(c.get("token"))));
    }

    @Test
    public void myPostTakesCommentsAndLikesOnThem() throws Exception {
        String token = CommunityUsers.signUp("13700000062");
        CommunityUsers.post(token, "Drying capacity free");
        // opened() signs this user in and points at the only post, so the screen is the author's
        // own detail.
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(opened(token));
        mine.findViewById(R.id.circle_detail_comment).performClick();
        ScreenRunner.settle();
        CommunityUsers.comment(mine, "From Monday on");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView();
        // Row 1 is the first comment because row 0 is the post.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("From Monday on", ((TextView) row.findViewById(R.id.comment_content)).getText().toString());
        row.findViewById(R.id.rl_me_page_dianzan).performClick();
        ScreenRunner.settle();
        // A freshly opened screen reloads from the server. Row 1 reading "1" proves the like was
        // stored, not just shown locally.
        ListView again = ((PullToRefreshListView) ScreenRunner.open(opened(token)).findViewById(R.id.analysid_detail_pulltorefreshlayout))
                .getRefreshableView();
        assertEquals("1", ((TextView) again.getAdapter().getView(1, null, again).findViewById(R.id.me_page_dianzan)).getText().toString());
    }

    @Test
    public void aPostOfAnotherUserIsNotDeleted() throws Exception {
        String author = CommunityUsers.signUp("13700000063");
        CommunityUsers.post(author, "Moisture at 14 percent");
        // The second user is signed in, but opened() still targets the author's post, the first
        // post on the server.
        Activity other = ScreenRunner.open(opened(CommunityUsers.signUp("13700000064")));
        other.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("删除失败!", ShadowToast.getTextOfLatestToast());
        // The server refused the delete, so the author's post is still stored.
        assertTrue(StandInServer.start().items("community-circles").stream().anyMatch(c -> author.equals(c.get("token"))));
    }

    @Test
    public void myPostsCommentsOpenFromTheirRowsAndANewOneAfterTheNextPageShowsOnce() throws Exception {
        String token = CommunityUsers.signUp("13700000065");
        CommunityUsers.post(token, "Corn wanted");
        String id = StandInServer.start().items("community-circles").get(0).get("id");
        // Sixteen comments on the one post give the list a first load plus a next page to pull.
        for (int i = 1; i <= 16; i++) {
            CommunityUsers.comment(token, id, "Offer " + i);
        }
        MeCirclesDetailActivity mine = (MeCirclesDetailActivity) ScreenRunner.open(opened(token));
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView();
        // Clicking position 0, the post header, must start nothing.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertNull("the post itself is no comment", shadowOf(mine).getNextStartedActivity());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Row 1 opens the first entry of the server's comment collection, passed in the "id"
        // extra.
        assertEquals(StandInServer.start().items("community-comments").get(0).get("id"), shadowOf(mine).getNextStartedActivity().getStringExtra("id"));

        // onPullUpToRefresh is called directly with a null view to load the next page. The header
        // plus all 16 comments then make 17 rows.
        mine.onPullUpToRefresh(null);
        ScreenRunner.settle();
        assertEquals(1 + 16, list.getAdapter().getCount());
        mine.findViewById(R.id.circle_detail_comment).performClick();
        ScreenRunner.settle();
        CommunityUsers.comment(mine, "Offer 17");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        // After the new comment the list is reloaded from its first page, not appended to. With 17
        // comments stored, it shows the header plus 15 rows = 16, and the new comment appears
        // once, at row 1.
        assertEquals(1 + 15, list.getAdapter().getCount());
        assertEquals("Offer 17", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    public void myPublicPostWithAPictureShowsItsText() throws Exception {
        String token = CommunityUsers.signUp("13700000066");
        CommunityUsers.post(token, "Dried corn, see the picture");
        // The "img" extra makes the screen treat the post as one with a picture. The text must
        // still be shown and visible.
        Activity mine = ScreenRunner.open(opened(token).putExtra("img", "corn.jpg"));
        View header = ((PullToRefreshListView) mine.findViewById(R.id.analysid_detail_pulltorefreshlayout)).getRefreshableView()
                .getAdapter().getView(0, null, null);
        TextView content = header.findViewById(R.id.circle_detail_content);
        assertEquals("Dried corn, see the picture", content.getText().toString());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    /** The detail of the newest post, with the extras my page's row passes, for that signed-in user. */
    private static Intent opened(String token) throws Exception {
        // Signs the user in before the intent is built, so the opened screen sees that token. The
        // "share", "zan" and "lock" extras are all "0".
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, token);
        Map<String, String> post = StandInServer.start().items("community-circles").get(0);
        return ScreenRunner.intent(MeCirclesDetailActivity.class.getName()).putExtra("id", post.get("id"))
                .putExtra("content", post.get("summary")).putExtra("name", post.get("nickname")).putExtra("attid", post.get("createUser"))
                .putExtra("time", post.get("createDate")).putExtra("share", "0").putExtra("zan", "0").putExtra("lock", "0");
    }
}
