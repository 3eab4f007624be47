/*
 * Checks the order chat screen under Robolectric. The first test reaches the chat through the
 * order detail's chat button and sends one message. It checks that the message is written under
 * the user's order and again under the city's copy in the Delivery collection, with that side's
 * seen flag set to no. It also checks that the input is cleared, that the message is listed as the
 * user's own, and that Up leads back to an order detail rebuilt from the extras. The second test
 * seeds one message from each side, binds one reused holder to both in turn, and checks that the
 * list keeps the same adapter once the destroyed screen gets a new message.
 */
package com.weldetia.flashtour.activity.ChattingWhenOrder;

import static com.weldetia.flashtour.TestSupport.click;
import static com.weldetia.flashtour.TestSupport.control;
import static com.weldetia.flashtour.TestSupport.doc;
import static com.weldetia.flashtour.TestSupport.follow;
import static com.weldetia.flashtour.TestSupport.rebind;
import static com.weldetia.flashtour.TestSupport.seed;
import static com.weldetia.flashtour.TestSupport.started;
import static com.weldetia.flashtour.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.TestSupport;
import com.weldetia.flashtour.activity.MyTicketMyOrder.RestaurantOrderDetailActivity;
import com.weldetia.flashtour.activity.MyTicketMyOrder.RestaurantOrderDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {
    @Test
    public void aSentMessageGoesToBothCopiesAndTheListAndUpReturnsToTheOrder() {
        TestSupport.reset("Mandalay");
        // the host plays no sound files: the "sent" sound is given a length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The fixture yields order o1 at the arrive stage, whose detail screen has the chat button
        // pressed below.
        String uid = RestaurantOrderDetailActivityTest.order("arrive");
        // The user document supplies the sender's name and an empty photo.
        seed("User/" + uid, "name", "Mya", "photo", "");
        RestaurantOrderDetailActivity order = RestaurantOrderDetailActivityTest.open();
        click(order, R.id.ChatWithDelivryBtn);
        // The chat is opened from the intent the detail screen started, so it gets the same extras
        // as the real flow.
        ChattingActivity chat = follow(started(order), ChattingActivity.class);

        ((EditText) chat.findViewById(R.id.emojicon_edit_text)).setText("Where are you?");
        // click idles afterwards, so the Firestore writes have finished before they are read.
        click(chat, R.id.submit_button);
        List<DocumentSnapshot> sent = FirebaseFirestore.getInstance().collection("User/" + uid + "/Order/o1/chat").get().getResult().getDocuments();
        // Exactly one document under the user's order means the send wrote a single message there.
        assertEquals(1, sent.size());
        assertEquals("Where are you?", sent.get(0).get("text"));
        // The id field holds the sender's uid; the second test shows that a row whose id is the
        // uid uses the user layout.
        assertEquals(uid, sent.get(0).get("id"));
        // The delivery-side copy is stored under the same document id as the user-side one.
        assertEquals("Where are you?", doc("Delivery/18-12-2026/Mandalay/o1/chat/" + sent.get(0).getId()).get().getResult().get("text"));
        // A new message marks the chat unseen for the delivery side.
        assertEquals("no", doc("Delivery/18-12-2026/Mandalay/o1/chatseen/seen").get().getResult().get("deliveryseen"));
        assertEquals("", text(chat, R.id.emojicon_edit_text));
        // The sent message is the first row because the list was empty before.
        View row = ((RecyclerView) chat.findViewById(R.id.list_of_message)).getChildAt(0);
        assertEquals("Where are you?", ((TextView) row.findViewById(R.id.user_message_text)).getText().toString());
        // The time label reads just now because the message was stamped moments ago.
        assertEquals("just now", ((TextView) row.findViewById(R.id.message_time)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.admin_message_layout).getVisibility());

        // Up is pressed through the android.R.id.home menu item; the chat answers by starting the
        // order detail.
        shadowOf(chat).clickMenuItem(android.R.id.home);
        Intent back = started(chat);
        assertEquals("d1", back.getStringExtra("deliverymanid"));
        assertEquals("21.98", back.getStringExtra("shopaddresslat"));
        assertEquals("Golden Duck", back.getStringExtra("shopname"));
        // Rebuilding the detail from those extras must show the delivery name and discount, so
        // every extra the detail reads has to come back with Up.
        RestaurantOrderDetailActivity again = follow(back, RestaurantOrderDetailActivity.class);
        assertEquals("Sonix Delivery", text(again, R.id.DeliveryNameTxt));
        assertEquals("10.0%", text(again, R.id.RestaurantDiscountTxt));
    }

    @Test
    public void recycledRowsShowTheirOwnSideAndAClosedChatStopsListening() {
        TestSupport.reset("Mandalay");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        String uid = RestaurantOrderDetailActivityTest.order("arrive");
        // m1 carries the user's uid and m2 the id delivery; both get a current timestamp so their
        // time labels can be formatted.
        seed("User/" + uid + "/Order/o1/chat/m1", "id", uid, "text", "Hello", "photo", "", "time", new Timestamp(new Date()));
        seed("User/" + uid + "/Order/o1/chat/m2", "id", "delivery", "text", "Coming", "photo", "", "time", new Timestamp(new Date()));
        // Opened with only documentplaceid, the chat reads o1's messages directly.
        ActivityController<ChattingActivity> chat = control(ChattingActivity.class, "documentplaceid", "o1");
        RecyclerView list = chat.get().findViewById(R.id.list_of_message);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to m1 and then m2, as scrolling reuses it; the delivery layout and
        // its time must show even though the holder last held a user row.
        RecyclerView.ViewHolder holder = rebind(list, 0, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.admin_message_layout).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.admin_message_time).getVisibility());
        // Binding back to m1 must make the user layout and its time visible again, so each bind
        // has to set both sides.
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.user_message_layout).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.message_time).getVisibility());

        // A message arrives after destroy; the adapter staying the same instance shows the
        // destroyed chat no longer reacts to the collection.
        chat.destroy();
        seed("User/" + uid + "/Order/o1/chat/m3", "id", "delivery", "text", "Late", "time", new Timestamp(new Date()));
        assertSame(adapter, list.getAdapter());
    }
}
