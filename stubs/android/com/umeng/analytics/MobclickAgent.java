/*
 * Stand-in for the analytics SDK (com.umeng.analytics), which no registry serves. An analytics
 * service is not rebuilt: each event the app reports is written to the log and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
