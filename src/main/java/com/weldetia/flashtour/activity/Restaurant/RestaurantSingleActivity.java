/*
 * Keeps a live list of one category's restaurants and redraws it on each Firestore snapshot.
 * gettingData reads the category type, the title and the language first, since the query, the
 * toolbar and the menu all use them. showList picks the adapter: the plain one until Near Me has
 * produced a usable GpsTracker, then the distance-aware one fed with its coordinates. Once
 * gpsTracker is set it stays set, so later snapshots keep the distance order.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.Maps.GpsTracker;
import com.weldetia.flashtour.model.RestaurantModel.TraditionalFoodModel;

import java.util.ArrayList;

/**
 * The restaurants of one category ("data" = the category type) of the saved city, live from
 * Firestore. The menu's Near Me item shows them nearest first from the device location.
 */
public class RestaurantSingleActivity extends AppCompatActivity {

    public static final String city_flashtour = "city";
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private String data, title, language;
    private GpsTracker gpsTracker;
    /**
     * Replaced wholesale by each snapshot, never merged.
     */
    public ArrayList<TraditionalFoodModel> restaurantList = new ArrayList<>();
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurants);
        // Must run first: data feeds the query, title the toolbar, and language both adapters and
        // the menu.
        gettingData();
        givingId();
        settingToolbar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        sharedpreferences = getSharedPreferences(city_flashtour, MODE_PRIVATE);
        String city = sharedpreferences.getString(city_flashtour, "Mandalay");
        // With no saved city, this listens to Mandalay/Restaurants/RestaurantDetail and keeps the
        // documents whose type equals the data extra.
        FirebaseFirestore.getInstance().collection(city).document("Restaurants").collection("RestaurantDetail")
                .whereEqualTo("type", data).addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                // A null snapshot, as on error, leaves the current list and adapter untouched.
                if (queryDocumentSnapshots != null) {
                    // toObjects maps each document to a TraditionalFoodModel in query order.
                    restaurantList = (ArrayList<TraditionalFoodModel>) queryDocumentSnapshots.toObjects(TraditionalFoodModel.class);
                    showList();
                }
            }
        });
    }

    // Nearest first once Near Me has a location, else in the order Firestore gives.
    private void showList() {
        // A new adapter is built on each call, so the coordinates are read from the tracker again
        // each time.
        if (gpsTracker == null) {
            mRecyclerView.setAdapter(new RestaurantWithMenuListAdapter(restaurantList, language, this));
        } else {
            mRecyclerView.setAdapter(new RestaurantListAdapter(restaurantList, language, gpsTracker.getLatitude(), gpsTracker.getLongitude(), this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);
        // restaurant_menuId stays hidden on this screen.
        menu.findItem(R.id.restaurant_menuId).setVisible(false);
        MenuItem nearMeItem = menu.findItem(R.id.Restaurant_NearMe);
        if (language.equals("eng")) {
            nearMeItem.setTitle("Near Me");
        } else if (language.equals("bur") || language.equals("uni")) {
            nearMeItem.setTitle("အနီးဆုံး");
        } else {
            nearMeItem.setTitle("离我最近");
        }
        nearMeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Without fine location, this tap only asks for both location permissions (request
                // code 0) and returns; a later tap, once the permission is granted, reaches the
                // code below.
                if (ActivityCompat.checkSelfPermission(RestaurantSingleActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(RestaurantSingleActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
                    return true;
                }
                // Each tap creates a fresh tracker; it replaces gpsTracker only when it can give a
                // location, and otherwise the list stays as it is.
                GpsTracker tracker = new GpsTracker(RestaurantSingleActivity.this);
                if (tracker.canGetLocation()) {
                    gpsTracker = tracker;
                    showList();
                } else {
                    tracker.showSettingsAlert();
                }
                return true;
            }
        });
        // Returning true shows the menu.
        return true;
    }

    private void gettingData() {
        data = getIntent().getStringExtra("data");
        title = getIntent().getStringExtra("title");
        language = getIntent().getStringExtra("language");
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.restaurant_category_toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.restaurant_category_recyclerview);
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
