/*
 * Callback through which a background task hands finished results to its caller.
 */
package com.weldetia.flashtour.activity.Maps.directionhelpers;

public interface TaskLoadedCallback {
    void onTaskDone(Object... values);
}
