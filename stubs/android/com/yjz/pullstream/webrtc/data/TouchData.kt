// Stand-in for the pull-stream SDK's com.yjz.pullstream.webrtc.data.TouchData (no registry serves
// the SDK): one pointer of a touch, x and y normalized to 0..1 of the cloud phone's screen.
package com.yjz.pullstream.webrtc.data

data class TouchData(
    val action: Int,
    val id: Int,
    val x: Float,
    val y: Float,
    val eventTime: Int,
    val extra: String?,
    val platform: String,
)
