/*
 * Binds a caller-owned list of Campaigns to RecyclerView rows. onCreateViewHolder inflates
 * item_in_app_messaging and caches its three views in a MessageHolder, and onBindViewHolder fills
 * them from the campaign at each position. The adapter keeps the caller's list reference and reads
 * its size on every getItemCount call, so the caller must notify the adapter after changing that
 * list.
 */
package com.prirevo.x_inappmessaing.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirevo.x_inappmessaing.MessageAdapterCallBack;
import com.prirevo.x_inappmessaing.R;
import com.prirevo.x_inappmessaing.model.Campaigns;
import com.prirevo.x_inappmessaing.model.MessageItm;

import java.util.ArrayList;

/** The inbox rows: each message's title and description, unseen ones marked; a tap goes to the callback. */
public class InAppMessageAdapter extends RecyclerView.Adapter<InAppMessageAdapter.MessageHolder> {
    private final Context context;
    private final ArrayList<Campaigns> campaigns;
    private final MessageAdapterCallBack callBack;

    public InAppMessageAdapter(Context context, ArrayList<Campaigns> campaigns, MessageAdapterCallBack callBack) {
        this.context = context;
        this.campaigns = campaigns;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_in_app_messaging, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        Campaigns campaign = campaigns.get(position);
        MessageItm message = campaign.getMessage();
        // When a message has no title or description, the row shows an empty string, so a recycled
        // holder never keeps text from an earlier row.
        holder.title.setText(message.getTitle() != null ? message.getTitle().getText() : "");
        holder.description.setText(message.getDescription() != null ? message.getDescription().getText() : "");
        holder.unseenMark.setVisibility(campaign.isSeen() ? View.GONE : View.VISIBLE);
        // The click is reported first, then this row is rebound so the unseen mark is read again
        // from isSeen(). getAdapterPosition is used because the bind-time position can be stale
        // once items move.
        holder.itemView.setOnClickListener(v -> {
            callBack.onMessageClick(campaign);
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }

    /**
     * Each holder looks up its views once, so binding does not search the row every time.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView description;
        final View unseenMark;

        MessageHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_in_app_messaging_title);
            description = itemView.findViewById(R.id.item_in_app_messaging_description);
            unseenMark = itemView.findViewById(R.id.item_in_app_messaging_unseen);
        }
    }
}
