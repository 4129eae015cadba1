/*
 * Downloads an installer from the URL in the "upgradeInfo" extra on a worker thread, then asks the
 * system to install it. Each start gets its own thread, which writes to the same upgrade.apk in
 * the app's external files folder. When done, the thread calls stopSelf with its own startId,
 * whether the download worked or not. A missing or empty URL stops that start at once. Errors are
 * only logged, so a failed download never opens the installer.
 */
package com.brilaria.yumi.moudle.upgradeversion;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本升级：下载 "upgradeInfo" 给出的安装包，下载完成后打开系统安装界面。
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The intent is null when the system restarts the service, which is treated like a missing
        // URL.
        final String url = intent == null ? null : intent.getStringExtra("upgradeInfo");
        if (url == null || url.length() == 0) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Network and file work run off the main thread, where Android forbids network calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fixed file name, so each download overwrites the previous installer.
                File apk = new File(getExternalFilesDir(null), "upgrade.apk");
                try {
                    download(url, apk);
                    install(apk);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success and failure alike. stopSelf(startId) ends the service only if
                // no newer start came in meanwhile.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String path, File target) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any code other than 200, redirects included, throws; the caller catches this, so
            // nothing is installed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("download failed: " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            try {
                FileOutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // Streams are closed in reverse order of opening, and the connection is
                    // released last, even when a read or write throws.
                    out.close();
                }
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", apk);
            // Lets the installer read the content URI for this one request.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
