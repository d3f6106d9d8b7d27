/*
 * Reports that the first video frame has been rendered: when the renderer hands over a frame
 * bitmap, it records a first-frame checkpoint on the current session and then launches follow-up
 * work on the main thread.
 */
package app.render

import android.graphics.Bitmap
import app.render.RenderCoroutines.FirstFrameCoroutine
import com.yjz.pullstream.webrtc.listener.PullMonitorState
import com.yjz.pullstream.webrtc.listener.WebRTCStateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.EglRenderer

class FirstFrameListener(
    val scope: CoroutineScope,
) : EglRenderer.FrameListener {
    override fun onFrame(bitmap: Bitmap) {
        // If any link in this chain is null, no checkpoint is recorded, but the coroutine below is
        // still launched.
        StreamRenderer.session?.eventHub?.dispatcher?.checkpoint(
            PullMonitorState.OnWebRTCStateChanged(WebRTCStateType.FIRST_FRAME)
        )
        scope.launch(Dispatchers.Main, block = FirstFrameCoroutine())
    }
}
