/*
 * Drives the signed-in user's page (MeAttentionDetailActivity) under Robolectric against
 * StandInServer. CommunityUsers creates users, posts and follows, and SharedPreferencesUtil's
 * TOKEN picks the signed-in user. That token is written before each screen is opened, and
 * ScreenRunner.settle lets pending requests finish before anything is read. The tests check follow
 * and fan counts on both sides, opening the other user's page from a follows or fans row,
 * unfollowing through a confirm dialog, rows beyond the first load at phone size, and that the
 * follows fragment leaves EventBus once the page is destroyed.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.commnuity.AttentionFragment;
import com.brilaria.yumi.apps.fragment.commnuity.MeFansFragment;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MeAttentionDetailActivityTest {

    @Test
    public void followsShowOnBothSidesAndOpenTheOthersPage() throws Exception {
        String author = CommunityUsers.signUp("13700000031");
        CommunityUsers.post(author, "Trucks wait at the port");
        String fan = CommunityUsers.signUp("13700000032");
        // The user id is the author's token with its "token-" prefix removed. This id is what the
        // post detail's "attid" extra and the opened page's "userid" extra carry.
        String authorId = author.substring("token-".length());
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        // The fan is signed in for the follow and for the first page. At 70 the test switches to
        // the author.
        prefs.setString(SharedPreferencesUtil.TOKEN, fan);
        // the fan follows through a post's detail screen
        Activity detail = ScreenRunner.open(ScreenRunner.intent(CirclesDetailActivity.class.getName())
                .putExtra("id", stubserver.StandInServer.start().items("community-circles").get(0).get("id")).putExtra("attid", authorId));
        // Tapping the follow icon only opens a confirm dialog. The follow is sent when
        // sure_attention is clicked, and each settle waits for the UI work or the request to
        // finish.
        detail.findViewById(R.id.circle_detail_attention_img).performClick();
        ScreenRunner.settle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure_attention).performClick();
        ScreenRunner.settle();

        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        // The fan follows exactly one user, so the count reads "1".
        assertEquals("1", ((TextView) mine.findViewById(R.id.attention_detail_num)).getText().toString());
        // lable02 switches to the follows tab. The settle lets its list load before the fragment
        // is looked up.
        mine.findViewById(R.id.lable02).performClick();
        ScreenRunner.settle();
        RecyclerView follows = CirclePublishTest.laidOut(CirclePublishTest.page(mine, AttentionFragment.class).findViewById(R.id.attentioan_recyclerview));
        View row = follows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attention_itme);
        row.performClick();
        // getNextStartedActivity returns the intent the row click recorded without launching it.
        // ScreenRunner.open launches it at 67.
        Intent his = shadowOf(mine).getNextStartedActivity();
        assertEquals(AttentionDetailActivity.class.getName(), his.getComponent().getClassName());
        assertEquals(authorId, his.getStringExtra("userid"));

        Activity page = ScreenRunner.open(his);
        // The followed user's page counts the one fan.
        assertEquals("1", ((TextView) page.findViewById(R.id.attention_detail_fans)).getText().toString());

        // With the author's token set, the next page opened is the author's own page.
        prefs.setString(SharedPreferencesUtil.TOKEN, author);
        FragmentActivity authors = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        assertEquals("1", ((TextView) authors.findViewById(R.id.attention_detail_fans)).getText().toString());
        authors.findViewById(R.id.lable03).performClick();
        ScreenRunner.settle();
        RecyclerView fans = CirclePublishTest.laidOut(CirclePublishTest.page(authors, MeFansFragment.class).findViewById(R.id.attentioan_recyclerview));
        // The fans list's first row must lead to the fan, whose id is the fan's token without its
        // prefix.
        assertEquals(fan.substring("token-".length()), fansUser(fans));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeMyPageShowsItsTabsAndRowsAndDraggingToTheEndLoadsTheNextPage() throws Exception {
        String me = CommunityUsers.signUp("13700000035");
        // Seventeen posts, so the list holds rows beyond its first load for sixteenthPost to
        // reach.
        CommunityUsers.posts(me, 17, "Corn lot ");
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        prefs.setString(SharedPreferencesUtil.TOKEN, me);
        prefs.setString(SharedPreferencesUtil.AVATAR, "avatar.png"); // as the login keeps it
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        // The back control and the three tab labels are each handed to ScreenRunner.reachable at
        // the phone-sized configuration.
        ScreenRunner.reachable(mine.getWindow().getDecorView(), R.id.info_back, R.id.lable01, R.id.lable02, R.id.lable03);
        assertEquals("Corn lot 2", CommunityUsers.sixteenthPost(mine, MeHomePage.class));
    }

    /**
     * Clicks the first fan row and returns the "userid" extra of the activity that click asked to
     * start. The list's context is the activity, which is why the cast to Activity holds.
     */
    private static String fansUser(RecyclerView fans) {
        fans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attention_itme).performClick();
        Intent next = shadowOf((Activity) fans.getContext()).getNextStartedActivity();
        return next.getStringExtra("userid");
    }

    @Test
    public void unfollowingFromMyFollowsDropsTheFollow() throws Exception {
        String followed = CommunityUsers.signUp("13700000033");
        String fan = CommunityUsers.signUp("13700000034");
        // The follow is created directly through CommunityUsers, not through the UI, so only
        // unfollowing is exercised on screen.
        CommunityUsers.follow(fan, followed.substring("token-".length()));
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, fan);
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        mine.findViewById(R.id.lable02).performClick();
        ScreenRunner.settle();
        // cancel_atten on the first follow row opens a confirm dialog. Nothing is removed until
        // btn_logout_sure is clicked.
        CirclePublishTest.laidOut(CirclePublishTest.page(mine, AttentionFragment.class).findViewById(R.id.attentioan_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_atten).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout_sure).performClick();
        ScreenRunner.settle();
        assertEquals("取消关注成功!", ShadowToast.getTextOfLatestToast());
        // No concern entry may keep the fan's token, so the follow is gone from the server and not
        // just from the list.
        assertTrue(StandInServer.start().items("community-concerns").stream().noneMatch(c -> fan.equals(c.get("token"))));
    }

    @Test
    public void aClosedMyPagesFollowsNoLongerHearTheRefresh() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, CommunityUsers.signUp("13700000036"));
        // buildActivity is used here instead of ScreenRunner.open because its controller is needed
        // to drive pause, stop and destroy.
        ActivityController<MeAttentionDetailActivity> mine = Robolectric.buildActivity(MeAttentionDetailActivity.class,
                ScreenRunner.intent(MeAttentionDetailActivity.class.getName())).setup();
        ScreenRunner.settle();
        Fragment follows = null;
        // This keeps the last AttentionFragment among the manager's fragments. It stays null if
        // there is none.
        for (Fragment page : mine.get().getSupportFragmentManager().getFragments()) {
            follows = page instanceof AttentionFragment ? page : follows;
        }
        assertTrue(EventBus.getDefault().isRegistered(follows));
        mine.pause().stop().destroy(); // back: a later my page's refresh no longer makes it query the follows
        assertFalse(EventBus.getDefault().isRegistered(follows));
    }
}
