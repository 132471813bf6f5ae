/*
 * Event wrapping one Android Intent reference, stored as given.
 */
package com.drarilin.mwclg_e.event;

import android.content.Intent;

/**
 * 拍照
 */


public class UploadPhotoEvent {
    public Intent mIntent;

    public UploadPhotoEvent(Intent mIntent) {
        this.mIntent = mIntent;
    }
}
