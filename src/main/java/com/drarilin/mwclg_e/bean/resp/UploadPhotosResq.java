/*
 * Holds a state string and urls, which is one String rather than a list.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class UploadPhotosResq implements Serializable {
    public String state;
    public String urls;
}
