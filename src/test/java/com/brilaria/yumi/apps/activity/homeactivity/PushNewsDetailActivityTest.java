/*
 * Drives the push path into PushNewsDetailActivity under Robolectric. MainActivity is launched
 * with a "parm" JSON extra that names an info type and id, and the detail screen it leads to is
 * checked for the article text, likes, comments, replies and the counts the server keeps. Both
 * tests type into the comment dialog through send, which waits for the DialogFragment tagged
 * "comment", fills its text field and presses its button. Sign-in comes either from the token kept
 * in shared preferences or from SignedInUser, and the second test signs out when it ends.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PushNewsDetailActivityTest {

    @Test
    public void aNewsPushShowsTheArticleAndTakesCommentsAndRepliesOfSignedInReaders() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        // Clearing the preferences removes any token, so the first like tap is made while signed
        // out and is refused with a toast.
        prefs.clearAll();
        // MainActivity hands the push payload on to the detail
        PushNewsDetailActivity detail = (PushNewsDetailActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName())
                .putExtra("parm", "{\"type\":4,\"info_type\":\"analysis\",\"info_id\":\"a2\",\"title\":\"t\"}"), 1);
        assertTrue(ScreenRunner.dump(detail).contains("\"饲料需求回升\""));

        detail.findViewById(R.id.ll_dianzan).performClick();
        assertEquals("请登录!", ShadowToast.getTextOfLatestToast());

        // Storing the token alone is enough for the comment call that follows to count as signed
        // in.
        prefs.setString(SharedPreferencesUtil.TOKEN, "token-7");
        detail.findViewById(R.id.analysis_comment).performClick();
        send(detail, "Range trade again");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        View list = detail.findViewById(R.id.analysid_detail_pulltorefreshlayout);
        // A ListView creates its row views only during layout, so the list is measured and laid
        // out at a fixed 1080x4000 px before the dump. Without that, the new comment's row would
        // not be in the view tree.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String screen = ScreenRunner.dump(detail);
        assertTrue(screen, screen.contains("\"Range trade again\""));

        // a tap on a comment answers it
        ListView rows = ((PullToRefreshListView) list).getRefreshableView();
        // The laid-out child at index 1, with position 1, is used as the tapped comment; this
        // relies on the layout above having created the rows.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        send(detail, "保证金上调2%，注意仓位");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        // Header and footer views are subtracted so that only data rows count: 2 means the
        // original comment plus the reply.
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertEquals("保证金上调2%，注意仓位", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.comment_content)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anExchangeNoticePushShowsTheTimeItWasPublishedAndItsLikesAndCommentsCounted() throws Exception {
        PushNewsDetailActivity detail = (PushNewsDetailActivity) ScreenRunner.follow(ScreenRunner.intent(MainActivity.class.getName())
                .putExtra("parm", "{\"type\":4,\"info_type\":\"jcceDynamic\",\"info_id\":\"j1\",\"title\":\"t\"}"), 1);
        // Both sides format with the JVM's default time zone, so the check holds whatever zone the
        // test machine is set to.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1717200000000L)), // j1's releaseTime
                ((TextView) detail.findViewById(R.id.analysis_detail_comment_time)).getText().toString());

        // two readers like it; reopened, it shows both likes, and its comment is counted
        for (String mobile : new String[] {"13877770011", "13877770012"}) {
            SignedInUser.signIn(mobile);
            detail.findViewById(R.id.ll_dianzan).performClick();
            // Settling after each tap lets that like request finish before the next user signs in,
            // so each like is sent under its own account.
            ScreenRunner.settle();
        }
        detail.findViewById(R.id.analysis_comment).performClick();
        send(detail, "Margins up from Monday");
        // Reopening with the same intent loads the counts again, so the like total shown is what
        // the server stored.
        PushNewsDetailActivity again = (PushNewsDetailActivity) ScreenRunner.open(detail.getIntent());
        assertEquals("2", ((TextView) again.findViewById(R.id.analysis_detail_comment_zan)).getText().toString());
        // The comment count is checked on the server's record for j1, read straight from its URL,
        // rather than on the screen.
        String notice = new String(new URL("http://api.newsapp.example:8082/api/data/jcceDynamic/j1").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(notice, notice.contains("\"cmt\":1"));
        SignedInUser.signOut();
    }

    /**
     * Settles first so the dialog fragment's transaction has run and findFragmentByTag can find
     * it. The dialog's content row must hold the EditText at child 0 and the send button at child
     * 1, so reordering that layout breaks this helper. The closing settle lets the post and its
     * toast finish before the caller asserts.
     */
    private static void send(PushNewsDetailActivity detail, String text) throws Exception {
        ScreenRunner.settle();
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        ViewGroup row = (ViewGroup) ((ViewGroup) input.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
        ScreenRunner.settle();
    }
}
