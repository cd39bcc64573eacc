/*
 * Binds a swipeable message row whose root is a SwipeLayout to a check box, avatar, name, message
 * and time texts, plus delete and archive icons. inflate creates the tree and calls bind. bind
 * searches the root's descendants for each id-based child in order, takes the swipe container from
 * the root itself partway through, and throws on the first missing child. swipeContainer and
 * getRoot always return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.refactor.library.SmoothCheckBox;

import com.daimajia.swipe.SwipeLayout;

import me.grantland.widget.AutofitTextView;

public final class SwipeMessageBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AutofitTextView messageText;

  @NonNull
  public final TextView timeText;

  /**
   * Filled by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final SwipeLayout swipeContainer;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView archiveIcon;

  /**
   * The argument order must match the field order; name and time are both TextViews, and avatar,
   * delete and archive are all ImageViews, so a swap would still compile.
   */
  private SwipeMessageBinding(@NonNull SwipeLayout rootView, @NonNull SmoothCheckBox checkBox,
      @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull AutofitTextView messageText,
      @NonNull TextView timeText, @NonNull SwipeLayout swipeContainer,
      @NonNull ImageView deleteIcon, @NonNull ImageView archiveIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.avatar = avatar;
    this.nameText = nameText;
    this.messageText = messageText;
    this.timeText = timeText;
    this.swipeContainer = swipeContainer;
    this.deleteIcon = deleteIcon;
    this.archiveIcon = archiveIcon;
  }

  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the root's layout attributes take effect only once a
    // container adopts it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the returned view is this layout's own SwipeLayout root,
    // which bind relies on.
    View root = inflater.inflate(2131558528, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each miss exits this block with id still set to the failed lookup, giving the exception
    // below an exact target.
    missingId: {
      id = 2131362887;
      // The result is narrowed to SmoothCheckBox; a different view class under this id throws
      // ClassCastException instead of the missing-view error.
      SmoothCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362888;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131362889;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131362890;
      AutofitTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362891;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the container comes from a cast. It sits after
      // timeText, so a root that is not a SwipeLayout throws ClassCastException before the two
      // icons are checked.
      SwipeLayout swipeContainer = (SwipeLayout) rootView;

      id = 2131362893;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = 2131362894;
      ImageView archiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (archiveIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast repeats the one done for
      // swipeContainer.
      return new SwipeMessageBinding((SwipeLayout) rootView, checkBox, avatar, nameText, messageText,
          timeText, swipeContainer, deleteIcon, archiveIcon);
    }
    // Turns the remembered id into a resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
