package app.stream

import android.os.Handler
import android.os.Looper
import com.yjz.pullstream.webrtc.data.ChannelData
import com.yjz.pullstream.webrtc.listener.PullMonitorState

/**
 * One stream's session. The event hub's dispatcher hands each state checkpoint to onState, and its
 * channel handler hands what the app sends to the cloud phone (ChannelData) to onChannel. Both run
 * on the main thread in the order reported, whatever thread reports them.
 */
class StreamSession(onState: (PullMonitorState) -> Unit, onChannel: (ChannelData) -> Unit) {
    val eventHub = EventHub(Dispatcher(onState, ChannelHandler(onChannel)))

    class EventHub(val dispatcher: Dispatcher)

    class Dispatcher(private val onState: (PullMonitorState) -> Unit, val channelHandler: ChannelHandler) {
        private val main = Handler(Looper.getMainLooper())

        fun checkpoint(state: PullMonitorState) {
            main.post { onState(state) }
        }
    }

    class ChannelHandler(onChannel: (ChannelData) -> Unit) {
        val handler = Handler(Looper.getMainLooper()) { onChannel(it.obj as ChannelData); true }
    }
}
