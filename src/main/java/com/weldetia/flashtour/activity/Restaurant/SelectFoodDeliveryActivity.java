/*
 * Lets the user pick dishes from a restaurant's menu and passes the picks to
 * FillUserDataAndOrderNowActivity. The restaurant id, city and shop name come from the starting
 * intent. A snapshot listener watches the menu collection and swaps in a new
 * SelectFoodDeliveryAdapter on each non-empty result, handing it the totalCost view and this
 * activity. The order button copies the adapter's selected items into a new list and sends it on,
 * together with the shop's coordinates, address and discount taken unchanged from the starting
 * intent.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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
import com.weldetia.flashtour.model.RestaurantModel.FoodMenuModel;

import java.util.ArrayList;

public class SelectFoodDeliveryActivity extends AppCompatActivity {
    private SelectFoodDeliveryAdapter foodAdapter;
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private Button BtnFoodOrder;
    private TextView totalCost;
    public String data, shopName, city;
    /**
     * Replaced by the list from each non-empty snapshot.
     */
    public ArrayList<FoodMenuModel> menuList = new ArrayList<>();
    /**
     * Kept so onDestroy can detach the Firestore listener.
     */
    private ListenerRegistration mRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_food_delivery);

        // getData and getId must run before the listener and the button setup below, which read
        // city, data and BtnFoodOrder.
        getData();
        getId();
        settingToolbar();

        totalCost = (TextView) findViewById(R.id.totalCostTxt);

        // Listens on <city>/Restaurants/RestaurantDetail/<data>/Menu, so both extras must be
        // non-null. It is removed in onDestroy.
        mRegistration = FirebaseFirestore.getInstance().collection(city).document("Restaurants").collection("RestaurantDetail").document(data)
                .collection("Menu").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                // An empty snapshot leaves the current list and adapter in place. Each non-empty
                // snapshot builds a new adapter, so any change to the menu drops the selections
                // made so far. A failed query leaves them too.
                if (e != null) return;
                if (!queryDocumentSnapshots.isEmpty()) {
                    // toObjects maps each menu document to a FoodMenuModel, keeping the snapshot's
                    // order.
                    menuList = (ArrayList<FoodMenuModel>) queryDocumentSnapshots.toObjects(FoodMenuModel.class);
                    // The application context, the shared totalCost view and this activity all go
                    // to the new adapter.
                    foodAdapter = new SelectFoodDeliveryAdapter(getApplicationContext(), menuList, totalCost, SelectFoodDeliveryActivity.this);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setAdapter(foodAdapter);
                    foodAdapter.notifyDataSetChanged();
                }
            }
        });

        BtnFoodOrder.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // A new list on every tap, so items from an earlier order are not carried over.
                ArrayList<FoodMenuModel> selectOrder = new ArrayList<>();

                // the adapter only exists once the menu has loaded
                if (foodAdapter != null && foodAdapter.getSelected().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // Selected items are copied into selectOrder in the order getSelected returns
                    // them.
                    for (int i = 0; i < foodAdapter.getSelected().size(); i++) {
                        selectOrder.add(foodAdapter.getSelected().get(i));
                        sb.append(foodAdapter.getSelected().get(i).getName()).append("\n");
                    }
                    for (int i = 0; i < selectOrder.size(); i++) {
                        Log.i("your Selcet", selectOrder.get(i).getPrice());
                    }

                    Intent intent;
                    intent = new Intent(SelectFoodDeliveryActivity.this, FillUserDataAndOrderNowActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("city", city);
                    // The list travels as a Serializable extra, so its FoodMenuModel items must be
                    // serializable for the intent to be delivered.
                    intent.putExtra("selectOrder", selectOrder);
                    intent.putExtra("ShopName", shopName);
                    // These four extras are forwarded exactly as received, including null when the
                    // starting intent lacked them.
                    intent.putExtra("shopaddresslat", getIntent().getStringExtra("shopaddresslat"));
                    intent.putExtra("shopaddresslog", getIntent().getStringExtra("shopaddresslog"));
                    intent.putExtra("shopaddress", getIntent().getStringExtra("shopaddress"));
                    intent.putExtra("discount", getIntent().getStringExtra("discount"));
                    startActivity(intent);

                } else {
                    // Also reached before the menu has loaded, when there is no adapter yet.
                    showToast("No Selection");
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener stays active while the activity is stopped and is detached only here.
        mRegistration.remove();
    }

    private void getId() {
        mToolbar = (Toolbar) findViewById(R.id.Select_Order_toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.Menu_recyclerview);
        BtnFoodOrder = (Button) findViewById(R.id.FoodOrderBtn);
    }

    private void settingToolbar() {

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Select Food");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Reads the three extras that the menu query and the order intent depend on.
     */
    private void getData() {

        data = getIntent().getStringExtra("data");
        city = getIntent().getStringExtra("city");
        shopName = getIntent().getStringExtra("ShopName");

    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
