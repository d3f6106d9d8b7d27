package com.hb.cloud_phone.utils;

/**
 * Hides the middle of an id or a phone number behind one '*' per hidden character.
 */
public final class PhoneMaskUtil {
    private static final PhoneMaskUtil INSTANCE = new PhoneMaskUtil();

    private PhoneMaskUtil() {
    }

    public static PhoneMaskUtil getInstance() {
        return INSTANCE;
    }

    /** Keeps {@code keep} characters, half at the start and the rest at the end. */
    public String mask(int keep, String text) {
        return mask(text, keep / 2, keep - keep / 2);
    }

    /** Keeps the first three and the last four digits, e.g. 138****5678. */
    public String maskPhone(String mobile) {
        return mask(mobile, 3, 4);
    }

    private String mask(String text, int head, int tail) {
        if (text == null) {
            return "";
        }
        if (text.length() <= head + tail) {
            return text;
        }
        StringBuilder masked = new StringBuilder(text.substring(0, head));
        for (int i = head; i < text.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(text.substring(text.length() - tail)).toString();
    }
}
