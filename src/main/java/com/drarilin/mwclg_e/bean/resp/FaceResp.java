/*
 * Pairs a URL string with a float score in public mutable fields.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class FaceResp implements Serializable {
    public String url;
    public float score;
}
