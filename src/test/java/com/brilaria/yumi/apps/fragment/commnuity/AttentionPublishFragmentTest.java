/*
 * Robolectric tests of AttentionPublishFragment, hosted by adding it to a bare BaseActivity under
 * android.R.id.content after the reader is signed in. Each test signs up accounts through
 * CommunityUsers, has one account post and another follow the poster, and then opens the feed with
 * the follower's token. The tests check three things: that only followed posts are listed, that
 * paging past the last page keeps the loaded posts, and that a row's tap targets are reachable at
 * phone size. The followed account is always passed to follow as its token with the leading
 * "token-" removed.
 */
package com.brilaria.yumi.apps.fragment.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.InformationListFragmentTest;
import com.brilaria.yumi.apps.activity.commnuity.CommunityUsers;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The feed of the users one follows; nothing in the program hosts it, so a plain screen of the program does. */
@RunWith(RobolectricTestRunner.class)
public class AttentionPublishFragmentTest {

    @Test
    public void showsOnlyThePostsOfFollowedUsers() throws Exception {
        String followed = CommunityUsers.signUp("13700000111");
        CommunityUsers.post(followed, "Rail freight rates rise");
        // This second author's post must not reach the feed, because the fan never follows this
        // account.
        CommunityUsers.post(CommunityUsers.signUp("13700000112"), "Not followed");
        String fan = CommunityUsers.signUp("13700000113");
        CommunityUsers.follow(fan, followed.substring("token-".length()));
        RecyclerView list = feed(fan).getView().findViewById(R.id.circle_recyclerview);
        assertEquals("Rail freight rates rise", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.circle_content)).getText().toString());
        // A count of one shows that the unfollowed post was left out, not merely placed below the
        // followed one.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingPastTheLastPageKeepsThePosts() throws Exception {
        View page = feed(fanOfAPost("13700000114", "13700000115", "Barge rates steady")).getView();
        RecyclerView list = page.findViewById(R.id.circle_recyclerview);
        InformationListFragmentTest.drag(list, -400); // up to the end: the next page holds nothing more
        // The empty page only raises the no-more-data toast; the visible list, the hidden empty
        // note and the single loaded row must all survive it.
        assertEquals(list.getContext().getString(R.string.data_no_more), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.no_attention_data).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeTheFollowedPostsShowTheirEntriesAndNoEmptyNote() throws Exception {
        // This test uses hosted, not feed, so the list gets no fixed 1080 by 1920 layout; the rows
        // are sized by the 360dp by 640dp screen that the qualifier sets.
        View page = hosted(fanOfAPost("13700000116", "13700000117", "Port stocks fall")).getView();
        // isShown is false when the view or any of its ancestors is not visible, so the empty note
        // is checked as the user would see it.
        assertFalse(page.findViewById(R.id.no_attention_data).isShown());
        View row = ((RecyclerView) page.findViewById(R.id.circle_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(row, R.id.ll_circle_item, R.id.attention_img, R.id.ll_circle_dianzan, R.id.circle_share,
                R.id.ll_circle_comment);
    }

    /** The token of a user who follows a user who posted those words. */
    private static String fanOfAPost(String followedMobile, String fanMobile, String words) throws Exception {
        String followed = CommunityUsers.signUp(followedMobile);
        CommunityUsers.post(followed, words);
        String fan = CommunityUsers.signUp(fanMobile);
        // The follow target is named by the part of its token after "token-", as in the first
        // test.
        CommunityUsers.follow(fan, followed.substring("token-".length()));
        return fan;
    }

    /** The feed as that user sees it, in a plain screen. */
    private static AttentionPublishFragment hosted(String token) throws Exception {
        // setup drives the activity through create, start and resume, so the fragment added below
        // joins a resumed host.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The sign-in happens before the fragment exists, so the feed is created with this user
        // already signed in.
        CommunityUsers.signIn(host, token);
        AttentionPublishFragment feed = new AttentionPublishFragment();
        // commitNow runs the add at once, so getView is non-null as soon as the call returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        ScreenRunner.settle();
        return feed;
    }

    /** The feed as that user sees it, its list laid out. */
    private static AttentionPublishFragment feed(String token) throws Exception {
        AttentionPublishFragment feed = hosted(token);
        RecyclerView list = feed.getView().findViewById(R.id.circle_recyclerview);
        // Exact specs give the list a real size, so it lays out rows and
        // findViewHolderForAdapterPosition can return them; without this the view holders can be
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return feed;
    }
}
