package dialog;

import android.app.Activity;

import com.hb.cloud_phone.R;
import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * The first-use guide of the phone detail page: it tells the user that the preview opens the
 * cloud phone, and runs the callback when the user confirms.
 */
public class GuideDialog {

    public interface DialogCallback {
        void onConfirm();
    }

    private final Activity activity;
    private final DialogCallback callback;

    public GuideDialog(Activity activity, DialogCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        MessageDialog.build()
                .setTitle(activity.getString(R.string.warm_hint))
                .setMessage(activity.getString(R.string.guide_enter_device))
                .setOkButton(activity.getString(R.string.confirm), (dialog, v) -> {
                    callback.onConfirm();
                    return false;
                })
                .show(activity);
    }
}
