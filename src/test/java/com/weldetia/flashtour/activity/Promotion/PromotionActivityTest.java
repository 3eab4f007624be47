/*
 * Checks the promotion list screen against the data store. It should list only the promotions
 * under the current city, category and place, and pass the place's display name on as the title of
 * the detail screen it opens. An empty result is expected to close the dialog, and the live
 * listener should follow the activity's start and stop.
 */
package com.weldetia.flashtour.activity.Promotion;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.control;
import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.reset;
import static com.weldetia.flashtour.TestSupport.seed;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.text;
import static com.weldetia.flashtour.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {
    @Test
    public void listsThePlacePromotionsOfTheCityAndOpensOne() {
        reset("Monywa");
        // The Mandalay copy shares category and place id with the Monywa one. Asserting Duck Day
        // below expects the city from reset to choose the path.
        seed("Mandalay/Restaurants/Promotion/duck/data/p1", "name", "Elsewhere");
        seed("Monywa/Restaurants/Promotion/duck/data/p1", "name", "Duck Day", "startdate", "1.1.2027",
                "enddate", "9.1.2027", "time", "10:00", "specialmessage", "Half price", "detail", "Mondays", "url", "");
        // The seeded path is built from the city, the category extra and the data extra. Titlename
        // only labels the action bar, here and on the detail screen.
        PromotionActivity list = launch(PromotionActivity.class, "category", "Restaurants", "data", "duck", "Titlename", "Golden Duck");
        assertEquals("Golden Duck", list.getSupportActionBar().getTitle());
        assertEquals("Duck Day", text(list, R.id.Promotion_name));
        click(list, R.id.Promotion_item_cardview);
        PromotionDetailActivity detail = follow(started(list), PromotionDetailActivity.class);
        assertEquals("Golden Duck", detail.getSupportActionBar().getTitle());
        assertEquals("Duck Day", text(detail, R.id.Promotion_Detail_Name));
        // The specialmessage field is expected in the detail screen's message view.
        assertEquals("Half price", text(detail, R.id.Promotion_Detail_Message));
        assertEquals("9.1.2027", text(detail, R.id.Promotion_Detail_EndDate));
    }

    @Test
    public void anEmptyListClosesTheDialogAndTheListListensOnlyWhileStarted() {
        reset("Monywa");
        // Nothing is seeded yet, so the query comes back empty and the dialog is expected to be
        // closed rather than left showing.
        ActivityController<PromotionActivity> screen = control(PromotionActivity.class, "category", "Hotel", "data", "h1");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Seeding after launch checks that the list updates live, without a relaunch.
        seed("Monywa/Hotel/Promotion/h1/data/p1", "name", "Free Breakfast");
        RecyclerView list = screen.get().findViewById(R.id.Promotion_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        screen.pause().stop();
        // After stop the adapter is expected to be empty, so nothing stale stays listed while the
        // listener is off.
        assertEquals(0, list.getAdapter().getItemCount());
        screen.start();
        // idle lets the listener registered again by start deliver before the count is read.
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
