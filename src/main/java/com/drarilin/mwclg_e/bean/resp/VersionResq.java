/*
 * Holds one version entry: a version string, file URL, int updateFlag and description.
 */
package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class VersionResq implements Serializable {
    public int id;
    public String fileUrl;
    public int updateFlag;
    public String updateDesc;
    public String version;
    public long createTime;
}
