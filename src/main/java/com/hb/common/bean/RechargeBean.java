package com.hb.common.bean;

import java.util.List;

/**
 * A goods SPU (a kind of cloud phone that can be bought or renewed) with its price categories.
 */
public class RechargeBean {
    private String id;
    private String name;
    private List<RechargeItem> goodsCategoryList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<RechargeItem> getGoodsCategoryList() {
        return goodsCategoryList;
    }
}
