/*
 * Stand-in for the TitleBar widget (com.hjq.bar), which no registry serves. The project only
 * places it in layouts: it shows the title given as android:text, centred.
 */
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TitleBar extends AppCompatTextView {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
