/*
 * Sets a screen's status bar to a colour resource, and does nothing before Android 5.0.
 */
package com.weldetia.flashtour.activity;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Colours the status bar of a screen.
 */
public class UtilsForChangeStatusbarcolor {

    /**
     * color is a resource id, resolved through ContextCompat; the window flag must be on for the
     * status bar colour to take effect.
     */
    public static void darkenStatusBar(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, color));
        }
    }
}
