package com.galrivo.xc.util;

/**
 * A picture taken or chosen by the user, by its file path.
 */
public class PhotoItem {
    private String path;

    public PhotoItem() {
    }

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
