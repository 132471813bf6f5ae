// Stand-in for PictureSelector 2.2.x's constants (com.luck.picture.lib.config.PictureConfig), which
// is not served here. Only the constants the app reads.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code for picking; the result comes back to onActivityResult with it. */
    public static final int CHOOSE_REQUEST = 2001;
    /** Selection mode: several items may be picked. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
