/*
 * MyTicketActivity shows one of two lists, chosen by the "activity" extra. With "myticket", it
 * lists documents under Order/Special/SpecialOrder whose uid field matches the signed-in user.
 * With "myorder", it lists the user's food orders and opens RestaurantOrderDetailActivity for a
 * row. Both are checked here, along with the empty state, recycled rows and listening after the
 * list is destroyed. Each test first resets to Mandalay and signs in a user whose email includes
 * System.nanoTime, so no test shares an account with another.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

import static com.weldetia.flashtour.TestSupport.control;
import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.rebind;
import static com.weldetia.flashtour.TestSupport.seed;
import static com.weldetia.flashtour.TestSupport.signIn;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyTicketActivityTest {
    @Before
    public void setUp() {
        TestSupport.reset("Mandalay");
    }

    @Test
    public void myTicketListsTheUsersTicketsAndOpensOne() {
        String uid = signIn("ticket" + System.nanoTime() + "@example.com");
        // The ticket's fields as the detail screen reads them, with "comfirm" spelled as it is
        // stored.
        seed("Order/Special/SpecialOrder/t1", "uid", uid, "eventname", "Water Festival", "tickettype", "VIP",
                "number", "2", "total", "30500", "url", "", "comfirm", "No", "eventaddress", "Palace moat", "date", "13.4.2027");
        // This ticket belongs to another uid. A count of one below shows that the list filters on
        // the uid field.
        seed("Order/Special/SpecialOrder/t2", "uid", "someone else", "eventname", "Other");
        MyTicketActivity list = launch(MyTicketActivity.class, "activity", "myticket");
        RecyclerView tickets = list.findViewById(R.id.recycler_view);
        assertEquals(1, tickets.getAdapter().getItemCount());
        View row = tickets.getChildAt(0);
        // A ticket with comfirm "No" hides its confirm label.
        assertEquals(View.GONE, row.findViewById(R.id.comfirmtxt).getVisibility());
        row.findViewById(R.id.OrderItemCard).performClick();
        // The detail screen is built from the intent the row click started, so these texts prove
        // the list passed the ticket's fields on as extras.
        MyTicketDetailActivity detail = follow(started(list), MyTicketDetailActivity.class);
        assertEquals("Water Festival", text(detail, R.id.MyTicketEventName));
        assertEquals("Palace moat", text(detail, R.id.MyTicket_address));
        assertEquals("30500", text(detail, R.id.TotalCost_text));
    }

    @Test
    public void aRecycledTicketRowShowsItsConfirmLabelAndALeftListStopsListening() {
        String uid = signIn("ticket" + System.nanoTime() + "@example.com");
        seed("Order/Special/SpecialOrder/t1", "uid", uid, "eventname", "Water Festival", "comfirm", "No", "url", "");
        seed("Order/Special/SpecialOrder/t2", "uid", uid, "eventname", "Light Festival", "comfirm", "Yes", "url", "");
        // control returns the ActivityController rather than the activity, so the list can be
        // destroyed later in the test.
        ActivityController<MyTicketActivity> list = control(MyTicketActivity.class, "activity", "myticket");
        RecyclerView tickets = list.get().findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = tickets.getAdapter();
        // After rebind puts the holder into row 1, the label must be visible. A binding that only
        // ever hid the label would keep the earlier GONE in place here.
        assertEquals(View.VISIBLE, rebind(tickets, 0, 1).itemView.findViewById(R.id.comfirmtxt).getVisibility());

        // After destroy, a new matching ticket must not change the list. The adapter staying the
        // same object shows the destroyed screen no longer reacts to the store.
        list.destroy();
        seed("Order/Special/SpecialOrder/t3", "uid", uid, "eventname", "Late Festival");
        assertSame(adapter, tickets.getAdapter());
    }

    @Test
    public void myOrderOpensTheNewestOrderInItsStoredState() {
        // order stores o1 with a timestamp of now. o0 is given a timestamp at the very start of
        // the epoch, so o1 is newer, and the first row that open taps must be o1 in its stored
        // waitingforfood state.
        String uid = RestaurantOrderDetailActivityTest.order("waitingforfood");
        seed("User/" + uid + "/Order/o0", "timestamp", new Date(0), "orderfood", "Old , ", "documentplaceid", "o0");
        RestaurantOrderDetailActivity screen = RestaurantOrderDetailActivityTest.open();
        // The fixed status text the screen shows for the waitingforfood state.
        assertEquals("Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1005\u1031\u102c\u1004\u1037\u103a\u1014\u1031\u1015\u102b\u1010\u101a\u103a",
                text(screen, R.id.OrderProcessTxt));
        assertEquals("Mya", text(screen, R.id.CustomerNameTxt));
        // The stored orderfood "Duck rice (big  )(3000) , Tea ()(500) , " becomes one "-- " line
        // per item, joined by "\n \n", with the trailing separator removed.
        assertEquals("-- Duck rice (big  )(3000) \n \n--  Tea ()(500) ", text(screen, R.id.OrderFoodTxt));
        assertEquals("10.0%", text(screen, R.id.RestaurantDiscountTxt));
        assertEquals("Ko Aung", text(screen, R.id.DeliveryManNameTxt));
        // In a state other than ontheway, the delivery card is shown and the map stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ServiceDeliverCardView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.MapsLayout).getVisibility());
    }

    @Test
    public void myOrderWithoutOrdersSaysNoOrder() {
        signIn("none" + System.nanoTime() + "@example.com");
        // This user has no orders at all, so the list shows its empty view instead of the
        // RecyclerView.
        MyTicketActivity list = launch(MyTicketActivity.class, "activity", "myorder");
        assertEquals("No Order", text(list, R.id.empty_view));
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
    }
}
