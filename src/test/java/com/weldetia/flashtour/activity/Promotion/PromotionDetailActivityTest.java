/*
 * Launches the promotion detail screen with a full set of extras and checks that each value lands
 * unchanged in its own view, with Titlename as the action bar title. No store data is seeded.
 */
package com.weldetia.flashtour.activity.Promotion;

import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;

import com.weldetia.flashtour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionDetailActivityTest {
    @Test
    public void showsTheValuesItIsStartedWith() {
        // The message extra feeds the message view, and startdate feeds the view whose id is spelt
        // StarDate.
        PromotionDetailActivity screen = launch(PromotionDetailActivity.class, "name", "Half price",
                "startdate", "1.1.2027", "enddate", "9.1.2027", "time", "10:00", "message", "Come early",
                "detail", "All noodles", "url", "", "Titlename", "Golden Duck");
        assertEquals("Half price", text(screen, R.id.Promotion_Detail_Name));
        assertEquals("1.1.2027", text(screen, R.id.Promotion_Detail_StarDate));
        assertEquals("9.1.2027", text(screen, R.id.Promotion_Detail_EndDate));
        assertEquals("10:00", text(screen, R.id.Promotion_Detail_Time));
        assertEquals("Come early", text(screen, R.id.Promotion_Detail_Message));
        assertEquals("All noodles", text(screen, R.id.Promotion_Detail_detailTxt));
        assertEquals("Golden Duck", screen.getSupportActionBar().getTitle());
    }
}
