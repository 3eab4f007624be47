/*
 * Lets the signed-in customer chat about one order and shows the conversation live. onCreate first
 * copies the order's intent extras into fields, then wires the emoji keyboard and send button, and
 * then starts a Firestore listener on the user's copy of the order's chat. Sending fetches the
 * user's profile document for photo and name. It then writes the message, in one batch, under a
 * single generated id to two chat subcollections: one under the user's order and one under the
 * delivery tree keyed by order date and city. The same batch writes a "seen" status document
 * beside each. Up navigation rebuilds the order detail screen from the same extras, and onDestroy
 * releases the listener and the sound player.
 */
package com.weldetia.flashtour.activity.ChattingWhenOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.WriteBatch;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MyTicketMyOrder.RestaurantOrderDetailActivity;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChattingActivity extends AppCompatActivity {
    // Strings
    private String CustomerName,Email,Address,Phone,TotalCost,OrderFood,
            DeliveryName,DeliveryCost,
            orderprocess,documentplaceid,declinemessage,orderdate,city,data,userid;
    // CurrentUser;
    private FirebaseUser currentUser;
    private FirebaseAuth mAuth;
    FirebaseFirestore db;

    // Application Content
    Context context;

    // Adapter
    private MessageAdapter adapter;

    // Recyclerview
    RecyclerView mRecyclerview;

    // Edit Text
    EmojiconEditText emojiconEditText;

    // Image view
    ImageView emojiButton, submitButton;

    // relative layout
    RelativeLayout activity_main;

    // Imoji Action
    EmojIconActions emojIconActions;

    // The chat listener and the "sent" sound, released in onDestroy
    private ListenerRegistration chatRegistration;
    private MediaPlayer sentSound;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatting);
        // Must run before displayMessage and any send, because documentplaceid, orderdate and city
        // are read from these fields when building document paths.
        gettingData();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Restaurant)));
        getSupportActionBar().setTitle("Chat");
        // Enabling Up makes the action bar deliver android.R.id.home to onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        db = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();
        // Read once here; the listener path and every send use this user's uid, so a signed-in
        // user is expected when the screen opens.
        currentUser = mAuth.getCurrentUser();
        context = getApplicationContext();

        activity_main = findViewById(R.id.activity_main);
        mRecyclerview = findViewById(R.id.list_of_message);
        emojiButton = findViewById(R.id.emoji_button);
        submitButton = findViewById(R.id.submit_button);
        emojiconEditText = findViewById(R.id.emojicon_edit_text);
        emojIconActions = new EmojIconActions(getApplicationContext(), activity_main, emojiconEditText, emojiButton);
        emojIconActions.ShowEmojIcon();


        // Created once and replayed after each successful commit; it is released in onDestroy.
        sentSound = MediaPlayer.create(context, R.raw.like);
        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only an empty box is rejected: text made only of spaces still counts as
                // non-empty and gets sent.
                if (!emojiconEditText.getText().toString().isEmpty()){
                    // The profile document is fetched on every send to get the current photo and
                    // name. If it is missing or the read fails, nothing is written, only a log
                    // line, and the typed text stays in the box.
                    db.collection("User")
                            .document(currentUser.getUid())
                            .get()
                            .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                                    if (task.isSuccessful()) {
                                        DocumentSnapshot document = task.getResult();
                                        if (document.exists()) {
                                            sendMessage(document);
                                        } else {
                                            Log.d("TAG", "No such document");
                                        }
                                    } else {
                                        Log.d("TAG", "get failed with ", task.getException());
                                    }
                                }
                            });
                }else{
                    Toast.makeText(context, "Please Type some Type!", Toast.LENGTH_SHORT).show();
                }

            }

            // The text is read here, after the profile read completes, not at click time, so edits
            // made while the read is pending are what gets sent.
            private void sendMessage(DocumentSnapshot document) {
                String message = emojiconEditText.getText().toString();
                Map<String, Object> userdetailitem = new HashMap<>();
                userdetailitem.put("text",message);
                userdetailitem.put("email",FirebaseAuth.getInstance().getCurrentUser().getEmail());
                // The server fills this in on commit; until then local snapshots carry a null
                // time, which MessageAdapter shows as an empty time label.
                userdetailitem.put("time", FieldValue.serverTimestamp());
                // Holds the sender's uid. MessageAdapter puts every message whose id is not
                // "delivery" on the user side, so these messages show as the user's.
                userdetailitem.put("id",currentUser.getUid());
                userdetailitem.put("photo", document.getData().get("photo").toString());
                userdetailitem.put("name", document.getData().get("name").toString());

                // Each send marks the chat as seen by the user, unseen by delivery and still
                // going. batch.set replaces the whole seen document each time.
                Map<String, Object> seenData = new HashMap<>();
                seenData.put("userseen","seen");
                seenData.put("deliveryseen","no");
                seenData.put("process","going");

                final WriteBatch batch = db.batch();
                // FirstCollection
                String chatPersonalDocument = db.collection("User")
                        .document(currentUser.getUid())
                        .collection("Order")
                        .document(documentplaceid)
                        .collection("chat")
                        .document()
                        .getId();
                DocumentReference personalchatDoc = db.collection("User")
                        .document(currentUser.getUid())
                        .collection("Order")
                        .document(documentplaceid)
                        .collection("chat")
                        .document(chatPersonalDocument);
                DocumentReference seenPersonaldoc = db.collection("User")
                        .document(currentUser.getUid())
                        .collection("Order")
                        .document(documentplaceid)
                        .collection("chatseen")
                        .document("seen");
                // Queued, not written yet; nothing reaches Firestore until commit.
                batch.set(personalchatDoc,userdetailitem);
                batch.set(seenPersonaldoc,seenData);


               //Delivery Document id and store Document id are same
                DocumentReference deliverychatDoc = db.collection("Delivery")
                        .document(orderdate)
                        .collection(city)
                        .document(documentplaceid)
                        .collection("chat")
                        .document(chatPersonalDocument);
                DocumentReference seendelivery= db.collection("Delivery")
                        .document(orderdate)
                        .collection(city)
                        .document(documentplaceid)
                        .collection("chatseen")
                        .document("seen");
                batch.set(deliverychatDoc,userdetailitem);
                batch.set(seendelivery,seenData);
                // The four queued writes are committed together, so both chat copies and both seen
                // documents change or none do. Success plays the sound; failure shows a toast and
                // logs the exception.
                batch.commit().addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                       sentSound.start();
                    }
                })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(ChattingActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                Log.i("Error Here",e.toString());
                            }
                        });

                // The box is cleared as soon as the commit is issued, before its result arrives.
                emojiconEditText.setText("");
                emojiconEditText.requestFocus();


            }

        });
        // Registered after the click listener; snapshot callbacks arrive asynchronously, so the
        // layout manager set at the end of displayMessage is in place before the first list is
        // shown.
        displayMessage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // Copies every original extra, then re-puts each field under the same keys
                // gettingData reads, so the detail screen gets the same order data it sent here.
                Intent i = new Intent(this, RestaurantOrderDetailActivity.class)
                        .putExtras(getIntent())
                        .putExtra("orderdate",orderdate)
                        .putExtra("city",city)
                        .putExtra("documentplaceid",documentplaceid)
                        .putExtra("userid",userid)
                        .putExtra("data",data)
                        .putExtra("declinemessage",declinemessage)
                        .putExtra("orderprocess",orderprocess)
                        .putExtra("deliverycost",DeliveryCost)
                        .putExtra("deliveryname",DeliveryName)
                        .putExtra("orderfood",OrderFood)
                        .putExtra("totalcost",TotalCost)
                        .putExtra("phone",Phone)
                        .putExtra("address",Address)
                        .putExtra("email",Email)
                        .putExtra("customername",CustomerName);

                // NEW_TASK together with CLEAR_TASK removes this activity and everything else in
                // the task, so the detail screen starts as the only activity and Back does not
                // return to the chat.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Any key absent from the launching intent leaves its field null.
     */
    private void gettingData() {
        CustomerName = getIntent().getStringExtra("customername");
        Email = getIntent().getStringExtra("email");
        Address = getIntent().getStringExtra("address");
        Phone = getIntent().getStringExtra("phone");
        TotalCost = getIntent().getStringExtra("totalcost");
        OrderFood = getIntent().getStringExtra("orderfood");
        DeliveryName = getIntent().getStringExtra("deliveryname");
        DeliveryCost = getIntent().getStringExtra("deliverycost");
        orderprocess = getIntent().getStringExtra("orderprocess");
        documentplaceid = getIntent().getStringExtra("documentplaceid");
        declinemessage = getIntent().getStringExtra("declinemessage");
        orderdate = getIntent().getStringExtra("orderdate");
        data = getIntent().getStringExtra("data");
        city = getIntent().getStringExtra("city");
        userid = getIntent().getStringExtra("userid");
    }

    private void displayMessage() {
        // Listens to the user's copy of the chat only, ordered by time oldest first. The delivery
        // copy is written on send but is not read here.
        chatRegistration = db.collection("User")
                .document(currentUser.getUid())
                .collection("Order")
                .document(documentplaceid)
                .collection("chat")
                .orderBy("time", Query.Direction.ASCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots,
                                        @Nullable FirebaseFirestoreException e) {
                        // On a listener error the callback returns silently and the last shown
                        // list stays on screen.
                        if (e != null) {
                            return;
                        }
                        if (queryDocumentSnapshots != null) {
                            // Each snapshot carries the full ordered result set. It is mapped to
                            // ChatMessage objects and placed in a fresh adapter, then the list
                            // scrolls to the last, newest, item.
                            List<ChatMessage> chatMessageList= queryDocumentSnapshots.toObjects(ChatMessage.class);
                            adapter = new MessageAdapter(chatMessageList,context);
                            mRecyclerview.setAdapter(adapter);
                            mRecyclerview.scrollToPosition(adapter.getItemCount()-1);

                        } else {
                            Log.d("hello", "Current data: null");
                        }
                    }
                });
        // Fixed size tells the RecyclerView that content changes do not alter its own dimensions;
        // the vertical LinearLayoutManager stacks messages top to bottom.
        mRecyclerview.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(ChattingActivity.this);
        mRecyclerview.setLayoutManager(layoutManager);

    }

    @Override
    protected void onDestroy() {
        // Stops the snapshot listener so it no longer updates this activity's views, and frees the
        // player's native resources before the activity goes away.
        chatRegistration.remove();
        sentSound.release();
        super.onDestroy();
    }

}
