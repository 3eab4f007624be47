/*
 * Shows the city's emergency contacts through SectionListActivity, supplying only this section's
 * names.
 */
package com.weldetia.flashtour.activity.Emergency;

import com.weldetia.flashtour.activity.Place.SectionListActivity;

/**
 * Emergency contacts of the city: {city}/Emergency/EmergencyDetail.
 */
public class EmergencyActivity extends SectionListActivity {

    public EmergencyActivity() {
        // The third and fourth labels are the same strings as MainActivity's "bur" and "uni"
        // emergency card labels.
        super("Emergency", "Emergency", "\u1021\u1031\u101b\u1038\u1031\u1015\u105a", "\u1021\u101b\u1031\u1038\u1015\u1031\u102b\u103a", "\u7d27\u6025\u7535\u8bdd");
    }
}
