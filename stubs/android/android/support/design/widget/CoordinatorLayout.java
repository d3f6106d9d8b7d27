// Stand-in for android.support.design.widget.CoordinatorLayout of the design support library,
// which the build does not carry. SmartRefreshLayout's kernel checks its content against this
// class; unlike Android, the JVM cannot link the kernel while the class is missing.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
