// Stand-in for Facebook's SDK core: the served facebook-core, once initialised, sends Graph API requests,
// and Robolectric does not run its init provider. The app only asks it for the application context.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {
    public static Context getApplicationContext() {
        return ActivityThread.currentApplication();
    }
}
