package com.prirevo.froosha.ui.activities;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.prirevo.froosha.R;

import java.util.Locale;

import modules.PermissionHelper;
import modules.PublicModules;

/**
 * Lets the user pick a point on a map. On select it returns the point to the caller as "Lat"/"Lng"
 * double extras with RESULT_OK. On close it returns RESULT_CANCELED with no data. The starting
 * intent must carry a "CustomerLocation" string extra; an empty string means no stored point.
 */
public class CustomerLocationAct extends BaseAct implements OnMapReadyCallback, LocationListener {
    private GoogleMap map;
    private String shareUrl;
    private boolean hasExistingLocation;
    private LatLng selectedLatLng;
    private LocationManager locationManager;

    @BindView(R.id.selectBtn)
    Button selectBtn;
    @BindView(R.id.shareImg)
    ImageView shareImg;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.addressTextView)
    TextView addressTextView;

    @OnClick({R.id.selectBtn, R.id.shareImg, R.id.closeImg})
    public void ViewClicked(View v) {
        switch (v.getId()) {
            case R.id.selectBtn:
                // Select is ignored until a point exists, whether it came from the intent, a
                // location fix or the map callback.
                if (selectedLatLng != null) {
                    Intent data = new Intent();
                    data.putExtra("Lat", selectedLatLng.b);
                    data.putExtra("Lng", selectedLatLng.c);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.shareImg:
                if (selectedLatLng != null) {
                    // The shared text is shareUrl followed by the two values joined by a comma,
                    // e.g. "...&query=35.7,51.4".
                    PublicModules.shareText(this, shareUrl + selectedLatLng.b + "," + selectedLatLng.c);
                }
                break;
            case R.id.closeImg:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Returns the first address line for the coordinates, or "" when the lookup throws or yields
     * no result (get(0) on an empty list throws). Every exception is swallowed, so callers never
     * see a failure. The geocoder call blocks the calling thread.
     */
    public static String getAddress(Context context, double LATITUDE, double LONGITUDE) {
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

    private void requestLocation() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.p(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The stored value must be two comma-separated decimals. Fewer parts throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
        if (hasExistingLocation) {
            String[] customerLocation = getIntent().getStringExtra("CustomerLocation").split(",");
            double lat = Double.parseDouble(customerLocation[0]);
            double lng = Double.parseDouble(customerLocation[1]);
            selectedLatLng = new LatLng(lat, lng);
        } else {
            // The device position is requested only when no stored point was passed in.
            String[] perms = {
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };

            new PermissionHelper(this,
                    getResources().getString(R.string.access_location),
                    PublicModules.permissionRationale(this, "Your Location",
                            getResources().getString(R.string.app_name_fa),
                            getResources().getString(R.string.access_location)),
                    perms,
                    () -> {
                        // The network provider is preferred, and GPS is used only when the device
                        // has no network provider. minTime and minDistance of 0 deliver every fix
                        // until removeUpdates is called.
                        if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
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
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, so callers must always pass
        // "CustomerLocation", even as "".
        hasExistingLocation = !getIntent().getStringExtra("CustomerLocation").equals("");

        String[] perms = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // requestLocation, which also registers this activity with the map fragment, is reached
        // only through this helper's callback.
        new PermissionHelper(this,
                getResources().getString(R.string.access_location),
                PublicModules.permissionRationale(this, "Your location",
                        getResources().getString(R.string.app_name_fa),
                        getResources().getString(R.string.access_location)),
                perms,
                () ->
                        requestLocation(), null, null, null);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.c(() -> {
            Handler mHandler = new Handler();
            // Each run overwrites selectedLatLng with what is read from the map, so a later select
            // returns this value rather than the last location fix.
            Runnable myRunnable = () -> {
                addressTextView.setText(getAddress(this, googleMap.b().b.b, googleMap.b().b.c));
                selectedLatLng = new LatLng(googleMap.b().b.b, googleMap.b().b.c);
            };
            mHandler.removeCallbacks(myRunnable);
            mHandler.post(myRunnable);
        });

        // A stored point starts the camera there at zoom level 15.
        if (hasExistingLocation) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.a(selectedLatLng, 15);
            map.a(cameraUpdate);
        }
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onLocationChanged(Location location) {
        selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // the map may not be ready yet
        try {
            CameraUpdate cameraUpdate = CameraUpdateFactory.a(selectedLatLng, 15);
            map.a(cameraUpdate);
            // Updates are removed only after the camera move succeeds. While the map is still
            // null, the NullPointerException skips this line and the listener stays registered, so
            // the next fix tries again.
            locationManager.removeUpdates(this);
        } catch (NullPointerException ignored) {
        }

        if (selectedLatLng != null) {
            addressTextView.setText(getAddress(this, selectedLatLng.b, selectedLatLng.c));
        }
    }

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
