// Stand-in for the code-scanner library's view (com.budiyev.android.codescanner, not served): the
// frame a scanner shows its camera preview in. The app only places it and sets its click listener.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
