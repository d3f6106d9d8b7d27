/*
 * Builds the WebRTC surface and connects it to video tracks. initRenderer creates a hidden
 * renderer, publishes it in StreamRenderer and creates a sink whose size callback drives
 * StreamRenderer.updateLayout. attachView puts the renderer into a container, and setVideoTrack
 * moves the sink from the old track to the new one and registers a first-frame listener.
 * initRenderer must run first; without it there is no sink, and new tracks get nothing attached.
 */
package app.stream

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.render.FirstFrameListener
import app.render.FrameSink
import app.render.StreamRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.webrtc.EglBase
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

class RenderController {
    /**
     * Main-thread scope for the first-frame coroutines; SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var sink: FrameSink? = null
    private var track: VideoTrack? = null

    // ========== 初始化 / 布局 ==========

    fun initRenderer(context: Context, eglContext: EglBase.Context) {
        val renderer = SurfaceViewRenderer(context).apply {
            // The renderer stays hidden until updateLayout makes it visible, and setFpsReduction
            // caps rendering at 60 fps.
            visibility = View.INVISIBLE
            setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
            setEnableHardwareScaler(true)
            setMirror(false); setKeepScreenOn(true)
            init(eglContext, null)
            setFpsReduction(60F)
        }
        // Shared through StreamRenderer so that layout, touch handling and release all act on this
        // instance.
        StreamRenderer.view = renderer

        // sink + sizeCallback
        sink = FrameSink { width, height ->
            StreamRenderer.updateLayout(width, height)
        }
    }

    fun attachView(container: ViewGroup) {
        val renderer = StreamRenderer.view

        // The renderer is added only when it has no parent, so repeated calls do not add it twice.
        if (renderer?.parent == null) {
            container.addView(renderer)
        }

        // The container may still report 0x0 here; onTouch only checks that a size was set.
        StreamRenderer.setSourceSize(container.width, container.height)
    }


    // ========== 轨道绑定 ==========

    fun setVideoTrack(newTrack: VideoTrack?) {
        // 先解绑旧的
        sink?.let { track?.removeSink(it) }; track = newTrack
        // The cached frame size is zeroed on every track change, including a change to null.
        sink?.let { s ->
            // 复位缓存尺寸
            s.frameWidth = 0
            s.frameHeight = 0
        }
        // A null track only clears and hides the view; no frame listener is added.
        if (newTrack == null) {
            StreamRenderer.resetView()
            return
        }

        // 再绑定新源
        sink?.let { s ->
            newTrack.addSink(s)
            // Throws if the view is gone while a sink exists, for example after
            // StreamRenderer.release; by then the sink is already attached to the new track.
            val renderer = StreamRenderer.view
                ?: throw IllegalStateException("StreamRenderer 未初始化，请先调用 init()")
            s.view = renderer
        }
        // A new listener is created for each track and stored in StreamRenderer.
        val frameListener = FirstFrameListener(scope).also {
            StreamRenderer.frameListener = it
        }
        // Frames are delivered to the listener at half resolution.
        StreamRenderer.view?.addFrameListener(frameListener, 0.5f, null)

    }
}
