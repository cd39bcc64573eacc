/*
 * Shows each image of a list as a page. Binding clears the view and tags it with the image
 * address, then downloads and decodes the bitmap on a background thread. The bitmap is set on the
 * main thread only if the view still carries the same tag. Tapping a page opens its link with an
 * ACTION_VIEW intent when one is set, and the page count is the size of the list as given.
 */
package com.prirevo.x_inappmessaing.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.x_inappmessaing.R;
import com.prirevo.x_inappmessaing.model.ImageItm;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The pages of a campaign popup: one image each, loaded from its address; tapping opens its link. */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    /**
     * Static and single-threaded, so downloads from every adapter instance run one at a time, in
     * the order pages were bound; nothing here ever shuts the thread down.
     */
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();

    private final Context context;
    private final ArrayList<ImageItm> images;

    public ImageAdapter(Context context, ArrayList<ImageItm> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_in_app_messaging_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageItm image = images.get(position);
        // Clearing first keeps a recycled view from showing the previous page's image while this
        // one loads.
        holder.imageView.setImageDrawable(null);
        holder.imageView.setTag(image.getImage());
        loader.execute(() -> {
            Bitmap bitmap = null;
            // A bad address, a network failure or an undecodable stream leaves bitmap null, and
            // the view then stays empty.
            try (InputStream in = new URL(image.getImage()).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap loaded = bitmap;
            // Views may only be changed on the main thread, hence the post.
            new Handler(Looper.getMainLooper()).post(() -> {
                // the holder may have been bound to another image meanwhile
                if (loaded != null && image.getImage().equals(holder.imageView.getTag())) {
                    holder.imageView.setImageBitmap(loaded);
                }
            });
        });
        // Set on every bind, so a recycled view opens the link of the page now bound to it; a null
        // or empty link makes the tap do nothing.
        holder.imageView.setOnClickListener(v -> {
            if (image.getLink() != null && !image.getLink().isEmpty()) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(image.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_in_app_messaging_image);
        }
    }
}
