package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class HomeSignInResq implements Serializable {
    public int count;       //累计签到天数
    /**
     * 0 is also the int default, so an unset value reads as not signed in.
     */
    public int signinFlag;       //当天是否签到 0：未签到 1：已签到

}
