package com.hb.common.bean;

/**
 * The answer for one device of a restart, reset or shake request; deviceId is the device's code.
 */
public class ContainerResultBean {
    private String deviceId;
    private boolean success;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
