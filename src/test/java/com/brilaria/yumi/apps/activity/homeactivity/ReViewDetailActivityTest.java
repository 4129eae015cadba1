/*
 * Exercises ReViewDetailActivity, the review detail screen, opened the ways the app opens it: from
 * the news list, through a shared link, from a push and for a report with a document. Each test
 * builds the launch intent with id, title and type extras, opens it through ScreenRunner and reads
 * the outcome from the view dump, toasts, the shadow's next started activity, or pages fetched
 * over HTTP. Commenting goes through the comment helper, which taps the comment button and fills
 * the DialogFragment tagged "comment". One test decodes images natively so that avatar drawables
 * are real, and another sets a phone-sized screen.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brilaria.yumi.PushActionUtil;
import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.LoadingActivity;
import com.brilaria.yumi.apps.fragment.commnuity.CircleCommentDetail;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.push.entity.PushMsgObj;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ReViewDetailActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded as a phone decodes them
    public void showsTheReviewAndListsACommentOnceSignedIn() throws Exception {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication());
        // Cleared preferences make the first comment attempt a signed-out one, which is refused
        // with a toast.
        prefs.clearAll();
        // as InformationListAdapter opens it from the news tab
        Intent intent = ScreenRunner.intent(ReViewDetailActivity.class.getName())
                .putExtra("id", "e2").putExtra("title", "每周点评：港口清淡").putExtra("share", "0")
                .putExtra("zan", "2").putExtra("type", "666");
        ReViewDetailActivity detail = (ReViewDetailActivity) ScreenRunner.open(intent);
        assertTrue(ScreenRunner.dump(detail).contains("\"每周点评：港口清淡\""));

        // The same text is sent twice; the first attempt is refused, so only the second can put it
        // in the list.
        comment(detail, "Quiet until the harvest");
        assertEquals("请登录之后发表!", ShadowToast.getTextOfLatestToast());

        SignedInUser.signIn("13877770011");
        comment(detail, "Quiet until the harvest");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        View list = detail.findViewById(R.id.evaluate_detail_pulltorefreshlayout);
        // Rows exist only after layout, so the list is laid out at 1080x4000 px before the dump
        // and before the row views below are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        String screen = ScreenRunner.dump(detail);
        assertTrue(screen, screen.contains("\"Quiet until the harvest\""));

        // liking the comment counts the like on its row
        View like = detail.findViewById(R.id.rl_dianzan);
        ImageView avatar = detail.findViewById(R.id.home_comment_avatar);
        like.performClick();
        ScreenRunner.settle();
        // The count is read inside the like view itself, so it is that row's counter that must
        // show 1.
        assertEquals("1", ((TextView) like.findViewById(R.id.evaluate_dianzan)).getText().toString());
        // the row and the reply screen's top comment show the commenter's picture
        assertNotNull(avatar.getDrawable());
        ((PullToRefreshListView) list).getRefreshableView().performItemClick((View) avatar.getParent(), 1, 1);
        // The avatar's parent is passed as the clicked row view. The reply screen that tap starts
        // is opened, and its top comment avatar must also have a drawable.
        Activity replies = ScreenRunner.open(shadowOf(detail).getNextStartedActivity());
        assertNotNull(((ImageView) replies.findViewById(R.id.top_avatar)).getDrawable());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeTheLikePictureShowsBesideItsTapTarget() throws Exception {
        Activity detail = ScreenRunner.open(ScreenRunner.intent(ReViewDetailActivity.class.getName())
                .putExtra("id", "e2").putExtra("title", "每周点评：港口清淡").putExtra("share", "0")
                .putExtra("zan", "2").putExtra("type", "666"));
        // The config qualifiers open the screen at 360x640 dp. The back, share, like picture, like
        // target and comment ids are handed to ScreenRunner.reachable together with the decor
        // view.
        ScreenRunner.reachable(detail.getWindow().getDecorView(), R.id.review_back, R.id.evaluate_share, R.id.evaluate_dianzan_img,
                R.id.ll_evaluate_dianzan, R.id.evaluate_comment);
    }

    @Test
    public void aSharedReviewsLinkOpensItsPage() throws Exception {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
        // the start keeps the start-up data's share link (the guide first, as on a fresh install)
        ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1).findViewById(R.id.tv_enter).performClick();
        ScreenRunner.open(ScreenRunner.intent(LoadingActivity.class.getName()));
        Activity detail = ScreenRunner.open(ScreenRunner.intent(ReViewDetailActivity.class.getName())
                .putExtra("id", "e2").putExtra("title", "每周点评：港口清淡").putExtra("share", "0")
                .putExtra("zan", "2").putExtra("type", "666"));
        detail.findViewById(R.id.evaluate_share).performClick();
        // The share tap starts a chooser whose EXTRA_INTENT holds the actual send intent, so the
        // text is read from that inner intent's EXTRA_TEXT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link is taken as the last line of the share text; with no newline, lastIndexOf gives
        // -1 and +1 makes it 0, so the whole text is used.
        String link = text.substring(text.lastIndexOf('\n') + 1);
        assertEquals("http://api.market.example:8082/share/evaluate/e2", link);
        // Fetching the link checks that the page carries both the review's title and its body
        // text.
        String page = new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("每周点评：港口清淡") && page.contains("港口交易清淡。"));
    }

    @Test
    public void aReviewPushOpensTheReviewAndThenTheCommentItTellsOf() throws Exception {
        PushMsgObj push = new PushMsgObj();
        push.setType(5);
        push.setInfo_type("evaluate");
        push.setTitle("Your article was reviewed");
        push.setBody("Review desk commented");
        push.setRef_id("e1");
        push.setId("c9");
        push.setContent("Well argued");
        // The push is handed over with the application as context, so the activity it starts is
        // read from the application's shadow rather than from an activity's.
        PushActionUtil.open(RuntimeEnvironment.getApplication(), push);
        Activity notice = ScreenRunner.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The notice screen shows a dialog, and confirming it is what starts the review detail.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        Activity detail = ScreenRunner.open(shadowOf(notice).getNextStartedActivity());
        assertTrue(ScreenRunner.dump(detail).contains("\"每日点评：价格坚挺\""));
        // Once open, the detail itself starts the comment screen, passing the push's content and
        // the info type "evaluate" as extras.
        Intent comment = shadowOf(detail).getNextStartedActivity();
        assertEquals(CircleCommentDetail.class.getName(), comment.getComponent().getClassName());
        assertEquals("Well argued", comment.getStringExtra("content"));
        assertEquals("evaluate", comment.getStringExtra("type"));
    }

    @Test
    public void aReportWithADocumentOpensItInTheViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage and the all-files permission are set up before the screen opens, because the
        // viewer intent is read straight after opening with no tap in between.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // as HomeReViewAdapter opens a report whose document the server keeps
        Activity report = ScreenRunner.open(ScreenRunner.intent(ReViewDetailActivity.class.getName())
                .putExtra("id", "r1").putExtra("title", "月度供需平衡表").putExtra("type", "666"));
        // Unlike the e2 launches, no share or zan extras are given; the id r1 alone leads the
        // screen to start the PDF viewer, whose data URI must end in .pdf.
        Intent viewer = shadowOf(report).getNextStartedActivity();
        assertEquals(PDFViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getData().toString(), viewer.getData().toString().endsWith(".pdf"));
    }

    /**
     * Taps the comment button and settles so the DialogFragment tagged "comment" is attached
     * before it is looked up. The dialog's content row must hold the EditText first and the send
     * button second. The closing settle lets the result toast appear before the caller checks it.
     */
    private static void comment(ReViewDetailActivity detail, String text) throws Exception {
        detail.findViewById(R.id.evaluate_comment).performClick();
        ScreenRunner.settle();
        DialogFragment input = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("comment");
        ViewGroup row = (ViewGroup) ((ViewGroup) input.getDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) row.getChildAt(0)).setText(text);
        row.getChildAt(1).performClick();
        ScreenRunner.settle();
    }
}
