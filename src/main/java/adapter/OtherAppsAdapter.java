/*
 * Rows get their text at bind time, while each icon is downloaded on a background worker and
 * handed back to the main thread through a Handler. All adapter instances share that one worker,
 * so icon downloads run one at a time in the order rows were bound. The image view's tag holds the
 * address the row currently wants, and a finished download is applied only while the tag still
 * matches.
 */
package adapter;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.x_other_apps.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.AppItem;

/** The rows of the other-apps list: icon, title and subtitle; a tap opens the app's download link. */
public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.AppHolder> {
    /**
     * Static, so every adapter shares it; with a single thread, one slow download delays every
     * icon queued behind it.
     */
    private static final ExecutorService loader = Executors.newSingleThreadExecutor();

    private final Context context;
    /**
     * The caller's list itself is kept, not a copy, so getItemCount and each bind read whatever it
     * holds at that moment.
     */
    private final ArrayList<AppItem> apps;

    public OtherAppsAdapter(Context context, ArrayList<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_other_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.title.setText(app.getTitle());
        holder.subtitle.setText(app.getSubtitle());
        // Clears the picture a recycled holder still shows, so the row stays blank instead of
        // showing the previous app's icon while its own loads.
        holder.icon.setImageDrawable(null);
        holder.icon.setTag(app.getImage());
        loader.execute(() -> {
            Bitmap bitmap = null;
            // A null or malformed address makes new URL throw, and a failed read throws as well;
            // both land in the catch, bitmap stays null, and the posted check then leaves the row
            // untouched.
            try (InputStream in = new URL(app.getImage()).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap loaded = bitmap;
            // Views may only be changed on the main thread, so the result is posted to the main
            // looper before anything touches the holder.
            new Handler(Looper.getMainLooper()).post(() -> {
                // the holder may have been bound to another app meanwhile
                if (loaded != null && app.getImage().equals(holder.icon.getTag())) {
                    holder.icon.setImageBitmap(loaded);
                }
            });
        });
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getDownload()))));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_other_app_icon);
            title = itemView.findViewById(R.id.item_other_app_title);
            subtitle = itemView.findViewById(R.id.item_other_app_subtitle);
        }
    }
}
