package com.hb.common.bean;

import android.graphics.drawable.Drawable;

/** One tile of the cast screen's function grid: its icon, label and the function type it runs. */
public class CastScreenFunctionBean {
    private final Drawable drawable;
    private String name;
    private final int type;

    public CastScreenFunctionBean(Drawable drawable, String name, int type) {
        this.drawable = drawable;
        this.name = name;
        this.type = type;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }
}
