package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;
import java.util.List;

public class SignInDetailResq implements Serializable {
    public int signinFlag;       //当天是否签到 0：未签到 1：已签到
    public String points;		//当天签到积分
    public int dayCount;      //当月累计签到天数
    public int weekCount;      //当周累计签到天数
    /**
     * The fixed-width yyyy-MM-dd form sorts in date order as plain strings.
     */
    public List<String> signinList;		//当月签到列表（yyyy-MM-dd格式）

}
