// Part of the stand-in for the pull-stream SDK (no registry serves it), no SDK member: the cloud
// phone that WebrtcClient plays. It keeps what the app sent, for tests to read, and lets a test act
// on the cloud phone's side (copy, stats, a dropped connection).
package com.yjz.pullstream.webrtc

import com.yjz.pullstream.webrtc.data.*
import com.yjz.pullstream.webrtc.listener.PullMonitorState
import com.yjz.pullstream.webrtc.listener.WebRTCReport
import com.yjz.pullstream.webrtc.signal.IdentityType

object CloudPhone {
    /** The screen, streamed at clarity / 3 of its size (level 3 is full size). */
    var width = 1080
    var height = 2340
    var rotation = 0
    var clarity = 3
    var ime: ActionImeInputValue? = null
    /** The cloud phone's clipboard. */
    var clip: String? = null
    val joins = mutableListOf<Join>()
    val commands = mutableListOf<CommandCode>()
    val actions = mutableListOf<Action>()
    val touches = mutableListOf<TouchData>()
    val files = mutableListOf<FileData>()
    /** The client in the room, if any. */
    var client: WebrtcClient? = null
        internal set

    data class Join(val roomId: String, val token: String, val signalServerUrl: String, val turnServerUrl: String?, val identityType: IdentityType?)

    data class Action(val type: ActionCommandEventType, val value: ActionCommandEventValue, val extra: String)

    /** Text copied on the cloud phone reaches the app as CloudClipData. */
    fun copy(text: String) {
        clip = text
        client?.report(PullMonitorState.CloudClipData(text))
    }

    /** Stream statistics measured for the app. */
    fun report(report: WebRTCReport) {
        client?.reportListener?.onWebRTCReport(report)
    }

    /** The connection drops: the app is told to reconnect. */
    fun disconnect() {
        client?.drop()
    }

    fun reset() {
        width = 1080
        height = 2340
        rotation = 0
        clarity = 3
        ime = null
        clip = null
        listOf(joins, commands, actions, touches, files).forEach { it.clear() }
        client = null
    }
}
