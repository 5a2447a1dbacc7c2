// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib): media kinds and formats.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";
    public static final String JPEG = ".jpg";
    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** The MIME filter the system picker is opened with. */
    public static String filterOf(int type) {
        return type == TYPE_IMAGE ? "image/*" : "*/*";
    }
}
