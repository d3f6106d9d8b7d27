package app.render

import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Sits between the video track and the renderer. A frame whose size differs from the last one is
 * reported through sizeCallback first; every frame then goes on to view. RenderController resets
 * the size to 0x0 on a track change, so a new track's first frame always reports its size.
 */
class FrameSink(private val sizeCallback: (width: Int, height: Int) -> Unit) : VideoSink {
    @Volatile
    var frameWidth = 0

    @Volatile
    var frameHeight = 0

    @Volatile
    var view: SurfaceViewRenderer? = null

    override fun onFrame(frame: VideoFrame) {
        val width = frame.rotatedWidth
        val height = frame.rotatedHeight
        if (width != frameWidth || height != frameHeight) {
            frameWidth = width
            frameHeight = height
            sizeCallback(width, height)
        }
        view?.onFrame(frame)
    }
}
