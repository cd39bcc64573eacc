/*
 * Lets the user pick a location on a map and hands it back to the caller as "Lat" and "Lng" double
 * extras. onCreate reads the CustomerLocation extra. When it holds "lat,lng", requestLocation
 * parses it into selectedLatLng and onMapReady centres the camera there. Otherwise it listens to
 * the network or GPS provider, and onLocationChanged moves the camera to a fix. Each time the
 * camera stops, the map centre becomes selectedLatLng, and its address is looked up on a shared
 * background thread and written into addressTextView.
 */
package com.prirevo.froosha.customer.add_and_edit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.prirevo.froosha.R;
import com.prirevo.froosha.app.BaseAct;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.AppHelper;
import app.util.PermissionRequester;

public class CustomerLocationAct extends BaseAct implements OnMapReadyCallback, LocationListener {
    /**
     * Set in onMapReady and null until then; onLocationChanged catches the resulting
     * NullPointerException when a fix arrives first.
     */
    private GoogleMap map;
    /**
     * Prefix to which ViewClicked appends "lat,lng" to form the shared text.
     */
    private String shareUrl;
    /**
     * True when the CustomerLocation extra is non-empty; it chooses between parsing that value and
     * asking the device for a fix.
     */
    private boolean hasExistingLocation;
    /**
     * The point the select and share buttons act on. It is set by the parsed extra, by a location
     * fix or by the camera idle listener, and both buttons do nothing while it is null.
     */
    private LatLng selectedLatLng;
    /**
     * Obtained in requestLocation; onDestroy skips removeUpdates while it is still null.
     */
    private LocationManager locationManager;
    // Address lookups run on one thread, one after another, so the last one asked is the last one
    // shown.
    private static final ExecutorService geocodeExecutor = Executors.newSingleThreadExecutor();

    /**
     * Assigned by findViewById in onCreate, which also attaches their click listeners.
     */
    Button selectBtn;
    ImageView shareImg;
    ImageView closeImg;
    TextView addressTextView;

    /**
     * Dispatches on the view id. Select finishes with RESULT_OK and the point as doubles. Share
     * sends shareUrl plus the coordinates, e.g. "12.5,-3.25" for latitude 12.5 and longitude
     * -3.25. Close finishes with RESULT_CANCELED.
     */
    public void ViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.selectBtn) {
                if (selectedLatLng != null) {
                    Intent data = new Intent();
                    data.putExtra("Lat", selectedLatLng.latitude);
                    data.putExtra("Lng", selectedLatLng.longitude);
                    setResult(RESULT_OK, data);
                    finish();
                }
        } else if (id == R.id.shareImg) {
                if (selectedLatLng != null) {
                    AppHelper.helper.shareText(this, shareUrl + selectedLatLng.latitude + "," + selectedLatLng.longitude);
                }
        } else if (id == R.id.closeImg) {
                setResult(RESULT_CANCELED);
                finish();
        }
    }

    /**
     * Returns the first address line for the coordinates, or "" when the lookup throws or yields
     * no result (get(0) on an empty list throws). Every exception is swallowed, so callers never
     * see a failure. The geocoder call blocks the calling thread, so callers here run it through
     * showAddress.
     */
    public static String reverseGeocode(Context context, double LATITUDE, double LONGITUDE) {
        String addressLine = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            addressLine = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1).get(0).getAddressLine(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressLine;
    }

    public CustomerLocationAct() {
        shareUrl = "https://www.google.com/maps/search/?api=1&query=";
    }

    /**
     * Reached only through the permission callback in onCreate. It starts the asynchronous map
     * load and then either restores the passed location or starts live updates.
     */
    private void requestLocation() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (hasExistingLocation) {
            // The extra must have the form "lat,lng", e.g. "12.5,-3.25"; any other shape makes
            // split or parseDouble throw here.
            String[] customerLocation = getIntent().getStringExtra("CustomerLocation").split(",");
            double lat = Double.parseDouble(customerLocation[0]);
            double lng = Double.parseDouble(customerLocation[1]);
            selectedLatLng = new LatLng(lat, lng);
        } else {
            String[] perms = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };

            // The callback prefers the network provider and falls back to GPS. If neither exists,
            // no updates start, and only the camera idle listener sets the selection.
            new PermissionRequester(this,
                    getResources().getString(R.string.access_location),
                    AppHelper.helper.buildPermissionMessage(this, "Your Location",
                            getResources().getString(R.string.app_name),
                            getResources().getString(R.string.access_location)),
                    perms,
                    () -> {
                        if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                            // A minimum time and distance of 0 request every update;
                            // onLocationChanged removes the listener once a fix has moved a ready
                            // map.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                        } else if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                        }
                    }, null, null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_customer_location);
        selectBtn = findViewById(R.id.selectBtn);
        shareImg = findViewById(R.id.shareImg);
        closeImg = findViewById(R.id.closeImg);
        addressTextView = findViewById(R.id.addressTextView);
        selectBtn.setOnClickListener(this::ViewClicked);
        shareImg.setOnClickListener(this::ViewClicked);
        closeImg.setOnClickListener(this::ViewClicked);
        // An empty string means there is no saved location; any other value is parsed later in
        // requestLocation.
        hasExistingLocation = !getIntent().getStringExtra("CustomerLocation").equals("");

        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // requestLocation, and with it the map setup, runs only from this callback.
        new PermissionRequester(this,
                getResources().getString(R.string.access_location),
                AppHelper.helper.buildPermissionMessage(this, "Your location",
                        getResources().getString(R.string.app_name),
                        getResources().getString(R.string.access_location)),
                perms,
                () ->
                        requestLocation(), null, null, null);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Each time the camera comes to rest, the point under the map centre becomes the selection
        // and its address is fetched, so dragging the map picks a new location.
        map.setOnCameraIdleListener(() -> {
            Handler mHandler = new Handler();
            Runnable myRunnable = () -> {
                LatLng target = googleMap.getCameraPosition().target;
                showAddress(target.latitude, target.longitude);
                selectedLatLng = new LatLng(target.latitude, target.longitude);
            };
            mHandler.removeCallbacks(myRunnable);
            mHandler.post(myRunnable);
        });

        // Only a saved location centres the camera here, at zoom 15; otherwise the first location
        // fix does it.
        if (hasExistingLocation) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15);
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * This screen has no state to refresh.
     */
    @Override
    public void refreshState() {
    }

    @Override
    public void onLocationChanged(Location location) {
        // The fix becomes the selection even when the map is not ready yet.
        selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // the map may not be ready yet
        try {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 15);
            map.moveCamera(cameraUpdate);
            // Updates stop only after the camera has moved; when map is null the exception skips
            // this line, and later fixes keep arriving.
            locationManager.removeUpdates(this);
        } catch (NullPointerException ignored) {
        }

        if (selectedLatLng != null) {
            showAddress(selectedLatLng.latitude, selectedLatLng.longitude);
        }
    }

    /** Looks the address up off the main thread and shows it when the lookup ends. */
    private void showAddress(double latitude, double longitude) {
        geocodeExecutor.execute(() -> {
            String addressLine = reverseGeocode(this, latitude, longitude);
            // The text view may only be changed on the UI thread, so the result is posted back to
            // it.
            runOnUiThread(() -> addressTextView.setText(addressLine));
        });
    }

    /** Location updates that no fix has stopped yet end with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the permission callback never reached requestLocation.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * None of the provider status callbacks are used.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }
}
