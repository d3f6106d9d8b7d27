package dialog;

import android.app.Activity;

import com.hb.cloud_phone.R;
import com.kongzue.dialogx.dialogs.InputDialog;

/**
 * Asks for a new cloud phone name, starting from the current one. The trimmed name goes to the
 * callback on confirm.
 */
public class NameInputDialog {

    public interface Callback {
        void onNameConfirmed(String name);
    }

    private final Activity activity;
    private final String name;
    private final Callback callback;

    public NameInputDialog(Activity activity, String name, Callback callback) {
        this.activity = activity;
        this.name = name;
        this.callback = callback;
    }

    public void show() {
        InputDialog dialog = new InputDialog(activity.getString(R.string.rename_device), "",
                activity.getString(R.string.confirm), activity.getString(R.string.cancel), name);
        dialog.setOkButton((d, v, inputText) -> {
            callback.onNameConfirmed(inputText.trim());
            return false;
        });
        dialog.show(activity);
    }
}
