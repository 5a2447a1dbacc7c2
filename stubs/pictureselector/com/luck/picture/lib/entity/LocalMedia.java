// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib): one chosen file.
package com.luck.picture.lib.entity;

/**
 * Holds only a path and a compressed path, both fixed at construction; PictureSelector's
 * LocalMedia also has setters for them and further fields such as the media type and duration.
 */
public class LocalMedia {
    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
