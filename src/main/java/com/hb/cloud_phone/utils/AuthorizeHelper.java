package com.hb.cloud_phone.utils;

import android.content.Context;

import com.hb.common.bean.HomeListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the devices picked for authorizing or transferring to the authorize and transfer screens.
 */
public final class AuthorizeHelper {
    private static final AuthorizeHelper INSTANCE = new AuthorizeHelper();
    private final List<HomeListItem> selectedList = new ArrayList<>();

    private AuthorizeHelper() {
    }

    public static AuthorizeHelper getInstance() {
        return INSTANCE;
    }

    /** Keeps a copy of the selection for the screen that is opened next. */
    public void authorize(Context context, List<HomeListItem> selected) {
        selectedList.clear();
        selectedList.addAll(selected);
    }

    public List<HomeListItem> getSelectedList() {
        return new ArrayList<>(selectedList);
    }
}
