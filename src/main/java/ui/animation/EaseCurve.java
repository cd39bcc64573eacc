/*
 * Pairs an accelerating and a decelerating easing function with a derivative value, selectable by
 * integer id. fromId hands out the two shared instances. AccelerateDecelerateCurve wraps Android
 * interpolators, while LinearCurve returns its input unchanged and keeps the base derivative of 1.
 */
package ui.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class EaseCurve {
    public static final EaseCurve accelerateDecelerate = new AccelerateDecelerateCurve();
    public static final EaseCurve linear              = new LinearCurve();

    /**
     * Only ids 0 and 1 are mapped, and any other id throws IllegalArgumentException.
     */
    public static EaseCurve fromId(int i) {
        if (i == 0) {
            return accelerateDecelerate;
        }
        if (i == 1) {
            return linear;
        }
        throw new IllegalArgumentException("Unknown id: " + i);
    }

    public static class AccelerateDecelerateCurve extends EaseCurve {
        private final Interpolator accelerator;
        private final Interpolator decelerator;

        public AccelerateDecelerateCurve() {
            this(3.0F);
        }

        public AccelerateDecelerateCurve(float factor) {
            accelerator = new AccelerateInterpolator(factor);
            decelerator = new DecelerateInterpolator(factor);
        }

        @Override
        public float interpolateAccelerate(float input) {
            return accelerator.getInterpolation(input);
        }

        @Override
        public float interpolateDecelerate(float input) {
            return decelerator.getInterpolation(input);
        }

        @Override
        public float derivative(float input) {
            // With factor 3 the accelerator gives x^6 and the decelerator 1 - (1-x)^6. Example at
            // 0.5: 1 - 0.015625 + 0.984375 = 1.96875, so the result is about 0.508. At 0 and at 1
            // the two terms cancel and it returns 1.
            return 1F / (1F - interpolateAccelerate(input) + interpolateDecelerate(input));
        }
    }

    public abstract float interpolateAccelerate(float input);

    public abstract float interpolateDecelerate(float input);

    /**
     * Constant 1 for curves that do not override it, such as LinearCurve.
     */
    public float derivative(float input) {
        return 1F;
    }

    public static class LinearCurve extends EaseCurve {
        @Override
        public float interpolateAccelerate(float input) {
            return input;
        }

        @Override
        public float interpolateDecelerate(float input) {
            return input;
        }
    }
}
