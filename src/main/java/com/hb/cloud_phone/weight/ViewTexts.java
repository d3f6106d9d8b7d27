/*
 * Package-private helpers that the row widgets call while they build their children.
 */
package com.hb.cloud_phone.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

/** Reads the android:text that a row widget is given in its layout. */
final class ViewTexts {
    private ViewTexts() {
    }

    static CharSequence text(Context context, AttributeSet attrs) {
        // Only one attribute is requested, so index 0 is android:text, and it is null when the
        // layout sets none.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    static int dp(Context context, int dp) {
        // Converts dp to pixels and truncates the result, so 44 dp at density 2.75 gives 121 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
