/*
 * Test for the address picker. It moves the map camera to a point, taps the map, saves, and checks
 * that the User/<uid>/address/Home document holds that point with lat and log as strings, then
 * checks that the screen finishes.
 */
package com.weldetia.flashtour.activity.Maps;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.doc;
import static com.weldetia.flashtour.TestSupport.idle;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.reset;
import static com.weldetia.flashtour.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.weldetia.flashtour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChooseMapActivityTest {
    @Test
    public void savesThePickedPointUnderTheNameHome() {
        reset("Mandalay");
        String uid = signIn("kyaw@example.com");
        ChooseMapActivity screen = launch(ChooseMapActivity.class);
        SupportMapFragment map = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.ChooseMap_map);
        // The saved lat and log must equal this camera target, written as strings with the same
        // digits.
        map.getMapAsync(googleMap -> googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(21.9588, 96.0891), 15)));
        // getMapAsync delivers its callback on the main looper, so idle is needed before the
        // camera has moved and the tap can use it.
        idle();
        map.getView().performClick();
        click(screen, R.id.BtnSaveAddress);
        assertEquals(Map.of("name", "Home", "lat", "21.9588", "log", "96.0891"),
                doc("User/" + uid + "/address/Home").get().getResult().getData());
        assertTrue(screen.isFinishing());
    }
}
