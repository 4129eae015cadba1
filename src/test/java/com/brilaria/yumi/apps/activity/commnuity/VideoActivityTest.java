/*
 * Publishes a recorded video. The publish screen's add button opens a dialog whose video option
 * starts a recording activity, and that activity asks for MediaStore.ACTION_VIDEO_CAPTURE. The
 * test answers the capture with a temporary file and forwards the recorder's result back to the
 * publish screen. It then publishes and checks the stored post's video name ends in .mp4.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void aRecordedVideoIsPublished() throws Exception {
        String token = CommunityUsers.signUp("13700000101");
        CirclePublish publish = (CirclePublish) ScreenRunner.open(ScreenRunner.intent(CirclePublish.class.getName()));
        CommunityUsers.signIn(publish, token);
        publish.findViewById(R.id.iv_select_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video).performClick();
        Intent record = shadowOf(publish).getNextStartedActivity();
        Activity video = ScreenRunner.open(record);
        Intent camera = shadowOf(video).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        // A four-byte temporary .mp4 stands for the captured clip. Only its file name's ending is
        // checked later.
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24});
        // The capture answers RESULT_OK with the clip's file Uri, as a camera app returns a
        // recording.
        shadowOf(video).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // The recorder then finishes with CirclePublish.CODE as its result code.
        assertEquals(CirclePublish.CODE, shadowOf(video).getResultCode());
        // The recorder's result goes to the publish screen under the intent that started the
        // recorder, so it arrives as that request's answer.
        shadowOf(publish).receiveResult(record, CirclePublish.CODE, shadowOf(video).getResultIntent());

        publish.findViewById(R.id.publish_btn).performClick();
        ScreenRunner.settle();
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.start().items("community-circles").get(0).get("video").endsWith(".mp4"));
    }
}
