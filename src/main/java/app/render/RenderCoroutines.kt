package app.render

import kotlinx.coroutines.CoroutineScope

object RenderCoroutines {
    /**
     * Runs on the main dispatcher once the first frame was shown. The renderer drops a frame
     * listener after its one call, so the render layer lets go of it too.
     */
    class FirstFrameCoroutine : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            StreamRenderer.frameListener = null
        }
    }
}
