/*
 * Robolectric tests of MeterCircleFragment, hosted in a bare BaseActivity after posts have been
 * created through CommunityUsers. One test goes from a feed row to CirclesDetailActivity, through
 * the follow sheet, and on to CircleReportActivity. Others check that a like survives a reload of
 * the feed, that a row and its detail offer the same share text, and that at phone size the tap
 * targets of a row and of the detail are reachable. The @Before clears stored preferences so every
 * test starts signed out, and an account is signed in only where a test needs one.
 */
package com.brilaria.yumi.apps.fragment.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.activity.commnuity.CircleReportActivity;
import com.brilaria.yumi.apps.activity.commnuity.CirclesDetailActivity;
import com.brilaria.yumi.apps.activity.commnuity.CommunityUsers;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circle feed; nothing in the program hosts it, so a plain screen of the program does. */
@RunWith(RobolectricTestRunner.class)
public class MeterCircleFragmentTest {

    @Before
    public void signedOut() {
        // Clearing the preferences held through this helper keeps a sign-in stored earlier from
        // carrying into the test.
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void feedShowsPostsOpensThemAndFollowsTheirAuthor() throws Exception {
        String author = CommunityUsers.signUp("13700000011");
        CommunityUsers.post(author, "Harbour prices up 2%+");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The reader is a second account, so the follow below is of another user, not of the
        // author.
        CommunityUsers.signIn(host, CommunityUsers.signUp("13700000012"));
        MeterCircleFragment feed = new MeterCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        ScreenRunner.settle();

        RecyclerView list = feed.getView().findViewById(R.id.circle_recyclerview);
        // Exact 1080 by 1920 specs lay out the rows so that position 0 has a view holder to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Harbour prices up 2%+", ((TextView) row.findViewById(R.id.circle_content)).getText().toString());

        // The row tap only starts an intent, which is read from the shadow instead of being
        // launched.
        row.findViewById(R.id.ll_circle_item).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(CirclesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Harbour+prices+up+2%25%2B", detail.getStringExtra("content")); // stored URL-encoded; the detail decodes it

        // The first tap on attention_img opens a sheet, and its sure_attention follows the post's
        // author.
        row.findViewById(R.id.attention_img).performClick();
        ScreenRunner.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.sure_attention).performClick();
        ScreenRunner.settle();
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());

        // A second tap opens a new sheet, and cancel_attention being visible shows that the row
        // now treats the author as followed.
        row.findViewById(R.id.attention_img).performClick();
        ScreenRunner.settle();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.cancel_attention).getVisibility());
        // circle_report starts CircleReportActivity with the post's id as attentionId, the same id
        // that the detail intent carried.
        sheet.findViewById(R.id.circle_report).performClick();
        Intent report = shadowOf(host).getNextStartedActivity();
        assertEquals(CircleReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(detail.getStringExtra("id"), report.getStringExtra("attentionId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeAFeedRowShowsItsEntriesItsLikePictureAndCountsWithTheirWordsAndItsPostItsLike() throws Exception {
        // Nobody signs in for this test, so the feed is read signed out, as the @Before leaves it.
        CommunityUsers.post(CommunityUsers.signUp("13700000016"), "Silo prices hold");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MeterCircleFragment feed = new MeterCircleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        ScreenRunner.settle();
        // There is no manual layout here; the 360dp by 640dp qualifier sizes the activity's own
        // layout pass.
        View row = ((RecyclerView) feed.getView().findViewById(R.id.circle_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(row, R.id.ll_circle_item, R.id.attention_img, R.id.ll_circle_dianzan, R.id.circle_share,
                R.id.ll_circle_comment, R.id.iv_circle_dianzan, R.id.circle_dianzan, R.id.analysis_commentnum, R.id.circle_readnum);
        // The three texts are joined with single spaces, so one comparison covers the like,
        // comment and share figures of a new post, each at zero.
        assertEquals("点赞0 评论0 分享0", CommunityUsers.words(row, R.id.circle_dianzan) + " "
                + CommunityUsers.words(row, R.id.analysis_commentnum) + " " + CommunityUsers.words(row, R.id.circle_readnum));
        row.findViewById(R.id.ll_circle_item).performClick();
        // ScreenRunner.open launches the started intent so the detail's own views can be checked.
        Activity detail = ScreenRunner.open(shadowOf(host).getNextStartedActivity());
        ScreenRunner.reachable(detail.getWindow().getDecorView(), R.id.analysis_back, R.id.iv_dianzan, R.id.ll_dianzan,
                R.id.circle_detail_comment, R.id.ll_share);
    }

    @Test
    public void aLikeInTheFeedCountsWhenTheFeedLoadsAgain() throws Exception {
        CommunityUsers.post(CommunityUsers.signUp("13700000013"), "Corn futures steady");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        CommunityUsers.signIn(host, CommunityUsers.signUp("13700000014"));
        // firstRow puts a new feed in the host, and this row is the one that is tapped.
        View row = firstRow(host);
        row.findViewById(R.id.ll_circle_dianzan).performClick();
        ScreenRunner.settle();
        assertEquals("1", ((TextView) row.findViewById(R.id.circle_dianzan)).getText().toString());
        // A second firstRow replaces the feed with a new fragment, so this 1 comes from a fresh
        // load rather than from the tapped row's own update.
        assertEquals("1", ((TextView) firstRow(host).findViewById(R.id.circle_dianzan)).getText().toString());
    }

    @Test
    public void aPostsDetailOpenedFromItsRowSharesThePostAsTheRowDoes() throws Exception {
        CommunityUsers.post(CommunityUsers.signUp("13700000015"), "Barge rates ease");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        View row = firstRow(host);
        // The share tap starts a chooser, and the text offered is the EXTRA_TEXT of the intent
        // wrapped in its EXTRA_INTENT.
        row.findViewById(R.id.circle_share).performClick();
        String offered = ((Intent) shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT);
        // Only the tail is fixed: a newline followed by a link carrying the app's package name,
        // while the text before it comes from the post.
        assertTrue(offered.endsWith("\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.brilaria.zhiying.yumi"));

        row.findViewById(R.id.ll_circle_item).performClick();
        Activity detail = ScreenRunner.open(shadowOf(host).getNextStartedActivity());
        detail.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The detail's chooser must carry exactly the text that the row offered.
        assertEquals(offered, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The first row of a newly hosted feed. */
    private static View firstRow(BaseActivity host) throws Exception {
        MeterCircleFragment feed = new MeterCircleFragment();
        // replace is used rather than add, so repeated calls on one host leave a single feed in
        // android.R.id.content.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, feed).commitNow();
        ScreenRunner.settle();
        RecyclerView list = feed.getView().findViewById(R.id.circle_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
