/*
 * Walks the special-events purchase flow under Robolectric against a store seeded in setUp: event
 * list, then detail, ticket types, buyer form, payment, and finally the stored order. setUp seeds
 * one ticketed event e1 with a single VIP ticket at 5000, plus two payment methods of which only
 * one is in Bagan. The buy helper drives every screen from the ticket list onward and returns the
 * single document written under Order/Special/SpecialOrder. The other tests cover the signed-out
 * choice between login and guest, which views are shown, whether closed screens still listen, and
 * how the forms refuse incomplete input.
 */
package com.weldetia.flashtour.activity.Special;

import static com.weldetia.flashtour.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.LoginSignup.LoginActivity;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SpecialPurchaseTest {
    @Before
    public void setUp() {
        // Bagan is the city under which the event paths are seeded, and it is the city of the kbz
        // payment row.
        reset("Bagan");
        // seed takes a document path followed by alternating field names and values. The ticket
        // value "Yes" is what the label and buy-button checks depend on.
        seed("Bagan/Special/SpecialDetail/e1", "name", "Water Festival", "data", "e1", "ticket", "Yes", "url", "cover.png",
                "photo1", "p1.png", "date", "Apr 13", "address", "Palace", "price", "5000", "type", "Festival");
        seed("Bagan/Special/SpecialDetail/e1/Ticket/vip", "type", "VIP", "price", "5000", "url", "vip.png");
        // The payment screen shows only kbz, because wave is in Mandalay; buy asserts exactly one
        // payment row, so this city filter is part of what is tested.
        seed("Payment/kbz", "city", "Bagan", "type", "KBZPay", "fees", "500", "description", "Pay by phone");
        seed("Payment/wave", "city", "Mandalay", "type", "Wave", "fees", "300", "description", "Pay by phone");
    }

    @Test
    public void signedInUserBuysTicketsFromTheListToTheStoredOrder() {
        // The uid returned here must come back as the order's uid.
        String uid = signIn("ann@example.com");
        SpecialSingleDetailActivity detail = detailFromList();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.slider).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.youtube_player_view).getVisibility());
        click(detail, R.id.buyTicketBtn);
        SpecialTicketActivity tickets = follow(started(detail), SpecialTicketActivity.class);
        // The ticket price is shown with " MMK" appended.
        assertEquals("5000 MMK", text(tickets, R.id.ticketPriceTxt));
        // Spinner position 2 stands for three tickets, since positions count from one ticket.
        Map<String, Object> order = buy(tickets, 2);
        assertEquals(uid, order.get("uid"));
        assertEquals("VIP", order.get("tickettype"));
        assertEquals("3", order.get("number"));
        // The total is 3 × 5000 for the tickets plus the 500 KBZPay fee, which makes 15500.
        assertEquals("15500", order.get("total"));
        assertEquals("KBZPay", order.get("paymenttype"));
        assertEquals("500", order.get("fees"));
        assertEquals("Water Festival", order.get("eventname"));
        assertEquals("e1", order.get("data"));
        assertEquals("Palace", order.get("eventaddress"));
        assertEquals("Apr 13", order.get("date"));
        assertEquals("vip.png", order.get("url"));
        // "Ann" comes from fill, which writes that text into every buyer field.
        assertEquals("Ann", order.get("name"));
        // A new order is stored with comfirm set to "No".
        assertEquals("No", order.get("comfirm"));
    }

    @Test
    public void signedOutUserIsAskedToLogInOrBuysAsGuest() {
        // There is no signIn here, so tapping buy brings up a dialog instead of opening the ticket
        // screen.
        SpecialSingleDetailActivity detail = detailFromList();
        click(detail, R.id.buyTicketBtn);
        // The positive button opens LoginActivity with the extra login set to "fromspecial".
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent login = started(detail);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("fromspecial", login.getStringExtra("login"));

        click(detail, R.id.buyTicketBtn);
        // The negative button goes on to the tickets as a guest.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        // Spinner position 0 means one ticket, so the total is 1 × 5000 plus the 500 fee, which
        // makes 5500.
        Map<String, Object> order = buy(follow(started(detail), SpecialTicketActivity.class), 0);
        assertEquals("Guest", order.get("uid"));
        assertEquals("5500", order.get("total"));
    }

    @Test
    public void ticketLabelShowsOnlyForYesAndTestRowsOpenNothing() {
        seed("Bagan/Special/SpecialDetail/e2", "name", "Soon", "data", "test", "ticket", "no");
        seed("Bagan/Special/SpecialDetail/e3", "name", "Pagoda Fair", "data", "e3");
        // The assertions expect the rows in the order e1, e2, e3. The label shows only for a
        // ticket value of exactly "Yes": "no" hides it, and so does a missing ticket field.
        SpecialActivity list = launch(SpecialActivity.class, "data", "eng");
        assertEquals(View.VISIBLE, row(list, R.id.Special_recyclerview, 0).findViewById(R.id.specialTicketAva).getVisibility());
        assertEquals(View.GONE, row(list, R.id.Special_recyclerview, 1).findViewById(R.id.specialTicketAva).getVisibility());
        assertEquals(View.GONE, row(list, R.id.Special_recyclerview, 2).findViewById(R.id.specialTicketAva).getVisibility());
        // Row 1 is e2, whose data is "test". Tapping it only shows a "No Event" toast and starts
        // no activity.
        row(list, R.id.Special_recyclerview, 1).performClick();
        assertEquals("No Event", ShadowToast.getTextOfLatestToast());
        assertNull(started(list));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedForATicketEventShowsTheLabelAndAStoppedListStopsListening() {
        seed("Bagan/Special/SpecialDetail/e2", "name", "Soon", "data", "test", "ticket", "no");
        ActivityController<SpecialActivity> screen = control(SpecialActivity.class, "data", "eng");
        RecyclerView list = screen.get().findViewById(R.id.Special_recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Going by the test's name, the holder that showed e2, with its label hidden, is bound
        // again to position 0. The label has to come back, so the binding must set it in both
        // directions.
        assertEquals(View.VISIBLE, rebind(list, 1, 0).itemView.findViewById(R.id.specialTicketAva).getVisibility());
        // After pause and stop the adapter holds no rows, which the test takes to mean the list
        // has stopped listening.
        screen.pause().stop();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void closedTicketAndPaymentScreensStopListening() {
        ActivityController<SpecialTicketActivity> tickets = control(SpecialTicketActivity.class, "city", "Bagan", "data", "e1", "language", "eng");
        ActivityController<BuyPaymentActivity> pay = control(BuyPaymentActivity.class, "totalcost", "5000", "language", "eng");
        RecyclerView ticketList = tickets.get().findViewById(R.id.Special_Ticket_recyclerview);
        RecyclerView payList = pay.get().findViewById(R.id.Special_Payment_recyclerview);
        RecyclerView.Adapter<?> ticketAdapter = ticketList.getAdapter();
        RecyclerView.Adapter<?> payAdapter = payList.getAdapter();
        tickets.pause().stop().destroy();
        pay.pause().stop().destroy();
        // Both seeds match the queries of the closed screens. The check is that each list keeps
        // the adapter it had, so nothing reacted to the new data after destroy.
        seed("Bagan/Special/SpecialDetail/e1/Ticket/std", "type", "Standard", "price", "3000");
        seed("Payment/cb", "city", "Bagan", "type", "CBPay", "fees", "200");
        assertSame(ticketAdapter, ticketList.getAdapter());
        assertSame(payAdapter, payList.getAdapter());
    }

    @Test
    public void buyButtonHidesForFreeAndNoAndALinkReplacesTheSlider() {
        // The ticket values "free" and "no" both hide the buy button, while a null ticket leaves
        // it visible.
        assertEquals(View.GONE, detail("free", null).findViewById(R.id.buyTicketBtn).getVisibility());
        assertEquals(View.GONE, detail("no", null).findViewById(R.id.buyTicketBtn).getVisibility());
        // A youtube id hides the image slider and is handed to the player view, whose text the
        // test expects to be that id.
        SpecialSingleDetailActivity video = detail(null, "dQw4w9");
        assertEquals(View.VISIBLE, video.findViewById(R.id.buyTicketBtn).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.slider).getVisibility());
        assertEquals("dQw4w9", text(video, R.id.youtube_player_view));
    }

    @Test
    public void emptyBuyerFieldOrNoPaymentTypeIsRefused() {
        BuyTicketActivity buy = launch(BuyTicketActivity.class, "type", "VIP", "price", "5000", "language", "eng");
        // The address field is left empty on purpose, so a blank address alone is enough to block
        // Next.
        fill(buy, R.id.EdtxtBuyerName, R.id.EdtxtBuyerEmail, R.id.EdtxtBuyerPhone);
        click(buy, R.id.BtnNext);
        assertEquals("Fill all blank!", ShadowToast.getTextOfLatestToast());
        assertNull(started(buy));

        BuyPaymentActivity pay = launch(BuyPaymentActivity.class, "totalcost", "5000", "language", "eng");
        // With no payment row tapped, Next only shows a toast and opens no confirmation dialog.
        click(pay, R.id.BtnBuyNext);
        assertEquals("Please Select Payment Type", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static SpecialSingleDetailActivity detailFromList() {
        SpecialActivity list = launch(SpecialActivity.class, "data", "eng");
        // Row 0 is the ticketed event e1.
        row(list, R.id.Special_recyclerview, 0).performClick();
        return follow(started(list), SpecialSingleDetailActivity.class);
    }

    /** From the ticket types to the stored order: first type, count at spinner position, first payment type. */
    private static Map<String, Object> buy(SpecialTicketActivity tickets, int countPosition) {
        // Row 0 is the VIP ticket, the only type seeded under e1.
        row(tickets, R.id.Special_Ticket_recyclerview, 0).performClick();
        BuyTicketActivity buy = follow(started(tickets), BuyTicketActivity.class);
        ((Spinner) buy.findViewById(R.id.NumberTicketSpinner)).setSelection(countPosition);
        fill(buy, R.id.EdtxtBuyerName, R.id.EdtxtBuyerEmail, R.id.EdtxtBuyerPhone, R.id.EdtxtBuyerAddress);
        click(buy, R.id.BtnNext);
        BuyPaymentActivity pay = follow(started(buy), BuyPaymentActivity.class);
        // Only the Bagan payment method may appear in the list.
        assertEquals(1, ((RecyclerView) pay.findViewById(R.id.Special_Payment_recyclerview)).getAdapter().getItemCount());
        row(pay, R.id.Special_Payment_recyclerview, 0).performClick();
        click(pay, R.id.BtnBuyNext);
        // Confirming the dialog is what stores the order and sends the user on to MainActivity.
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), started(pay).getComponent().getClassName());
        List<DocumentSnapshot> orders = FirebaseFirestore.getInstance().collection("Order").document("Special")
                .collection("SpecialOrder").get().getResult().getDocuments();
        // Exactly one order must exist; setUp resets the store before each test, so orders from
        // earlier tests are not counted.
        assertEquals(1, orders.size());
        return orders.get(0).getData();
    }

    private static SpecialSingleDetailActivity detail(String ticket, String youtube) {
        // An empty photoArray is passed so that the detail screen has a list to read even when it
        // has no photos.
        return follow(new Intent(RuntimeEnvironment.getApplication(), SpecialSingleDetailActivity.class)
                .putExtra("language", "eng").putExtra("ticket", ticket).putExtra("youtube", youtube)
                .putExtra("photoArray", new ArrayList<String>()), SpecialSingleDetailActivity.class);
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        // Scrolling and then idling lets the list lay out and bind the row. Without that,
        // findViewHolderForAdapterPosition can give null.
        view.scrollToPosition(position);
        idle();
        return view.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void fill(Activity activity, int... ids) {
        for (int id : ids) ((EditText) activity.findViewById(id)).setText("Ann");
    }

    private static MaterialDialog dialog() {
        // Idling first lets a dialog that was just requested show before the latest one is read.
        // The cast holds because the MaterialStyledDialog stub builds a MaterialDialog.
        idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }
}
