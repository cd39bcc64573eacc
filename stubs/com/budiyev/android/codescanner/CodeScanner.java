// Stand-in for budiyev's code-scanner library (com.budiyev.android.codescanner, not served): only the members the app calls.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the back camera's preview in the scanner view and decodes its frames with zxing until a code is read,
 * which goes to the decode callback; releaseResources frees the camera.
 */
public class CodeScanner {
    public static final List<BarcodeFormat> ALL_FORMATS = Arrays.asList(BarcodeFormat.values());

    private final TextureView preview;
    private final MultiFormatReader reader = new MultiFormatReader();
    private DecodeCallback decodeCallback;
    private Camera camera;
    private Thread decoder;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, ALL_FORMATS);
        reader.setHints(hints);
        preview = new TextureView(context);
        scannerView.addView(preview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void startPreview() {
        if (camera != null) return;
        SurfaceTexture texture = preview.getSurfaceTexture();
        if (texture == null) {
            preview.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    startPreview();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    releaseResources();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) return;
            camera.setPreviewTexture(texture);
            camera.setPreviewCallback((data, cam) -> decodeFrame(data, cam));
            camera.startPreview();
        } catch (Exception e) {
            releaseResources();
        }
    }

    /** Decodes one preview frame (NV21) off the main thread; frames arriving meanwhile are skipped. */
    private void decodeFrame(byte[] data, Camera cam) {
        if (decoder != null && decoder.isAlive()) return;
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoder = new Thread(() -> {
            // Decodes the whole preview frame, unlike the library, which decodes only the area
            // inside its viewfinder frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                    size.width, size.height, false);
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                // Unlike the library, whose default single-scan mode stops the preview after a
                // code is decoded, this keeps the preview and callback running, so a code can be
                // reported again on later frames.
                if (decodeCallback != null) decodeCallback.onDecoded(result);
            } catch (NotFoundException e) {
                // no code in this frame
            } finally {
                reader.reset();
            }
        });
        decoder.start();
    }

    public void releaseResources() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }
}
