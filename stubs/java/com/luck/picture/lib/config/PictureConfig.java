// Stand-in for PictureSelector (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.config;

/**
 * Selection mode and media type constants.
 */
public final class PictureConfig {
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureConfig() {
    }
}
