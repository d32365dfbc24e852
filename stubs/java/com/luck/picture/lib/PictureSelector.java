// Stand-in for PictureSelector (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens PictureSelectorActivity to pick images or to preview a
 * list, and reads the picked images back out of the result Intent.
 */
public final class PictureSelector {
    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only images are offered, whatever the type asked for. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /** The preview is built in code, so a theme changes nothing. */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows the images full screen, one per page, starting at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW, new ArrayList<>(medias));
        intent.putExtra(PictureSelectorActivity.EXTRA_POSITION, position);
        mActivity.startActivity(intent);
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /** Hands the file to whichever app plays this type. */
    private void view(String path, String type) {
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(path), type));
        } catch (RuntimeException e) {
            Log.w("PictureSelector", "cannot open " + path, e);
        }
    }

    /** The images picked, or an empty list when nothing was returned (e.g. the user backed out). */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<>();
    }
}
