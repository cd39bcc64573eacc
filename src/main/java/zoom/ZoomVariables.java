/*
 * A value object holding a zoom scale, a focus point and an ImageView scale type, with no setters.
 * equals, hashCode and toString all work from these four fields.
 */
package zoom;

import android.widget.ImageView;

import j7.m_2;

public final class ZoomVariables {
    private float scale;
    private float focusX;
    private float focusY;
    private ImageView.ScaleType scaleType;

    public ZoomVariables(float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZoomVariables)) return false;
        ZoomVariables that = (ZoomVariables) other;
        // The three floats are compared with m_2.a. The scale types are compared by identity,
        // which is enough for enum constants.
        if (!m_2.a(this.scale, that.scale)) return false;
        if (!m_2.a(this.focusX, that.focusX)) return false;
        if (!m_2.a(this.focusY, that.focusY)) return false;
        return this.scaleType == that.scaleType;
    }

    public final float getFocusX() {
        return this.focusX;
    }

    public final float getFocusY() {
        return this.focusY;
    }

    public final float getScale() {
        return this.scale;
    }

    public final ImageView.ScaleType getScaleType() {
        return this.scaleType;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual multiplier of 31; a null
        // scaleType adds 0.
        int result = Float.hashCode(this.scale);
        result = result * 31 + Float.hashCode(this.focusX);
        result = result * 31 + Float.hashCode(this.focusY);
        ImageView.ScaleType scaleType = this.scaleType;
        return result * 31 + (scaleType == null ? 0 : scaleType.hashCode());
    }

    @Override
    public String toString() {
        return "ZoomVariables(scale=" + this.scale + ", focusX=" + this.focusX + ", focusY=" + this.focusY + ", scaleType=" + this.scaleType + ')';
    }
}
