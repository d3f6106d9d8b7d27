// Stand-in for the pull-stream SDK's com.yjz.pullstream.webrtc.listener.PullMonitorState (no
// registry serves the SDK): the states a client reports to its PullMonitorStateListener.
package com.yjz.pullstream.webrtc.listener

import com.yjz.pullstream.webrtc.data.ActionImeInputValue

sealed class PullMonitorState {
    object OnSocketStateChanged : PullMonitorState()
    object OnIceStateChanged : PullMonitorState()
    object OnConnectionChange : PullMonitorState()
    object ConnectSuccess : PullMonitorState()
    data class OnWebRTCStateChanged(val rtcState: WebRTCStateType) : PullMonitorState()

    /** The connection dropped; wasEverConnected tells whether the stream had shown a frame. */
    data class Reconnect(val wasEverConnected: Boolean?) : PullMonitorState()
    data class CurrentClarity(val level: Int) : PullMonitorState()
    data class Failure(val code: ErrorCode, val errorMessage: String) : PullMonitorState()
    data class CameraFail(val message: String) : PullMonitorState()

    /** Text copied on the cloud phone. */
    data class CloudClipData(val data: String) : PullMonitorState()
    data class ImeiStatus(val imeiMode: ActionImeInputValue) : PullMonitorState()
}

enum class ErrorCode(val code: Int) { ROOM_PARAMS_MISSING(1001) }

enum class WebRTCStateType { ENTER_ROOM, FIRST_FRAME, KICK_OUT, CLOUD_NOT_AVAILABLE, ROOM_UPPER_LIMIT }

interface PullMonitorStateListener {
    fun onStateChanged(state: PullMonitorState)
}

/** Stream statistics: round-trip time in ms, packet loss in percent and the network's ISP. */
data class WebRTCReport(val rtt: Int, val packetLossRate: Double, val isp: String)

interface WebRTCReportListener {
    fun onWebRTCReport(report: WebRTCReport)
}
