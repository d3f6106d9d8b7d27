package com.hb.cloud_phone.utils;

import android.content.Context;

import com.hb.cloud_phone.R;

/**
 * Texts for a device's running status: 0 running, 1 restarting, 2 resetting; any other value,
 * or none, is an abnormal state.
 */
public final class DeviceStatusFormatter {

    private DeviceStatusFormatter() {
    }

    /** The status label shown on the device. */
    public static String format(Context context, Integer status) {
        return context.getString(pick(status, R.string.device_status_running,
                R.string.device_status_restarting, R.string.device_status_resetting,
                R.string.device_status_abnormal));
    }

    /** Why a device that is not running can't act now. */
    public static String tip(Context context, Integer status) {
        return context.getString(pick(status, R.string.device_tip_abnormal,
                R.string.device_tip_restarting, R.string.device_tip_resetting,
                R.string.device_tip_abnormal));
    }

    /** The notice shown while the cast screen connects to a device in this status. */
    public static String getStatusText(Context context, Integer status) {
        return context.getString(pick(status, R.string.loading_in_progress,
                R.string.restarting_in_progress, R.string.resetting_in_progress,
                R.string.device_tip_abnormal));
    }

    private static int pick(Integer status, int running, int restarting, int resetting, int other) {
        if (status == null) {
            return other;
        }
        switch (status) {
            case 0:
                return running;
            case 1:
                return restarting;
            case 2:
                return resetting;
            default:
                return other;
        }
    }
}
