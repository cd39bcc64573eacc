/*
 * Callback contract for overlay drawing: it says which capture modes it serves, whether it wants a
 * hardware canvas, and draws onto a canvas.
 */
package surface.overlay;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public interface OverlayRenderer {

    enum CaptureMode { PREVIEW, PICTURE_SNAPSHOT, VIDEO_SNAPSHOT }

    boolean isEnabledFor(@NonNull CaptureMode mode);

    boolean getHardwareCanvasEnabled();

    void drawOverlay(@NonNull CaptureMode mode, @NonNull Canvas canvas);
}
