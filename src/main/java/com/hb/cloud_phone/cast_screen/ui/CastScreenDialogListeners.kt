package com.hb.cloud_phone.cast_screen.ui

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback

/** A dialog over the cast screen may bring the system bars back: closing it hides them again. */
open class CastScreenDialogListener : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog) {
        (dialog.ownActivity as? CastScreenActivity)?.applyFullScreen()
    }
}

class ChangeGroupDialogListener : CastScreenDialogListener()

class ResolutionDialogListener : CastScreenDialogListener()

class IspDialogListener : CastScreenDialogListener()
