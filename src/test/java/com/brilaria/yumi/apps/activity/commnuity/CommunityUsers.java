package com.brilaria.yumi.apps.activity.commnuity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.fragment.InformationListFragmentTest;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.google.gson.JsonParser;

import org.junit.Assert;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StandInServer;

/** Users of the community tests: registered and signed in at the stand-in server, as the login screens do. */
public final class CommunityUsers {
    private static final String SERVER = "http://api.market.example:8082";

    private CommunityUsers() {
    }

    /** Registers a user with that phone number and returns the token of its login. */
    public static String signUp(String mobile) throws Exception {
        StandInServer.start();
        call(SERVER + "/api/user/register?mobile=" + mobile + "&pwd=secret12", null);
        String login = call(SERVER + "/api/user/login?mobile=" + mobile + "&pwd=secret12", null);
        return JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
    }

    /** Keeps the token as the login screen does. */
    public static void signIn(Activity any, String token) {
        SharedPreferencesUtil.getinstance(any.getApplication()).setString(SharedPreferencesUtil.TOKEN, token);
    }

    /** A text post of that user, as the publish screen sends it. */
    public static void post(String token, String content) throws Exception {
        call(SERVER + "/api/corncircle/push", new FormBody.Builder().add("token", token).add("content", content).build());
    }

    /** That many text posts of that user, the words followed by 1, 2, ... */
    public static void posts(String token, int count, String words) throws Exception {
        for (int i = 1; i <= count; i++) {
            post(token, words + i);
        }
    }

    /** A comment of that user on the post (or comment) of that id, as the comment dialog sends it. */
    public static void comment(String token, String id, String content) throws Exception {
        call(SERVER + "/api/comment/corn_circle/" + id, new FormBody.Builder().add("token", token).add("content", content).build());
    }

    /** That user follows the user of that id, as the follow sheet sends it. */
    public static void follow(String token, String userId) throws Exception {
        call(SERVER + "/api/user/concern", new FormBody.Builder().add("token", token).add("concern_id", userId)
                .add("is_locked", "0").build());
    }

    /** Types text into the open comment dialog and sends it. */
    public static void comment(FragmentActivity screen, String text) throws Exception {
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        ViewGroup root = (ViewGroup) ((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).getParent();
        ((EditText) root.getChildAt(0)).setText(text);
        root.getChildAt(1).performClick();
        ScreenRunner.settle();
    }

    /** Taps that tab's label, then lets the display draw its frames, as a phone does, until the pager has slid to the tab. */
    public static void showTab(Activity screen, int label) throws Exception {
        screen.findViewById(label).performClick();
        ScreenRunner.slid(screen.getWindow().getDecorView());
        ScreenRunner.settle();
    }

    /**
     * A user's posts as that page of the screen lists them: the first row's entries can be reached, a finger drags the
     * list up until its next page is in; the 16th post's text, scrolled to, once its detail shows its like picture and
     * no note of a lock. The first row's counts have their words.
     */
    public static String sixteenthPost(FragmentActivity screen, Class<? extends Fragment> page) throws Exception {
        RecyclerView posts = CirclePublishTest.page(screen, page).findViewById(R.id.circle_recyclerview);
        View first = posts.findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(first, R.id.ll_circle_item, R.id.his_attention_img, R.id.ll_his_circle_dianzan,
                R.id.ll_his_main_comment, R.id.ll_his_share, R.id.his_circle_dianzan, R.id.his_comment, R.id.his_send);
        Assert.assertEquals("点赞0 评论0 分享0", words(first, R.id.his_circle_dianzan) + " " + words(first, R.id.his_comment)
                + " " + words(first, R.id.his_send));
        for (int i = 0; i < 10 && posts.getAdapter().getItemCount() <= 16; i++) {
            InformationListFragmentTest.drag(posts, -300);
        }
        Assert.assertTrue("the next page", posts.getAdapter().getItemCount() > 16);
        posts.scrollToPosition(15);
        ScreenRunner.settle();
        View row = posts.findViewHolderForAdapterPosition(15).itemView;
        ScreenRunner.reachable(row, R.id.circle_content);
        row.findViewById(R.id.ll_circle_item).performClick();
        Activity detail = ScreenRunner.open(shadowOf(screen).getNextStartedActivity());
        ScreenRunner.reachable(detail.getWindow().getDecorView(), R.id.iv_dianzan);
        Assert.assertFalse("a post that is not locked has no note", detail.findViewById(R.id.tv_show_hint).isShown());
        return ((TextView) row.findViewById(R.id.circle_content)).getText().toString();
    }

    /** The texts of a row's count of that id and of the words beside it. */
    public static String words(View row, int count) {
        ViewGroup beside = (ViewGroup) row.findViewById(count).getParent();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < beside.getChildCount(); i++) {
            text.append(((TextView) beside.getChildAt(i)).getText());
        }
        return text.toString();
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String call(String url, FormBody form) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (form != null) {
            request.post(form);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
