/*
 * Lists other apps fetched from a remote service and reloads the list whenever network
 * connectivity is reported. onCreate binds the views, builds a Merlin monitor and registers the
 * activity as its Connectable, so onConnect shows the spinner and calls loadApps. loadApps parses
 * the returned JSON array into TXApps and sets a new adapter over the same list; a request error
 * only shows a network message. The close image finishes the activity.
 */
package com.prirevo.lib_modules.ui.act;

import TxAnalytics.TxAnalytics3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.novoda.merlin.Connectable;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.MerlinBuilder;
import com.prirevo.lib_modules.R;
import com.prirevo.lib_modules.logic.model.TXApps;
import com.prirevo.lib_modules.ui.adapter.OtherAppsAdapter;
import com.prirevo.x_utils.X_ModulesPh;

import java.util.ArrayList;

import modules.PublicModules;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppsAct extends ModulesBaseAct implements View.OnClickListener, Connectable {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView emptyText;
    private ArrayList<TXApps> apps;
    private OtherAppsAdapter adapter;
    private Merlin merlin;
    /**
     * Read from the APP_SOURCE extra and passed to getOtherApps; null when the extra is absent.
     */
    private String source;

    /**
     * The request carries the source and the user number stored under TX_USER_NUMBER.
     */
    private void loadApps() {
        TxAnalytics3.getOtherApps(this, source, X_ModulesPh.Companion.getString("TX_USER_NUMBER"),
                jsonArray -> {
                    // Clearing first means each successful reload replaces the list instead of
                    // appending to it, so a second onConnect does not duplicate entries.
                    apps.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A JSONException skips only that entry. For example, an array of 5 where
                        // one entry lacks "subtitle" gives 4 apps.
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            apps.add(new TXApps(
                                    jsonObject.getString("appid"),
                                    jsonObject.getString("title"),
                                    jsonObject.getString("subtitle"),
                                    jsonObject.getString("image"),
                                    jsonObject.getString("download"),
                                    jsonObject.getBoolean("inapppurchase"),
                                    jsonObject.getBoolean("ios"),
                                    jsonObject.getBoolean("android")
                                    ));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    progressBar.setVisibility(View.GONE);
                    // A fresh adapter is set on each load instead of notifying the old one.
                    adapter = new OtherAppsAdapter(OtherAppsAct.this, apps);
                    recyclerView.setAdapter(adapter);

                }, error -> PublicModules.showMessage(OtherAppsAct.this,
                        getString(R.string.network_connection_error), false));
    }

    /**
     * Called when Merlin reports a connection. It hides the no-network text and fetches again, so
     * regaining a connection fills the list.
     */
    @Override
    public void onConnect() {
        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        loadApps();
    }

    /**
     * Only the close image is registered with this listener, so any click here finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_other_apps);
        apps = new ArrayList<>();
        MerlinBuilder builder = new Merlin.Builder();
        builder.b();
        merlin = builder.build(this);
        ImageView closeImage = findViewById(R.id.act_other_apps_close_btn_image_view);
        emptyText = findViewById(R.id.act_other_apps_check_network_connection);
        recyclerView = findViewById(R.id.act_other_apps_recycler_view);
        progressBar = findViewById(R.id.act_other_apps_loading_progress);
        closeImage.setOnClickListener(this);
        merlin.registerConnectable(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The no-network text is shown only by this first check; onConnect hides it later.
        if (!PublicModules.isNetworkAvailable(OtherAppsAct.this)) {
            emptyText.setVisibility(View.VISIBLE);
        }

        Intent intent = getIntent();
        source = intent.getStringExtra("APP_SOURCE");
    }

    @Override
    protected void onPause() {
        merlin.c();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        merlin.a();
    }
}
