// Stand-in for the Google Maps SDK (a renderer, not rebuilt): a line on a GoogleMap, held in the map's
// list of lines until it is removed.
package com.google.android.gms.maps.model;

import java.util.Collection;
import java.util.List;

public final class Polyline {
    private final Collection<Polyline> map;
    private final PolylineOptions options;

    public Polyline(Collection<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public void remove() {
        map.remove(this);
    }
}
