/*
 * Lists the company's other apps, loaded from a server into a RecyclerView. onCreate fixes the
 * orientation from an intent extra, pads the content for the system bars and checks connectivity.
 * It shows a spinner and calls loadApps only when a connection exists. The request ends in
 * showApps, which parses each JSON object into an AppItem and sets a new adapter, or in
 * showLoadError, which shows a toast. Both hide the spinner.
 */
package com.prirevo.x_other_apps;

import com.android.volley.VolleyError;

import app.util.AppHelper;
import app.util.AppInfo;
import app.util.AppPreferences;

import analytics.AnalyticsEvent;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import api.AppListApi;
import adapter.OtherAppsAdapter;
import model.AppItem;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class X_OtherAppsAct extends AppCompatActivity implements View.OnClickListener {

    private String userNumber;

    private TextView noInternetText;
    private RecyclerView appsRecycler;
    private ProgressBar loadingBar;

    private ArrayList<AppItem> apps;
    private OtherAppsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, because getExtras is dereferenced directly. A
        // missing boolean key reads as false, giving portrait.
        if (this.getIntent().getExtras().getBoolean("IS_LANDSCAPE_KEY_EXTRA")) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_other_apps);

        AppHelper.helper.logFirebaseEvent(X_OtherAppsAct.this, AnalyticsEvent.xTXAppOpen);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(true);

        // Top and bottom padding equal the system bar insets, so the list sits between the status
        // and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(0, insets.top, 0, insets.bottom);
            return windowInsets;
        });

        apps = new ArrayList<>();

        ImageView backButton = findViewById(R.id.back_button);

        noInternetText = findViewById(R.id.no_internet_text);
        appsRecycler = findViewById(R.id.apps_recycler);
        loadingBar = findViewById(R.id.loading_bar);

        backButton.setOnClickListener(this);

        appsRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Two separate checks are used. The no-internet text is shown when the first fails and
        // hidden again when the second succeeds.
        if (!AppHelper.helper.isNetworkAvailable(X_OtherAppsAct.this)) {
            noInternetText.setVisibility(View.VISIBLE);
        }

        // Sent with the request as the first identifier, alongside the stored "TX_USER_NUMBER".
        userNumber = AppInfo.companion.getAppSource();

        if (AppHelper.isNetworkConnected(X_OtherAppsAct.this)) {

            loadingBar.setVisibility(View.VISIBLE);
            noInternetText.setVisibility(View.GONE);

            loadApps();

        }

    }

    private void loadApps() {
        // The success response is cast to JSONArray, so the endpoint must return a top-level
        // array.
        AppListApi.fetchApps(X_OtherAppsAct.this, userNumber, AppPreferences.getString("TX_USER_NUMBER"),
                response -> showApps((JSONArray) response),
                error -> showLoadError(error));
    }

    private void showApps(JSONArray apps) {
        this.apps.clear();
        // The list is cleared first, so a repeated response replaces the apps instead of adding to
        // them.
        for (int n = 0; n < apps.length(); n++) {
            try {
                JSONObject json = apps.getJSONObject(n);
                // All eight fields are required. An object missing any of them throws
                // JSONException and is skipped, while the other objects are still added.
                this.apps.add(new AppItem(json.getString("appid"), json.getString("title"), json.getString("subtitle"),
                        json.getString("image"), json.getString("download"), json.getBoolean("inapppurchase"), json.getBoolean("ios"), json.getBoolean("android")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        loadingBar.setVisibility(View.GONE);
        // A new adapter is made on each response rather than notifying an existing one.
        adapter = new OtherAppsAdapter(X_OtherAppsAct.this, this.apps);
        appsRecycler.setAdapter(adapter);

    }

    private void showLoadError(VolleyError loadError) {
        loadingBar.setVisibility(View.GONE);
        // Shows only a centered failure toast. The list stays empty and nothing retries.
        AppHelper.helper.showMessage(this, getString(R.string.load_error_text), AppHelper.ToastType.FAILED, AppHelper.ToastGravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so any click closes the screen.
        finish();
    }
}
