/*
 * Binds a list of MediaItem entries to image cells in a RecyclerView. Each bound cell loads the
 * item's URL through Glide and, when the item has a non-empty link, opens that link with a view
 * intent on tap. The adapter keeps the caller's list itself, so changes show only after the
 * adapter is notified.
 */
package app.gallery;

import P0.j_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import model.MediaItem;

import res.LayoutIds;
import res.ViewIds;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    private Context context;
    private ArrayList<MediaItem> items;

    public ImageListAdapter(Context context, ArrayList<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the item layout's params be applied.
        View view = LayoutInflater.from(context).inflate(LayoutIds.imageItem, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // The position stays within 0..getItemCount()-1 only while every list change is reported
        // to the adapter.
        MediaItem item = items.get(position);
        holder.loadImage(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.imageView);
        }

        private void loadImage(MediaItem item) {
            // The thumbnail call loads the same source at a tenth of the target size, to show
            // while the full image loads.
            Glide.with(context)
                .load(item.getUrl())
                .thumbnail(0.1f)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .f()
                    .apply(new RequestOptions().e(j_2.a))
                    .into(imageView);
            // getLink() must not be null. An empty link clears the click listener here.
            if (!item.getLink().isEmpty()) {
                imageView.setOnClickListener((v) -> {
                    openLink(item, v);
                });
            } else {
                // Holders are recycled, so a view that once showed a linked item would otherwise
                // keep opening that old link; clearing the listener alone leaves the view
                // clickable.
                imageView.setOnClickListener(null);
                imageView.setClickable(false);
            }
        }


        private void openLink(MediaItem item, View v) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // The link is parsed as is, so its scheme decides which app handles the view intent.
            browserIntent.setData(Uri.parse(item.getLink()));
            context.startActivity(browserIntent);
        }
    }
}
