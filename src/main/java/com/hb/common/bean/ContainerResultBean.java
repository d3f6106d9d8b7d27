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

    public boolean getSuccess() {
        return success;
    }
}
