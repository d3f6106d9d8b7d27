/*
 * Holds the shared WebRTC surface, the current session and the layout state as one mutable
 * singleton. The sink's size callback drives updateLayout, setCloudDeviceInfo supplies the cloud
 * rotation and size, and installTouchListener routes touches through onTouch and dispatchTouch.
 * Touches are mapped past the side margins, deduplicated, normalized to 0..1 and sent to the
 * session's channel handler. Touches are consumed but never sent until setSourceSize has run and
 * updateLayout has recorded a view with positive size; release clears the view, session and layout
 * fields.
 */
package app.render

import android.util.Log
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.stream.StreamSession
import com.yjz.pullstream.webrtc.data.ChannelData
import com.yjz.pullstream.webrtc.data.TouchData
import org.webrtc.SurfaceViewRenderer

/**
 * StreamRenderer - 渲染层单例
 */
object StreamRenderer {

    /**
     * Read by the first-frame listener and dispatchTouch, and cleared in release, after which
     * touches are no longer sent.
     */
    @JvmField
    var session: StreamSession? = null

    @JvmField
    var view: SurfaceViewRenderer? = null

    @JvmField
    var frameListener: FirstFrameListener? = null

    /**
     * Only its nullness matters: onTouch drops every touch until setSourceSize has run.
     */
    private var viewSize: Pair<Int, Int>? = null
    /**
     * A value of 1 selects the rotated mapping in dispatchTouch; any other value uses the default
     * mapping.
     */
    private var rotation = 0
    /**
     * Defaults that stay in use until setCloudDeviceInfo supplies the real size.
     */
    private var cloudWidth = 1080
    private var cloudHeight = 2340
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Width of the blank margin on each side, in view pixels.
     */
    private var offsetX = 0f
    /**
     * View height scaled by the cloud width/height ratio; it is the y range when rotation is 1.
     */
    private var contentHeight = 0f

    /**
     * Last sent clamped position for each pointer id 0..9: x is stored at [id] and y at [id + 10].
     */
    private val historyPointers = FloatArray(20)
    /**
     * Down time indexed by action index rather than pointer id; dispatchTouch reads it back the
     * same way.
     */
    private val lastEventTimes = LongArray(10)

    // ========== View 生命周期 ==========

    fun setSourceSize(width: Int, height: Int) {
        viewSize = Pair(width, height)
    }

    fun hideView() { view?.visibility = View.INVISIBLE }

    fun resetView() {
        // clearImage runs immediately, while hiding is posted to the view's queue.
        view?.apply { clearImage(); post { hideView() } }
    }

    // ========== 云机信息与布局 ==========

    fun setCloudDeviceInfo(rotation: Int, width: Int, height: Int, mode: Int) {
        this.rotation = rotation
        this.cloudWidth = width
        this.cloudHeight = height
        Log.d("StreamRenderer", "setCloudDeviceInfo rotation=$rotation, size=${width}x$height, mode=$mode")
    }

    /**
     * Receives the decoded frame size from the sink callback and returns early if the view is
     * missing, detached or the size is not positive.
     */
    fun updateLayout(width: Int, height: Int) {
        val v = view ?: return
        if ((v.parent as? ViewGroup) == null) return
        if (width <= 0 || height <= 0) return

        v.apply { if (visibility != View.VISIBLE) postDelayed({ makeVisible() }, 30) }

        viewWidth = v.width.toFloat()
        viewHeight = v.height.toFloat()

        // 按云机宽高比算出内容宽度，两侧留白换算到视图坐标即为 offsetX
        val previewWidth = cloudWidth * height / cloudHeight
        // Example: cloud 1080x2340, frame 1440x2340 and view width 720 give previewWidth 1080 and
        // a frame margin of 180, so offsetX = 180*720/1440 = 90.
        offsetX = (((width - previewWidth).toFloat() / 2f).coerceAtLeast(0f) * viewWidth / width).coerceAtLeast(0f)

        // Example: with a view height of 1600, the content height is 1080/2340*1600 ≈ 738.5.
        contentHeight = cloudWidth.toFloat() / cloudHeight * viewHeight
    }

    private fun SurfaceViewRenderer.makeVisible() {
        this.visibility = View.VISIBLE
    }

    // ========== 触摸事件 ==========

    fun installTouchListener() {
        view?.setOnTouchListener { v, event -> onTouch(v, event) }
    }

    /**
     * Always returns true, so the view consumes every touch, including dropped ones. Down and up
     * events send only the acting pointer, while every other action sends all pointers as moves.
     */
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        if (viewSize == null || viewWidth <= 0f || viewHeight <= 0f || offsetX < 0f) {
            return true
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                val idx = event.actionIndex
                if (idx >= 0 && idx < lastEventTimes.size) {
                    lastEventTimes[idx] = event.eventTime
                }
                dispatchTouch(event, MotionEvent.ACTION_DOWN, idx)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                dispatchTouch(event, MotionEvent.ACTION_UP, event.actionIndex)
            }

            MotionEvent.ACTION_UP -> {
                dispatchTouch(event, MotionEvent.ACTION_UP, event.actionIndex)
            }

            // 其余动作都按移动处理
            else -> {
                val count = event.pointerCount
                for (i in 0 until count) {
                    dispatchTouch(event, MotionEvent.ACTION_MOVE, i)
                }
            }
        }
        return true
    }

    private fun dispatchTouch(event: MotionEvent, action: Int, pointerIndex: Int) {
        val touchData = with(event) {
            val rawX = getX(pointerIndex)
            val rawY = getY(pointerIndex)

            // Touches in the side margins are dropped; with a width of 720 and an offsetX of 90,
            // only x values from 90 to 630 pass.
            if (rawX > viewWidth - offsetX || rawX < offsetX) return@with null

            val (viewX, viewY) = when (rotation) {
                // Rotated case: x comes from rawY (the cxView terms cancel), and y is
                // contentHeight - rawX; rawX 100 gives y 638.5 when contentHeight is 738.5.
                1 -> {
                    val cxView = viewHeight / 2f
                    val cxContent = contentHeight / 2f
                    (rawY - cxView + cxView) to (-(rawX - cxContent) + cxContent)
                }
                else -> {
                    // Stretches each visible half to a full half of the view. With a width of 720
                    // and an offsetX of 90, rawX 90→0, 225→180 and 630→720; points within 0.1 of
                    // the centre stay unchanged.
                    val centerX = viewWidth / 2f
                    val leftRange = centerX - offsetX
                    
                    val adjustedX = when {
                        // When the margin reaches half the width, scaling is skipped, which avoids
                        // dividing by zero or a negative range.
                        leftRange <= 0 -> rawX
                        rawX <= centerX - 0.1f && rawX >= offsetX -> 
                            (rawX - offsetX) * centerX / leftRange
                        rawX <= viewWidth - offsetX && rawX >= centerX + 0.1f -> 
                            centerX + (rawX - centerX) * centerX / leftRange
                        else -> rawX
                    }
                    adjustedX to rawY
                }
            }

            val vid = getPointerId(pointerIndex)
            // History slots exist only for ids 0..9; other pointers are ignored.
            if (vid < 0 || vid >= 10) return@with null

            // 移动距离在 4 像素以内的不再发送
            if (action == MotionEvent.ACTION_MOVE) {
                // The unclamped position is compared with the last sent clamped one; a move is
                // skipped only if both axes changed by 4 px or less.
                val deltaY = historyPointers[vid + 10] - viewY
                if (deltaY in -4f..4f && (historyPointers[vid] - viewX) in -4f..4f) {
                    return@with null
                }
            }

            val (clampedX, clampedY) = when (rotation) {
                1 -> viewX.coerceIn(0f, viewHeight) to viewY.coerceIn(0f, contentHeight)
                else -> viewX.coerceIn(0f, viewWidth) to viewY.coerceIn(0f, viewHeight)
            }

            // History is updated only for events that are actually sent, including downs and ups.
            historyPointers[vid] = clampedX
            historyPointers[vid + 10] = clampedY

            val (normalizedX, normalizedY) = when (rotation) {
                1 -> (clampedX / viewHeight) to (clampedY / contentHeight)
                else -> (clampedX / viewWidth) to (clampedY / viewHeight)
            }

            // Time since the down recorded at this index, or the raw event time if the index is
            // out of range, truncated to Int.
            val deltaTime = eventTime - (lastEventTimes.getOrNull(pointerIndex) ?: 0L)

            TouchData(
                action, vid, normalizedX, normalizedY,
                eventTime = deltaTime.toInt(),
                extra = null,
                platform = "android",
            )

        } ?: return

        // The event is silently dropped if the session, dispatcher or channel handler is missing.
        this.session?.eventHub?.dispatcher?.channelHandler?.let {
            ChannelData.click(touchData).sendToTarget(it.handler)
        }
    }

    // ========== 资源释放 ==========

    fun release() {
        Log.d("StreamRenderer", "开始释放 StreamRenderer")
        // The view is detached from its parent before its EGL resources are released. Any
        // exception is logged, and the remaining steps are skipped.
        try {
            view?.clearImage()
            view?.visibility = View.INVISIBLE
            view?.setOnTouchListener(null)

            frameListener = null
            session = null

            (view?.parent as ViewGroup?)?.removeView(view)

            view?.release()
            view = null

            viewSize = null
            viewWidth = 0f
            viewHeight = 0f
            offsetX = 0f

            Log.d("StreamRenderer", "StreamRenderer 释放完成")
        } catch (e: Exception) {
            Log.e("StreamRenderer", "StreamRenderer 释放失败", e)
        }
    }
}
