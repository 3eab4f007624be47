/*
 * Tests for MainActivity's city spinner, its grid of section rows and its options menu. The
 * "button" launch extra picks the language that rows and menu items pass on as the "data" extra:
 * here "1" leads to "eng", "2" to "chi" and "3" to "uni". A picked city is stored in the "city"
 * preference, and the night life screen reads it. Menu items that need an account send a
 * signed-out user to LoginActivity.
 */
package com.weldetia.flashtour.activity.MainAndOther;

import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.idle;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.reset;
import static com.weldetia.flashtour.TestSupport.signIn;
import static com.weldetia.flashtour.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.FamousFoodAndProduct.FamousFoodAndProductCategoryActivity;
import com.weldetia.flashtour.activity.LoginSignup.LoginActivity;
import com.weldetia.flashtour.activity.MyTicketMyOrder.MyTicketActivity;
import com.weldetia.flashtour.activity.NightLife.NightLifeActivity;
import com.weldetia.flashtour.activity.Place.PlaceActiviy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Taps a grid row and returns the intent that tap started, or null when it started none.
     * findViewHolderForAdapterPosition only finds rows that are laid out, so this works only for
     * rows on screen.
     */
    private static Intent clickRow(MainActivity main, int row) {
        RecyclerView grid = main.findViewById(R.id.Main_recyclerview);
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        return started(main);
    }

    @Test
    public void aPickedCityIsKeptAndReadByTheNightLifeSection() {
        reset("Mandalay");
        MainActivity main = launch(MainActivity.class, "button", "1");
        ((Spinner) main.findViewById(R.id.City_spinner)).setSelection(1);
        // Lets the spinner's selection callback run, so the preference is written before it is
        // read below.
        idle();
        assertEquals("PyinOoLwin", RuntimeEnvironment.getApplication().getSharedPreferences("city", 0).getString("city", null));
        Intent intent = clickRow(main, 2);
        assertEquals("eng", intent.getStringExtra("data"));
        // The night life screen is opened from the row's own intent, so it reads the city the
        // spinner just stored. With that city, the NightClub card is hidden.
        NightLifeActivity nightLife = follow(intent, NightLifeActivity.class);
        assertEquals(View.GONE, nightLife.findViewById(R.id.NightClub_cardview).getVisibility());
    }

    @Test
    public void rowsOpenTheirSectionInTheLanguageAndThePremiumRowTheStorePage() {
        reset("Mandalay");
        MainActivity main = launch(MainActivity.class, "button", "3");
        Intent intent = clickRow(main, 0);
        assertEquals(PlaceActiviy.class.getName(), intent.getComponent().getClassName());
        assertEquals("uni", intent.getStringExtra("data"));
        // The premium row opens a dialog instead of a screen, so no intent is started. The
        // dialog's BuyNow button then starts an ACTION_VIEW intent for the store page.
        assertNull(clickRow(main, 8));
        ShadowDialog.getLatestDialog().findViewById(R.id.BuyNow).performClick();
        Intent store = started(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.weldetia.flashtourmyanmarpremium", store.getDataString());
    }

    @Test
    public void theMenuAsksForLoginBeforeMyOrderAndSendsTheLanguage() {
        reset("Mandalay");
        MainActivity main = launch(MainActivity.class, "button", "2");
        shadowOf(main).clickMenuItem(R.id.Main_MyOrder);
        // My Order asks for a login first because no user is signed in yet.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.Main_FamousFood);
        Intent intent = started(main);
        assertEquals(FamousFoodAndProductCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("chi", intent.getStringExtra("data"));
        // Once a user is signed in, My Ticket opens MyTicketActivity directly. The activity extra
        // "myticket" picks the ticket list there.
        signIn("menu@example.com");
        shadowOf(main).clickMenuItem(R.id.Main_MyTicket);
        intent = started(main);
        assertEquals(MyTicketActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("myticket", intent.getStringExtra("activity"));
    }
}
