// Stand-in for android.support.design.widget.AppBarLayout of the design support library, which
// the build does not carry: the members SmartRefreshLayout's kernel names, so the JVM can link it.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /** How far the bar scrolls away: all of its height. */
    public int getTotalScrollRange() {
        return getHeight();
    }
}
