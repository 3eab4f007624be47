/*
 * Drives the category, grid and detail screens for famous foods and products under Robolectric.
 * Before each test, a Bagan store is seeded with one category and three entries: two snacks and
 * one craft, each with a map point. Tests open each screen from the intent the screen before it
 * started. A helper lays the grid out so that every position has a holder to read. The tests cover
 * titles and detail fields, search by prefix and by exact name, Near Me ordering by distance from
 * a fixed device location, and that lists stop updating once their screen is paused, stopped or
 * destroyed.
 */
package com.weldetia.flashtour.activity.FamousFoodAndProduct;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.control;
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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.GeoPoint;
import com.weldetia.flashtour.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FamousFoodAndProductTest {
    /**
     * Detail entries live under this path, and each seed appends its entry id.
     */
    private static final String DETAIL = "Bagan/FamousFoodandProduct/FamousFoodandProductDetail/";

    @Before
    public void seedBagan() {
        // Sets the city preference to Bagan, so the screens read the Bagan collections seeded
        // below.
        reset("Bagan");
        seed("Bagan/FamousFoodandProduct/Category/snack", "name", "Snacks", "name_chi", "小吃", "type", "snack", "url", "");
        // Only entry a has promotion Yes, and only a has the name_chi, address_chi, phone, park
        // and book fields that the detail test reads.
        seed(DETAIL + "a", "name", "Golden Tea", "data", "golden tea", "type", "snack", "promotion", "Yes", "url", "u",
                "name_chi", "金茶", "address_chi", "一路", "phone", "061", "park", "park", "book", "no", "laglog", new GeoPoint(22.0, 96.0));
        // Entry b lies at 21.5°N, 0.5° from the device point used by Near Me, so it is the nearest
        // entry.
        seed(DETAIL + "b", "name", "Golden Teacake", "data", "golden teacake", "type", "snack", "promotion", "No",
                "laglog", new GeoPoint(21.5, 96.0));
        // Entry c is the only craft and the farthest, 2° from the device point.
        seed(DETAIL + "c", "name", "Lacquer Box", "data", "lacquer box", "type", "craft", "laglog", new GeoPoint(23.0, 96.0));
    }

    /** The texts of view id in each row, in adapter order. */
    private static List<String> rows(FamousFoodAndProductActivity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.traditional_food_single_recyclerview);
        // Without a size the list places no rows, and findViewHolderForAdapterPosition returns
        // null; a 1000 by 5000 area fits every row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView view = row.findViewById(id);
            // A hidden view is recorded as "-", so an expected list shows which rows hide it.
            texts.add(view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-");
        }
        return texts;
    }

    @Test
    public void aCategoryOpensItsGridAndACardTheDetail() {
        // With data set to chi, both the screen title and the category name use the chi variant.
        FamousFoodAndProductCategoryActivity categories = launch(FamousFoodAndProductCategoryActivity.class, "data", "chi");
        assertEquals("着名的食品和产品", categories.getSupportActionBar().getTitle());
        assertEquals("小吃", text(categories, R.id.restautrant_category_Txt));
        click(categories, R.id.restautrant_category_CardView);
        FamousFoodAndProductActivity grid = follow(started(categories), FamousFoodAndProductActivity.class);
        assertEquals("小吃", grid.getSupportActionBar().getTitle());
        RecyclerView list = grid.findViewById(R.id.traditional_food_single_recyclerview);
        // Two columns and two items, a and b but not the craft c, show that the category's type
        // filters the grid.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getAdapter().getItemCount());
        // The first card found is entry a, whose chi fields fill the detail screen.
        click(grid, R.id.traditional_single_food_cardview);
        FamousFoodAndProductDetailActivity detail = follow(started(grid), FamousFoodAndProductDetailActivity.class);
        assertEquals("金茶", detail.getSupportActionBar().getTitle());
        assertEquals("061", text(detail, R.id.famous_detail_phone));
        assertEquals("一路", text(detail, R.id.famous_detail_address));
        // The stored value park shows as YES and the value no shows as NO.
        assertEquals("YES", text(detail, R.id.famous_detail_parking));
        assertEquals("NO", text(detail, R.id.famous_detail_booking));
        assertEquals("profile", detail.findViewById(R.id.famous_detail_image).getTransitionName());
    }

    @Test
    public void allListsByNameAndTheBadgeShowsOnlyForYes() {
        // The value all lists every entry whatever its type, in name order.
        FamousFoodAndProductActivity grid = launch(FamousFoodAndProductActivity.class, "data", "all", "title", "All", "all", "all", "language", "eng");
        assertEquals(Arrays.asList("Golden Tea", "Golden Teacake", "Lacquer Box"), rows(grid, R.id.traditional_single_foodname));
        // Only a has promotion Yes; b's No and c's missing field both hide the badge.
        assertEquals(Arrays.asList("Promotion", "-", "-"), rows(grid, R.id.restaurant_promotion));
    }

    @Test
    public void typingSearchesByPrefixSubmitByExactNameAndClosingShowsAll() {
        // The grid opens on craft, which shows only c, so the snack matches below prove that
        // search spans every type.
        FamousFoodAndProductActivity grid = launch(FamousFoodAndProductActivity.class, "data", "craft", "title", "Crafts", "all", "all", "language", "eng");
        ((Toolbar) grid.findViewById(R.id.traditional_food_single_toolbar)).getMenu().performIdentifierAction(R.id.restaurant_menuId, 0);
        ViewGroup search = grid.findViewById(R.id.search_view);
        EditText field = (EditText) search.getChildAt(0);
        // Upper-case GOLDEN TEA still matches Golden Tea and Golden Teacake, so the prefix match
        // ignores case.
        field.setText("GOLDEN TEA");
        idle();
        assertEquals(Arrays.asList("Golden Tea", "Golden Teacake"), rows(grid, R.id.traditional_single_foodname));
        field.setText("Golden Tea");
        // Submitting the same words keeps only the exact name, which drops Golden Teacake.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(Arrays.asList("Golden Tea"), rows(grid, R.id.traditional_single_foodname));
        // The search view's second child closes it, and every entry returns, not only the craft
        // the screen opened on.
        search.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("Golden Tea", "Golden Teacake", "Lacquer Box"), rows(grid, R.id.traditional_single_foodname));
    }

    /** The device stands at 21°N 96°E with location permission granted. */
    private static void standAt21N() {
        // Both location permissions are granted so the screen may read a location at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.0);
        here.setLongitude(96.0);
        // The GPS provider is enabled and given a last-known fix at 21°N 96°E for the screen to
        // use.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The grid of every entry, in English, with its controller. */
    private static ActivityController<FamousFoodAndProductActivity> all() {
        ActivityController<FamousFoodAndProductActivity> screen = control(FamousFoodAndProductActivity.class,
                "data", "all", "title", "All", "all", "all", "language", "eng");
        return screen;
    }

    @Test
    public void nearMeListsNearestFirstWithTheGreatCircleDistance() {
        standAt21N();
        FamousFoodAndProductActivity grid = launch(FamousFoodAndProductActivity.class, "data", "all", "title", "All", "all", "all", "language", "eng");
        Toolbar toolbar = grid.findViewById(R.id.traditional_food_single_toolbar);
        assertEquals("Near Me", toolbar.getMenu().findItem(R.id.Restaurant_NearMe).getTitle());
        toolbar.getMenu().performIdentifierAction(R.id.Restaurant_NearMe, 0);
        idle();
        // b is 0.5° away, a 1° and c 2°, so nearest first gives b, a, c.
        assertEquals(Arrays.asList("Golden Teacake", "Golden Tea", "Lacquer Box"), rows(grid, R.id.traditional_single_foodname));
        // One degree of a great circle is 111.19 km (mean Earth radius 6371 km).
        assertEquals(Arrays.asList("55.6", "111.19", "222.38"), rows(grid, R.id.restaurant_rating));
        assertEquals("km From You", rows(grid, R.id.txtrestaurant).get(0));
        // The badges move with their entries, so a's promotion now sits in the second row.
        assertEquals(Arrays.asList("-", "Promotion", "-"), rows(grid, R.id.restaurant_promotion));
    }

    @Test
    public void nearMeListsAPlaceWithoutAPointLastAndStopsWithTheScreen() {
        // Entry d has no laglog point and no data field, yet it still appears when every entry is
        // listed.
        seed(DETAIL + "d", "name", "Palm Sugar", "type", "snack");
        standAt21N();
        ActivityController<FamousFoodAndProductActivity> screen = all();
        FamousFoodAndProductActivity grid = screen.get();
        Toolbar toolbar = grid.findViewById(R.id.traditional_food_single_toolbar);
        // Pressing Near Me twice must still give four rows, not duplicates.
        toolbar.getMenu().performIdentifierAction(R.id.Restaurant_NearMe, 0);
        toolbar.getMenu().performIdentifierAction(R.id.Restaurant_NearMe, 0);
        idle();
        // d has no point, so it has no distance and is listed last.
        assertEquals(Arrays.asList("Golden Teacake", "Golden Tea", "Lacquer Box", "Palm Sugar"), rows(grid, R.id.traditional_single_foodname));
        RecyclerView list = grid.findViewById(R.id.traditional_food_single_recyclerview);
        // c's row shows its distance block; d's block is hidden.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.restaurantdistanceid).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.restaurantdistanceid).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping b passes its latitude as text in the lag extra.
        assertEquals("21.5", started(grid).getStringExtra("lag"));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // With no point, d's intent has no lag extra.
        assertNull(started(grid).getStringExtra("lag"));

        RecyclerView.Adapter<?> shown = list.getAdapter();
        // An entry only 0.1° away is seeded after destroy; the adapter staying the same instance
        // shows Near Me stopped listening with the screen.
        screen.pause().stop().destroy();
        seed(DETAIL + "e", "name", "Jaggery", "laglog", new GeoPoint(21.1, 96.0));
        assertSame(shown, list.getAdapter());
    }

    @Test
    public void anEmptyCategoryListClosesTheDialogAndListsOnlyWhileStarted() {
        // Monywa has no data at all, so the category list starts empty and the loading dialog must
        // still close.
        reset("Monywa");
        ActivityController<FamousFoodAndProductCategoryActivity> screen = control(FamousFoodAndProductCategoryActivity.class, "data", "eng");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A category seeded while the screen runs appears in the list without a relaunch.
        seed("Monywa/FamousFoodandProduct/Category/snack", "name", "Snacks");
        RecyclerView list = screen.get().findViewById(R.id.restaurant_category_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        // After pause and stop the adapter reports no items.
        screen.pause().stop();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void eachSearchStopsTheListBeforeAndStoppingTheScreenTheShownOne() {
        ActivityController<FamousFoodAndProductActivity> screen = all();
        ((Toolbar) screen.get().findViewById(R.id.traditional_food_single_toolbar)).getMenu().performIdentifierAction(R.id.restaurant_menuId, 0);
        EditText field = (EditText) ((ViewGroup) screen.get().findViewById(R.id.search_view)).getChildAt(0);
        RecyclerView list = screen.get().findViewById(R.id.traditional_food_single_recyclerview);
        // The prefix golden matches both a and b.
        field.setText("golden");
        idle();
        RecyclerView.Adapter<?> first = list.getAdapter();
        assertEquals(2, first.getItemCount());
        // A new search installs a new adapter and the earlier one drops to zero items, so it
        // stopped listening; golden tea still matches a and b.
        field.setText("golden tea");
        idle();
        assertEquals(0, first.getItemCount());
        assertEquals(2, list.getAdapter().getItemCount());
        // Stopping the screen empties the adapter that is currently shown.
        screen.pause().stop();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
