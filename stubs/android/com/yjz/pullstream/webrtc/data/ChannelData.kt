// Stand-in for the pull-stream SDK's com.yjz.pullstream.webrtc.data.ChannelData (no registry serves
// the SDK): what travels to the cloud phone over the stream's data channel, a touch or a file.
package com.yjz.pullstream.webrtc.data

import android.os.Handler

class ChannelData private constructor(val data: Any) {

    /** Hands this message to the channel's handler, which sends it on. */
    fun sendToTarget(handler: Handler) {
        handler.obtainMessage(0, this).sendToTarget()
    }

    companion object {
        @JvmStatic
        fun click(touchData: TouchData) = ChannelData(touchData)

        @JvmStatic
        fun file(file: FileData) = ChannelData(file)
    }
}

/** A file sent to the cloud phone: its name and content. */
class FileData(val name: String, val bytes: ByteArray)
