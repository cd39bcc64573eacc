/*
 * Gives typed, final references to the views of the chat_composer layout. Both inflate overloads
 * build the view tree through a LayoutInflater and pass its root to bind. bind looks up every
 * required child by resource ID in a fixed order. It either returns a fully populated instance or
 * throws, naming the first ID it could not find. The constructor is private, so bind is the only
 * way an instance is created and no field is ever left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.prirevo.froosha.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Several fields have names unlike the IDs they hold, and only the assignments in bind fix each
 * pairing. To learn which XML view a field holds, read bind rather than the field name.
 */
public final class ChatComposerBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is kept private and is returned only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout composerLayout;

  /**
   * Bound to R.id.counter_text in bind.
   */
  @NonNull
  public final TextView visitCountText;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView attachImage;

  /**
   * Typed as Button, so the view with R.id.send_button must be a Button or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button sendButton;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ConstraintLayout listLayout;

  /**
   * Bound to R.id.name_text in bind.
   */
  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final ConstraintLayout messageLayout;

  /**
   * Bound to R.id.avatar_image in bind.
   */
  @NonNull
  public final ImageView emptyAddButton;

  @NonNull
  public final RecyclerView messageList;

  /**
   * Typed as plain View, so the view with R.id.divider_view may be of any class.
   */
  @NonNull
  public final View dividerView;

  /**
   * Bound to R.id.quote_layout in bind.
   */
  @NonNull
  public final ConstraintLayout filterHeader;

  @NonNull
  public final EditText messageInput;

  /**
   * Bound to R.id.emoji_image in bind.
   */
  @NonNull
  public final ImageView optionsButton;

  /**
   * Bound to R.id.mic_image in bind.
   */
  @NonNull
  public final ImageView selectSearchButton;

  /**
   * Bound to R.id.reply_layout in bind.
   */
  @NonNull
  public final ConstraintLayout selectModeBar;

  /**
   * Bound to R.id.toolbar_layout in bind.
   */
  @NonNull
  public final ConstraintLayout normalModeBar;

  @NonNull
  public final TextView quoteText;

  /**
   * Bound to R.id.media_image in bind.
   */
  @NonNull
  public final ImageView deleteSelectedButton;

  @NonNull
  public final TextView filterTitle;

  /**
   * Bound to R.id.time_text in bind.
   */
  @NonNull
  public final TextView todayTitle;

  /**
   * Bound to R.id.quote_image in bind.
   */
  @NonNull
  public final ImageView cancelSelectButton;

  @NonNull
  public final ImageView checkImage;

  /**
   * Receives the root and the children in the order bind passes them. Many parameters share a
   * type, so swapping two arguments still compiles but points fields at the wrong views.
   */
  private ChatComposerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull ConstraintLayout bodyLayout,
      @NonNull ConstraintLayout composerLayout, @NonNull TextView visitCountText,
      @NonNull ConstraintLayout avatarLayout, @NonNull ConstraintLayout emptyLayout,
      @NonNull ConstraintLayout inputLayout, @NonNull TextView headerTitle,
      @NonNull ImageView attachImage, @NonNull Button sendButton, @NonNull TextView emptyTitle,
      @NonNull ConstraintLayout listLayout, @NonNull TextView selectedCountText,
      @NonNull ConstraintLayout messageLayout, @NonNull ImageView emptyAddButton,
      @NonNull RecyclerView messageList, @NonNull View dividerView,
      @NonNull ConstraintLayout filterHeader, @NonNull EditText messageInput,
      @NonNull ImageView optionsButton, @NonNull ImageView selectSearchButton,
      @NonNull ConstraintLayout selectModeBar, @NonNull ConstraintLayout normalModeBar,
      @NonNull TextView quoteText, @NonNull ImageView deleteSelectedButton, @NonNull TextView filterTitle,
      @NonNull TextView todayTitle, @NonNull ImageView cancelSelectButton,
      @NonNull ImageView checkImage) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bodyLayout = bodyLayout;
    this.composerLayout = composerLayout;
    this.visitCountText = visitCountText;
    this.avatarLayout = avatarLayout;
    this.emptyLayout = emptyLayout;
    this.inputLayout = inputLayout;
    this.headerTitle = headerTitle;
    this.attachImage = attachImage;
    this.sendButton = sendButton;
    this.emptyTitle = emptyTitle;
    this.listLayout = listLayout;
    this.selectedCountText = selectedCountText;
    this.messageLayout = messageLayout;
    this.emptyAddButton = emptyAddButton;
    this.messageList = messageList;
    this.dividerView = dividerView;
    this.filterHeader = filterHeader;
    this.messageInput = messageInput;
    this.optionsButton = optionsButton;
    this.selectSearchButton = selectSearchButton;
    this.selectModeBar = selectModeBar;
    this.normalModeBar = normalModeBar;
    this.quoteText = quoteText;
    this.deleteSelectedButton = deleteSelectedButton;
    this.filterTitle = filterTitle;
    this.todayTitle = todayTitle;
    this.cancelSelectButton = cancelSelectButton;
    this.checkImage = checkImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent the inflater builds no
   * LayoutParams for the root, so the caller supplies them when it adds the view to a container.
   */
  @NonNull
  public static ChatComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching stays
    // false here because inflating with attach true would return the parent instead of the layout
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.chat_composer, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing. The view passed in must be a ConstraintLayout with every ID listed below
   * somewhere beneath it.
   */
  @NonNull
  public static ChatComposerBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup last attempted, which lets the code after the block report
    // the missing view without tracking it separately.
    int id;
    // Leaves the block at the first child view that is missing.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing. If
      // add_button and send_button are both absent, only add_button appears in the message.
      id = R.id.add_button;
      // findChildViewById searches below the root, not the root itself, and returns null when
      // nothing matches. Its generic result is cast to the declared type on assignment. A view
      // with this ID but another class therefore throws ClassCastException here rather than taking
      // the break.
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.composer_layout;
      ConstraintLayout composerLayout = ViewBindings.findChildViewById(rootView, id);
      if (composerLayout == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView visitCountText = ViewBindings.findChildViewById(rootView, id);
      if (visitCountText == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.attach_image;
      ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The field is emptyTitle but the ID is composer_title_text. Renaming either one must keep
      // this pairing.
      id = R.id.composer_title_text;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.list_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.message_layout;
      ConstraintLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView emptyAddButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyAddButton == null) {
        break missingId;
      }

      id = R.id.message_list;
      // Only looks the RecyclerView up; no adapter or layout manager is set on it here.
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.quote_layout;
      ConstraintLayout filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.message_input;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.emoji_image;
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.mic_image;
      ImageView selectSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (selectSearchButton == null) {
        break missingId;
      }

      id = R.id.reply_layout;
      ConstraintLayout selectModeBar = ViewBindings.findChildViewById(rootView, id);
      if (selectModeBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout normalModeBar = ViewBindings.findChildViewById(rootView, id);
      if (normalModeBar == null) {
        break missingId;
      }

      id = R.id.quote_text;
      TextView quoteText = ViewBindings.findChildViewById(rootView, id);
      if (quoteText == null) {
        break missingId;
      }

      id = R.id.media_image;
      ImageView deleteSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedButton == null) {
        break missingId;
      }

      // The field is filterTitle but the ID is composer_subtitle_text.
      id = R.id.composer_subtitle_text;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView todayTitle = ViewBindings.findChildViewById(rootView, id);
      if (todayTitle == null) {
        break missingId;
      }

      id = R.id.quote_image;
      ImageView cancelSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSelectButton == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout, a check that comes only after all child
      // lookups have succeeded.
      return new ChatComposerBinding((ConstraintLayout) rootView, addButton, bodyLayout,
          composerLayout, visitCountText, avatarLayout, emptyLayout, inputLayout, headerTitle,
          attachImage, sendButton, emptyTitle, listLayout, selectedCountText, messageLayout, emptyAddButton,
          messageList, dividerView, filterHeader, messageInput, optionsButton, selectSearchButton, selectModeBar,
          normalModeBar, quoteText, deleteSelectedButton, filterTitle, todayTitle, cancelSelectButton,
          checkImage);
    }
    // Reached only through a break. getResourceName turns the ID into its full package:id/entry
    // name, so a missing send_button yields a message ending in id/send_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with that message, never as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
