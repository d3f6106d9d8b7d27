/*
 * Adds a click-only listener on top of CompoundButton. A tap runs performClick, where the base
 * class flips the checked state first, so the listener receives the new state. setChecked never
 * goes through performClick and so never reaches this listener.
 */
package com.hb.cloud_phone.weight.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.hb.cloud_phone.R;

/**
 * An on/off switch. A tap flips the checked state, then tells the OnSwitchClickListener; the
 * OnCheckedChangeListener hears every change, including setChecked.
 */
public class SwitchButton extends CompoundButton {

    public interface OnSwitchClickListener {
        void onSwitchClick(SwitchButton switchButton, boolean isSwitchOpen);
    }

    /**
     * Holds one listener: setting a new one replaces the old one, and null stops the calls.
     */
    private OnSwitchClickListener switchClickListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_switch_button);
        setClickable(true);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        switchClickListener = listener;
    }

    @Override
    public boolean performClick() {
        // The base class toggles the state and runs any OnClickListener first. Going from off, a
        // tap makes the switch on and then calls onSwitchClick(this, true).
        boolean handled = super.performClick();
        if (switchClickListener != null) {
            switchClickListener.onSwitchClick(this, isChecked());
        }
        return handled;
    }
}
