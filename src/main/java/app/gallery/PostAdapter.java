/*
 * Shows a list of Post entries as cards with a title, a body, a formatted date, a background and
 * badge that depend on whether the post is pinned, and an optional image. Each holder wires its
 * card, dismiss and share views once, in its constructor, and its click handlers act on the post
 * from the latest bind. A card click marks an unread post visited, starts the detail launcher and
 * reports the id to the PostActionListener. Dismiss reports the id, and share sends the text, plus
 * the displayed bitmap when the post has a flagged image.
 */
package app.gallery;

import app.util.DigitConverter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import datetime.DateFormatter;
import datetime.DateValue;

import detail.PostDetailLauncher;

import inappmessaging.InAppMessageManager;
import inappmessaging.PostActionListener;

import java.io.File;
import java.util.ArrayList;

import model.Post;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

public class PostAdapter extends RecyclerView.Adapter<PostAdapter.PostViewHolder> {

    private Context context;
    private ArrayList<Post> items;
    private LayoutInflater layoutInflater;
    /**
     * Gets the ids from card and dismiss clicks; it is called without a null check, so it must be
     * set.
     */
    private PostActionListener listener;

    public PostAdapter(Context context, ArrayList<Post> items, PostActionListener listener) {
        this.context = context;
        this.items = items;
        // Created once here and reused by every onCreateViewHolder call.
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
        // The ids come from getItemId, which returns the position, so an id follows a slot rather
        // than a post and shifts when earlier items are inserted or removed.
        setHasStableIds(true);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(layoutInflater.inflate(LayoutIds.postItem, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Every position has its own view type, so holders are not shared between positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // Only the position is passed; the holder looks up its own Post in items.
        holder.bindData(position);
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind and read later by the click handlers, so a click acts on whatever post
         * the holder shows at that moment.
         */
        private Post post;
        private TextView titleView;
        private TextView bodyView;
        private TextView badgeView;
        private TextView dateView;
        private ConstraintLayout cardLayout;
        private ImageView imageView;
        private ImageView dismissButton;
        private ImageView shareButton;
        private Typeface typeface;
        private DateFormatter dateFormatter;
        /**
         * Decides whether share sends an image stream or plain text.
         */
        private boolean hasImage = false;
        /**
         * Both are loaded once per holder, and each bind picks one from the pinned flag.
         */
        private Drawable normalBackground, highlightBackground;

        private void bindData(int position) {
            this.post = items.get(position);
            // A null or empty title hides the view; getContent() and getTitle() themselves must
            // not be null.
            if (post.getContent().getTitle().getText() != null && !post.getContent().getTitle().getText().isEmpty()) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(post.getContent().getTitle().getText());
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (post.getContent().getBody().getText() != null && !post.getContent().getBody().getText().isEmpty()) {
                bodyView.setVisibility(View.VISIBLE);
                // Turns the two-character sequence backslash-n into a real line break, so stored
                // text such as a\nb shows on two lines.
                bodyView.setText(post.getContent().getBody().getText().replace("\\n", "\n"));
            } else {
                bodyView.setVisibility(View.GONE);
            }
            // The timestamp is wrapped in a DateValue, formatted with the holder's "Y/m/d"
            // formatter, then passed through DigitConverter.
            DateValue dateValue = new DateValue(Long.valueOf(post.getTimestamp()));
            dateView.setText(DigitConverter.Companion.toPersianDigits(dateFormatter.format(dateValue)));
            cardLayout.setBackground(post.isPinned() ? highlightBackground : normalBackground);
            // The badge works the other way from the background: it shows for unpinned posts and
            // hides for pinned ones.
            badgeView.setVisibility(post.isPinned() ? View.GONE : View.VISIBLE);
            hasImage = false;
            if (post.getImages() != null) {
                // Every flagged entry starts a load into the same ImageView, and Glide drops the
                // earlier request on that target. So with images [A "true", B "false"] and
                // attachments [C "TRUE"], only C stays.
                for (int i = 0; i < post.getImages().size(); i++) {
                    // parseBoolean accepts "true" in any case; null or any other text counts as
                    // false.
                    if (Boolean.parseBoolean(post.getImages().get(i).getImageFlag())) {
                        hasImage = true;
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(post.getImages().get(i).getUrl())
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .f()
                                .into(imageView);
                    }
                }
            }
            // Runs after the images loop, so a flagged attachment takes the ImageView over any
            // flagged image.
            if (post.getAttachments() != null) {
                for (int i = 0; i < post.getAttachments().size(); i++) {
                    if (Boolean.parseBoolean(post.getAttachments().get(i).getImageFlag())) {
                        hasImage = true;
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(post.getAttachments().get(i).getUrl())
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .f()
                                .into(imageView);
                    }
                }
            }
            // hasImage is reset at the start of each bind and set to true only when this post has
            // a flagged image.
            imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        }

        private void onCardClick(View view) {
            // Only unread posts are marked, keyed by the id as a string.
            if (!post.isRead())
                InAppMessageManager.markVisited(context, String.valueOf(post.getId()));
            // The launcher is built only for what its constructor does; the instance is not kept.
            new PostDetailLauncher(context, post);
            PostAdapter.this.k(k());
            listener.onPostClick(post.getId());
        }

        private void onDismissClick(View view) {
            listener.onPostDismiss(post.getId());
            PostAdapter.this.q(k());
        }

        private void onShareClick(View view) {
            // Joins the title and body views' current text with a newline.
            String textToShare = titleView.getText() + "\n" + bodyView.getText();
            if (hasImage) {
                // The shown drawable must be a BitmapDrawable, or this cast throws.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
                // Each share writes another copy of the bitmap to the shared image store.
                // insertImage returns the content URI as a string, or null on failure, and then
                // Uri.parse throws.
                String filePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmapDrawable.getBitmap(), "", "");
                // The stored image's content URI is shared directly.
                Uri photoUri = Uri.parse(filePath);
                // The intent carries both the image stream and the text, and the receiving app
                // decides what to use.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                context.startActivity(shareIntent);
            } else {
                // Text-only path, taken when the bound post had no flagged image.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
                context.startActivity(shareIntent);
            }
        }

        private PostViewHolder(View view) {
            super(view);
            // The font is read from assets for every holder and is only applied to the title.
            this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileBold.ttf");
            this.dateFormatter = new DateFormatter("Y/m/d");
            this.normalBackground = context.getDrawable(DrawableIds.normalBackground);
            this.highlightBackground = context.getDrawable(DrawableIds.highlightBackground);
            titleView = view.findViewById(ViewIds.titleView);
            bodyView = view.findViewById(ViewIds.bodyView);
            cardLayout = view.findViewById(ViewIds.cardLayout);
            badgeView = view.findViewById(ViewIds.badgeView);
            imageView = view.findViewById(ViewIds.postImageView);
            dateView = view.findViewById(ViewIds.dateView);
            dismissButton = view.findViewById(ViewIds.dismissButton);
            shareButton = view.findViewById(ViewIds.shareButton);
            titleView.setTypeface(typeface);
            // Listeners are attached once per holder rather than on every bind; they read the post
            // field when clicked.
            cardLayout.setOnClickListener(this::onCardClick);
            dismissButton.setOnClickListener(this::onDismissClick);
            shareButton.setOnClickListener(this::onShareClick);
        }
    }
}
