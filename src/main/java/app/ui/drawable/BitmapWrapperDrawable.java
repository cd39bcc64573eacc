/*
 * Wraps a possibly null Bitmap as a Drawable whose intrinsic and minimum size are the bitmap's
 * pixel size, taken once at construction, or 0 × 0 for null. draw paints it at the canvas origin
 * through one Paint with filtering and dither on. setAlpha and setColorFilter change that Paint,
 * so they take effect on the next draw.
 */
package app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws a bitmap at its own size and skips drawing
 * once the bitmap has been recycled.
 */
public class BitmapWrapperDrawable extends Drawable {

	protected Paint paint;
	protected Bitmap bitmap;
	/**
	 * Captured in the constructor and never updated, so they keep the original size even after the
	 * bitmap is recycled.
	 */
	protected int width, height;

	public BitmapWrapperDrawable(Bitmap bitmap) {
		super();
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			width = this.bitmap.getWidth();
			height = this.bitmap.getHeight();
		}
		else {
			width = 0;
			height = 0;
		}
		paint = new Paint();
		paint.setDither(true);
		paint.setFilterBitmap(true);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
	@Override
	public void draw(Canvas canvas) {
		// Canvas throws when asked to draw a recycled bitmap, hence this check. The bitmap is
		// drawn unscaled at (0, 0), whatever the drawable's bounds are.
		if (this.bitmap != null && !this.bitmap.isRecycled())
			canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return height;
	}

	@Override
	public int getIntrinsicWidth() {
		return width;
	}

	@Override
	public int getMinimumHeight() {
		return height;
	}

	@Override
	public int getMinimumWidth() {
		return width;
	}

	@Override
	public int getOpacity() {
		return -3; //PixelFormat.TRANSLUCENT
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}
}
