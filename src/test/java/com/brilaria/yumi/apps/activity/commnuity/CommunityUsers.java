package com.brilaria.yumi.apps.activity.commnuity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.google.gson.JsonParser;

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
