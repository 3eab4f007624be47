/*
 * Lists the signed-in user's ticket orders or food orders, chosen by the "activity" intent extra,
 * in a RecyclerView that gives way to an empty-state view. onCreate styles the toolbar and calls
 * prepareData or prepareOrderData. Each of these attaches a Firestore snapshot listener. Every
 * snapshot it delivers rebuilds the list, adapter and layout manager, or shows the empty view on
 * an error or an empty result. The one active listener is kept in registration so onDestroy can
 * detach it, which stops callbacks from reaching views of a destroyed activity.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.RestaurantsOrderModel;

import java.util.ArrayList;

public class MyTicketActivity extends AppCompatActivity {
    FirebaseFirestore db;

    TextView emptyView;
    FirebaseUser firebaseUser;
    private Toolbar mToolbar;

    private RecyclerView recyclerView;
    
    /**
     * Replaced wholesale on each ticket snapshot rather than updated in place.
     */
    private ArrayList<MyTicketModel> OrderList = new ArrayList<>();
    private ArrayList<RestaurantsOrderModel> FoodOrderList = new ArrayList<>();
    private MyTicketAdapter ticketAdapter;
    private RestaurantsOrderAdapter orderAdapter;
    // The list's snapshot listener, removed in onDestroy
    private ListenerRegistration registration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket);
        db = FirebaseFirestore.getInstance();
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        mToolbar = (Toolbar) findViewById(R.id.MyTicket_toolbar);

        // Runs before the branch below so the per-mode setTitle calls override the default "My
        // Ticket" title set here.
        settingToolbar();
        // A missing "activity" extra makes equals throw NullPointerException; any value other than
        // "myticket" or "myorder" attaches no listener and leaves the list unfilled.
        if(getIntent().getStringExtra("activity").equals("myticket")){
            mToolbar.setBackground(getResources().getDrawable(R.drawable.specialcolorpatten));
            mToolbar.setTitle("My Ticket");
           prepareData();

        } else if(getIntent().getStringExtra("activity").equals("myorder")) {
            mToolbar.setBackground(getResources().getDrawable(R.drawable.restaurantscolorpatten));
            mToolbar.setTitle("My Order");
            prepareOrderData();
        }

    }

    /**
     * Queries the shared Order/Special/SpecialOrder collection for documents whose "uid" matches
     * the current user, so a signed-in user is required or getUid throws.
     */
    private void prepareData() {

        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        db = FirebaseFirestore.getInstance();
        registration = db.collection("Order").document("Special").collection("SpecialOrder")
                .whereEqualTo("uid", firebaseUser.getUid())
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                        // An error and an empty result both show the empty view, keeping whatever
                        // text the layout gives it.
                        if (e == null && !queryDocumentSnapshots.isEmpty()) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            OrderList = (ArrayList<MyTicketModel>) queryDocumentSnapshots.toObjects(MyTicketModel.class);
                            // Each snapshot creates a new adapter and layout manager, so the list
                            // always mirrors the latest query result in full.
                            ticketAdapter = new MyTicketAdapter(OrderList);
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(ticketAdapter);
                            ticketAdapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }


    /**
     * Reads the user's own User/{uid}/Order subcollection, newest first by "timestamp"; like
     * prepareData it needs a signed-in user.
     */
    private void prepareOrderData() {
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        db = FirebaseFirestore.getInstance();

        registration = db.collection("User").document(firebaseUser.getUid()).collection("Order").orderBy("timestamp", Query.Direction.DESCENDING).addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                // Unlike the ticket list, both the error and the empty cases set the text "No
                // Order" on the empty view.
                if (e != null) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText("No Order");
                }else if (!queryDocumentSnapshots.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    FoodOrderList = (ArrayList<RestaurantsOrderModel>) queryDocumentSnapshots.toObjects(RestaurantsOrderModel.class);
                    orderAdapter = new RestaurantsOrderAdapter(FoodOrderList);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(orderAdapter);
                    orderAdapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setText("No Order");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when neither mode matched, since then no listener was attached.
        if (registration != null) {
            registration.remove();
        }
        super.onDestroy();
    }

    /**
     * Installs the toolbar as the action bar and makes its up arrow behave like the back button.
     */
    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("My Ticket");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
