package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class UpLoadResq implements Serializable {
    /**
     * status : SUCCESS
     * size : 2869
     * title : 3e7611bd164d46a9.png
     * url : /img/3e7611bd164d46a9.png
     * type : .png
     * original : 59ba65381f30e924b123b85d48086e061c95f756.png
     */

    public String status;
    /**
     * Reads 0 when unset.
     */
    public int size;
    public String url;
    /**
     * Keeps the leading dot, as in the sample above.
     */
    public String type;
    public String original;

}
