/*
 * On touch down the view records the finger's raw screen position and its own position. Once a
 * move passes the slop, the view follows the finger's offset, held inside its parent. An up with
 * no drag is a click. Raw coordinates are used because they do not shift as the view itself moves.
 */
package com.hb.cloud_phone.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating button that the user can drag anywhere inside its parent. A touch that does not
 * move past the touch slop is a click.
 */
public class MyDragFloatActionButton extends AppCompatImageView {
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public MyDragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slop in pixels for this display, the distance a finger may wander and still count as a
        // tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Returning true on down claims the gesture, so the move and up events come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 8 px, a move of dx 6 and dy 6 gives about 8.49, so dragging
                // starts. It then stays on until the next down, even if the finger comes back near
                // the start.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    setX(clamp(startX + dx, parent.getWidth() - getWidth()));
                    setY(clamp(startY + dy, parent.getHeight() - getHeight()));
                }
                return true;
            // ACTION_CANCEL is not handled here and goes to the default branch, so a cancelled
            // gesture never clicks.
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float clamp(float value, float max) {
        // Parent 1080 px wide and view 150 px give a max of 930, so 1000 becomes 930 and -20
        // becomes 0. A view wider than its parent gets max 0 and is pinned at 0.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }
}
