/*
 * Checks the welcome path. The splash screen opens the intro after a delay and finishes. Each
 * language button on the intro opens the home grid of nine cards with labels in that language. A
 * Zawgyi choice still holds when MainActivity is opened again without extras. The grid helper
 * checks each card's colour or bitmap background before returning its labels, so both language
 * tests also check the card styling.
 */
package com.weldetia.flashtour.activity.Welcome;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.reset;
import static com.weldetia.flashtour.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void theSplashOpensIntroAndFinishes() {
        WelcomeActivity splash = launch(WelcomeActivity.class);
        // The main looper clock is moved on three seconds so that the splash screen's delayed work
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(IntroActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void englishOpensTheHomeGridInEnglish() {
        reset("Mandalay");
        IntroActivity intro = launch(IntroActivity.class);
        click(intro, R.id.BtnEnglish);
        assertEquals(Arrays.asList("Places to Travel", "Traditional Festivals", "NightLife", "Special", "Hotel",
                "Restaurant", "Currency", "Emergency", "Get Premium Version"), grid(follow(started(intro), MainActivity.class)));
    }

    @Test
    public void zawgyiIsKeptWhenHomeIsReopenedWithoutExtras() {
        reset("Bagan");
        click(launch(IntroActivity.class), R.id.BtnZawgyi);
        // This launch passes no extras, so the language and city have to come from what the
        // earlier Zawgyi tap and reset stored.
        MainActivity main = launch(MainActivity.class);
        // Index 8 is the last card, the one that reads "Get Premium Version" in English.
        assertEquals("Premium \u1017\u102c\u1038\u101b\u103d\u1004\u1039\u1038\u1000\u102d\u102f\u101b\u101a\u1030\u1015\u102b", grid(main).get(8));
        // The city spinner picks up Bagan, the city given to reset.
        assertEquals("Bagan", ((Spinner) main.findViewById(R.id.City_spinner)).getSelectedItem());
    }

    /** The nine labels, after checking that each card got the style MainRecyclerAdapter gives its label. */
    private static List<String> grid(MainActivity main) {
        // A zero marks positions 3 and 8, Special and Get Premium Version. Those cards are
        // expected to have a bitmap background instead of a card colour.
        int[] colours = {R.color.PlacestoTravel, R.color.TraditionalFestivals, R.color.NightLife, 0, R.color.Hotel,
                R.color.Restaurant, R.color.Currency, R.color.Emergency, 0};
        RecyclerView grid = main.findViewById(R.id.Main_recyclerview);
        assertEquals(9, grid.getAdapter().getItemCount());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            CardView card = (CardView) grid.findViewHolderForAdapterPosition(i).itemView;
            if (colours[i] == 0) {
                assertTrue(card.getBackground() instanceof BitmapDrawable);
            } else {
                // getCardBackgroundColor gives a ColorStateList, so its default colour is compared
                // with the colour resolved from the resource.
                assertEquals(main.getColor(colours[i]), card.getCardBackgroundColor().getDefaultColor());
            }
            labels.add(((TextView) card.findViewById(R.id.main_recycler_text)).getText().toString());
        }
        return labels;
    }
}
