/*
 * Builds a child view from a context for the given container.
 */
package app.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {

    View createView(Context context, ViewGroup box);

}
