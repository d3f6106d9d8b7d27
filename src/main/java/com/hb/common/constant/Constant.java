package com.hb.common.constant;

import com.blankj.utilcode.util.StringUtils;
import com.hb.cloud_phone.R;
import com.hb.common.util.MMKVUtil;

/**
 * The hosts the app talks to. They come from the api_hosts and oss_hosts settings
 * (res/values/config.xml), one per environment, picked by the stored "environment"
 * (0 test, 1 beta, 2 production; production when none is stored).
 */
public final class Constant {

    private Constant() {
    }

    /** The API host, ending with "/", for the stored environment. */
    public static String getHostUrl() {
        return StringUtils.getStringArray(R.array.api_hosts)[MMKVUtil.getInt("environment", 2)];
    }

    /** The OSS host, without a trailing "/", for the stored environment. */
    public static String getHostUrlOss() {
        return StringUtils.getStringArray(R.array.oss_hosts)[MMKVUtil.getInt("environment", 2)];
    }
}
