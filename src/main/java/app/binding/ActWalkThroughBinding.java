/*
 * Inflates or wraps the act_walk_through layout and exposes its root FrameLayout and four required
 * children as fields. Both inflate overloads end in bind, which looks each id up in a fixed order
 * and throws as soon as one is absent, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirevo.froosha.walkthrough.CustomWalkThroughViewPager;

import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

/**
 * Views of the onboarding: the page pager, its dot indicators, next and skip.
 */
public final class ActWalkThroughBinding {
  private final FrameLayout rootView;

  public final TextView goToApp;
  public final LinearLayout indicators;
  public final Button nextButton;
  public final CustomWalkThroughViewPager viewPager;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActWalkThroughBinding(FrameLayout rootView, TextView goToApp, LinearLayout indicators, Button nextButton, CustomWalkThroughViewPager viewPager) {
    this.rootView = rootView;
    this.goToApp = goToApp;
    this.indicators = indicators;
    this.nextButton = nextButton;
    this.viewPager = viewPager;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActWalkThroughBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActWalkThroughBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams for the root without
    // attaching it; the addView below attaches only when asked, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.act_walk_through, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActWalkThroughBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, and id still holds the one that
    // failed: a missing nextButton leaves id at R.id.nextButton for the message.
    missingId: {
      id = R.id.goToApp;
      TextView goToApp = ViewBindings.findChildViewById(rootView, id);
      if (goToApp == null) {
        break missingId;
      }

      id = R.id.indicators;
      LinearLayout indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomWalkThroughViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActWalkThroughBinding((FrameLayout) rootView, goToApp, indicators, nextButton, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
