package com.hb.cloud_phone.login.ui

import android.util.Log
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

/**
 * Lifecycle of the login screen's environment dialog: notes in the log when it opens and closes.
 */
class EnvironmentDialogCallback : DialogLifecycleCallback<CustomDialog>() {
    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        Log.d(TAG, "environment dialog shown")
    }

    override fun onDismiss(dialog: CustomDialog) {
        super.onDismiss(dialog)
        Log.d(TAG, "environment dialog dismissed")
    }

    companion object {
        private const val TAG = "EnvironmentDialog"
    }
}
