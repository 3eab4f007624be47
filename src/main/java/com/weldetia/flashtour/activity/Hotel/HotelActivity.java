/*
 * Shows the city's hotels through SectionListActivity, supplying only this section's names.
 */
package com.weldetia.flashtour.activity.Hotel;

import com.weldetia.flashtour.activity.Place.SectionListActivity;

/**
 * Hotels of the city: {city}/Hotel/HotelDetail.
 */
public class HotelActivity extends SectionListActivity {

    public HotelActivity() {
        // The third and fourth labels are the same strings as MainActivity's "bur" and "uni" hotel
        // card labels.
        super("Hotel", "Hotel", "\u101f\u102d\u102f\u1010\u101a\u1039\u1019\u103a\u102c\u1038", "\u101f\u102d\u102f\u1010\u101a\u103a\u1019\u103b\u102c\u1038", "\u9152\u5e97");
    }
}
