/*
 * Serializable user record with phone, user id, nickname, header image and auth string.
 * UserService.findUserInfoByPhone loads it from the local database using the phone as the key, so
 * phone identifies the stored row.
 */
package com.meltevia.android.dumbo.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    private String phone;
    private String user_id;
    private String nickname;
    private String header_img;
    private String auth;

    /**
     * Arguments are all strings assigned in declaration order, so swapping two still compiles.
     */
    public UserInfo(String phone, String user_id, String nickname, String header_img, String auth) {
        this.phone = phone;
        this.user_id = user_id;
        this.nickname = nickname;
        this.header_img = header_img;
        this.auth = auth;
    }

    /**
     * Leaves all fields null, for setter filling or for code that needs a no-argument constructor.
     */
    public UserInfo() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader_img() {
        return header_img;
    }

    public void setHeader_img(String header_img) {
        this.header_img = header_img;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
