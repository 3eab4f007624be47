/*
 * Tests the food order detail screen against orders in the store. order signs in a new user and
 * writes one order, o1, to three paths: the restaurant's day list, the user's Order subcollection
 * and the delivery day list. It also writes the delivery man d1, who is working on that order.
 * open reaches the screen the way a user does, through My Order and a tap on the first row. The
 * tests check that updates to the user's copy redraw the screen and post notifications, and that
 * accept, done and cancel write all three copies. They also check the directions request and route
 * drawn in the ontheway state, that listeners are not added again on each update and stop when the
 * screen is left, and the separator helper.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.doc;
import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.idle;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.seed;
import static com.weldetia.flashtour.TestSupport.signIn;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.firebase.firestore.FirebaseFirestore;
import com.sun.net.httpserver.HttpServer;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.TestSupport;
import com.weldetia.flashtour.activity.Maps.directionhelpers.PointsParserforOrderfood;
import com.weldetia.flashtour.activity.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RestaurantOrderDetailActivityTest {
    /**
     * DAY is used both in two of the copy paths and as the orderdate field, so the paths and the
     * stored field agree.
     */
    static final String DAY = "18-12-2026";
    /**
     * Only the user path has a %s. String.format fills it with the uid and returns the other two
     * paths unchanged.
     */
    static final String[] COPIES = {"Order/Restaurants/Mandalay/duck/" + DAY + "/o1", "User/%s/Order/o1", "Delivery/" + DAY + "/Mandalay/o1"};
    /**
     * Expected status texts for the toshop and ontheway states, compared as whole strings.
     */
    static final String TOSHOP = "Delivery \u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037\u101e\u103d\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a";
    static final String ONTHEWAY = "Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1031\u102c\u103a\u1012\u102b\u1014\u103e\u1004\u1037\u103a \u101e\u1004\u1037\u103a\u1006\u102e\u1000\u102d\u102f \u101c\u102c\u1014\u1031\u1015\u102b\u1015\u103c\u102e";
    /**
     * Set by each test from order, so allCopies can build the user path.
     */
    String uid;

    @Before
    public void setUp() {
        TestSupport.reset("Mandalay");
    }

    /** Signs in and stores order o1 in its three copies as the order form writes it, with its delivery man. */
    public static String order(String orderprocess) {
        // A unique email gives every call its own user, and with it its own User/<uid>/Order path.
        String uid = signIn("mya" + System.nanoTime() + "@example.com");
        // orderprocess, restaurantprocess and deliveryprocess all start at the given state.
        // orderfood uses the "item (size)(price) , " format that the screen splits into lines.
        Object[] fields = {"name", "Mya", "email", "mya@example.com", "phone", "0912345", "address", "78th St",
                "addresslat", "21.97", "addresslog", "96.08", "shopname", "Golden Duck", "userid", uid,
                "documentplaceid", "o1", "city", "Mandalay", "data", "duck", "shopaddresslat", "21.98",
                "shopaddresslog", "96.1", "orderprocess", orderprocess, "restaurantprocess", orderprocess,
                "deliveryprocess", orderprocess, "orderstate", "ongoing", "donecheck", "no", "orderdate", DAY,
                "timestamp", new Date(), "orderfood", "Duck rice (big  )(3000) , Tea ()(500) , ",
                "restaurantdiscount", "10.0%", "deliveryname", "Sonix Delivery", "deliveryfee", "1500",
                "totalcost", "4500", "declinemessage", "-", "notavailableorderfood", "-", "availableorderfood", "-",
                "deliverymanname", "Ko Aung", "deliverymanid", "d1", "deliverymanphoto", "", "feedback", ""};
        for (String copy : COPIES) {
            seed(String.format(copy, uid), fields);
        }
        // d1 is stored as busy on o1, so the cancel test can see him freed. His location is the
        // origin of the directions request.
        seed("DeliveryMan/d1", "locationlat", "21.96", "locationlog", "96.09", "available", "no", "workonorderid", "o1");
        return uid;
    }

    /** My Order, then a tap on its first order. */
    public static RestaurantOrderDetailActivity open() {
        // Only o1 exists unless a test adds more, so row 0 is that order.
        MyTicketActivity list = launch(MyTicketActivity.class, "activity", "myorder");
        RecyclerView orders = list.findViewById(R.id.recycler_view);
        orders.getChildAt(0).findViewById(R.id.OrderItemCard).performClick();
        return follow(started(list), RestaurantOrderDetailActivity.class);
    }

    /**
     * Checks one field in every copy. The unformatted path is the failure message, so a failure
     * names the copy that differs.
     */
    void allCopies(String field, String value) {
        for (String copy : COPIES) {
            assertEquals(copy, value, doc(String.format(copy, uid)).get().getResult().get(field));
        }
    }

    /**
     * Confirms the latest AlertDialog with its positive button. idle lets the store writes and
     * callbacks finish before the caller asserts.
     */
    static AlertDialog yes() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return dialog;
    }

    @Test
    public void aStateWrittenToTheStoreRedrawsTheScreenAndIsNotified() {
        // The service gets only the order id and the user id, as the order form starts it, so it
        // must find everything else itself.
        uid = order("accept");
        // as the order form starts it: the order's id and the user only
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class,
                new Intent().putExtra("documentplaceid", "o1").putExtra("userid", uid)).create().startCommand(0, 1);
        RestaurantOrderDetailActivity screen = open();
        assertEquals("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u1015\u102b\u1015\u103c\u102e", text(screen, R.id.OrderProcessTxt));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Opening the screen and starting the service post no notification for the state the order
        // already had.
        assertEquals(0, shadowOf(manager).size());

        // Only the user's copy changes. Both the screen and the service must be listening to that
        // path to react.
        doc("User/" + uid + "/Order/o1").update(Map.<String, Object>of("orderprocess", "toshop"));
        idle();
        assertEquals(TOSHOP, text(screen, R.id.OrderProcessTxt));
        // A redraw keeps the delivery man's name, which is read from the same document.
        assertEquals("Ko Aung", text(screen, R.id.DeliveryManNameTxt));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification's text is the raw state value. Its tap intent opens this same screen
        // with the order's customer name and delivery man id.
        assertEquals("toshop", shadowOf(notification).getContentText());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("Mya", follow(tap, RestaurantOrderDetailActivity.class).getIntent().getStringExtra("customername"));
        assertEquals("d1", tap.getStringExtra("deliverymanid"));

        doc("User/" + uid + "/Order/o1").update(Map.<String, Object>of("orderprocess", "usercancel", "orderstate", "finish"));
        idle();
        assertEquals("usercancel", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText());
        // A state with orderstate finish makes the service stop itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void acceptAndDoneWriteAllThreeCopies() {
        uid = order("unavailablecheck");
        RestaurantOrderDetailActivity screen = open();
        // In the unavailablecheck state, the done button is hidden and accept is offered.
        assertEquals(View.GONE, screen.findViewById(R.id.doneBtn).getVisibility());
        click(screen, R.id.acceptBtn);
        yes();
        // Confirming accept sets all three process fields to unavailableaccept in every copy. The
        // accept button then hides.
        allCopies("orderprocess", "unavailableaccept");
        allCopies("restaurantprocess", "unavailableaccept");
        allCopies("deliveryprocess", "unavailableaccept");
        assertEquals(View.GONE, screen.findViewById(R.id.acceptBtn).getVisibility());

        // The arrive state shows the done button.
        doc("User/" + uid + "/Order/o1").update(Map.<String, Object>of("orderprocess", "arrive"));
        idle();
        click(screen, R.id.doneBtn);
        // The done dialog's custom view holds the feedback EditText as its first child.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Hot and fast");
        yes();
        allCopies("feedback", "Hot and fast");
        // Confirming done writes the feedback and donecheck "yes" to all three copies.
        allCopies("donecheck", "yes");
    }

    @Test
    public void cancelWritesAllThreeCopiesAndFreesTheDeliveryMan() {
        uid = order("unavailablecheck");
        // Decline needs a confirmation like accept does. yes supplies it.
        click(open(), R.id.declineBtn);
        yes();
        allCopies("orderprocess", "usercancel");
        allCopies("deliveryprocess", "usercancel");
        allCopies("orderstate", "finish");
        // Cancelling frees d1: available becomes "yes" and workonorderid becomes "no".
        assertEquals("yes", doc("DeliveryMan/d1").get().getResult().get("available"));
        assertEquals("no", doc("DeliveryMan/d1").get().getResult().get("workonorderid"));
    }

    @Test
    public void onTheWayDrawsTheRouteOfTheDirectionsAnswer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-slot array so the handler lambda can record the request path for the assert below.
        String[] asked = new String[1];
        server.createContext("/", exchange -> {
            asked[0] = exchange.getRequestURI().toString();
            // A directions reply with one route, one leg and one step whose polyline the screen
            // should draw.
            byte[] body = ("{\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"2 km\"},\"duration\":{\"text\":\"6 mins\"},"
                    + "\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}}]}]}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The screen sends its directions request to this property's URL, so it reaches the local
        // server. It is cleared in finally so later tests do not inherit it.
        System.setProperty("directions.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            uid = order("ontheway");
            RestaurantOrderDetailActivity screen = open();
            // The ontheway state shows the map layout.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.MapsLayout).getVisibility());
            GoogleMap[] map = new GoogleMap[1];
            ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.DeliveryComingMaps)).getMapAsync(m -> map[0] = m);
            // The request runs off the main thread, so this polls up to 100 times, every 50 ms
            // (about 5 s), running posted callbacks until a polyline appears.
            for (int i = 0; i < 100 && (map[0] == null || map[0].getPolylines().isEmpty()); i++) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(3, map[0].getMarkers().size());
            // The origin is d1's location and the destination is the customer's address, with
            // driving mode. Only the start up to key= is checked.
            assertTrue(asked[0], asked[0].startsWith("/json?origin=21.96,96.09&destination=21.97,96.08&mode=driving&key="));
            Polyline route = map[0].getPolylines().get(0);
            List<LatLng> points = route.getPoints();
            // The route holds the points of the reply's one step, compared with a tolerance of
            // 1e-9.
            assertEquals(3, points.size());
            assertEquals(38.5, points.get(0).latitude, 1e-9);
            assertEquals(-126.453, points.get(2).longitude, 1e-9);
        } finally {
            System.clearProperty("directions.url");
            server.stop(0);
        }
    }

    @Test
    public void onTheWayKeepsOneWatchEachAndALeftScreenStopsListening() throws Exception {
        // A loopback URL on port 1 is expected to get no reply, so this test depends only on
        // listener counts and texts, not on a route.
        System.setProperty("directions.url", "http://127.0.0.1:1/");
        try {
            uid = order("ontheway");
            MyTicketActivity list = launch(MyTicketActivity.class, "activity", "myorder");
            ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.OrderItemCard).performClick();
            // Built from the intent the row click started, keeping the controller so the screen
            // can be destroyed below.
            ActivityController<RestaurantOrderDetailActivity> screen = Robolectric.buildActivity(RestaurantOrderDetailActivity.class, started(list)).setup();
            idle();
            int watches = watches();
            for (int i = 0; i < 3; i++) {
                doc("User/" + uid + "/Order/o1").update(Map.<String, Object>of("feedback", "step " + i));
                idle();
            }
            // Three updates to the order must leave the listener count unchanged. A screen that
            // added a listener on each redraw would grow this number.
            assertEquals(watches, watches());

            screen.destroy();
            doc("User/" + uid + "/Order/o1").update(Map.<String, Object>of("orderprocess", "arrive"));
            idle();
            // After destroy, the arrive update must not reach the screen, so it still shows the
            // ontheway text.
            assertEquals(ONTHEWAY, text(screen.get(), R.id.OrderProcessTxt));
        } finally {
            System.clearProperty("directions.url");
        }
    }

    /** The live snapshot listeners of the Firestore stand-in. */
    static int watches() throws Exception {
        // Reads the size of FirebaseFirestore's private watches list through reflection. The test
        // depends on that field keeping its name and List type.
        Field watches = FirebaseFirestore.class.getDeclaredField("watches");
        watches.setAccessible(true);
        return ((List<?>) watches.get(FirebaseFirestore.getInstance())).size();
    }

    @Test
    public void aDirectionsReplyWithoutRoutesDrawsNothing() throws Exception {
        uid = order("accept");
        // Parses a reply with no routes and waits for the task with get. The test passes if this
        // finishes without an exception and draws nothing.
        new PointsParserforOrderfood(open(), "driving").execute("{}").get();
        idle();
    }

    @Test
    public void orderedFoodLosesItsLastSeparator() {
        // "Duck rice , Tea , " with each comma replaced and "-- " in front becomes "-- Duck rice
        // \n \n--  Tea \n \n-- ". Removing the trailing "\n \n-- " leaves the expected text.
        assertEquals("-- Duck rice \n \n--  Tea ", RestaurantOrderDetailActivity.removeTrailingSeparator("-- " + "Duck rice , Tea , ".replace(",", "\n \n-- ")));
        // An empty string gives null rather than an empty string.
        assertNull(RestaurantOrderDetailActivity.removeTrailingSeparator(""));
    }
}
