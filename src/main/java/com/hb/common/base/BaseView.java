package com.hb.common.base;

/**
 * The steps every screen runs once when it is created, in this order: initParam, initData,
 * initListener.
 */
public interface BaseView {

    /** Reads what the screen was started with and sets up its views. */
    default void initParam() {
    }

    /** Loads the screen's data. */
    void initData();

    /** Hooks up the screen's listeners. */
    default void initListener() {
    }
}
