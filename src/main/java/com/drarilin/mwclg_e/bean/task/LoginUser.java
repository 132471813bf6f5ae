/*
 * Keeps the logged-in user's token, id and nickname in one process-wide instance that is mirrored
 * in ACache under the key "user". The first get() triggers the holder class, which loads the
 * cached object or, when nothing is stored, starts an empty user. Setters change only memory until
 * save2local writes the instance back. logout removes the cached entry and replaces the instance
 * with an empty one.
 */
package com.drarilin.mwclg_e.bean.task;

import com.drarilin.mwclg_e.MyApplication;
import com.drarilin.mwclg_e.util.ACache;

import java.io.Serializable;

/**
 * 该单例类是 项目存储数据类。
 * 所有基础存储均由ACache进行管理。
 */

public class LoginUser implements Serializable {
    private static final String USER = "user";


    /* 需要缓存的数据*/
    private String token;
    private String id;
    private String nickname;
    private LoginUser() {
    }

    public static LoginUser get() {
        return Singleton.instance;
    }

    private static LoginUser loadFromLocal() {
        final Object asObject = ACache.get(MyApplication.get()).getAsObject(USER);
        if (asObject == null) {
            return new LoginUser();
        }
        return (LoginUser) asObject;
    }

    public void save2local() {
        ACache.get(MyApplication.get()).put(USER, this);
    }

    public void logout() {
        ACache.get(MyApplication.get()).remove(USER);
        // Callers still holding the old reference keep its values after this swap.
        Singleton.instance = new LoginUser();
    }

    public String getToken() {
        return token;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    private static class Singleton {
        private static LoginUser instance = loadFromLocal();
    }
}
