package com.hb.cloud_phone.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hb.common.bean.PassLoginBean;
import com.hb.common.bean.UserDetailBean;
import com.hb.common.util.MMKVUtil;

import java.util.UUID;

/**
 * The logged-in user: the login answer (with its token) and the account details, kept as JSON in
 * the settings store so a restarted app still sees a stored login. Also this install's device
 * id, which the server uses to tell a new device.
 */
public final class UserInfoHelper {
    private static final UserInfoHelper INSTANCE = new UserInfoHelper();
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER_DETAIL = "user_detail";
    private static final String KEY_DEVICE_ID = "device_id";

    private final Gson gson = new Gson();

    private UserInfoHelper() {
    }

    public static UserInfoHelper getInstance() {
        return INSTANCE;
    }

    /** Whether a login (a token) is stored. */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /** The stored login answer; an empty one (no token, no rights) when nobody is logged in. */
    public PassLoginBean getUserInfo() {
        PassLoginBean info = gson.fromJson(MMKVUtil.getString(KEY_USER_INFO, ""), PassLoginBean.class);
        return info == null ? new PassLoginBean() : info;
    }

    public void setUserInfo(PassLoginBean info) {
        MMKVUtil.setString(KEY_USER_INFO, gson.toJson(info));
    }

    public String getToken() {
        return getUserInfo().getToken();
    }

    /** The stored account details; an empty one until they have been loaded. */
    public UserDetailBean getUserDetail() {
        UserDetailBean detail = gson.fromJson(MMKVUtil.getString(KEY_USER_DETAIL, ""), UserDetailBean.class);
        return detail == null ? new UserDetailBean() : detail;
    }

    public void setUserDetail(UserDetailBean detail) {
        MMKVUtil.setString(KEY_USER_DETAIL, gson.toJson(detail));
    }

    /** Forgets the stored login and details (logout, refused token). */
    public void clear() {
        MMKVUtil.setString(KEY_USER_INFO, "");
        MMKVUtil.setString(KEY_USER_DETAIL, "");
    }

    /** This install's device id, made once and kept. */
    public String getDeviceId() {
        String deviceId = MMKVUtil.getString(KEY_DEVICE_ID, "");
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            MMKVUtil.setString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
