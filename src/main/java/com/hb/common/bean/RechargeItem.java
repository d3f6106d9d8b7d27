package com.hb.common.bean;

/**
 * One price category of a goods SPU: price in fen for the given number of days.
 */
public class RechargeItem {
    private String id;
    private String name;
    private int price;
    private int days;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
