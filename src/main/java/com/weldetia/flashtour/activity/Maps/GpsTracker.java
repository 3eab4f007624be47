/*
 * Reads the device's position from Android's LocationManager as soon as the tracker is built. The
 * constructor checks the network and GPS providers in turn. On each enabled provider it registers
 * this object for updates and copies any last known fix into the latitude and longitude fields
 * through onLocationChanged. Callers then check canGetLocation() and read the two getters, or call
 * showSettingsAlert() when no provider is on.
 */
package com.weldetia.flashtour.activity.Maps;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Where the device is: the last location that GPS, else the network, knows, kept up to date while
 * this tracker lives. canGetLocation() tells whether either provider is on.
 */
public class GpsTracker implements LocationListener {

    /**
     * One minute in milliseconds: the shortest time between updates from a provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 60000;
    /**
     * How far, in metres, the device must move before a provider sends another update.
     */
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    private final Context mContext;
    /**
     * Becomes true when any provider is enabled, and false again if registering for updates throws
     * SecurityException.
     */
    private boolean canGetLocation = false;
    /**
     * Stays 0.0 until a last known fix or an update arrives.
     */
    private double latitude;
    private double longitude;

    public GpsTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is handled before GPS, so when both have a last known fix, the GPS
        // fix is applied last and wins.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) {
                continue;
            }
            // Set before the try so the catch can undo it; a SecurityException on GPS sets it to
            // false even after the network provider succeeded.
            canGetLocation = true;
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                // May be null when the provider has no cached fix, in which case the fields keep
                // their earlier values.
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    onLocationChanged(location);
                }
            } catch (SecurityException e) {
                canGetLocation = false;
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS is settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location-source settings so the user can turn a
                        // provider on.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
