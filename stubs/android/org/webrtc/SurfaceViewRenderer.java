// Stand-in for org.webrtc.SurfaceViewRenderer of io.github.webrtc-sdk:android, whose drawing goes
// through EGL and native code that the JVM lacks; link-aars.sh removes the library's class so this
// one is used. It has the members the render layer calls: frames are not drawn, but frames before
// init or after release are dropped and each frame listener gets one bitmap, as in the library.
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
    /** Size of the frame on screen, 0x0 while cleared. */
    private int imageWidth;
    private int imageHeight;
    /** Drawing settings, kept as given; there is no drawing to apply them to. */
    private RendererCommon.ScalingType scalingType;
    private boolean hardwareScaler;
    private boolean mirror;
    private float fpsReduction;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        initialized = true;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        hardwareScaler = enabled;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setFpsReduction(float fps) {
        fpsReduction = fps;
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale, RendererCommon.GlDrawer drawer) {
        frameListeners.put(listener, scale);
    }

    public void clearImage() {
        imageWidth = 0;
        imageHeight = 0;
    }

    public void release() {
        initialized = false;
        frameListeners.clear();
        clearImage();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        imageWidth = frame.getRotatedWidth();
        imageHeight = frame.getRotatedHeight();
        for (Map.Entry<EglRenderer.FrameListener, Float> entry : new ArrayList<>(frameListeners.entrySet())) {
            frameListeners.remove(entry.getKey());
            int width = Math.max(1, (int) (imageWidth * entry.getValue()));
            int height = Math.max(1, (int) (imageHeight * entry.getValue()));
            entry.getKey().onFrame(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
    }
}
