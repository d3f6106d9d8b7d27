/*
 * Holds one cloud phone entry as read from the device list. It is Serializable, so a whole entry
 * can be put into an Intent extra or Bundle and passed between screens. Most fields have only
 * getters and keep what the JSON gave them. Only the code, nick name, running status and checked
 * flag can be changed in place, which lets a screen update an entry without reloading the list.
 */
package com.hb.common.bean;

import java.io.Serializable;

/**
 * One cloud phone of the user's device list. remainingDuration is in seconds, 0 when expired;
 * deviceRunningStatus is 0 running, 1 restarting, 2 resetting; freezeStatus is "1" when frozen;
 * authType is "1" for a phone authorized to this user and "2" for one this user authorized to
 * someone else.
 */
public class HomeListItem implements Serializable {
    private String code;
    private String id;
    private String name;
    private String nickName;
    private String groupName;
    private String spuImsg;
    private String spuId;
    private String categoryId;
    private long remainingDuration;
    private int status;
    private int deviceRunningStatus;
    /**
     * Kept as a String, so compare with "1".equals(freezeStatus); a null from the server then
     * simply reads as not frozen.
     */
    private String freezeStatus;
    private String authType;
    private String ossUrl;
    private String ctrId;
    /**
     * A selection flag; among these methods only setChecked changes it.
     */
    private boolean checked;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getSpuImsg() {
        return spuImsg;
    }

    public String getSpuId() {
        return spuId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public long getRemainingDuration() {
        return remainingDuration;
    }

    public int getStatus() {
        return status;
    }

    public int getDeviceRunningStatus() {
        return deviceRunningStatus;
    }

    public void setDeviceRunningStatus(int deviceRunningStatus) {
        this.deviceRunningStatus = deviceRunningStatus;
    }

    public String getFreezeStatus() {
        return freezeStatus;
    }

    public String getAuthType() {
        return authType;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public String getCtrId() {
        return ctrId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
