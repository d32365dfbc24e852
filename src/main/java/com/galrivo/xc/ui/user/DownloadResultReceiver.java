package com.galrivo.xc.ui.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.galrivo.xc.base.DownloadIntentService;
import com.galrivo.xc.ui.home.UpdatePop;

import java.io.File;

/**
 * Receives the APK download reports of DownloadIntentService (or code 11 sent directly when the
 * file is already there) and shows them on the update popup's progress bar, on the handler's
 * thread: UPDATE_PROGRESS sets the percentage, DOWNLOAD_DONE fills the bar and opens the APK at
 * "filePath" for installation, DOWNLOAD_FAILED empties the bar and says so.
 */
public class DownloadResultReceiver extends ResultReceiver {

    private final UpdatePop mUpdatePop;

    public DownloadResultReceiver(Handler handler, UpdatePop updatePop) {
        super(handler);
        mUpdatePop = updatePop;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (mUpdatePop == null || mUpdatePop.mFlikerProgressBar == null) {
            return;
        }
        Context context = mUpdatePop.mFlikerProgressBar.getContext();
        switch (resultCode) {
            case DownloadIntentService.UPDATE_PROGRESS:
                mUpdatePop.mFlikerProgressBar.setProgress(resultData == null ? 0 : resultData.getInt("progress"));
                break;
            case DownloadIntentService.DOWNLOAD_DONE:
                mUpdatePop.mFlikerProgressBar.finishLoad();
                String path = resultData == null ? null : resultData.getString("filePath");
                if (path != null) {
                    install(context, new File(path));
                }
                break;
            case DownloadIntentService.DOWNLOAD_FAILED:
                mUpdatePop.mFlikerProgressBar.reset();
                Toast.makeText(context, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the package installer on the APK. From Android 7 the file is shared through the
     * FileProvider with authority "<package>.fileprovider".
     */
    private void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开安装包：" + apk.getPath(), Toast.LENGTH_SHORT).show();
        }
    }
}
