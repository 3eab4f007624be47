/*
 * Builds the home screen from the language code and the signed-in user. onCreate turns the
 * "button" extra, or the stored language preference, into a language tag that picks the nine card
 * labels. It then wires the views in order: toolbar, city spinner, section grid and order strip.
 * The chosen city is written to the "city" preferences whenever the spinner changes, and the order
 * strip listens to the user's Order collection and is rebuilt on every snapshot. The options menu
 * opens famous food, login, or tickets and orders, depending on the item and on whether a user is
 * signed in.
 */
package com.weldetia.flashtour.activity.MainAndOther;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.Order.OrderAdapter;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.FamousFoodAndProduct.FamousFoodAndProductCategoryActivity;
import com.weldetia.flashtour.activity.LoginSignup.LoginActivity;
import com.weldetia.flashtour.activity.MyTicketMyOrder.MyTicketActivity;
import com.weldetia.flashtour.activity.Welcome.IntroActivity;
import com.weldetia.flashtour.adapter.recyclerAdapter.MainRecyclerAdapter;
import com.weldetia.flashtour.model.MainList;
import com.weldetia.flashtour.model.RestaurantModel.RestaurantsOrderModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home screen: the city picker, the grid of the nine sections in the chosen language and, for a
 * signed-in user, the strip of their orders. The language button ("0" to "3") comes from
 * IntroActivity or, when reopened without extras, from the preference IntroActivity kept.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Used both as the preferences file name and as the key inside it, so the city is stored under
     * "city" in the "city" file.
     */
    final public static String city_flashtour = "city";
    /**
     * Kept as a field because the spinner listener writes to it after settingCity() returns.
     */
    SharedPreferences sharedpreferences;

    private Toolbar mToolbar;
    private Spinner CitySpinner;
    private RecyclerView mRecyclerView, OrderRecyclerView;
    /**
     * button holds the language index as text, "0" to "3"; data holds the matching tag, which the
     * famous-food menu item passes on.
     */
    private String button, data;
    private String[] names;
    // the cities the sections name; the chosen one is the top-level Firestore collection
    private final String[] cities = {"Mandalay", "PyinOoLwin", "Monywa", "Bagan"};
    // same order as MainRecyclerAdapter's activities, then the premium row
    private final int[] images = {R.drawable.main_place, R.drawable.main_festival, R.drawable.main_nightlife,
            R.drawable.main_special, R.drawable.main_hotel, R.drawable.main_restaurant, R.drawable.main_currency,
            R.drawable.main_emergency, R.drawable.main_premium};
    /**
     * Replaced by a fresh list on every snapshot rather than updated in place.
     */
    private ArrayList<RestaurantsOrderModel> OrderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        button = getIntent().getStringExtra("button");
        // A reopened home screen has no extras, so the language falls back to the saved choice, or
        // to "1" if nothing was saved.
        if (button == null) {
            button = getSharedPreferences(IntroActivity.language_flashtour, Context.MODE_PRIVATE).getString("button", "1");
        }
        // Maps the index to a tag by position: "0" gives "bur", "1" "eng", "2" "chi", "3" "uni";
        // any other value makes parseInt or the array index throw.
        data = new String[]{"bur", "eng", "chi", "uni"}[Integer.parseInt(button)];

        // The names must be exactly the labels MainRecyclerAdapter compares, so each card gets its colour.
        if (data.equals("eng")) {
            names = new String[]{"Places to Travel", "Traditional Festivals", "NightLife", "Special", "Hotel",
                    "Restaurant", "Currency", "Emergency", "Get Premium Version"};
        } else if (data.equals("bur")) {
            names = new String[]{"\u101c\u100a\u1039\u1005\u101b\u102c\u1031\u1014\u101b\u102c\u1019\u103a\u102c\u1038",
                    "\u1090\u102d\u102f\u1038\u101b\u102c\u1015\u103c\u1032\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038",
                    "\u100a\u1018\u1000\u1039\u101c\u100a\u1039\u1015\u1010\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038",
                    "\u1021\u1011\u1030\u1038\u1021\u1005\u102e\u1021\u1005\u1025\u1039",
                    "\u101f\u102d\u102f\u1010\u101a\u1039\u1019\u103a\u102c\u1038",
                    "\u1005\u102c\u1038\u1031\u101e\u102c\u1000\u1039\u1006\u102d\u102f\u1004\u1039\u1019\u103a\u102c\u1038",
                    "\u1031\u1004\u103c\u101c\u1032\u101c\u103d\u101a\u1039\u108f\u103d\u102f\u1014\u1039\u1038",
                    "\u1021\u1031\u101b\u1038\u1031\u1015\u105a",
                    "Premium \u1017\u102c\u1038\u101b\u103d\u1004\u1039\u1038\u1000\u102d\u102f\u101b\u101a\u1030\u1015\u102b"};
        } else if (data.equals("uni")) {
            names = new String[]{"\u101c\u100a\u103a\u1005\u101b\u102c\u1014\u1031\u101b\u102c\u1019\u103b\u102c\u1038",
                    "\u101b\u102d\u102f\u1038\u101b\u102c\u1015\u103d\u1032\u1010\u1031\u102c\u103a\u1019\u103b\u102c\u1038",
                    "\u100a\u1018\u1000\u103a\u101c\u100a\u103a\u1015\u1010\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038",
                    "\u1021\u1011\u1030\u1038\u1021\u1005\u102e\u1021\u1005\u1009\u103a",
                    "\u101f\u102d\u102f\u1010\u101a\u103a\u1019\u103b\u102c\u1038",
                    "\u1005\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u1019\u103b\u102c\u1038",
                    "\u1004\u103d\u1031\u101c\u1032\u101c\u103e\u101a\u103a\u1014\u103e\u102f\u1014\u103a\u1038",
                    "\u1021\u101b\u1031\u1038\u1015\u1031\u102b\u103a",
                    "Premium \u1017\u102c\u1038\u101b\u103e\u1004\u103a\u1038\u1000\u102d\u102f\u101b\u101a\u1030\u1015\u102b"};
        } else {
            // Reached only for "chi", because the other three tags are tested above.
            names = new String[]{"旅行的地方", "传统节日", "夜生活", "特别节目", "酒店", "餐厅", "货币", "紧急电话", "获取高级版"};
        }

        // givingId() must come first because every later step uses the views it binds, and names
        // is already set for workingForRecyclerView().
        givingId();
        settingToolbar();
        settingCity();
        workingForRecyclerView();
        gettingOrder();
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.Main_toolbar);
        CitySpinner = (Spinner) findViewById(R.id.City_spinner);
        mRecyclerView = (RecyclerView) findViewById(R.id.Main_recyclerview);
        OrderRecyclerView = (RecyclerView) findViewById(R.id.Order_recyclerview);
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.app_name);
    }

    private void settingCity() {
        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        CitySpinner.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_item, cities));
        // Restores the saved city; with nothing saved, the default "Mandalay" selects index 0.
        CitySpinner.setSelection(Arrays.asList(cities).indexOf(sharedpreferences.getString(city_flashtour, "Mandalay")));
        CitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen name; position 3, for example, saves "Bagan".
                sharedpreferences.edit().putString(city_flashtour, cities[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void workingForRecyclerView() {
        ArrayList<MainList> mainList = new ArrayList<>();
        // names and images both have nine entries, so index i pairs a label with its picture; the
        // drawable id is passed as text through String.valueOf.
        for (int i = 0; i < names.length; i++) {
            mainList.add(new MainList(names[i], String.valueOf(images[i])));
        }
        // Three columns lay out the nine cards as three rows of three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the language index as well as the labels.
        mRecyclerView.setAdapter(new MainRecyclerAdapter(this, mainList, button));
    }

    // The signed-in user's orders; OrderAdapter shows the ongoing ones and hides the finished.
    private void gettingOrder() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // A signed-out user gets no listener and no adapter, so the order strip stays empty.
        if (firebaseUser == null) {
            return;
        }
        OrderRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The listener fires once with the current orders and again on each change, and each call
        // builds a new OrderAdapter.
        FirebaseFirestore.getInstance().collection("User").document(firebaseUser.getUid()).collection("Order")
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                        // On an error, the previous list and adapter stay as they were.
                        if (e == null) {
                            OrderList = (ArrayList<RestaurantsOrderModel>) queryDocumentSnapshots.toObjects(RestaurantsOrderModel.class);
                            OrderRecyclerView.setAdapter(new OrderAdapter(OrderList));
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        // Famous food needs no account and receives the language tag; every other item needs a
        // signed-in user.
        if (item.getItemId() == R.id.Main_FamousFood) {
            intent = new Intent(this, FamousFoodAndProductCategoryActivity.class);
            intent.putExtra("data", data);
        } else if (item.getItemId() == R.id.Main_Login || FirebaseAuth.getInstance().getCurrentUser() == null) {
            // My Ticket and My Order need a signed-in user
            intent = new Intent(this, LoginActivity.class);
        } else {
            // A signed-in tap on My Ticket passes "myticket"; any other item that reaches this
            // branch passes "myorder" to the same screen.
            intent = new Intent(this, MyTicketActivity.class);
            intent.putExtra("activity", item.getItemId() == R.id.Main_MyTicket ? "myticket" : "myorder");
        }
        startActivity(intent);
        // Returning true marks every item as handled, including those that only open the login
        // screen.
        return true;
    }
}
