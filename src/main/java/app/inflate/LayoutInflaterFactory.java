/*
 * Single-method callback that builds a View from a tag name, context, attributes and optional
 * parent.
 */
package app.inflate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface LayoutInflaterFactory {
    View onCreateView(View parent, String name, Context context, AttributeSet attrs);
}
