/*
 * Binds SectionListActivity to the TraditionalFestival section key and its toolbar titles; the
 * base class builds the Firestore path from the key and picks the title by language code.
 */
package com.weldetia.flashtour.activity.TraditionalFestival;

import com.weldetia.flashtour.activity.Place.SectionListActivity;

/**
 * Traditional festivals of the city: {city}/TraditionalFestival/TraditionalFestivalDetail.
 */
public class TraditionalFestivalActivity extends SectionListActivity {

    public TraditionalFestivalActivity() {
        super("TraditionalFestival", "Traditional Festivals", "\u1090\u102d\u102f\u1038\u101b\u102c\u1015\u103c\u1032\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038", "\u101b\u102d\u102f\u1038\u101b\u102c\u1015\u103d\u1032\u1010\u1031\u102c\u103a\u1019\u103b\u102c\u1038", "\u4f20\u7edf\u8282\u65e5");
    }
}
