// Stand-in for Google Mobile Ads (a service, not rebuilt): there is no ad server, so starting the SDK does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
