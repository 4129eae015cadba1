/*
 * Builds ACTION_SEND intents and shows them through a system chooser. showShareDialog sends plain
 * text made from the title, content and link, and falls back to a picture when there is no link
 * but there is a bitmap; showShareNews always sends a picture. Pictures are written as PNG files
 * in a share folder under the cache and exposed as a content URI by the FileProvider whose
 * authority is the package name plus ".provider". The activity given to the constructor starts the
 * chooser when the caller's context is not an activity.
 */
package com.brilaria.yumi.apps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.brilaria.yumi.entity.ShareEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sharing of articles, posts and news cards through the system share sheet: a link as text
 * (title, summary, address) or a picture, saved to the cache and handed over by the app's
 * FileProvider.
 */
public class ShareTools {

    private final Activity activity;

    public ShareTools(Activity activity) {
        this.activity = activity;
    }

    /** Shares the entity's link, or its bitmap when it has no link. */
    public void showShareDialog(Context context, ShareEntity entity) {
        // url is preferred; shareUrl is used only when url is null or empty.
        String url = !TextUtils.isEmpty(entity.getUrl()) ? entity.getUrl() : entity.getShareUrl();
        // With neither a link nor a bitmap, text is still shared, built from the title and content
        // alone.
        if (TextUtils.isEmpty(url) && entity.getBitmap() != null) {
            shareImage(context, entity.getBitmap());
            return;
        }
        StringBuilder text = new StringBuilder();
        append(text, entity.getTitle());
        append(text, entity.getContent());
        append(text, url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, entity.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        start(context, intent);
    }

    /** Shares bitmap, the picture of a news card. */
    public void showShareNews(Context context, ShareEntity entity, Bitmap bitmap) {
        shareImage(context, bitmap != null ? bitmap : entity.getBitmap());
    }

    private void shareImage(Context context, Bitmap bitmap) {
        try {
            File dir = new File(context.getCacheDir(), "share");
            dir.mkdirs();
            // A millisecond timestamp names each file, so repeated shares don't overwrite one
            // another; no old files are deleted here.
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            // The authority must match a provider declared by the app for this call to succeed.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The grant lets the receiving app read the content URI without holding its own
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            start(context, intent);
        } catch (IOException e) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void start(Context context, Intent intent) {
        Intent chooser = Intent.createChooser(intent, "分享到");
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // stored activity is used instead.
        if (!(context instanceof Activity)) {
            context = activity;
        }
        context.startActivity(chooser);
    }

    /**
     * Empty parts are skipped, and a newline goes only between parts that are kept: title "A", an
     * empty content and url "u" give "A\nu".
     */
    private static void append(StringBuilder sb, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(part);
        }
    }
}
