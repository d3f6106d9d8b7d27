/*
 * A clickable horizontal row built in code from the layout's android:text, with the title filling
 * the leftover width and a "›" character at the end. Clicks go to whatever listener the caller
 * sets on the row itself.
 */
package com.hb.cloud_phone.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tappable row: its title (android:text) and an arrow.
 */
public class UserInfoItem extends LinearLayout {

    public UserInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        TextView title = new TextView(context);
        title.setText(ViewTexts.text(context, attrs));
        // Width 0 with weight 1 pushes the arrow to the row's end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        addView(arrow);
    }
}
