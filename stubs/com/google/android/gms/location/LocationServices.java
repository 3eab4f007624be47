// Stand-in for Google Play services' fused location (a device service, not rebuilt): hands out a client
// that reads Android's own LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
