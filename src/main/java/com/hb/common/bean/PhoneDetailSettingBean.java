package com.hb.common.bean;

import android.graphics.drawable.Drawable;

/**
 * One tile of the phone detail screen's function grid: a tile like the cast screen's, with its
 * icon, label and the function type it runs.
 */
public class PhoneDetailSettingBean extends CastScreenFunctionBean {

    public PhoneDetailSettingBean(Drawable drawable, String name, int type) {
        super(drawable, name, type);
    }
}
