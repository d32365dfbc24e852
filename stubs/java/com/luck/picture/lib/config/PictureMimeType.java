// Stand-in for PictureSelector (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.config;

/**
 * Media kinds and the mapping from a MIME type to a kind.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** TYPE_VIDEO for "video/..", TYPE_AUDIO for "audio/..", otherwise (also unknown) TYPE_IMAGE. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) return PictureConfig.TYPE_VIDEO;
            if (pictureType.startsWith("audio")) return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
