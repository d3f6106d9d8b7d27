package com.hb.common.event;

/**
 * An app-wide event: a key such as "refresh_home_list" and an optional value.
 */
public class BaseEventBus {
    private final String key;
    private final Object value;

    public BaseEventBus(String key) {
        this(key, null);
    }

    public BaseEventBus(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
