// Stand-in for PictureSelector 2.2.x's media types (com.luck.picture.lib.config.PictureMimeType),
// which is not served here. Only the members the app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private static final int IMAGE = 1;
    private static final int VIDEO = 2;
    private static final int AUDIO = 3;

    private PictureMimeType() {
    }

    /** The gallery type that offers images only. */
    public static int ofImage() {
        return IMAGE;
    }

    /** Maps a MIME type to 1 (image), 2 (video) or 3 (audio); anything else counts as an image. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return AUDIO;
        }
        return IMAGE;
    }
}
