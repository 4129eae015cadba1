/*
 * Records a short video through the device's camera app and hands back a copy plus a cover image.
 * onCreate starts the capture at once. onActivityResult copies the returned content into the app's
 * external files directory, writes a JPEG thumbnail of the copy beside it, and sets a result with
 * both paths. Every outcome finishes the activity, and it never sets a layout of its own.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;

import com.brilaria.yumi.apps.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍摄视频：交给系统相机录制，把视频存到本应用目录，返回结果码 CirclePublish.CODE，
 * "url" 为视频文件路径，"path" 为其封面图路径。
 */
public class VideoActivity extends BaseActivity {
    private static final int REQUEST_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_DURATION_LIMIT is in seconds, so recording is limited to 15 seconds where the
        // camera app honours it.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        try {
            startActivityForResult(intent, REQUEST_VIDEO);
        } catch (ActivityNotFoundException e) {
            showCusToast("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_VIDEO) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // One timestamp names both files, so the video and its cover share a base name.
                long time = System.currentTimeMillis();
                File video = new File(getExternalFilesDir(null), "video_" + time + ".mp4");
                // Copying through the content resolver reads whatever URI the camera app returns.
                InputStream in = getContentResolver().openInputStream(data.getData());
                try {
                    OutputStream out = new FileOutputStream(video);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
                File cover = new File(getExternalFilesDir(null), "video_" + time + ".jpg");
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                // The thumbnail can fail to decode and come back null. Then no cover is written,
                // but its path is still put in the result.
                if (bitmap != null) {
                    FileOutputStream coverOut = new FileOutputStream(cover);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, coverOut);
                    coverOut.close();
                }
                Intent result = new Intent();
                result.putExtra("url", video.getAbsolutePath());
                result.putExtra("path", cover.getAbsolutePath());
                setResult(CirclePublish.CODE, result);
            } catch (Exception e) {
                showCusToast("视频保存失败");
            }
        }
        // Reached on every path. A cancelled capture or a failed copy sets no result, so the
        // caller sees RESULT_CANCELED.
        finish();
    }
}
