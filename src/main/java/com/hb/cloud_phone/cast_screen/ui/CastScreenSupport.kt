package com.hb.cloud_phone.cast_screen.ui

import com.google.gson.reflect.TypeToken
import com.hb.common.bean.ConnectConfigBean
import com.hb.common.bean.HomeListItem
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.yjz.pullstream.webrtc.listener.WebRTCReport
import java.util.Locale

/** Gson type of the "connectConfig" extra. */
class ConnectConfigTypeToken : TypeToken<ConnectConfigBean>()

/** Gson type of the "data" extra, the device to show. */
class HomeListItemTypeToken : TypeToken<HomeListItem>()

/** A dialog over the cast screen may bring the system bars back: closing it hides them again. */
open class CastScreenDialogListener : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog) {
        (dialog.ownActivity as? CastScreenActivity)?.applyFullScreen()
    }
}

class ChangeGroupDialogListener : CastScreenDialogListener()

class ResolutionDialogListener : CastScreenDialogListener()

class IspDialogListener : CastScreenDialogListener()

/** Shows one stream report: the packet loss as the stats, the ISP, and the round-trip time as the ping. */
fun castScreenOnWebRtcReport(report: WebRTCReport, activity: CastScreenActivity) {
    activity.setStatsText(String.format(Locale.US, "%.1f%%", report.packetLossRate))
    activity.setIspText(report.isp)
    activity.setPingText("${report.rtt} ms")
}
