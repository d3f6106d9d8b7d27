package com.hb.common.bean;

/**
 * The answer to a login: the session token and who logged in.
 */
public class PassLoginBean {
    private String token;
    private String userId;
    private boolean canEditAuthorizedDevice;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isCanEditAuthorizedDevice() {
        return canEditAuthorizedDevice;
    }

    public void setCanEditAuthorizedDevice(boolean canEditAuthorizedDevice) {
        this.canEditAuthorizedDevice = canEditAuthorizedDevice;
    }
}
