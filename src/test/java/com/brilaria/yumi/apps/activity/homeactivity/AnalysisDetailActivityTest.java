/*
 * Drives the analysis article screen through its comment and like flows, opening it with the
 * extras an article list passes. The first test checks that a comment is refused while no token is
 * stored, and that once a token is stored the same comment appears in the list with the comment
 * count raised from 0 to 1. The second test signs a user in and checks that the article's like and
 * a comment's like each count once per reader, both on the reopened screen and in the article the
 * server returns. Both tests reach the comment box through the comment helper, which finds the
 * dialog fragment tagged "comment".
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AnalysisDetailActivityTest {

    @Test
    public void showsTheArticleAndTakesASignedInReadersComment() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        // Clearing the preferences removes any stored token, so the first comment is sent as a
        // signed-out reader.
        prefs.clearAll();
        // as NewsAdapterThree opens it from the home tab's analysis column
        Intent intent = ScreenRunner.intent(AnalysisDetailActivity.class.getName())
                .putExtra("id", "a1").putExtra("title", "玉米价格区间震荡").putExtra("share", "1").putExtra("zan", "3");
        AnalysisDetailActivity detail = (AnalysisDetailActivity) ScreenRunner.open(intent);
        assertTrue(ScreenRunner.dump(detail).contains("\"玉米价格区间震荡\""));
        assertTrue(ScreenRunner.dump(detail).contains("\"评论0\""));

        comment(detail, "Agreed, range holds");
        assertEquals("请登录之后发表!", ShadowToast.getTextOfLatestToast());

        // A stored token alone is enough for the second, identical comment to be accepted; no
        // sign-in screen is opened.
        prefs.setString(SharedPreferencesUtil.TOKEN, "token-7");
        comment(detail, "Agreed, range holds");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        View list = detail.findViewById(R.id.analysid_detail_pulltorefreshlayout);
        // The pull-to-refresh list is measured and laid out by hand at 1080 by 4000 pixels, so its
        // rows exist as child views and show up in the dump.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String screen = ScreenRunner.dump(detail);
        assertTrue(screen, screen.contains("\"Agreed, range holds\""));
        assertTrue(screen.contains("\"评论1\""));
        // the article above the comments is the list's header row: a tap on it answers no comment
        ListView rows = ((PullToRefreshListView) list).getRefreshableView();
        // Child 0 at position 0 is the header row; the test passes as long as this tap throws
        // nothing.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
    }

    @Test
    public void eachReaderLikesAnArticleAndACommentOnceAndTheCountsComeFromTheServer() throws Exception {
        SignedInUser.signIn("13877770004");
        Intent intent = ScreenRunner.intent(AnalysisDetailActivity.class.getName())
                .putExtra("id", "a2").putExtra("title", "饲料需求回升").putExtra("share", "0").putExtra("zan", "1");
        AnalysisDetailActivity detail = (AnalysisDetailActivity) ScreenRunner.open(intent);
        detail.findViewById(R.id.ll_dianzan).performClick();
        ScreenRunner.settle();
        // The first tap liked the article; resetting the toasts makes the second tap's refusal the
        // only toast read next.
        ShadowToast.reset();
        detail.findViewById(R.id.ll_dianzan).performClick();
        ScreenRunner.settle();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());

        comment(detail, "Mills are buying");
        // The comment's like button sits in its row, which exists only after the list is laid out.
        View like = laidOut(detail).findViewById(R.id.rl_dianzan);
        TextView zan = like.findViewById(R.id.analysis_dianzan);
        like.performClick();
        ScreenRunner.settle();
        // The new comment started with no likes, so one tap brings its count to 1.
        assertEquals("1", zan.getText().toString());
        ShadowToast.reset();
        like.performClick();
        ScreenRunner.settle();
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());

        // shown again: the comment's like and the article's are counted once
        AnalysisDetailActivity again = (AnalysisDetailActivity) ScreenRunner.open(intent);
        assertEquals("1", ((TextView) laidOut(again).findViewById(R.id.analysis_dianzan)).getText().toString());
        // Read straight from the server: the article was opened with a like count of 1, so this
        // reader's one like makes it 2, and cmt counts the single comment.
        String article = fetch("/api/data/analysis/a2");
        assertTrue(article, article.contains("\"zan\":2,") && article.contains("\"cmt\":1,"));
        // Signing out keeps the signed-in state from leaking into other tests.
        SignedInUser.signOut();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 4000 pixels and returns it, so row views
     * can then be found by id.
     */
    private static View laidOut(AnalysisDetailActivity detail) {
        View list = detail.findViewById(R.id.analysid_detail_pulltorefreshlayout);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static String fetch(String path) throws Exception {
        // Reads the server's whole response for the path as UTF-8 text, so counts can be checked
        // apart from what the screen shows.
        return new String(new URL("http://api.market.example:8082" + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Opens the comment input, types the text and sends it. */
    private static void comment(AnalysisDetailActivity detail, String text) throws Exception {
        // The comment button shows a dialog fragment; settle comes before the lookup, because the
        // fragment is found by its tag only once it has been added.
        detail.findViewById(R.id.analysis_comment).performClick();
        ScreenRunner.settle();
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        // The dialog's content holds one row whose first child is the text field and whose second
        // is the send button; the helper depends on that order.
        ViewGroup row = (ViewGroup) ((ViewGroup) input.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
        // Settling again lets the send and its reply be handled before the caller reads toasts or
        // rows.
        ScreenRunner.settle();
    }
}
