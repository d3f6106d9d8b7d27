/*
 * Builds the app's DialogX dialogs from one shared instance. Each method builds a fresh dialog and
 * shows it on the given activity, with titles and button labels taken from string resources. The
 * message dialogs take a Runnable for the confirm button, while the guide and rename dialogs hand
 * their callback to their own classes. The clipboard dialog talks straight to the stream client.
 * Cancel buttons only close the dialog.
 */
package dialog;

import android.app.Activity;

import com.hb.cloud_phone.R;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.yjz.pullstream.webrtc.WebrtcClient;

/**
 * The app's dialogs. Each runs its action only when the user confirms.
 */
public final class DialogHelper {
    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /** Confirm and cancel buttons; onConfirm runs on confirm. */
    public void showConfirmDialog(Activity activity, String title, String message, Runnable onConfirm) {
        MessageDialog.build()
                .setTitle(title)
                .setMessage(message)
                .setOkButton(activity.getString(R.string.confirm), (dialog, v) -> {
                    onConfirm.run();
                    // Returning false lets DialogX close the dialog after the action; true would
                    // keep it open.
                    return false;
                })
                .setCancelButton(activity.getString(R.string.cancel))
                .show(activity);
    }

    /** One button; onConfirm runs when it is pressed. */
    public void showTipDialog(Activity activity, String title, String message, Runnable onConfirm) {
        MessageDialog dialog = MessageDialog.build()
                .setTitle(title)
                .setMessage(message)
                .setOkButton(activity.getString(R.string.confirm), (d, v) -> {
                    onConfirm.run();
                    return false;
                });
        // Not cancelable, so back or an outside tap cannot skip onConfirm: the single button is
        // the way out.
        dialog.setCancelable(false);
        dialog.show(activity);
    }

    public void showLogoutDialog(Activity activity, Runnable onConfirm) {
        showConfirmDialog(activity, activity.getString(R.string.warm_hint),
                activity.getString(R.string.logout_hint), onConfirm);
    }

    public void showGuide(Activity activity, GuideDialog.DialogCallback callback) {
        new GuideDialog(activity, callback).show();
    }

    public void showNameInput(Activity activity, String name, NameInputDialog.Callback callback) {
        new NameInputDialog(activity, name, callback).show();
    }

    /** Sends the text the user enters to the cloud phone's clipboard through the client. */
    public void showClipboardDialog(Activity activity, WebrtcClient client) {
        // The last argument is the starting text, so the field opens empty.
        InputDialog dialog = new InputDialog(activity.getString(R.string.str_clipboard),
                activity.getString(R.string.clipboard_hint), activity.getString(R.string.send),
                activity.getString(R.string.cancel), "");
        dialog.setOkButton((d, v, inputText) -> {
            // An empty entry or a null client sends nothing, yet the dialog still closes.
            if (client != null && !inputText.isEmpty()) {
                client.clipDataToCloud(inputText);
            }
            return false;
        });
        dialog.show(activity);
    }

    /**
     * Only informs: the OK button has no action.
     */
    public void showShakeDialog(Activity activity) {
        MessageDialog.build()
                .setTitle(activity.getString(R.string.str_shake))
                .setMessage(activity.getString(R.string.shake_hint))
                .setOkButton(activity.getString(R.string.confirm))
                .show(activity);
    }
}
