/*
 * Shows the city's currency exchanges by handing SectionListActivity this section's names; the
 * class adds nothing beyond this constructor call.
 */
package com.weldetia.flashtour.activity.Currency;

import com.weldetia.flashtour.activity.Place.SectionListActivity;

/**
 * Currency exchanges of the city: {city}/Currency/CurrencyDetail.
 */
public class CurrencyActivity extends SectionListActivity {

    public CurrencyActivity() {
        // The third and fourth labels are the same strings MainActivity shows on this section's
        // card for "bur" and "uni".
        super("Currency", "Currency", "\u1031\u1004\u103c\u101c\u1032\u101c\u103d\u101a\u1039\u108f\u103d\u102f\u1014\u1039\u1038", "\u1004\u103d\u1031\u101c\u1032\u101c\u103e\u101a\u103a\u1014\u103e\u102f\u1014\u103a\u1038", "\u8d27\u5e01");
    }
}
