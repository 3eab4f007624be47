/*
 * Binds SectionListActivity to the Place section key and supplies its toolbar titles, which the
 * base class picks from by language code.
 */
package com.weldetia.flashtour.activity.Place;

/**
 * Places to travel of the city: {city}/Place/PlaceDetail.
 */
public class PlaceActiviy extends SectionListActivity {

    public PlaceActiviy() {
        super("Place", "Places to Travel", "\u101c\u100a\u1039\u1005\u101b\u102c\u1031\u1014\u101b\u102c\u1019\u103a\u102c\u1038", "\u101c\u100a\u103a\u1005\u101b\u102c\u1014\u1031\u101b\u102c\u1019\u103b\u102c\u1038", "\u65c5\u884c\u7684\u5730\u65b9");
    }
}
