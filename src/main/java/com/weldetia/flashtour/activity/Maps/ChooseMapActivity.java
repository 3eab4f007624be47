/*
 * Lets a signed-in user pick a point and save it as a named address. The map loads asynchronously.
 * Once onMapReady has run, a tap on the map and the My Location button both go through picking(),
 * which records the point and redraws a single marker. Save checks that a point and a name exist,
 * then writes the document and closes the screen at once.
 */
package com.weldetia.flashtour.activity.Maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.weldetia.flashtour.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves an address of the signed-in user: a point picked on the map (or the device location) under
 * the given name (default "Home") as User/{uid}/address/{name} = {name, lat, log}, then finishes.
 */
public class ChooseMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private EditText EdtxtAddressName;
    private Button BtnMyLocation, BtnSaveAddress;
    /**
     * Null until the first map tap or location fix; saving() relies on this to refuse a save with
     * no point.
     */
    private LatLng picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_map);
        givingId();
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.ChooseMap_map)).getMapAsync(this);
        BtnMyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without fine location permission the tap only asks for it and stops; the
                // location is read on a later tap, once permission is granted.
                if (ActivityCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ChooseMapActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    return;
                }
                // Each tap builds a new tracker, which reads the last location the providers
                // already know instead of waiting for a new fix.
                GpsTracker gpsTracker = new GpsTracker(v.getContext());
                if (gpsTracker.canGetLocation()) {
                    picking(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude()));
                } else {
                    // Neither the network nor the GPS provider is on, so the user is offered the
                    // location settings.
                    gpsTracker.showSettingsAlert();
                }
            }
        });
        BtnSaveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saving();
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                picking(latLng);
            }
        });
    }

    private void picking(LatLng latLng) {
        picked = latLng;
        // clear() removes the previous marker, so only the latest pick is shown.
        mMap.clear();
        mMap.addMarker(new MarkerOptions().position(latLng));
    }

    private void saving() {
        // The trimmed name becomes the document id, so saving "Home" twice overwrites the first
        // address.
        String name = EdtxtAddressName.getText().toString().trim();
        if (picked == null || TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Pick a place and give it a name!", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> address = new HashMap<>();
        address.put("name", name);
        // Coordinates are stored as text under "lat" and "log"; a latitude of 21.97, for example,
        // is stored as "21.97".
        address.put("lat", String.valueOf(picked.latitude));
        address.put("log", String.valueOf(picked.longitude));
        FirebaseFirestore.getInstance().collection("User").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("address").document(name).set(address);
        // The Firestore write is not awaited, so the screen closes while the write may still be in
        // progress.
        finish();
    }

    private void givingId() {
        EdtxtAddressName = (EditText) findViewById(R.id.EdtxtAddressName);
        BtnMyLocation = (Button) findViewById(R.id.BtnMyLocation);
        BtnSaveAddress = (Button) findViewById(R.id.BtnSaveAddress);
    }
}
