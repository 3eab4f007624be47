/*
 * Drives five section list screens, all subclasses of SectionListActivity, through the same path
 * in Chinese. For each, the test seeds one entry under another city and one under the chosen city,
 * checks the screen's title and that only the chosen city's entry is listed, taps that entry, and
 * follows the started intent to NightLifeSingleDetailActivity to check the fields it shows.
 */
package com.weldetia.flashtour.activity.Place;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.reset;
import static com.weldetia.flashtour.TestSupport.seed;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.Currency.CurrencyActivity;
import com.weldetia.flashtour.activity.Emergency.EmergencyActivity;
import com.weldetia.flashtour.activity.Hotel.HotelActivity;
import com.weldetia.flashtour.activity.NightLife.NightLifeSingleDetailActivity;
import com.weldetia.flashtour.activity.TraditionalFestival.TraditionalFestivalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SectionListActivityTest {
    @Test
    public void eachSectionListsTheCityEntriesInTheLanguageAndOpensTheDetail() {
        // The three arrays are parallel: index i pairs a screen with the store section it reads
        // and the Chinese title it is expected to show. Reordering one means reordering all three.
        List<Class<? extends SectionListActivity>> screens = Arrays.asList(PlaceActiviy.class,
                TraditionalFestivalActivity.class, HotelActivity.class, CurrencyActivity.class, EmergencyActivity.class);
        String[] sections = {"Place", "TraditionalFestival", "Hotel", "Currency", "Emergency"};
        String[] titles = {"旅行的地方", "传统节日", "酒店", "货币", "紧急电话"};
        for (int i = 0; i < 5; i++) {
            String s = sections[i];
            // reset is called each round so the previous section's seeded entries do not carry
            // into the next one.
            reset("Bagan");
            // This entry sits under Mandalay, not Bagan. With it present, the count of 1 below
            // expects the list to read only under the city given to reset.
            seed("Mandalay/" + s + "/" + s + "Detail/m1", "name_chi", "别处", "url", "m");
            seed("Bagan/" + s + "/" + s + "Detail/b1", "name", "Old", "name_chi", "古" + s, "address_chi", "路",
                    "detail_chi", "说明", "phone", "061", "url", "u", "photo2", "p2", "park", "park", "data", "b1");
            // The data extra chi selects Chinese, so the name_chi value is expected on the row
            // rather than name.
            SectionListActivity list = launch(screens.get(i), "data", "chi");
            assertEquals(titles[i], list.getSupportActionBar().getTitle());
            assertEquals(1, ((RecyclerView) list.findViewById(R.id.Section_recyclerview)).getAdapter().getItemCount());
            assertEquals("古" + s, text(list, R.id.NightLife_name));
            click(list, R.id.NightLife_item_cardview);
            Intent sent = started(list);
            // The photo list is expected to hold photo2 first, then url.
            assertEquals(Arrays.asList("p2", "u"), sent.getStringArrayListExtra("photoArray"));
            assertEquals("b1", sent.getStringExtra("data"));
            NightLifeSingleDetailActivity detail = follow(sent, NightLifeSingleDetailActivity.class);
            assertEquals("古" + s, detail.getSupportActionBar().getTitle());
            assertEquals("路", text(detail, R.id.NightLifeDetail_address));
            assertEquals("说明", text(detail, R.id.NightLifeDetail_detail));
            assertEquals("061", text(detail, R.id.NightLifeDetail_phone));
            // The park field seeded as park is expected to show as YES on the detail screen.
            assertEquals("YES", text(detail, R.id.NightLifeDetail_parking));
        }
    }
}
