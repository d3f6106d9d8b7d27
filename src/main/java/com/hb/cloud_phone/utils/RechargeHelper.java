package com.hb.cloud_phone.utils;

import android.content.Context;

import com.hb.common.bean.HomeListItem;
import com.hb.common.bean.RechargeBean;
import com.hb.common.bean.RechargeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a renewal order (the goods SPU, its chosen category and the devices it covers) to the renew
 * screen.
 */
public final class RechargeHelper {
    private static final RechargeHelper INSTANCE = new RechargeHelper();
    private RechargeBean spu;
    private RechargeItem category;
    private final List<HomeListItem> deviceList = new ArrayList<>();

    private RechargeHelper() {
    }

    public static RechargeHelper getInstance() {
        return INSTANCE;
    }

    /** Keeps the order for the renew screen that is opened next. */
    public void startRecharge(Context context, RechargeBean spu, RechargeItem category, List<HomeListItem> devices) {
        this.spu = spu;
        this.category = category;
        deviceList.clear();
        deviceList.addAll(devices);
    }

    public RechargeBean getSpu() {
        return spu;
    }

    public RechargeItem getCategory() {
        return category;
    }

    public List<HomeListItem> getDeviceList() {
        return new ArrayList<>(deviceList);
    }
}
