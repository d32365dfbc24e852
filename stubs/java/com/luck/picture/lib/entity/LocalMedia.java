// Stand-in for PictureSelector (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked file. pictureType is its MIME type (e.g. image/jpeg);
 * compressPath is set, and compressed true, once the picker made the upload copy.
 */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String pictureType;
    private boolean compressed;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
