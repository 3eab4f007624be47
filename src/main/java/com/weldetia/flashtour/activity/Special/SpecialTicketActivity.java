/*
 * Shows the ticket types of one special event, read live from Firestore under the city collection,
 * the "Special" document and the event's document id. onCreate reads the intent extras, binds the
 * toolbar and list, then opens a snapshot listener whose callbacks rebuild the list and create a
 * fresh SpecialTicketAdapter. The adapter receives the event extras so that a tapped ticket can
 * carry them onward. The listener registration is kept in a field and removed in onDestroy.
 */
package com.weldetia.flashtour.activity.Special;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.Specialmodel.SpecialTicketModel;

import java.util.ArrayList;

public class SpecialTicketActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private SpecialTicketAdapter ticketAdapter;
    /**
     * Each non-empty snapshot replaces this with a new list rather than filling it in place.
     */
    private ArrayList<SpecialTicketModel> TicketList=new ArrayList<>();
    private Toolbar mToolbar;
    /**
     * Filled from intent extras in gettingData. city and data form the Firestore path, and the
     * rest are only handed on to the adapter.
     */
    private String city,name,data,language,txt_date,text_address,user;
    private ListenerRegistration registration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_ticket);
        // Order matters here. The extras must be read before getdata builds the path, and the
        // views must be found before the toolbar is set up and the listener touches recyclerView.
        gettingData();
        givingId();
        settingToolbar();
        getdata();
    }

    private void getdata() {
        // The listener fires once with the current documents and again after every change, so each
        // call rebuilds the list and the adapter, until onDestroy removes it.
        registration = FirebaseFirestore.getInstance().collection(city)
                .document("Special")
                .collection("SpecialDetail")
                .document(data)
                .collection("Ticket")
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                        // A null snapshot, which comes with an error event, and a collection with
                        // no ticket documents both take the else branch.
                        if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()){
                            recyclerView.setVisibility(View.VISIBLE);
                            // toObjects maps every document in the snapshot to a
                            // SpecialTicketModel, in snapshot order.
                            TicketList=(ArrayList<SpecialTicketModel>) queryDocumentSnapshots.toObjects(SpecialTicketModel.class);
                            // The name extra is passed in the adapter's eventname slot.
                            ticketAdapter = new SpecialTicketAdapter(TicketList,language,name,data,txt_date,text_address,user);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(ticketAdapter);
                            ticketAdapter.notifyDataSetChanged();
                        }else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further snapshot callbacks from reaching the views of this finished activity.
        registration.remove();
    }

    private void gettingData() {
        city=getIntent().getStringExtra("city");
        name=getIntent().getStringExtra("name");
        data=getIntent().getStringExtra("data");
        language=getIntent().getStringExtra("language");
        txt_date=getIntent().getStringExtra("date");
        text_address=getIntent().getStringExtra("address");
        user=getIntent().getStringExtra("user");
    }

    private void givingId() {
        mToolbar=(Toolbar)findViewById(R.id.Special_toolbar);
        recyclerView=(RecyclerView)findViewById(R.id.Special_Ticket_recyclerview);
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Ticket Type");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow acts like the back key and returns to whatever screen opened this one.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
