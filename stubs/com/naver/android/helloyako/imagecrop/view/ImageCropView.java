// Stand-in for the ImageCropView library (com.naver.android.helloyako.imagecrop, not served): an
// ImageView that shows a bitmap centred and filling the view, and crops it to the part shown.
// Only the members the app calls.
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {
    private Bitmap bitmap;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    /** The part of the bitmap that the view shows, or the whole bitmap before the view is laid out. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            return bitmap;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF shown = new RectF(0, 0, getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        inverse.mapRect(shown);
        int left = Math.max(0, Math.round(shown.left));
        int top = Math.max(0, Math.round(shown.top));
        int right = Math.min(bitmap.getWidth(), Math.round(shown.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(shown.bottom));
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
