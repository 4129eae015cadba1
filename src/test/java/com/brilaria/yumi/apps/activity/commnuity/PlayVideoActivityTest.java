/*
 * Checks that a post's uploaded video is what the player receives. One post with video bytes is
 * sent to StandInServer as a multipart form through OkHttp. Its video tile is then tapped on the
 * user's page, on the post's own detail and on the general post detail. Each time, the "url" extra
 * handed to PlayVideoActivity is fetched and must answer exactly those bytes. The player itself is
 * checked for its data source, its started state and closing on back. A separate test checks that
 * a slow upward swipe on the right half raises the music volume.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    /**
     * The bytes include values above 0x7F and a CR LF pair. assertArrayEquals compares every byte,
     * so any byte changed between upload and playback fails the test.
     */
    private static final byte[] VIDEO = {0, 1, 2, (byte) 0xE4, (byte) 0xFF, '\r', '\n'};

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPostsVideoPlaysItsUploadedBytesFromItsTileOnMyPageAndItsDetailsAndBackCloses() throws Exception {
        String token = CommunityUsers.signUp("13700000081");
        // a post with a video, sent as the publish screen sends its files
        new OkHttpClient().newCall(new Request.Builder().url("http://api.market.example:8082/api/corncircle/push")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                        .addFormDataPart("content", "Unloading at the silo")
                        .addFormDataPart("files", "harvest.mp4", RequestBody.create(MediaType.get("video/mp4"), VIDEO))
                        .build()).build()).execute().close();
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.TOKEN, token);
        FragmentActivity me = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MeAttentionDetailActivity.class.getName()));
        // The row is taken from the MeHomePage fragment's list. The phone-sized qualifiers give
        // the list a size to bind its first row in.
        View row = ((RecyclerView) CirclePublishTest.page(me, MeHomePage.class).findViewById(R.id.circle_recyclerview))
                .findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(row, R.id.rl_video);
        row.findViewById(R.id.rl_video).performClick();
        assertArrayEquals(VIDEO, played(shadowOf(me).getNextStartedActivity())); // .../gridfs/video/harvest.mp4
        row.findViewById(R.id.ll_circle_item).performClick(); // my post's own detail
        Activity mine = ScreenRunner.open(shadowOf(me).getNextStartedActivity());
        ScreenRunner.reachable(mine.getWindow().getDecorView(), R.id.rl_video);
        mine.findViewById(R.id.rl_video).performClick();
        assertArrayEquals(VIDEO, played(shadowOf(mine).getNextStartedActivity()));

        // The id of the uploaded post opens the general CirclesDetailActivity for the same video.
        String id = StandInServer.start().items("community-circles").get(0).get("id");
        Activity detail = ScreenRunner.open(ScreenRunner.intent(CirclesDetailActivity.class.getName()).putExtra("id", id));
        ScreenRunner.reachable(detail.getWindow().getDecorView(), R.id.rl_video);
        detail.findViewById(R.id.rl_video).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertArrayEquals(VIDEO, played(play));

        Activity player = ScreenRunner.open(play);
        BaseVideoView video = player.findViewById(R.id.play_video);
        // The player's data source is the address under /gridfs/ ending with the file's name.
        // After opening, it must be in STATE_STARTED.
        assertTrue(video.getDataSource().getData().endsWith("/gridfs/harvest.mp4"));
        assertEquals(BaseVideoView.STATE_STARTED, video.getState());
        // The back key goes straight to onKeyDown and must finish the player.
        player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSlowSwipeUpOnTheRightHalfOfTheVideoRaisesTheVolume() throws Exception {
        Activity player = ScreenRunner.open(ScreenRunner.intent(PlayVideoActivity.class.getName()).putExtra("url", "http://files.example:8082/gridfs/harvest.mp4"));
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // The volume starts at 5, so a raise is any value above 5 afterwards.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The gesture area is the parent of the volume box, so touches go to the view that holds
        // the gesture controls.
        View gesture = (View) player.findViewById(R.id.cover_player_gesture_operation_volume_box).getParent();
        long t = SystemClock.uptimeMillis();
        // x at three quarters of the width lies in the right half. y at three quarters of the
        // height leaves room for the upward swipe.
        float x = gesture.getWidth() * 0.75f, y = gesture.getHeight() * 0.75f;
        gesture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // 60 moves of 4 px, 16 ms apart, raise the finger 240 px over 960 ms.
        for (int i = 1; i <= 60; i++) { // a finger's slow swipe: a few pixels a frame
            gesture.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 4, 0));
        }
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);
    }

    /** The bytes that the address a tap hands the player answers, once the tap is seen to open the player. */
    private static byte[] played(Intent play) throws Exception {
        // First checks that the tap targets PlayVideoActivity, then fetches the "url" extra. A
        // non-200 answer fails, and try-with-resources closes the response after its body is read.
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(play.getStringExtra("url")).build()).execute()) {
            assertEquals(200, answer.code());
            return answer.body().bytes();
        }
    }
}
