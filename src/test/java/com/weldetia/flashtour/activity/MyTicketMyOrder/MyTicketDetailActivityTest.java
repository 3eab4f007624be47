/*
 * Launches the ticket detail screen directly with ticket extras and checks that each extra appears
 * in its own text view, without going through the list.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

import static com.weldetia.flashtour.TestSupport.launch;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;

import com.weldetia.flashtour.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTicketDetailActivityTest {
    @Test
    public void showsTheTicketItIsStartedWith() {
        // These are the extra keys the list must send. The date arrives as eventdate, while the
        // stored ticket field is named date.
        MyTicketDetailActivity screen = launch(MyTicketDetailActivity.class, "eventname", "Water Festival",
                "eventaddress", "Palace moat", "eventdate", "13.4.2027", "tickettype", "VIP",
                "total", "30500", "number", "2", "image", "");
        assertEquals("Water Festival", text(screen, R.id.MyTicketEventName));
        assertEquals("Palace moat", text(screen, R.id.MyTicket_address));
        assertEquals("13.4.2027", text(screen, R.id.MyTicket_Date));
        assertEquals("VIP", text(screen, R.id.MyTicketType_text));
        assertEquals("30500", text(screen, R.id.TotalCost_text));
        assertEquals("2", text(screen, R.id.NumberofTicket_text));
    }
}
