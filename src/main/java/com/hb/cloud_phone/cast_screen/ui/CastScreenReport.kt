package com.hb.cloud_phone.cast_screen.ui

import com.yjz.pullstream.webrtc.listener.WebRTCReport
import java.util.Locale

/** Shows one stream report: the packet loss as the stats, the ISP, and the round-trip time as the ping. */
fun castScreenOnWebRtcReport(report: WebRTCReport, activity: CastScreenActivity) {
    activity.setStatsText(String.format(Locale.US, "%.1f%%", report.packetLossRate))
    activity.setIspText(report.isp)
    activity.setPingText("${report.rtt} ms")
}
