// Stand-in for budiyev's code-scanner library (com.budiyev.android.codescanner, not served): only the members the app calls.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

/** Called on the decoder's thread with the first code read from the camera preview. */
public interface DecodeCallback {
    void onDecoded(Result result);
}
