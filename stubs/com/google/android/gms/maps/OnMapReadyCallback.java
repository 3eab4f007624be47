// Stand-in for the Google Maps SDK (a renderer, not rebuilt): told when a fragment's GoogleMap is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
