package com.drarilin.mwclg_e.bean.resp;

import java.io.Serializable;

public class SignInResq implements Serializable {
    /**
     * Points are int here, while SignInDetailResq.points is a String.
     */
    public int points;		//这次签到积分
    public int nextPoint;		//下次签到积分
    public int count;       //累计签到总数
    public int weekCount;       //本周累计签到数大于等于4天时 取1到7 中间的几就显示几如：weekSignin的值是3
}
