package com.hb.common.bean;

/**
 * The logged-in user's account details; mobile is empty when no phone is bound.
 */
public class UserDetailBean {
    private String nickName;
    private String mobile;

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }
}
