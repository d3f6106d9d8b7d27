// Stand-in for org.webrtc.SurfaceViewRenderer of io.github.webrtc-sdk:android, whose drawing needs EGL
// and native code that the JVM lacks; link-aars.sh removes the library's class. Frames are not drawn,
// but frames before init or after release are dropped and each frame listener gets one bitmap, as in
// the library.
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    /** Each listener with the scale of the bitmap it asked for. */
    private final Map<EglRenderer.FrameListener, Float> frameListeners = new LinkedHashMap<>();
    private boolean initialized;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        initialized = true;
    }

    /** The drawing settings below have no drawing to apply to. */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setFpsReduction(float fps) {
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
        frameListeners.put(listener, scale);
    }

    /** Nothing is drawn on the JVM: the view is only redrawn. */
    public void clearImage() {
        invalidate();
    }

    public void release() {
        initialized = false;
        frameListeners.clear();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        for (Map.Entry<EglRenderer.FrameListener, Float> entry : new ArrayList<>(frameListeners.entrySet())) {
            frameListeners.remove(entry.getKey());
            int width = Math.max(1, (int) (frame.getRotatedWidth() * entry.getValue()));
            int height = Math.max(1, (int) (frame.getRotatedHeight() * entry.getValue()));
            entry.getKey().onFrame(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
    }
}
