package com.hb.common.bean;

import android.graphics.drawable.Drawable;

/**
 * One tile of the cast screen's function grid: its icon, label and the function type it runs.
 */
public class CastScreenFunctionBean {
    private Drawable drawable;
    private String name;
    private int type;

    public CastScreenFunctionBean(Drawable drawable, String name, int type) {
        this.drawable = drawable;
        this.name = name;
        this.type = type;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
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

    public void setType(int type) {
        this.type = type;
    }
}
