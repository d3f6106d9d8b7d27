// Stand-in for the pull-stream SDK's classes in com.yjz.pullstream.webrtc.data (no registry serves
// the SDK): the keys, action events and input-method switch the app sends, and what travels to the
// cloud phone over the stream's data channel, a touch or a file.
package com.yjz.pullstream.webrtc.data

import android.os.Handler

enum class CommandCode { BACK, HOME, TASK, VOICE_ADD, VOICE_DOWN }

enum class ActionCommandEventType { ACTION_CONTROL_AUDIO }

enum class ActionCommandEventValue { ENABLE, DISABLE }

enum class ActionImeInputValue { ENABLE, DISABLE }

/** One pointer of a touch, x and y normalized to 0..1 of the cloud phone's screen. */
data class TouchData(
    val action: Int, val id: Int, val x: Float, val y: Float, val eventTime: Int, val extra: String?, val platform: String,
)

/** A file sent to the cloud phone: its name and content. */
class FileData(val name: String, val bytes: ByteArray)

class ChannelData private constructor(val data: Any) {
    /** Hands this message to the channel's handler, which sends it on. */
    fun sendToTarget(handler: Handler) = handler.obtainMessage(0, this).sendToTarget()

    companion object {
        @JvmStatic
        fun click(touchData: TouchData) = ChannelData(touchData)

        @JvmStatic
        fun file(file: FileData) = ChannelData(file)
    }
}
