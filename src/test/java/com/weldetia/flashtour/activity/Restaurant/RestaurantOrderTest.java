/*
 * Walks the restaurant order flow against seeded store data and a shifted clock. The main path
 * runs from category list to shop, menu, dish selection and order form, ending in the three stored
 * order copies. Other tests cover home delivery hours, sign-in, delivery pricing by distance,
 * near-me sorting and how long listeners live. setUp seeds one Mandalay category, a shop r1 with a
 * one-dish menu and a teashop r3, sets the clock to noon and grants location permission. tearDown
 * restores the time zone that atTime replaces, and the private helpers build order intents and
 * reach rows and dialogs, calling idle first.
 */
package com.weldetia.flashtour.activity.Restaurant;

import static com.weldetia.flashtour.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.firestore.GeoPoint;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.LoginSignup.LoginActivity;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;
import com.weldetia.flashtour.activity.Maps.ChooseMapActivity;
import com.weldetia.flashtour.activity.NotificationService;
import com.weldetia.flashtour.activity.Promotion.PromotionActivity;
import com.weldetia.flashtour.model.RestaurantModel.FoodMenuModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class RestaurantOrderTest {
    /**
     * Captured at construction, before atTime replaces the default, so tearDown can put it back;
     * otherwise the shifted zone would leak into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private String uid;

    @Before
    public void setUp() {
        reset("Mandalay");
        seed("Mandalay/Restaurants/Category/c1", "name", "Myanmar Food", "type", "myanmar", "url", "c.png");
        // r1 is the shop every order here targets. Its discount 10 means 10%, and its laglog
        // 21.98, 96.08 is the point the delivery distances are measured from.
        seed("Mandalay/Restaurants/RestaurantDetail/r1", "name", "Golden Duck", "type", "myanmar", "data", "r1",
                "menu", "Yes", "promotion", "Yes", "discount", "10", "laglog", new GeoPoint(21.98, 96.08),
                "address", "78th St", "url", "r.png", "photo1", "p.png");
        // Mohinga costs 2000; the options Egg and Fish cake add 500 and 800, matched by position
        // in the two lists.
        seed("Mandalay/Restaurants/RestaurantDetail/r1/Menu/m1", "name", "Mohinga", "type", "Noodle", "price", "2000",
                "available", "enable", "foodoption", Arrays.asList("Egg", "Fish cake"), "foodoptionprice", Arrays.asList("500", "800"));
        // r3 has type teashop, so the myanmar list is expected to hold r1 alone.
        seed("Mandalay/Restaurants/RestaurantDetail/r3", "name", "Lucky Seven", "type", "teashop", "data", "r3");
        // Noon is inside the home delivery hours, so tests that do not move the clock can order.
        atTime(12, 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void signedInUserOrdersFromTheCategoryListToThreeStoredCopies() {
        // Home at 21.99 is 0.01 degrees of latitude, about 1.1 km, north of the shop.
        signInWithHome("21.99", "96.08");
        RestaurantsActivity categories = launch(RestaurantsActivity.class, "data", "eng");
        row(categories, R.id.restaurant_category_recyclerview, 0).performClick();
        RestaurantSingleActivity restaurants = follow(started(categories), RestaurantSingleActivity.class);
        assertEquals(1, ((RecyclerView) restaurants.findViewById(R.id.restaurant_category_recyclerview)).getAdapter().getItemCount());
        row(restaurants, R.id.restaurant_category_recyclerview, 0).performClick();
        FoodSingleActiivity shop = follow(started(restaurants), FoodSingleActiivity.class);
        assertEquals("Discount 10%", text(shop, R.id.FoodSingle_discount));
        click(shop, R.id.FoodSingle_promotionBtn);
        Intent promotion = started(shop);
        assertEquals(PromotionActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("Restaurants r1 Golden Duck", promotion.getStringExtra("category") + " "
                + promotion.getStringExtra("data") + " " + promotion.getStringExtra("Titlename"));
        click(shop, R.id.FoodSingle_menuBtn);
        MenuActivity menu = follow(started(shop), MenuActivity.class);
        click(menu, R.id.HomeDeliveryBtn);
        SelectFoodDeliveryActivity select = follow(started(menu), SelectFoodDeliveryActivity.class);
        row(select, R.id.Menu_recyclerview, 0).findViewById(R.id.plusBtn).performClick();
        // Accepting the option dialog without choosing keeps the first option, Egg, for 2000 + 500
        // = 2500, as the stored orderfood below shows.
        press(alert());
        click(select, R.id.FoodOrderBtn);
        FillUserDataAndOrderNowActivity form = follow(started(select), FillUserDataAndOrderNowActivity.class);
        ((EditText) form.findViewById(R.id.EdtxtCustomerPhone)).setText("0977");
        click(form, R.id.BtnComfirmOrderNow);
        // Confirms the order in the MaterialDialog; press then accepts the AlertDialog that
        // follows it.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        press(alert());

        assertEquals(MainActivity.class.getName(), started(form).getComponent().getClassName());
        Intent service = shadowOf(form).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // The service gets the new order's document id, which is the last segment of all three
        // stored copies.
        String id = service.getStringExtra("documentplaceid");
        Map<String, Object> order = doc("User/" + uid + "/Order/" + id).get().getResult().getData();
        // The orderdate stored in the user's copy supplies the date segment of the other two
        // paths, so no date is computed here.
        String date = (String) order.get("orderdate");
        assertEquals(order, doc("Order/Restaurants/Mandalay/r1/" + date + "/" + id).get().getResult().getData());
        assertEquals(order, doc("Delivery/" + date + "/Mandalay/" + id).get().getResult().getData());
        // Worked total: 2500 for the dish plus 700 delivery for about 1.1 km, minus 10% of 2500
        // (250), gives 2950.0. The discount itself is stored as 10.0%.
        assertEquals("Ann|Your Home|0977|Golden Duck|10.0%|700|2950.0|Mohinga (Egg  )(2500) , |pending", Stream.of("name", "address",
                "phone", "shopname", "restaurantdiscount", "deliveryfee", "totalcost", "orderfood", "orderprocess")
                .map(key -> (String) order.get(key)).collect(Collectors.joining("|")));
    }

    @Test
    public void homeDeliveryIsRefusedBefore0800AndAfter2045() {
        signInWithHome("21.99", "96.08");
        // 7:55 is before 08:00 and 20:50 is after 20:45, one case on each side of the window.
        for (int[] time : new int[][]{{7, 55}, {20, 50}}) {
            atTime(time[0], time[1]);
            MenuActivity menu = menu();
            click(menu, R.id.HomeDeliveryBtn);
            assertEquals("Cannot Order Home Delivery at this time!", ShadowToast.getTextOfLatestToast());
            // Only the toast is expected; no screen is started.
            assertNull(started(menu));
        }
    }

    @Test
    public void signedOutUserIsSentToLoginAndUserWithoutHomeToTheMap() {
        // No one is signed in here, so the dialog's positive button is expected to lead to login,
        // tagged fromspecial.
        MenuActivity menu = menu();
        click(menu, R.id.HomeDeliveryBtn);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent login = started(menu);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("fromspecial", login.getStringExtra("login"));

        // Signed in but with no Home address seeded, the same button is expected to lead to the
        // map instead.
        signIn("ann@example.com");
        menu = menu();
        click(menu, R.id.HomeDeliveryBtn);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(ChooseMapActivity.class.getName(), started(menu).getComponent().getClassName());
    }

    @Test
    public void optionPriceAndNoteAddToTheTotalAndMinusTakesThemOff() {
        // Launched directly with only the data and city extras, without the menu screen before it.
        SelectFoodDeliveryActivity select = launch(SelectFoodDeliveryActivity.class, "data", "r1", "city", "Mandalay");
        click(select, R.id.FoodOrderBtn);
        assertEquals("No Selection", ShadowToast.getTextOfLatestToast());
        View dish = row(select, R.id.Menu_recyclerview, 0);
        dish.performClick();
        AlertDialog options = alert();
        // Picks position 1, Fish cake, and types a note into the EditText inside the dialog's
        // custom frame.
        options.getListView().performItemClick(null, 1, 1);
        ((EditText) ((FrameLayout) options.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("no onion");
        press(options);
        dish.findViewById(R.id.plusBtn).performClick();
        press(alert());
        // 5300 is the Fish cake pick (2000 + 800) plus the plus-button pick with Egg (2000 + 500),
        // and the row count is 2.
        assertEquals("5300", text(select, R.id.totalCostTxt));
        assertEquals("2", ((TextView) dish.findViewById(R.id.numberTxt)).getText().toString());

        dish.findViewById(R.id.minuesBtn).performClick();
        // Position 1 in the minus dialog is the Egg pick, so taking it off leaves only the 2800
        // Fish cake pick.
        alert().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("2800", text(select, R.id.totalCostTxt));
        click(select, R.id.FoodOrderBtn);
        // Only the remaining pick is passed on, carrying its option, its note and its own price.
        ArrayList<FoodMenuModel> chosen = (ArrayList<FoodMenuModel>) started(select).getSerializableExtra("selectOrder");
        assertEquals(1, chosen.size());
        assertEquals("Fish cake no onion 2800", chosen.get(0).getOptionselected() + " " + chosen.get(0).getNotewrite() + " " + chosen.get(0).getPrice());
    }

    @Test
    public void deliveryFeeIsFlatUnder700mElse700AKmLessTheDiscount() {
        // Home at 21.9827 is 0.0027 degrees, about 300 m, from the shop at 21.98.
        signInWithHome("21.9827", "96.08");
        seed("User/" + uid + "/address/Office", "name", "Office", "lat", "22.0", "log", "96.08");
        FillUserDataAndOrderNowActivity form = form("0");
        // Under 700 m the fee is the flat 1000; with discount 0 the total is 2500 + 1000 = 3500.
        assertEquals("1000 0 3500", text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.DiscountTxt) + " " + text(form, R.id.TotalPriceTxt));
        click(form, R.id.EdtxtCustomerAddress);
        RecyclerView addresses = ShadowDialog.getLatestDialog().findViewById(R.id.AddressList_recyclerview);
        // Measuring and laying out the list gives its rows view holders; before layout,
        // findViewHolderForAdapterPosition returns null.
        addresses.measure(0, 0);
        addresses.layout(0, 0, 480, 800);
        addresses.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.CardAddressItem).performClick();
        // Office at 22.0 is 0.02 degrees, about 2.2 km, away. 1400 is 700 for each of two whole
        // kilometres, and 2500 + 1400 = 3900.0.
        assertEquals("Office 1400 3900.0", text(form, R.id.EdtxtCustomerAddress) + " " + text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.TotalPriceTxt));

        seed("User/" + uid + "/address/Home", "name", "Home", "lat", "22.0", "log", "96.08");
        // Home moved to 22.0 with discount 10: the fee is 1400, the discount is 10% of 2500 =
        // 250.0, and the total is 2500 + 1400 - 250 = 3650.0.
        form = form("10");
        assertEquals("1400 250.0 3650.0", text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.DiscountTxt) + " " + text(form, R.id.TotalPriceTxt));
    }

    @Test
    public void deliveryFeeFrom500To700mIsTheFlatFeeToo() {
        // Home (0.0054 degrees) and Office (0.0055 degrees) are both about 600 m from the shop,
        // between 500 and 700 m, and both are still expected at the flat 1000.
        signInWithHome("21.9854", "96.08");
        seed("User/" + uid + "/address/Office", "name", "Office", "lat", "21.9855", "log", "96.08");
        FillUserDataAndOrderNowActivity form = form("0");
        assertEquals("1000 3500", text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.TotalPriceTxt));
        pickAddress(form, 1);
        assertEquals("Office 1000 3500.0", text(form, R.id.EdtxtCustomerAddress) + " " + text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.TotalPriceTxt));
    }

    @Test
    public void deliveryIsPricedWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // The German locale uses a comma as the decimal separator. The same fees and totals as
        // under the default locale are expected.
        Locale.setDefault(Locale.GERMANY);
        try {
            signInWithHome("21.9827", "96.08");
            seed("User/" + uid + "/address/Office", "name", "Office", "lat", "22.0", "log", "96.08");
            FillUserDataAndOrderNowActivity form = form("0");
            assertEquals("1000 3500", text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.TotalPriceTxt));
            pickAddress(form, 1);
            assertEquals("Office 1400 3900.0", text(form, R.id.EdtxtCustomerAddress) + " " + text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.TotalPriceTxt));
        } finally {
            // Restored in finally, so a failing assert cannot leave later tests in the German
            // locale.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void formWithoutAHomeAddressLetsOneBePicked() {
        // Only Office is saved, so it is at position 0 and the form starts without a Home address.
        uid = signIn("ann@example.com");
        seed("User/" + uid, "name", "Ann", "email", "ann@example.com");
        seed("User/" + uid + "/address/Office", "name", "Office", "lat", "22.0", "log", "96.08");
        FillUserDataAndOrderNowActivity form = form("0");
        pickAddress(form, 0);
        assertEquals("Office 1400 3900.0", text(form, R.id.EdtxtCustomerAddress) + " " + text(form, R.id.DeliveryPriceTxt) + " " + text(form, R.id.TotalPriceTxt));
    }

    @Test
    public void closedScreensAndAddressDialogStopListening() {
        signInWithHome("21.9827", "96.08");
        seed("Mandalay/Restaurants/RestaurantDetail/r1/Delivery/d1", "name", "Sonix", "fee", "1500", "url", "d.png");
        // Both screens are fully set up from the same order so their listeners are registered
        // before the later seeds.
        ActivityController<SelectFoodDeliveryActivity> select = Robolectric.buildActivity(SelectFoodDeliveryActivity.class, order(SelectFoodDeliveryActivity.class, "0")).setup();
        ActivityController<DeliveryTypeAndConfirmActivity> delivery = Robolectric.buildActivity(DeliveryTypeAndConfirmActivity.class, order(DeliveryTypeAndConfirmActivity.class, "0")).setup();
        idle();
        RecyclerView menu = select.get().findViewById(R.id.Menu_recyclerview), services = delivery.get().findViewById(R.id.delivery_recyclerview);
        RecyclerView addresses = pickAddress(form("0"), 0);
        // Adapter identities are captured so the check below can see whether any listener swapped
        // in a new adapter after the screens closed.
        Object[] adapters = {menu.getAdapter(), services.getAdapter(), addresses.getAdapter()};
        select.pause().stop().destroy();
        delivery.pause().stop().destroy();
        // These writes change each source the three lists read: the menu, the delivery services
        // and the Office address.
        seed("Mandalay/Restaurants/RestaurantDetail/r1/Menu/m2", "name", "Tea", "price", "500", "available", "enable");
        seed("Mandalay/Restaurants/RestaurantDetail/r1/Delivery/d2", "name", "Fast", "fee", "900", "url", "d.png");
        seed("User/" + uid + "/address/Office", "name", "Office", "lat", "22.0", "log", "96.08");
        // All three adapters are expected to be the same objects, so none of the listeners acted
        // after close.
        assertEquals("true true true", (menu.getAdapter() == adapters[0]) + " " + (services.getAdapter() == adapters[1]) + " " + (addresses.getAdapter() == adapters[2]));
    }

    @Test
    public void minusLowersTheAmountAndEachRowShowsItsOwnCount() {
        // Tea has a single option, Hot, priced 0.
        seed("Mandalay/Restaurants/RestaurantDetail/r1/Menu/m2", "name", "Tea", "price", "500", "available", "enable",
                "foodoption", Arrays.asList("Hot"), "foodoptionprice", Arrays.asList("0"));
        SelectFoodDeliveryActivity select = launch(SelectFoodDeliveryActivity.class, "data", "r1", "city", "Mandalay");
        // Two plus presses on row 0, Mohinga, each accepted with its default option, bring its
        // amount to 2.
        for (int i = 0; i < 2; i++) {
            row(select, R.id.Menu_recyclerview, 0).findViewById(R.id.plusBtn).performClick();
            press(alert());
        }
        row(select, R.id.Menu_recyclerview, 0).findViewById(R.id.minuesBtn).performClick();
        // Taking off the first listed pick drops Mohinga's amount from 2 to 1.
        alert().getListView().performItemClick(null, 0, 0);
        idle();
        SelectFoodDeliveryAdapter adapter = (SelectFoodDeliveryAdapter) ((RecyclerView) select.findViewById(R.id.Menu_recyclerview)).getAdapter();
        ArrayList<FoodMenuModel> swapped = new ArrayList<>(Arrays.asList(adapter.getAll().get(1), adapter.getAll().get(0)));
        // Swapping the two items and rebinding checks that each row shows the count of the item
        // now at its position: Tea 0, Mohinga 1.
        adapter.setFood(swapped);
        assertEquals("1 Tea 0 Mohinga 1", swapped.get(1).getAmount() + " " + count(select, 0) + " " + count(select, 1));
    }

    private static String count(Activity activity, int position) {
        // Returns the row's name and count joined by a space, so one string can be compared.
        View dish = row(activity, R.id.Menu_recyclerview, position);
        return ((TextView) dish.findViewById(R.id.nameTxt)).getText() + " " + ((TextView) dish.findViewById(R.id.numberTxt)).getText();
    }

    /** Opens the saved-address dialog on the order form and taps the address at position. */
    private static RecyclerView pickAddress(Activity form, int position) {
        click(form, R.id.EdtxtCustomerAddress);
        RecyclerView addresses = ShadowDialog.getLatestDialog().findViewById(R.id.AddressList_recyclerview);
        addresses.measure(0, 0);
        addresses.layout(0, 0, 480, 800);
        addresses.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.CardAddressItem).performClick();
        // idle lets the pick's effect on the form settle before the caller reads it.
        idle();
        return addresses;
    }

    @Test
    public void deliveryServiceAddsItsFeeAndPassesTheDiscountOn() {
        signInWithHome("21.9827", "96.08");
        seed("Mandalay/Restaurants/RestaurantDetail/r1/Delivery/d1", "name", "Sonix", "fee", "1500", "url", "d.png");
        // Discount 10 is applied to the 2500 order.
        DeliveryTypeAndConfirmActivity delivery = follow(order(DeliveryTypeAndConfirmActivity.class, "10"), DeliveryTypeAndConfirmActivity.class);
        click(delivery, R.id.BtnOrderNow);
        // Ordering with no service chosen is refused with a toast.
        assertEquals("Please Select Service", ShadowToast.getTextOfLatestToast());
        row(delivery, R.id.delivery_recyclerview, 0).performClick();
        // Choosing Sonix adds its 1500 fee: 2500 + 1500 = 4000.
        assertEquals("4000", text(delivery, R.id.TotalPriceTxt));
        click(delivery, R.id.BtnOrderNow);
        FillUserDataAndOrderNowActivity form = follow(started(delivery), FillUserDataAndOrderNowActivity.class);
        // The 10% discount is passed on to the form, where 10% of 2500 is 250.0.
        assertEquals("250.0", text(form, R.id.DiscountTxt));
    }

    @Test
    public void nearMeListsNearestFirstOrAsksToTurnOnLocation() {
        // r2 at 21.97, 96.0905 is placed to be nearer than r1 to the location used below.
        seed("Mandalay/Restaurants/RestaurantDetail/r2", "name", "Shwe Mingalar", "type", "myanmar", "data", "r2", "laglog", new GeoPoint(21.97, 96.0905));
        RestaurantSingleActivity list = launch(RestaurantSingleActivity.class, "data", "myanmar", "title", "Myanmar Food", "language", "eng");
        LocationManager locations = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers off, near me is expected to ask for location settings and leave the
        // list order unchanged.
        nearMe(list);
        assertEquals("GPS is settings", shadowOf(ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals("Golden Duck", name(list, 0));

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(21.97);
        here.setLongitude(96.08);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Here at 21.97, 96.08: r2 is 0.0105 degrees of longitude away, about 1.08 km at this
        // latitude, and r1 is 0.01 degrees of latitude away, about 1.11 km, so r2 is expected
        // first.
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        nearMe(list);
        assertEquals("Shwe Mingalar", name(list, 0));
        assertEquals("Golden Duck", name(list, 1));
    }

    /**
     * Signs in, then seeds the user document and a Home address at the given point; uid is kept
     * for building later paths.
     */
    private void signInWithHome(String lat, String log) {
        uid = signIn("ann@example.com");
        seed("User/" + uid, "name", "Ann", "email", "ann@example.com");
        seed("User/" + uid + "/address/Home", "name", "Home", "lat", lat, "log", log);
    }

    /** Sets the default time zone so that the local time now is hour:minute. */
    private static void atTime(int hour, int minute) {
        // Milliseconds in one day.
        long day = 86400000L;
        // The offset is the target time of day minus the current UTC time of day, wrapped by %
        // day. Java's % keeps the sign, so the offset stays within one day either way and fits in
        // an int. Example: at 15:00 UTC with a target of 12:00, the offset is 43,200,000 -
        // 54,000,000 = -10,800,000, three hours behind.
        TimeZone.setDefault(new SimpleTimeZone((int) (((hour * 60 + minute) * 60000L - System.currentTimeMillis() % day) % day), "test"));
    }

    private static MenuActivity menu() {
        // A menu for shop r1 in Mandalay with discount 10.
        return launch(MenuActivity.class, "data", "r1", "city", "Mandalay", "ShopName", "Golden Duck", "discount", "10");
    }

    /** An order of one Mohinga with Egg (2500) from the shop at 21.98, 96.08, to the screen given. */
    private static Intent order(Class<?> screen, String discount) {
        // Price 2500 already includes Egg, matching a Mohinga pick from the seeded menu.
        FoodMenuModel food = new FoodMenuModel();
        food.setName("Mohinga");
        food.setPrice("2500");
        food.setOptionselected("Egg");
        food.setNotewrite("");
        // The shop point sent here is r1's laglog, the point the fee distances in these tests are
        // measured from.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", "r1").putExtra("city", "Mandalay")
                .putExtra("selectOrder", new ArrayList<>(Arrays.asList(food))).putExtra("ShopName", "Golden Duck")
                .putExtra("shopaddresslat", "21.98").putExtra("shopaddresslog", "96.08").putExtra("discount", discount);
    }

    private static FillUserDataAndOrderNowActivity form(String discount) {
        // Opens the order form directly from an order intent, skipping the menu and selection
        // screens.
        return follow(order(FillUserDataAndOrderNowActivity.class, discount), FillUserDataAndOrderNowActivity.class);
    }

    private static void nearMe(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.restaurant_category_toolbar)).getMenu().performIdentifierAction(R.id.Restaurant_NearMe, 0);
        idle();
    }

    private static String name(Activity activity, int position) {
        return ((TextView) row(activity, R.id.restaurant_category_recyclerview, position)
                .findViewById(R.id.traditional_single_foodname)).getText().toString();
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // Scrolls first so the row at position is laid out; findViewHolderForAdapterPosition
        // returns null for rows that are not.
        view.scrollToPosition(position);
        idle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MaterialDialog dialog() {
        // idle runs first so a dialog opened by the last click is already the latest one.
        idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog) {
        // idle after the click lets the dialog's result apply before the next read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static AlertDialog alert() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void restaurantWithoutLocationIsSentWithoutOneAndListedLastNearMe() {
        // r4 has no laglog, so it has no location.
        seed("Mandalay/Restaurants/RestaurantDetail/r4", "name", "Nan Bwe", "type", "myanmar", "data", "r4");
        RestaurantSingleActivity list = launch(RestaurantSingleActivity.class, "data", "myanmar", "title", "Myanmar Food", "language", "eng");
        row(list, R.id.restaurant_category_recyclerview, 0);
        // Without near me, r4 is at position 1, and the intent it starts is expected to carry no
        // lag extra.
        row(list, R.id.restaurant_category_recyclerview, 1).performClick();
        assertNull(started(list).getStringExtra("lag"));

        list = launch(RestaurantSingleActivity.class, "data", "myanmar", "title", "Myanmar Food", "language", "eng");
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(21.97);
        here.setLongitude(96.08);
        LocationManager locations = (LocationManager) list.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // With a location known, r4 is expected to be listed last, below r1, with its distance
        // view hidden.
        nearMe(list);
        assertEquals("Golden Duck", name(list, 0));
        View noLocation = row(list, R.id.restaurant_category_recyclerview, 1);
        assertEquals("Nan Bwe", ((TextView) noLocation.findViewById(R.id.traditional_single_foodname)).getText().toString());
        assertEquals(View.GONE, noLocation.findViewById(R.id.restaurantdistanceid).getVisibility());
        noLocation.performClick();
        assertNull(started(list).getStringExtra("lag"));
    }

    @Test
    public void homeDeliveryTappedTwiceListensOnceAndNotAfterTheMenuCloses() {
        signInWithHome("21.99", "96.08");
        // The controller is kept so the menu can be destroyed later in the test.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, order(MenuActivity.class, "10")).setup();
        MenuActivity menu = controller.get();
        click(menu, R.id.HomeDeliveryBtn);
        // The second tap checks that tapping again does not add a second address listener.
        click(menu, R.id.HomeDeliveryBtn);
        assertEquals(SelectFoodDeliveryActivity.class.getName(), started(menu).getComponent().getClassName());
        assertNotNull(started(menu));
        // Updating Home while the menu is open is expected to start one more screen and no more,
        // as the null read after it checks.
        seed("User/" + uid + "/address/Home", "name", "Home", "lat", "22.0", "log", "96.08");
        assertNotNull(started(menu));
        assertNull(started(menu));
        // After destroy, the same kind of update is expected to start nothing.
        controller.pause().stop().destroy();
        seed("User/" + uid + "/address/Home", "name", "Home", "lat", "22.01", "log", "96.08");
        assertNull(started(menu));
    }

    @Test
    public void categoryListStopsListeningWhenStoppedAndListensAgainOnStart() {
        ActivityController<RestaurantsActivity> controller = control(RestaurantsActivity.class, "data", "eng");
        RecyclerView.Adapter<?> adapter = ((RecyclerView) controller.get().findViewById(R.id.restaurant_category_recyclerview)).getAdapter();
        // The screen is stopped before c2 is seeded, so the count is expected to stay as it was.
        controller.pause().stop();
        int count = adapter.getItemCount();
        seed("Mandalay/Restaurants/Category/c2", "name", "Tea Shop", "type", "teashop", "url", "t.png");
        assertEquals(count, adapter.getItemCount());
        // After restart, the listener is expected back, and the list counts both categories.
        controller.restart();
        idle();
        assertEquals(2, adapter.getItemCount());
    }
}
