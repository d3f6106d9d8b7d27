package com.hb.cloud_phone.utils;

import com.blankj.utilcode.util.StringUtils;
import com.hb.cloud_phone.R;

/**
 * Formats a remaining duration given in seconds as days, hours and minutes; larger units are left
 * out while they are zero, and a negative duration counts as zero.
 */
public final class DurationFormatter {
    private static final DurationFormatter INSTANCE = new DurationFormatter();

    private DurationFormatter() {
    }

    public static DurationFormatter getInstance() {
        return INSTANCE;
    }

    public String format(long seconds) {
        long minutesTotal = Math.max(seconds, 0) / 60;
        long days = minutesTotal / (24 * 60);
        long hours = minutesTotal / 60 % 24;
        long minutes = minutesTotal % 60;
        if (days > 0) {
            return StringUtils.getString(R.string.duration_days, days, hours, minutes);
        }
        if (hours > 0) {
            return StringUtils.getString(R.string.duration_hours, hours, minutes);
        }
        return StringUtils.getString(R.string.duration_minutes, minutes);
    }
}
