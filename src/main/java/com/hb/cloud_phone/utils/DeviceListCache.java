package com.hb.cloud_phone.utils;

import com.hb.common.bean.HomeListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the devices a file transfer is meant for, as the screen that picked them hands them on.
 */
public final class DeviceListCache {
    private static final DeviceListCache INSTANCE = new DeviceListCache();
    private final List<HomeListItem> devices = new ArrayList<>();

    private DeviceListCache() {
    }

    public static DeviceListCache getInstance() {
        return INSTANCE;
    }

    /** Replaces the cached devices with a copy of the given list. */
    public void cache(List<HomeListItem> list) {
        devices.clear();
        devices.addAll(list);
    }
}
