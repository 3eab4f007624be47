/*
 * Shows a two-column grid of famous foods and products from Firestore, read from the collection
 * named by the city saved in shared preferences (default "Mandalay"), then the
 * "FamousFoodandProduct" document and its "FamousFoodandProductDetail" subcollection. The "data"
 * intent extra picks the starting query, and the search view swaps in other queries; each swap
 * goes through recycler, which builds a live FirestoreRecyclerAdapter from the queryOne field. The
 * Near Me menu item attaches snapshot listeners that replace that adapter with a
 * FamousFoodAndProductListAdapter given the device coordinates. Tapping a card opens
 * FamousFoodAndProductDetailActivity with the item's texts, photos and coordinates.
 */
package com.weldetia.flashtour.activity.FamousFoodAndProduct;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.Maps.GpsTracker;
import com.weldetia.flashtour.model.RestaurantModel.TraditionalFoodModel;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

public class FamousFoodAndProductActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    /**
     * Live Firestore adapter for the current query. recycler replaces it on every new query. It
     * stays assigned while Near Me shows its own adapter, so the lifecycle methods still reach it.
     */
    private FirestoreRecyclerAdapter<TraditionalFoodModel, FamousFoodAndProductActivity.MyTraditionalFoodViewHolder> adapter;
    /**
     * Shown at the start of onCreate and dismissed by the first bound row, by onDataChanged or by
     * onError, whichever comes first.
     */
    private ProgressDialog mprogress;
    /**
     * All four come from intent extras. language selects which model fields fill each row ("eng",
     * "bur", "uni", anything else), and data is either "all" or a value matched against the "type"
     * field.
     */
    private String language, title, data, all;
    private MaterialSearchView searchView;
    private ArrayList<String> HotelNameArray = new ArrayList<>();
    private ArrayList<TraditionalFoodModel> HotelModelList;
    private FusedLocationProviderClient client;
    String[] HotelArray;
    private ArrayList<String> photoArray;
    SharedPreferences sharedpreferences;
    /**
     * Query for the list adapter; recycler reads this field rather than its argument, so it must
     * hold the new query before each call.
     */
    private Query queryOne;

    /**
     * Adapter for the Near Me list, rebuilt on every snapshot that either Near Me listener
     * receives.
     */
    private FamousFoodAndProductListAdapter nearMeAdapter;
    // Shared Preferences
    public static final String city_flashtour = "city";
    private GpsTracker gpsTracker;
    /**
     * Holds the latest Near Me snapshot as models; it is reassigned, not appended to, on each
     * event.
     */
    public ArrayList<TraditionalFoodModel> nearMeList = new ArrayList<>();

    /**
     * Written by each card tap just before the detail intent is built; lag and log are the string
     * forms of its latitude and longitude.
     */
    GeoPoint geoPoint;
    public String lag;
    public String log;

    private RadioGroup RadioGroup_Promotion;
    // The Near Me listeners of the last tap, one per location source.
    private ListenerRegistration gpsRegistration, lastLocationRegistration;



    /**
     * The order of calls matters: givingId must find the toolbar and RecyclerView before
     * settingToolbar and workingForRecyclerView use them, and workingForRecyclerView builds the
     * first adapter before onStart runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //progress dialog
        mprogress = new ProgressDialog(FamousFoodAndProductActivity.this);
        mprogress.setMessage("Loading.....");
        // The dialog is shown before the layout is set and only closes through the adapter
        // callbacks built in recycler.
        mprogress.show();
        setContentView(R.layout.activity_tradition_food_single);
        client = LocationServices.getFusedLocationProviderClient(this);

        //get values from the intent
        data = getIntent().getStringExtra("data");
        title = getIntent().getStringExtra("title");
        all = getIntent().getStringExtra("all");
        language = getIntent().getStringExtra("language");//for language translation

        //giving id
        givingId();

        //calling setting toolbar
        settingToolbar();

        //calling workingForRecyclerView
        workingForRecyclerView();

        // Shared Preferences
        sharedpreferences = getSharedPreferences(city_flashtour, MODE_PRIVATE);
        // The city is read once here and captured by the search listeners below, so they keep
        // querying this city for the life of the activity.
        String cityName = sharedpreferences.getString(city_flashtour, "Mandalay");

        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(final String newText) {

                // Submitting asks for documents whose name equals the text exactly, so "Tea"
                // matches only a name stored as "Tea".
                queryOne = FirebaseFirestore.getInstance().collection(cityName)
                        .document("FamousFoodandProduct")
                        .collection("FamousFoodandProductDetail")
                        .whereEqualTo("name",newText);
                // Blank text still replaces queryOne but builds no adapter, so the list on screen
                // stays as it was.
                if (!newText.trim().isEmpty()){
                    recycler(queryOne);
                    adapter.startListening();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Prefix search on the "data" field, which must be the orderBy field for startAt
                // and endAt to apply to it. Typing "Tea" gives the range from "tea" to "tea" plus
                // a high Unicode character, covering every value that begins with "tea". Because
                // the text is lower-cased, it only matches values stored in lower case.
                queryOne = FirebaseFirestore.getInstance().collection(cityName)
                        .document("FamousFoodandProduct")
                        .collection("FamousFoodandProductDetail")
                        .orderBy("data")
                        .startAt(newText.toLowerCase())
                        .endAt(newText.toLowerCase()+"\uf8ff");
                if (!newText.trim().isEmpty())
                {
                    recycler(queryOne);
                    // Each keystroke with non-blank text rebuilds the adapter, so the list follows
                    // the text as it is typed.
                    adapter.startListening();
                }
                return false;

            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }
            @Override
            public void onSearchViewClosed() {
                // Closing the search shows the whole subcollection ordered by name, without the
                // "type" filter that workingForRecyclerView applies for data values other than
                // "all".
                queryOne = FirebaseFirestore.getInstance().collection(cityName)
                        .document("FamousFoodandProduct")
                        .collection("FamousFoodandProductDetail")
                        .orderBy("name");
                recycler(queryOne);
                adapter.startListening();
            }
        });

    }

    /**
     * Makes mToolbar the action bar, titled with the intent's title, and makes its up arrow act as
     * the back button.
     */
    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.famousfoodandproductcolorpatten));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void workingForRecyclerView() {

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2)); // Column Number = 2
        mRecyclerView.setHasFixedSize(true);
        // Shared Preferences
        sharedpreferences = getSharedPreferences(city_flashtour, MODE_PRIVATE);
        String cityName = sharedpreferences.getString(city_flashtour, "Mandalay");

        // data "all" lists every document by name; any other value keeps only the documents whose
        // "type" field equals it. The "data" extra must be set, since equals is called on it.
        if (data.equals("all")) {
            queryOne = FirebaseFirestore.getInstance().collection(cityName)
                    .document("FamousFoodandProduct")
                    .collection("FamousFoodandProductDetail")
                    .orderBy("name");
        } else {
            queryOne = FirebaseFirestore.getInstance().collection(cityName)
                    .document("FamousFoodandProduct")
                    .collection("FamousFoodandProductDetail")
                    .whereEqualTo("type", data);

        }
        // queryOne was set just above, which recycler relies on. Starting the adapter here begins
        // loading before onStart.
        recycler(queryOne);
        adapter.startListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already created the adapter, so it is non-null here; this starts it while
        // it is the one shown (Near Me shows its own list).
        if (mRecyclerView.getAdapter() == adapter) {
            adapter.startListening();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the list adapter even while Near Me is showing. The Near Me snapshot listeners
        // stay attached until onDestroy.
        adapter.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the Near Me registrations keeps their callbacks from touching the RecyclerView
        // of a destroyed activity.
        if (gpsRegistration != null) {
            gpsRegistration.remove();
        }
        if (lastLocationRegistration != null) {
            lastLocationRegistration.remove();
        }
    }

    /**
     * Must run before any code that uses mToolbar or mRecyclerView.
     */
    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.traditional_food_single_toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.traditional_food_single_recyclerview);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);
        MenuItem item = menu.findItem(R.id.restaurant_menuId);
        // Ties the search menu item to the MaterialSearchView that onCreate found, so this relies
        // on onCreate having run first.
        searchView.setMenuItem(item);
        MenuItem nearMeItem = menu.findItem(R.id.Restaurant_NearMe);

        // Uses the same language codes as the row binding. "eng", "bur" and "uni" get their own
        // labels, with the last two sharing one, and any other value gets the remaining label.
        if (language.equals("eng")) {
            nearMeItem.setTitle("Near Me");

        } else if (language.equals("bur")) {
            nearMeItem.setTitle("အနီးဆုံး");

        } else if (language.equals("uni")) {
            nearMeItem.setTitle("အနီးဆုံး");

        } else {
            nearMeItem.setTitle("离我最近");
        }
        // Kept because inside the anonymous listeners below, this refers to the listener, not to
        // the activity that the Near Me adapter receives.
        FamousFoodAndProductActivity thisActivity = this;
        nearMeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                sharedpreferences = getSharedPreferences(city_flashtour, MODE_PRIVATE);
                final String cityName = sharedpreferences.getString(city_flashtour, "Mandalay");

                // The request is asynchronous. On a tap that triggers it, the check below still
                // sees no permission, so the tap returns true without loading anything; a later
                // tap, once permission is granted, goes on.
                getLocationPermission();

                // Either fine or coarse permission is enough to continue.
                if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // A new tracker is made on each tap. The snapshot callbacks read its
                    // coordinates when each event arrives, not when the tap happens.
                    gpsTracker = new GpsTracker(FamousFoodAndProductActivity.this);

                    if (gpsTracker.canGetLocation()) {
                        gpsTracker.getLatitude();
                        gpsTracker.getLongitude();
                        // GpsTracker path. Each tap replaces the snapshot listener of the last tap
                        // with one that rebuilds the list adapter with the tracker's coordinates.
                        if (gpsRegistration != null) {
                            gpsRegistration.remove();
                        }
                        if (data.equals("all")) {
                            gpsRegistration = FirebaseFirestore.getInstance()
                                    .collection(cityName)
                                    .document("FamousFoodandProduct")
                                    .collection("FamousFoodandProductDetail")
                                    .orderBy("name")
                                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                        @Override
                                        public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                                            // An error or an empty snapshot leaves the adapter
                                            // that is already showing in place.
                                            if (e != null) return;
                                            if (!queryDocumentSnapshots.isEmpty()) {
                                                // Replaced wholesale on each snapshot; any later
                                                // change in Firestore fires this again and rebuilds
                                                // the Near Me adapter.
                                                nearMeList = (ArrayList<TraditionalFoodModel>) queryDocumentSnapshots.toObjects(TraditionalFoodModel.class);
                                                for (TraditionalFoodModel entry : nearMeList) {
                                                    Log.i("Places after sorting", "Place: " + entry.getLaglog() + "   " + entry.getName());
                                                }
                                                // Gets the list, the language code, the tracker's
                                                // latitude and longitude, and the activity.
                                                nearMeAdapter = new FamousFoodAndProductListAdapter(nearMeList, language, gpsTracker.getLatitude(), gpsTracker.getLongitude(), thisActivity);
                                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);

                                                mRecyclerView.setLayoutManager(manager);
                                                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                                // The Firestore adapter stops before the swap so it
                                                // no longer receives updates while the Near Me list
                                                // is shown. onStart will not restart it, because it
                                                // is then no longer the RecyclerView's adapter.
                                                adapter.stopListening();
                                                mRecyclerView.setAdapter(nearMeAdapter);
                                                nearMeAdapter.notifyDataSetChanged();
                                            }

                                        }
                                    });

                        } else {
                            // Same as the branch above, but limited to documents whose "type"
                            // equals data.
                            gpsRegistration = FirebaseFirestore.getInstance()
                                    .collection(cityName)
                                    .document("FamousFoodandProduct")
                                    .collection("FamousFoodandProductDetail")
                                    .whereEqualTo("type", data)
                                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                        @Override
                                        public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                                            if (e != null) return;
                                            if (!queryDocumentSnapshots.isEmpty()) {
                                                nearMeList = (ArrayList<TraditionalFoodModel>) queryDocumentSnapshots.toObjects(TraditionalFoodModel.class);
                                                for (TraditionalFoodModel entry : nearMeList) {
                                                    Log.i("Places after sorting", "Place: " + entry.getLaglog() + "   " + entry.getName());
                                                }
                                                nearMeAdapter = new FamousFoodAndProductListAdapter(nearMeList, language, gpsTracker.getLatitude(), gpsTracker.getLongitude(), thisActivity);
                                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);

                                                mRecyclerView.setLayoutManager(manager);
                                                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                                adapter.stopListening();
                                                mRecyclerView.setAdapter(nearMeAdapter);
                                                nearMeAdapter.notifyDataSetChanged();
                                            }

                                        }
                                    });
                        }

                    } else {
                        // can't get location
                        // GPS or Network is not enabled
                        // Ask user to enable GPS/network in settings
                        gpsTracker.showSettingsAlert();
                    }

                } else {
                    // Without either permission the tap is consumed here, so neither location path
                    // runs.
                    return true;
                }

                // Runs after the GpsTracker path on every permitted tap, even when the tracker
                // could not get a location. Up to two listeners can therefore each replace the
                // adapter, and the snapshot that arrives last decides which coordinates are shown.
                client.getLastLocation().addOnSuccessListener(FamousFoodAndProductActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(final Location location) {
                        // no last known location is available yet
                        if (location == null) {
                            return;
                        }

                        // As with gpsRegistration, only one last-location listener is kept per
                        // activity.
                        if (lastLocationRegistration != null) {
                            lastLocationRegistration.remove();
                        }
                        if (data.equals("all")) {
                            lastLocationRegistration = FirebaseFirestore.getInstance()
                                    .collection(cityName)
                                    .document("FamousFoodandProduct")
                                    .collection("FamousFoodandProductDetail")
                                    .orderBy("name")
                                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                        @Override
                                        public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                                            if (e != null) return;
                                            if (!queryDocumentSnapshots.isEmpty()) {
                                                nearMeList = (ArrayList<TraditionalFoodModel>) queryDocumentSnapshots.toObjects(TraditionalFoodModel.class);
                                                for (TraditionalFoodModel entry : nearMeList) {
                                                    Log.i("Places after sorting", "Place: " + entry.getLaglog() + "   " + entry.getName());
                                                }
                                                // Uses the location captured when the success
                                                // callback ran, unlike the GpsTracker path, which
                                                // reads the tracker at each event.
                                                nearMeAdapter = new FamousFoodAndProductListAdapter(nearMeList, language, location.getLatitude(), location.getLongitude(), thisActivity);
                                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);

                                                mRecyclerView.setLayoutManager(manager);
                                                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                                adapter.stopListening();
                                                mRecyclerView.setAdapter(nearMeAdapter);
                                                nearMeAdapter.notifyDataSetChanged();
                                            }

                                        }
                                    });

                        } else {
                            lastLocationRegistration = FirebaseFirestore.getInstance()
                                    .collection(cityName)
                                    .document("FamousFoodandProduct")
                                    .collection("FamousFoodandProductDetail")
                                    .whereEqualTo("type", data)
                                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                        @Override
                                        public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                                            if (e != null) return;
                                            if (!queryDocumentSnapshots.isEmpty()) {
                                                nearMeList = (ArrayList<TraditionalFoodModel>) queryDocumentSnapshots.toObjects(TraditionalFoodModel.class);
                                                for (TraditionalFoodModel entry : nearMeList) {
                                                    Log.i("Places after sorting", "Place: " + entry.getLaglog() + "   " + entry.getName());
                                                }
                                                nearMeAdapter = new FamousFoodAndProductListAdapter(nearMeList, language, location.getLatitude(), location.getLongitude(), thisActivity);
                                                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2);

                                                mRecyclerView.setLayoutManager(manager);
                                                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                                                adapter.stopListening();
                                                mRecyclerView.setAdapter(nearMeAdapter);
                                                nearMeAdapter.notifyDataSetChanged();
                                            }

                                        }
                                    });
                        }
                    }
                });
                // Returning false lets the menu system go on to onOptionsItemSelected, which only
                // returns true for this item.
                return false;
            }
        });
        return true;
    }

    /**
     * Asks for both fine and coarse location when either is missing, with request code 0. When
     * both are already granted, nothing is shown.
     */
    private void getLocationPermission() {

        /*
         * Request location permission, so that we can get the location of the
         * device.
         */
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    0);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is matched, and every item is reported as handled.
        if (item.getItemId() == R.id.restaurant_menuId) {
            showDialog();
        }

        return true;
    }

    /**
     * Builds the options from the queryOne field, not from the query argument, so every caller
     * assigns queryOne first. Each call stops the earlier adapter, creates a new one and swaps it
     * into the RecyclerView.
     */
    private void recycler(Query query) {
        // Stopping the old adapter before replacing it keeps it from listening to its query after
        // it leaves the screen.
        if (adapter != null) {
            adapter.stopListening();
        }

        FirestoreRecyclerOptions<TraditionalFoodModel> options = new FirestoreRecyclerOptions.Builder<TraditionalFoodModel>()
                .setQuery(queryOne, TraditionalFoodModel.class)
                .build();

        // Each call makes a new anonymous adapter whose callbacks capture language and the
        // activity's views. It loads nothing until the caller calls startListening.
        adapter = new FirestoreRecyclerAdapter<TraditionalFoodModel, FamousFoodAndProductActivity.MyTraditionalFoodViewHolder>(options) {
            @Override
            protected void onBindViewHolder(final FamousFoodAndProductActivity.MyTraditionalFoodViewHolder holder, int position, final TraditionalFoodModel model) {
                //image
                Glide.with(FamousFoodAndProductActivity.this).load(model.getUrl()).into(holder.foodImage);

                //for language translation
                String name, phone, address;
                // Picks name and address by language code, while phone is the same for every
                // language. Any code other than the three named ones gets the "_chi" fields.
                if (language.equals("eng")) {
                    name = model.getName();
                    phone = model.getPhone();
                    address = model.getAddress();
                } else if (language.equals("bur")) {
                    name = model.getName_bur();
                    phone = model.getPhone();
                    address = model.getAddress_bur();
                } else if (language.equals("uni")) {
                    name = model.getName_bur_uni();
                    phone = model.getPhone();
                    address = model.getAddress_bur_uni();
                } else {
                    name = model.getName_chi();
                    phone = model.getPhone();
                    address = model.getAddress_chi();
                }
                // photoArray is one field shared by all rows. Each bind resets it and each tap
                // clears and refills it, so the list sent to the detail screen is built at tap
                // time from that row's model.
                photoArray = new ArrayList<>();
                holder.foodName.setText(name);
                // The badge shows only when promotion is exactly "Yes"; null or any other value
                // hides it. Setting both states matters because a recycled holder keeps its last
                // visibility.
                if (model.getPromotion() == null){
                    holder.promotion.setVisibility(View.GONE);
                }else {
                    if (model.getPromotion().equals("Yes")){
                        holder.promotion.setVisibility(View.VISIBLE);
                    }else {
                        holder.promotion.setVisibility(View.GONE);
                    }
                }

                // The first bound row closes the loading dialog; later calls on the already
                // dismissed dialog change nothing on screen.
                mprogress.dismiss();

                holder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FamousFoodAndProductActivity.this, FamousFoodAndProductDetailActivity.class);
                        photoArray.clear();
                        //skip missing photos
                        if (model.getPhoto1() != null) {
                            photoArray.add(model.getPhoto1());
                        }

                        if (model.getPhoto2() != null) {
                            photoArray.add(model.getPhoto2());
                        }

                        if (model.getPhoto3() != null) {
                            photoArray.add(model.getPhoto3());
                        }

                        if (model.getPhoto4() != null) {
                            photoArray.add(model.getPhoto4());
                        }
                        // The main image url always goes last, so a model with only photo1 and
                        // photo3 sends [photo1, photo3, url].
                        photoArray.add(model.getUrl());

                        // lag and log are fields, null when the item has no laglog.
                        geoPoint = model.getLaglog();// lat and long from firebase database
                        if (geoPoint != null) {
                            lag = String.valueOf(geoPoint.getLatitude());
                            log = String.valueOf(geoPoint.getLongitude());
                        } else {
                            lag = null;
                            log = null;
                        }

                        //details for the detail screen
                        intent.putExtra("title", name);
                        intent.putExtra("park", model.getPark());
                        intent.putExtra("book", model.getBook());
                        intent.putExtra("phone", phone);
                        intent.putExtra("address", address);
                        intent.putExtra("url", model.getUrl());
                        intent.putExtra("data", model.getData());
                        intent.putExtra("photoArray", photoArray);
                        intent.putExtra("lag", lag);
                        intent.putExtra("log", log);
                        // The detail screen always gets a promotion value: "No" when the field is
                        // null, otherwise the stored value as is.
                        if (model.getPromotion() == null){
                            intent.putExtra("promotion", "No");
                        }else {
                            intent.putExtra("promotion", model.getPromotion());
                        }
                        // The card image is the shared element of the scene transition, under the
                        // transition name "profile".
                        Pair<View, String> pair = Pair.create((View) holder.foodImage, "profile");
                        ActivityOptionsCompat option = ActivityOptionsCompat.makeSceneTransitionAnimation(FamousFoodAndProductActivity.this, pair);

                        startActivity(intent, option.toBundle());

                    }
                });

            }

            @Override
            public void onDataChanged() {
                // An empty result or a failed query binds no row, so the dialog closes here too.
                mprogress.dismiss();
            }

            // A failed query also closes the loading dialog, so it does not stay up after the
            // failure.
            @Override
            public void onError(FirebaseFirestoreException e) {
                mprogress.dismiss();
            }

            @Override
            public FamousFoodAndProductActivity.MyTraditionalFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each row inflates famous_food_and_product_item without attaching it, because
                // RecyclerView attaches rows itself.
                View view = getLayoutInflater().inflate(R.layout.famous_food_and_product_item, parent, false);
                return new FamousFoodAndProductActivity.MyTraditionalFoodViewHolder(view);
            }



        };
        adapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adapter);
    }
    /**
     * Holds the views of one grid card. The distance block is always hidden in this list, and the
     * promotion badge blinks from the moment the holder is built, whether or not it is visible.
     */
    private class MyTraditionalFoodViewHolder extends RecyclerView.ViewHolder {

        CardView mCardView;
        ImageView foodImage;
        TextView foodName,promotion;
        LinearLayout distance;

        public MyTraditionalFoodViewHolder(View itemView) {
            super(itemView);

            promotion = (TextView) itemView.findViewById(R.id.restaurant_promotion);
            foodImage = (ImageView) itemView.findViewById(R.id.traditional_single_food_image);
            foodName = (TextView) itemView.findViewById(R.id.traditional_single_foodname);
            mCardView = (CardView) itemView.findViewById(R.id.traditional_single_food_cardview);
            distance = (LinearLayout) itemView.findViewById(R.id.restaurantdistanceid);
            distance.setVisibility(View.GONE);
            //promotion blinking
            Animation mAnimation = new AlphaAnimation(0.5f, 1);
            // Fades the badge between half and full opacity: a 20 ms delay, then 1000 ms each way,
            // reversing without end.
            mAnimation.setStartOffset(20);
            mAnimation.setDuration(1000);
            mAnimation.setRepeatMode(Animation.REVERSE);
            mAnimation.setRepeatCount(Animation.INFINITE);
            promotion.startAnimation(mAnimation);
        }
    }

    private void showDialog() {
    }
}
