/*
 * Tests for the night life section. There is a card screen whose cards depend on the current city,
 * a list of places read from <city>/NightLife/NightLifeDetail/<category>/data, and a detail screen
 * built from the extras the list sends. The tests check the labels in the chosen language, the
 * photos, parking and booking flags, and phone extras passed on, the premium dialog from the
 * list's menu, and which cards each city hides.
 */
package com.weldetia.flashtour.activity.NightLife;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.idle;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.reset;
import static com.weldetia.flashtour.TestSupport.seed;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.GeoPoint;
import com.weldetia.flashtour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NightLifeTest {
    @Test
    public void aCardOpensThePagedListOfTheCityAndARowItsDetail() {
        reset("Monywa");
        // Seeded under Monywa, the city reset just selected. photo2 is left out on purpose, and
        // book is "no".
        seed("Monywa/NightLife/NightLifeDetail/Bar/data/b1", "name", "Moon Bar", "phone", "09123",
                "address", "35th Street", "detail", "Live music", "url", "u", "photo1", "p1", "photo3", "p3",
                "park", "park", "book", "no", "data", "b1");
        NightLifeActivity cards = launch(NightLifeActivity.class, "data", "eng");
        // With data "eng", the cards carry English labels.
        assertEquals("Bar", text(cards, R.id.Nightlife_txt3));
        assertEquals("SPA & Massage", text(cards, R.id.Nightlife_txt6));
        click(cards, R.id.Bar_cardview);
        NightLifeListActivity list = follow(started(cards), NightLifeListActivity.class);
        assertEquals("Moon Bar", text(list, R.id.NightLife_name));
        click(list, R.id.NightLife_item_cardview);
        Intent sent = started(list);
        // photoArray is built in the order photo1, photo3, url, and the missing photo2 is skipped
        // rather than sent as an empty entry.
        assertEquals(Arrays.asList("p1", "p3", "u"), sent.getStringArrayListExtra("photoArray"));
        NightLifeSingleDetailActivity detail = follow(sent, NightLifeSingleDetailActivity.class);
        assertEquals("Moon Bar", detail.getSupportActionBar().getTitle());
        assertEquals("35th Street", text(detail, R.id.NightLifeDetail_address));
        assertEquals("Live music", text(detail, R.id.NightLifeDetail_detail));
        // park holding "park" shows YES. book holding "no" shows NO.
        assertEquals("YES", text(detail, R.id.NightLifeDetail_parking));
        assertEquals("NO", text(detail, R.id.NightLifeDetail_booking));
        click(detail, R.id.NightLifeDetail_phone);
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row starts ACTION_DIAL with a tel: URI of the stored number, not a direct
        // call.
        assertEquals("tel:09123", dial.getDataString());
    }

    @Test
    public void theListMenuOpensThePremiumDialog() {
        reset("Mandalay");
        NightLifeListActivity list = launch(NightLifeListActivity.class, "data", "KTV", "title", "KTV", "language", "chi");
        ((Toolbar) list.findViewById(R.id.NightLifeList_toolbar)).getMenu().performIdentifierAction(R.id.Restaurant_NearMe, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(R.id.BuyNow)).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.weldetia.flashtourmyanmarpremium",
                started(list).getDataString());
    }

    @Test
    public void anEmptyListClosesTheDialogAndAPlaceWithoutAPointSendsNoEarlierOne() {
        reset("Mandalay");
        launch(NightLifeListActivity.class, "data", "KTV", "title", "KTV", "language", "eng");
        // With no KTV entries stored, the list still closes its dialog instead of leaving it open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        seed("Mandalay/NightLife/NightLifeDetail/Bar/data/b1", "name", "Moon Bar", "laglog", new GeoPoint(22.0, 96.0));
        seed("Mandalay/NightLife/NightLifeDetail/Bar/data/b2", "name", "Star Bar");
        NightLifeListActivity list = launch(NightLifeListActivity.class, "data", "Bar", "title", "Bar", "language", "eng");
        // b1's GeoPoint latitude 22.0 is sent as the string "22.0" in lag. b2 has no laglog, so
        // its intent must have no lag at all, not the value from b1.
        assertEquals("22.0", tap(list, 0).getStringExtra("lag"));
        assertNull(tap(list, 1).getStringExtra("lag"));
    }

    /**
     * Scrolling and then running idle lays the row out. Without that,
     * findViewHolderForAdapterPosition can return null for a row that is off screen.
     */
    private static Intent tap(NightLifeListActivity list, int position) {
        RecyclerView view = list.findViewById(R.id.NightLifeList_recyclerview);
        view.scrollToPosition(position);
        idle();
        view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.NightLife_item_cardview).performClick();
        return started(list);
    }

    @Test
    public void theCityHidesNightClubAndInBaganKtv() {
        for (String city : new String[]{"Mandalay", "Monywa", "PyinOoLwin", "Bagan"}) {
            reset(city);
            NightLifeActivity cards = launch(NightLifeActivity.class, "data", "bur");
            // Only Mandalay shows the NightClub card, and only Bagan hides KTV. The city is the
            // assert message, so a failure names the city.
            assertEquals(city, city.equals("Mandalay") ? View.VISIBLE : View.GONE, cards.findViewById(R.id.NightClub_cardview).getVisibility());
            assertEquals(city, city.equals("Bagan") ? View.GONE : View.VISIBLE, cards.findViewById(R.id.KTV_cardview).getVisibility());
        }
    }

    @Test
    public void parkingAndBookingShowYesOnlyForTheExactWords() {
        // Only the book extra and an empty photoArray are given. The missing park extra must show
        // NO, and book holding the exact word "book" shows YES.
        NightLifeSingleDetailActivity detail = follow(new Intent(RuntimeEnvironment.getApplication(), NightLifeSingleDetailActivity.class)
                .putExtra("book", "book").putStringArrayListExtra("photoArray", new ArrayList<String>()), NightLifeSingleDetailActivity.class);
        assertEquals("NO", text(detail, R.id.NightLifeDetail_parking));
        assertEquals("YES", text(detail, R.id.NightLifeDetail_booking));
    }
}
