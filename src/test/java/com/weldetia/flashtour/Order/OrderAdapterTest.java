/*
 * Checks, under Robolectric, the home screen's list of a user's orders. The list holds one ongoing
 * order from the order-detail test fixture and one finished order seeded directly. The first test
 * checks four things: the ongoing card's status label, that the finished order's card is hidden,
 * that a notification service starts for the ongoing order, and that tapping the card opens an
 * order detail that can be rebuilt from its extras. The second test binds a single holder to a
 * finished order and then a cancelled one, to check that a reused card is shown again with its new
 * label.
 */
package com.weldetia.flashtour.Order;

import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.idle;
import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.rebind;
import static com.weldetia.flashtour.TestSupport.seed;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.TestSupport;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;
import com.weldetia.flashtour.activity.MyTicketMyOrder.RestaurantOrderDetailActivity;
import com.weldetia.flashtour.activity.MyTicketMyOrder.RestaurantOrderDetailActivityTest;
import com.weldetia.flashtour.activity.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderAdapterTest {
    @Test
    public void theHomeStripShowsOngoingOrdersWatchesThemAndOpensThem() {
        TestSupport.reset("Mandalay");
        // The assertions below show what this fixture gives: order o1, delivery id d1, a 10.0%
        // discount, and the signed-in uid returned here.
        String uid = RestaurantOrderDetailActivityTest.order("accept");
        // This second order's fields mark it finished; below it sits at position 1, the card that
        // is hidden.
        seed("User/" + uid + "/Order/o2", "shopname", "Old Shop", "orderprocess", "done", "donecheck", "yes", "orderstate", "finish");
        MainActivity main = launch(MainActivity.class);
        RecyclerView strip = main.findViewById(R.id.Order_recyclerview);
        // Position 0 is laid out at launch, which is why its holder can be read straight away.
        View card = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.OrderCard);
        // This is the expected status label for the accepted order, compared as raw text.
        assertEquals("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u1015\u102b\u1015\u103c\u102e",
                ((TextView) card.findViewById(R.id.orderprocessTxt)).getText().toString());

        // Position 1 may have no holder until the list scrolls to it and the queued layout runs.
        strip.scrollToPosition(1);
        idle();
        // The finished order still takes a position in the adapter; its card is hidden rather than
        // removed from the list.
        assertEquals(View.GONE, strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.OrderCard).getVisibility());
        // The service intent carries the ongoing order's document id as documentplaceid.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        assertEquals("o1", service.getStringExtra("documentplaceid"));

        card.performClick();
        // started idles first, so work queued by the click has run before the intent is read.
        Intent intent = started(main);
        assertEquals("d1", intent.getStringExtra("deliverymanid"));
        // Building the detail screen from that intent proves that the extras are enough to rebuild
        // it.
        assertEquals("10.0%", text(follow(intent, RestaurantOrderDetailActivity.class), R.id.RestaurantDiscountTxt));
    }

    @Test
    public void aRecycledCardShowsItsNewOrderAndACancelledOneSaysSo() {
        TestSupport.reset("Mandalay");
        String uid = RestaurantOrderDetailActivityTest.order("accept");
        seed("User/" + uid + "/Order/o2", "shopname", "Old Shop", "orderprocess", "done", "donecheck", "yes", "orderstate", "finish");
        seed("User/" + uid + "/Order/o3", "shopname", "Tea Shop", "orderprocess", "restaurantcancel", "donecheck", "no", "orderstate", "finish");
        RecyclerView strip = launch(MainActivity.class).findViewById(R.id.Order_recyclerview);
        // One holder is bound to position 1 (finished, hidden) and then position 2 (cancelled), as
        // scrolling reuses it. A bind that only ever hides the card would leave it GONE here.
        RecyclerView.ViewHolder holder = rebind(strip, 1, 2);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.OrderCard).getVisibility());
        // This is the expected cancelled label, compared as raw text.
        assertEquals("\u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a!",
                ((TextView) holder.itemView.findViewById(R.id.orderprocessTxt)).getText().toString());
    }
}
