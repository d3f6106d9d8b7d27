package com.hb.cloud_phone.utils;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hb.cloud_phone.R;
import com.hb.common.bean.BaseResponse;
import com.hb.common.bean.SysConfigBean;
import com.hb.common.net.ApiClient;
import com.hb.common.util.MMKVUtil;
import com.hb.common.viewmodel.BaseViewModel;

import java.io.IOException;
import java.util.HashMap;

/**
 * The system config from the server (the agreement pages' paths), kept in the settings store so
 * the last one loaded is known at once on the next start, and the device status names.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static final String KEY_SYS_CONFIG = "sys_config";

    private final Gson gson = new Gson();
    private SysConfigBean sysConfig;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The config loaded last, or null while none has ever been loaded. */
    public synchronized SysConfigBean getSysConfig() {
        if (sysConfig == null) {
            sysConfig = gson.fromJson(MMKVUtil.getString(KEY_SYS_CONFIG, ""), SysConfigBean.class);
        }
        return sysConfig;
    }

    /**
     * Loads the config from the server off the main thread, then runs onDone on the main thread,
     * loaded or not (a failed load keeps the config known before).
     */
    public void load(Runnable onDone) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                BaseResponse<SysConfigBean> answer = new ApiClient().post("sys/config", new HashMap<>(), SysConfigBean.class);
                if (answer.getCode() == BaseViewModel.CODE_OK && answer.getData() != null) {
                    synchronized (this) {
                        sysConfig = answer.getData();
                        MMKVUtil.setString(KEY_SYS_CONFIG, gson.toJson(sysConfig));
                    }
                }
            } catch (IOException | JsonParseException ignored) {
                // Not reachable now: the config known before stays in use.
            }
            main.post(onDone);
        }, "sys-config").start();
    }

    /** The name of a device status as the server sends it (0 normal, 1 expiring, 2 expired, 3 frozen). */
    public String getStatusName(int status) {
        String[] names = StringUtils.getStringArray(R.array.device_status_names);
        return status >= 0 && status < names.length ? names[status] : StringUtils.getString(R.string.device_status_abnormal);
    }
}
