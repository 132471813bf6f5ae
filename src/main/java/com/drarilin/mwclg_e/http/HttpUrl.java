package com.drarilin.mwclg_e.http;

/**
 * api 接口路径
 */

public class HttpUrl {

    public static final String PRE_URL = "https://10.2.10.182:9401";
    private static final String DEBUG_URL = "https://203.0.113.10:9401";
    private static final String PROD_URL = "https://203.0.113.20:9401";
    /**
     * Built once when the class loads, from the base URL at that time. For example, the base is
     * PROD_URL plus "/", so this becomes PROD_URL + "/mwclgpudsf/resource/file/".
     */
    private static final String RELEASE_URL = getBaseUrl()+"mwclgpudsf/resource/file/";
    private static final String H5_URL = getBaseUrl()+"driver/#/";

    public static String getBaseUrl() {
        return getOrgUrl() + "/";
    }

    public static String getPhotoUrl() {
        return RELEASE_URL;
    }

    public static String getH5Url() {
        return H5_URL;
    }

    /**
     * Every base-derived URL comes from here: the system property "mwclg.server" (a local server,
     * e.g. http://127.0.0.1:9401) when set before this class loads, else PROD_URL. DEBUG_URL is
     * only used if this return value is edited.
     */
    public static String getOrgUrl() {
        return System.getProperty("mwclg.server", PROD_URL);
    }

}
