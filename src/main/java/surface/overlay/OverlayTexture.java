package surface.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import androidx.annotation.NonNull;

import gl.GlEnvironment;
import gl.TextureBlitter;

import logging.Logger;

import size.OutputSize;

/**
 * A texture that can be displayed into an OpenGL surface.
 * The graphic content is drawn through a {@link Surface} backed by a {@link SurfaceTexture}.
 * Draw operations can be done calling {@link #draw(OverlayRenderer.CaptureMode)},
 * and the texture can be then drawn into an OpenGL surface when calling
 * {@link #drawFrame(long)}.
 */
public class OverlayTexture {

    private static final Logger logger = Logger.create(OverlayTexture.class.getSimpleName());

    GlEnvironment glEnvironment;

    private TextureBlitter frameBlitter;
    private final Object frameLock = new Object();
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private OverlayRenderer renderer;

    public OverlayTexture(@NonNull OverlayRenderer renderer, @NonNull OutputSize surfaceSize) {
        this.renderer = renderer;
        glEnvironment = new GlEnvironment();
        // The surface, the SurfaceTexture and the blitter all share the environment's texture id;
        // the buffer size sets the canvas size.
        surfaceTexture = new SurfaceTexture(glEnvironment.getTexture().getId());
        surfaceTexture.setDefaultBufferSize(surfaceSize.getWidth(), surfaceSize.getHeight());
        surface = new Surface(surfaceTexture);
        frameBlitter = new TextureBlitter(glEnvironment.getTexture().getId());
    }

    /**
     * Makes the overlay texture drawable by drawing on the inner surface.
     * The CaptureMode is passed to know if 'picture', 'video snapshot' or 'preview' is being rendered.
     *
     * @param mode the CaptureMode
     */
    public void draw(@NonNull OverlayRenderer.CaptureMode mode) {
        try {
            Canvas canvas;
            if (renderer.getHardwareCanvasEnabled()) {
                canvas = surface.lockHardwareCanvas();
            } else {
                canvas = surface.lockCanvas(null);
            }
            // Clearing with CLEAR mode erases the previous buffer's pixels, so overlays from
            // earlier frames do not pile up under the new one.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            renderer.drawOverlay(mode, canvas);
            surface.unlockCanvasAndPost(canvas);
        } catch (Surface.OutOfResourcesException e) {
            logger.warn("Got Surface.OutOfResourcesException while drawing video overlays", e);
        }

        // Make it drawable
        synchronized(frameLock) {
            frameBlitter.prepare();
            surfaceTexture.updateTexImage();
        }
        // Read after updateTexImage because the matrix belongs to the buffer just latched.
        surfaceTexture.getTransformMatrix(glEnvironment.getTextureTransform());
    }

    /**
     * Returns the transform matrix of the overlay texture.
     *
     * @return the texture transform matrix
     */
    public float[] getTransformMatrix() {
        return glEnvironment.getTextureTransform();
    }

    /**
     * Releases allocated resources.
     * After this call, the OverlayTexture object is no longer valid.
     */
    public void release() {
        // Each resource is nulled after release, so calling this twice is harmless.
        if (frameBlitter != null) {
            frameBlitter.release();
            frameBlitter = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (glEnvironment != null) {
            glEnvironment.release();
            glEnvironment = null;
        }
    }

    /**
     * Draws the overlay texture into the current OpenGL surface with alpha blending.
     * This performs the actual blitting.
     *
     * @param transformationOffset value passed on to the texture drawer
     */
    public void drawFrame(long transformationOffset) {
        // These GL state changes persist after the call; depth test is off so the overlay is never
        // hidden by earlier scene depth.
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Standard alpha-over blending: transparent overlay pixels leave the underlying frame
        // unchanged.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        synchronized (frameLock) {
            glEnvironment.draw(transformationOffset);
        }
    }
}
