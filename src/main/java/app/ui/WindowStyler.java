package app.ui;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Gives an activity window the app's look: a white status bar with dark icons.
 */
public final class WindowStyler {
    private WindowStyler() {
    }

    public static void apply(Window window) {
        window.setStatusBarColor(Color.WHITE);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(true);
    }
}
