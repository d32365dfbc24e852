/*
 * Each queued intent is handled on the IntentService worker thread. The response body streams into
 * a .part file beside the target, which is renamed into place only after the whole body is
 * written. Success and failure each end in one receiver message, and with no receiver the download
 * still runs, only silently.
 */
package com.galrivo.xc.base;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app update (extra "url") to <external files>/Download/carapp_2.9.3.apk and reports
 * through the ResultReceiver in extra "receiver": UPDATE_PROGRESS with "progress" (0-100) while
 * loading, DOWNLOAD_DONE with "filePath" at the end, DOWNLOAD_FAILED with "error" on failure.
 */
public class DownloadIntentService extends IntentService {
    /**
     * Result codes passed to ResultReceiver.send; the caller tells progress, success and failure
     * apart by them.
     */
    public static final int UPDATE_PROGRESS = 10;
    public static final int DOWNLOAD_DONE = 11;
    public static final int DOWNLOAD_FAILED = 12;
    /**
     * A fixed name, so every download replaces the file left by the one before.
     */
    public static final String APK_NAME = "carapp_2.9.3.apk";

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String url = intent.getStringExtra("url");
        File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        File part = new File(apk.getPath() + ".part");
        try {
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // Releases the unread body before failing, since the catch block never touches it.
                if (body != null) body.close();
                throw new java.io.IOException("HTTP " + response.code());
            }
            // OkHttp reports -1 when the length is unknown, which keeps percent at 0 below.
            long total = body.contentLength();
            long done = 0;
            // Starting at -1 makes the first chunk report, even when it is still at 0 percent.
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // The long arithmetic avoids overflow. For example, 8192 of 2,000,000 bytes
                    // gives 819200 / 2000000 = 0, and 20,000 bytes gives 1.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent && receiver != null) {
                        lastPercent = percent;
                        Bundle progress = new Bundle();
                        progress.putInt("progress", percent);
                        receiver.send(UPDATE_PROGRESS, progress);
                    }
                }
            }
            // The old file is removed first because File.renameTo may fail when the destination
            // already exists.
            if (apk.exists()) {
                apk.delete();
            }
            if (!part.renameTo(apk)) {
                throw new java.io.IOException("cannot write " + apk);
            }
            if (receiver != null) {
                Bundle result = new Bundle();
                result.putString("filePath", apk.getPath());
                receiver.send(DOWNLOAD_DONE, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Drops any partial .part file so no truncated download stays behind.
            part.delete();
            if (receiver != null) {
                Bundle error = new Bundle();
                // String.valueOf turns a null message into the text "null" rather than a null
                // extra.
                error.putString("error", String.valueOf(e.getMessage()));
                receiver.send(DOWNLOAD_FAILED, error);
            }
        }
    }
}
