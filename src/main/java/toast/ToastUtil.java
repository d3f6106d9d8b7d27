package toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short Android toast from anywhere once init has been given the application.
 */
public final class ToastUtil {
    private static Context appContext;

    private ToastUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(CharSequence message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
