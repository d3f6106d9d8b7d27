package com.hb.common.bean;

import java.util.List;

/**
 * One page of the device list.
 */
public class PageBean {
    private List<HomeListItem> data;

    public List<HomeListItem> getData() {
        return data;
    }
}
