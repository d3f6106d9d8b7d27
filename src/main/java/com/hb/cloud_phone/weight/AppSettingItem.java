/*
 * A horizontal settings row built in code from the layout's android:text: a title takes all the
 * width the switch leaves, and a 44×24 dp switch sits at the end. Callers show a state with
 * setSwitchState and hear user taps through setSwitchClickListener, which forwards to the
 * SwitchButton.
 */
package com.hb.cloud_phone.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.cloud_phone.weight.view.SwitchButton;

/**
 * A settings row: its title (android:text) and a SwitchButton.
 */
public class AppSettingItem extends LinearLayout {
    private final SwitchButton switchButton;

    public AppSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(ViewTexts.text(context, attrs));
        // Width 0 with weight 1 lets the title fill the leftover space, which pushes the switch to
        // the row's end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchButton = new SwitchButton(context);
        addView(switchButton, new LayoutParams(ViewTexts.dp(context, 44), ViewTexts.dp(context, 24)));
    }

    /** Shows the state without telling the click listener. */
    public void setSwitchState(Context context, boolean open) {
        // setChecked does not pass through performClick, so the switch-click listener stays
        // silent; an OnCheckedChangeListener would still hear the change.
        switchButton.setChecked(open);
    }

    public void setSwitchClickListener(SwitchButton.OnSwitchClickListener listener) {
        switchButton.setOnSwitchClickListener(listener);
    }
}
