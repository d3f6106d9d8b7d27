package app.render

import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * Sits between the video track and the renderer: a frame whose size differs from the last one is
 * reported through sizeCallback first, then every frame goes on to view. RenderController resets
 * the size to 0x0 on a track change, so a new track's first frame always reports its size.
 */
class FrameSink(private val sizeCallback: (width: Int, height: Int) -> Unit) : VideoSink {
    @Volatile var frameWidth = 0
    @Volatile var frameHeight = 0
    @Volatile var view: SurfaceViewRenderer? = null

    override fun onFrame(frame: VideoFrame) {
        if (frame.rotatedWidth != frameWidth || frame.rotatedHeight != frameHeight) {
            frameWidth = frame.rotatedWidth
            frameHeight = frame.rotatedHeight
            sizeCallback(frameWidth, frameHeight)
        }
        view?.onFrame(frame)
    }
}
