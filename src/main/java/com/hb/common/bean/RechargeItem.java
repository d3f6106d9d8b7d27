package com.hb.common.bean;

/**
 * One price category of a goods SPU: its price in fen.
 */
public class RechargeItem {
    private String id;
    private String name;
    private int price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
