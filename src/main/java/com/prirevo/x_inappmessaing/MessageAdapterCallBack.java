package com.prirevo.x_inappmessaing;

import com.prirevo.x_inappmessaing.model.Campaigns;

/** Told when a message in the inbox list is tapped. */
public interface MessageAdapterCallBack {
    void onMessageClick(Campaigns campaign);
}
