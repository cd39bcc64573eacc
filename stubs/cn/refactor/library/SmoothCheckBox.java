// Stand-in for the SmoothCheckBox library (cn.refactor.library, not served): a plain CheckBox.
// The app calls only setChecked, setOnClickListener and setVisibility on it.
package cn.refactor.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class SmoothCheckBox extends CheckBox {
    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
