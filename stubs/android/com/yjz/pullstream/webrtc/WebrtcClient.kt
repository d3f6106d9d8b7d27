// Stand-in for the pull-stream SDK's com.yjz.pullstream.webrtc.WebrtcClient (no registry serves the
// SDK), with the members the app calls. It plays the cloud phone (CloudPhone): connect() drives the
// app's render layer (RenderController, StreamRenderer, StreamSession), the room answers on the
// main thread, and the stream is a video track whose frames come from here instead of native code.
package com.yjz.pullstream.webrtc

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.render.StreamRenderer
import app.stream.RenderController
import app.stream.StreamSession
import com.yjz.pullstream.webrtc.data.*
import com.yjz.pullstream.webrtc.listener.*
import com.yjz.pullstream.webrtc.signal.IdentityType
import org.webrtc.EglBase
import org.webrtc.NV21Buffer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoTrack

class WebrtcClient private constructor(private val context: Context) {
    private var signalServerUrl: String? = null
    private var roomId: String? = null
    private var token: String? = null
    private var turnServerUrl: String? = null
    private var identityType: IdentityType? = null
    private val main = Handler(Looper.getMainLooper())
    private val renderController = RenderController()
    private val session = StreamSession(::onState, ::onChannel)
    private var stateListener: PullMonitorStateListener? = null
    internal var reportListener: WebRTCReportListener? = null
    private var track: CloudVideoTrack? = null
    private var joined = false
    private var streamed = false
    private var released = false

    /** The client is released when its lifecycle owner is destroyed. */
    class Builder(context: Context) {
        private val client = WebrtcClient(context)

        fun signalServerUrl(url: String?) = apply { client.signalServerUrl = url }
        fun roomId(id: String?) = apply { client.roomId = id }
        fun token(value: String?) = apply { client.token = value }
        fun identityType(type: IdentityType) = apply { client.identityType = type }
        fun turnServerUrl(url: String?) = apply { client.turnServerUrl = url }
        fun lifecycleOwner(owner: LifecycleOwner) = apply {
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) client.release()
            })
        }
        fun build() = client
    }

    fun setStateListener(listener: PullMonitorStateListener) {
        stateListener = listener
    }

    fun setReportListener(listener: WebRTCReportListener) {
        reportListener = listener
    }

    /** Joins the room once container is on screen, so the first frame finds the renderer laid out. */
    fun connect(container: ViewGroup) {
        renderController.initRenderer(context, EglBase.Context { EglBase.Context.NO_CONTEXT })
        renderController.attachView(container)
        StreamRenderer.session = session
        StreamRenderer.installTouchListener()
        container.post(::enterRoom)
    }

    fun switchTo(roomId: String?, token: String?, signalServerUrl: String?, turnServerUrl: String?) {
        this.roomId = roomId
        this.token = token
        this.signalServerUrl = signalServerUrl
        this.turnServerUrl = turnServerUrl
        reconnect()
    }

    fun reconnect() {
        leave()
        main.post(::enterRoom)
    }

    fun release() {
        if (released) return
        released = true
        leave()
        stateListener = null
        reportListener = null
        if (CloudPhone.client == this) CloudPhone.client = null
        if (StreamRenderer.session == session) StreamRenderer.release()
    }

    fun switchClarity(level: Int) {
        CloudPhone.clarity = level
        answer {
            report(PullMonitorState.CurrentClarity(level))
            sendFrame()
        }
    }

    fun sendCommand(code: CommandCode) {
        CloudPhone.commands += code
    }

    fun switchImeiMode(value: ActionImeInputValue) {
        CloudPhone.ime = value
        answer { report(PullMonitorState.ImeiStatus(value)) }
    }

    fun sendActionCommandEvent(type: ActionCommandEventType, value: ActionCommandEventValue, extra: String) {
        CloudPhone.actions += CloudPhone.Action(type, value, extra)
    }

    fun clipDataToCloud(text: String) {
        CloudPhone.clip = text
    }

    internal fun report(state: PullMonitorState) = session.eventHub.dispatcher.checkpoint(state)

    /** The cloud phone's side dropped the connection. */
    internal fun drop() {
        leave()
        report(PullMonitorState.Reconnect(streamed))
    }

    private fun onState(state: PullMonitorState) {
        if (state == PullMonitorState.OnWebRTCStateChanged(WebRTCStateType.FIRST_FRAME)) streamed = true
        stateListener?.onStateChanged(state)
    }

    /** What the app sends over the data channel reaches the cloud phone while in the room. */
    private fun onChannel(channelData: ChannelData) {
        if (!joined || released) return
        when (val data = channelData.data) {
            is TouchData -> CloudPhone.touches += data
            is FileData -> CloudPhone.files += data
        }
    }

    /** The cloud phone answers once the client is in its room. */
    private fun answer(block: () -> Unit) = main.post { if (joined && !released) block() }

    private fun enterRoom() {
        if (released || joined) return
        val room = roomId
        val roomToken = token
        val signal = signalServerUrl
        if (room.isNullOrEmpty() || roomToken.isNullOrEmpty() || signal.isNullOrEmpty()) {
            report(PullMonitorState.Failure(ErrorCode.ROOM_PARAMS_MISSING, "房间参数缺失"))
            return
        }
        CloudPhone.joins += CloudPhone.Join(room, roomToken, signal, turnServerUrl, identityType)
        CloudPhone.client = this
        joined = true
        report(PullMonitorState.OnWebRTCStateChanged(WebRTCStateType.ENTER_ROOM))
        report(PullMonitorState.ConnectSuccess)
        // The mode passed on is the clarity level the stream starts with.
        StreamRenderer.setCloudDeviceInfo(CloudPhone.rotation, CloudPhone.width, CloudPhone.height, CloudPhone.clarity)
        track = CloudVideoTrack().also { renderController.setVideoTrack(it) }
        sendFrame()
    }

    private fun leave() {
        joined = false
        track = null
        renderController.setVideoTrack(null)
    }

    /** One frame of the cloud phone's screen at the current clarity. */
    private fun sendFrame() {
        val target = track ?: return
        val width = CloudPhone.width * CloudPhone.clarity / 3
        val height = CloudPhone.height * CloudPhone.clarity / 3
        target.deliver(VideoFrame(NV21Buffer(ByteArray(width * height * 3 / 2), width, height, null), 0, SystemClock.elapsedRealtimeNanos()))
    }

    /** A video track with no native track behind it (the handle only has to be non-zero). */
    private class CloudVideoTrack : VideoTrack(1L) {
        private val sinks = mutableListOf<VideoSink>()

        override fun addSink(sink: VideoSink) {
            sinks += sink
        }

        override fun removeSink(sink: VideoSink) {
            sinks -= sink
        }

        fun deliver(frame: VideoFrame) {
            sinks.toList().forEach { it.onFrame(frame) }
            frame.release()
        }
    }
}
