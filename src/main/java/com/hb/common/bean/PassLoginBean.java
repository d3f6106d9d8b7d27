package com.hb.common.bean;

/**
 * The answer to a login: the session token and whether the user may operate phones authorized to it.
 */
public class PassLoginBean {
    private String token;
    private boolean canEditAuthorizedDevice;

    public String getToken() {
        return token;
    }

    public boolean isCanEditAuthorizedDevice() {
        return canEditAuthorizedDevice;
    }
}
