package com.hb.cloud_phone.app;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.blankj.utilcode.util.Utils;
import com.hb.cloud_phone.mine.ui.LanguageActivity;
import com.hb.common.util.MMKVUtil;
import com.kongzue.dialogx.DialogX;

import java.util.HashMap;
import java.util.Map;

import toast.ToastUtil;

/**
 * Sets up what the app needs before the first screen: the settings store and the stored language,
 * toasts, utilcodex, DialogX and ARouter with its routes.
 */
public class CloudPhoneApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKVUtil.init(this);
        LanguageActivity.applyLanguage(this);
        ToastUtil.init(this);
        Utils.init(this);
        DialogX.init(this);
        registerRoutes();
        ARouter.init(this);
    }

    /**
     * ARouter finds the generated route tables by scanning the app's dex files, which cannot run
     * everywhere the app runs. The tables of ARouter itself (its interceptor service, which init
     * looks up) and of this app are registered here before init, so every route opens its screen.
     */
    private void registerRoutes() {
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        new ARouter$$Root$$arouterapi().loadInto(groups);
        new ARouter$$Root$$app().loadInto(groups);
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().getConstructor().newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables", e);
        }
    }
}
