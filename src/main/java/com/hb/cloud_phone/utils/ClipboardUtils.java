package com.hb.cloud_phone.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * Reads the device's clipboard.
 */
public final class ClipboardUtils {

    public interface OnClipText {
        void onText(String text);
    }

    private ClipboardUtils() {
    }

    /** Hands over the first item of the primary clip as text, when there is any. */
    public static void readClipboard(Context context, OnClipText callback) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        if (!TextUtils.isEmpty(text)) {
            callback.onText(text.toString());
        }
    }
}
