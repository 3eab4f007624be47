/*
 * Lists the places in one nightlife category for the saved city, read from Firestore page by page,
 * and opens NightLifeSingleDetailActivity for the entry that is tapped. onCreate reads the
 * category key, title and language from the intent, finds the widgets, sets up the toolbar, then
 * builds a FirestorePagingAdapter; onStart and onStop start and stop that adapter. When a row is
 * bound, the adapter picks localized fields by language code and attaches a click listener that
 * packs photos, coordinates and text into extras. A progress dialog shown at startup is dismissed
 * both from the loading-state callback and from item binding. An options-menu item opens a dialog
 * in the chosen language.
 */
package com.weldetia.flashtour.activity.NightLife;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.firebase.ui.firestore.paging.LoadingState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.Query;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.UtilsForChangeStatusbarcolor;
import com.weldetia.flashtour.model.NightLifeModel.NightLifeModel;

import java.util.ArrayList;

public class NightLifeListActivity extends AppCompatActivity {

    public static final String city_flashtour = "city";
    private Query queryOne;
    /**
     * Latitude and longitude text of the most recently tapped entry, or null when that entry has
     * no GeoPoint. Both are overwritten on every click.
     */
    public String lag;
    public String log;
    private RecyclerView mRecyclerView;
    private FirestorePagingAdapter<NightLifeModel, MyNightLifeViewHolder> adapter;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The tapped entry's location, held only long enough to be split into lag and log.
     */
    GeoPoint geoPoint;
    SharedPreferences sharedpreferences;

    private Toolbar mToolbar;

    private AdView mAdView;
    private ProgressDialog mprogress;
    /**
     * Category key from the caller. It becomes a document id in the query path and is passed on as
     * "fornightlifecategory".
     */
    private String data;
    private String title;
    /**
     * Language code. It selects the model fields during binding and the layout in
     * MyCustomAlertDialog.
     */
    private String language;

    /**
     * A single list shared by all rows. A click clears and refills it before it is sent, so the
     * extra holds only the tapped entry's images.
     */
    private ArrayList<String> photoArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_life_list);

        // This dialog is dismissed when an item is bound or the first load ends, even with no
        // items.
        mprogress = new ProgressDialog(this);
        mprogress.setMessage("Loading.....");
        mprogress.show();

        UtilsForChangeStatusbarcolor.darkenStatusBar(this, R.color.colorPrimaryDark);

        //for admob ad
        MobileAds.initialize(this, getString(R.string.AppID));
        mAdView = (AdView) findViewById(R.id.adViewFestivalBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // As on the menu screen, each override only calls super.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        });

        //for all data
        data = getIntent().getStringExtra("data");
        // Read before givingId, settingToolbar and workingForRecyclerView, which use title and
        // data. The caller must supply all three extras; binding calls equals on language.
        title = getIntent().getStringExtra("title");
        language = getIntent().getStringExtra("language");

        //giving id to widget
        givingId();
        // Relies on givingId having set mToolbar first.
        settingToolbar();

        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down only clears the spinner and does not reload the query. The
                // loading-state callback turns the spinner on again whenever a page loads.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        workingForRecyclerView();

    }

    private void settingToolbar() {

        setSupportActionBar(mToolbar);
        // Shows the localized label sent by the category card.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void workingForRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes never change the list view's own size.
        mRecyclerView.setHasFixedSize(true);

        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        // Same preferences file, key and "Mandalay" default as NightLifeActivity, so both screens
        // agree on the city.
        String cityName = sharedpreferences.getString("city", "Mandalay");

        // For example, city "Bagan" with category "Bar" reads the collection
        // Bagan/NightLife/NightLifeDetail/Bar/data. There is no filter or ordering, so every
        // document in that collection is listed.
        queryOne = FirebaseFirestore.getInstance().collection(cityName).document("NightLife")
                .collection("NightLifeDetail").document(data)
                .collection("data");

        // Placeholders are off, so only loaded rows exist. The first load asks for about 8
        // documents, and each later page, requested as the user scrolls, asks for 2.
        PagedList.Config config = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(8)
                .setPageSize(2)
                .build();

        // Each Firestore document is converted into a NightLifeModel by class mapping.
        FirestorePagingOptions<NightLifeModel> options = new FirestorePagingOptions.Builder<NightLifeModel>()
                .setQuery(queryOne, config, NightLifeModel.class)
                .build();

        adapter = new FirestorePagingAdapter<NightLifeModel, MyNightLifeViewHolder>(options) {

            @Override
            protected void onLoadingStateChanged(@NonNull LoadingState state) {
                // Both loading states show the refresh spinner, and every other state clears it
                // and the loading dialog. ERROR also shows a toast.
                switch (state) {
                    case LOADING_INITIAL:
                    case LOADING_MORE:
                        mSwipeRefreshLayout.setRefreshing(true);
                        break;
                    case LOADED:
                        mSwipeRefreshLayout.setRefreshing(false);
                        mprogress.dismiss();
                        break;
                    case ERROR:

                        // Uses the application context so the toast does not depend on this
                        // activity's window.
                        Toast.makeText(getApplicationContext(), "Error Occurred!", Toast.LENGTH_SHORT).show();
                        mSwipeRefreshLayout.setRefreshing(false);
                        mprogress.dismiss();
                        break;
                    case FINISHED:
                        mSwipeRefreshLayout.setRefreshing(false);
                        mprogress.dismiss();
                        break;
                }
            }

            @Override
            protected void onError(@NonNull Exception e) {
                super.onError(e);
                // Logs the failure under the tag "MainActivity" after the library's own handling.
                Log.e("MainActivity", e.getMessage());
            }

            @Override
            protected void onBindViewHolder(@NonNull final MyNightLifeViewHolder holder, int position, @NonNull final NightLifeModel model) {


                // Glide is tied to this activity, so pending image loads follow its lifecycle. The
                // list image is the model's url.
                Glide.with(NightLifeListActivity.this).load(model.getUrl()).into(holder.NightLifeImage);

              String name;
                String phone;
                String address;
                String detail;



                // Name, address and detail come from the language-specific fields, while phone is
                // the same for every language. Any code other than "eng", "bur" or "uni" reads the
                // _chi fields.
                if (language.equals("eng")) {
                    name = model.getName();
                    phone = model.getPhone();
                    address = model.getAddress();
                    detail = model.getDetail();
                } else if (language.equals("bur")) {
                    name = model.getName_bur();
                    phone = model.getPhone();
                    address = model.getAddress_bur();
                    detail = model.getDetail_bur();
                } else if (language.equals("uni")) {
                    name = model.getName_bur_uni();
                    phone = model.getPhone();
                    address = model.getAddress_bur_uni();
                    detail = model.getDetail_bur_uni();
                } else {
                    name = model.getName_chi();
                    phone = model.getPhone();
                    address = model.getAddress_chi();
                    detail = model.getDetail_chi();
                }

                photoArray = new ArrayList<>();
                holder.NightLifeName.setText(name);
                mprogress.dismiss();


                // The click listener captures these copies, which hold the values chosen in the
                // branches above.
                final String finalName = name;
                final String finalPhone = phone;
                final String finalAddress = address;
                final String finalDetail = detail;
                holder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent mIntent = new Intent(NightLifeListActivity.this, NightLifeSingleDetailActivity.class);

                        // Clearing first keeps photos from an earlier click out of the list.
                        photoArray.clear();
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
                        // Photos 1–4 are added in order, skipping nulls, and url is always added
                        // last. For example, with only photo1 and photo3 set, the list is [photo1,
                        // photo3, url].
                        photoArray.add(model.getUrl());

                        geoPoint = model.getLaglog();
                        if (geoPoint != null) {
                            // Converted to strings, so the detail screen receives text extras, or
                            // nulls when there is no location.
                            lag = String.valueOf(geoPoint.getLatitude());
                            log = String.valueOf(geoPoint.getLongitude());
                        } else {
                            lag = null;
                            log = null;
                        }

                        // "title" carries the localized name rather than the category label.
                        // "data" here is the model's own value, while the category key from the
                        // caller travels as "fornightlifecategory".
                        mIntent.putExtra("title", finalName);
                        mIntent.putExtra("park", model.getPark());
                        mIntent.putExtra("book", model.getBook());
                        mIntent.putExtra("phone", finalPhone);
                        mIntent.putExtra("address", finalAddress);
                        mIntent.putExtra("url", model.getUrl());
                        mIntent.putExtra("language", language);
                        mIntent.putExtra("data", model.getData());
                        mIntent.putExtra("detail", finalDetail);
                        mIntent.putExtra("photoArray", photoArray);
                        mIntent.putExtra("lag", lag);
                        mIntent.putExtra("log", log);
                        mIntent.putExtra("fornightlifecategory", data);

                        startActivity(mIntent);
                    }
                });

            }

            @NonNull
            @Override
            public MyNightLifeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = getLayoutInflater()
                        .inflate(R.layout.activity_night_life_list_layout_item, parent, false);

                return new MyNightLifeViewHolder(view);
            }
        };

        adapter.notifyDataSetChanged();
        // Rows appear only after onStart calls startListening.
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the restaurant menu. The restaurant item is hidden, and the near-me item opens
        // the dialog.
        getMenuInflater().inflate(R.menu.restaurant_menu, menu);

        MenuItem item = menu.findItem(R.id.restaurant_menuId);
        MenuItem nearMeItem = menu.findItem(R.id.Restaurant_NearMe);
        item.setVisible(false);
        nearMeItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                MyCustomAlertDialog();
                // Returning false leaves the click unconsumed, so normal menu-item handling can
                // still run after the dialog is shown.
                return false;
            }
        });

        return true;
    }

    //dialog offering the premium app, in the chosen language
    public void MyCustomAlertDialog() {

        final Dialog dialog = new Dialog(this,R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout here depends on "chi" being matched explicitly. "uni", and any other
        // unmatched code, gets customdialog_bur_uni. This differs from binding, where unmatched
        // codes fall to the _chi fields.
        if (language.equals("eng")) {
            dialog.setContentView(R.layout.customdialog);
        } else if (language.equals("bur")) {
            dialog.setContentView(R.layout.customdialog_bur);
        }else if (language.equals("chi")){
            dialog.setContentView(R.layout.customdialog_chi);
        } else {
            dialog.setContentView(R.layout.customdialog_bur_uni);
        }

        Button buton = (Button) dialog.findViewById(R.id.BuyNow);
        // Every layout variant must contain a BuyNow button, because findViewById here is not
        // null-checked.
        buton.setEnabled(true);
        buton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the link with ACTION_VIEW in whatever app handles it. The dialog is not
                // dismissed, so it is still showing when the user returns.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.weldetia.flashtourmyanmarpremium")));


            }
        });

        dialog.show();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter is always created in onCreate, which runs before onStart, so it exists here.
        // Firestore loading happens only between this call and onStop.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    /**
     * Must run before settingToolbar and workingForRecyclerView, which use both of these fields.
     */
    private void givingId() {

        mToolbar = (Toolbar) findViewById(R.id.NightLifeList_toolbar);

        mRecyclerView = (RecyclerView) findViewById(R.id.NightLifeList_recyclerview);
    }

    /**
     * Looks up the image, name and card views once per inflated row, so binding reuses them
     * without searching again.
     */
    private class MyNightLifeViewHolder extends RecyclerView.ViewHolder {
        ImageView NightLifeImage;
        TextView NightLifeName;
        CardView mCardView;

        public MyNightLifeViewHolder(View itemView) {
            super(itemView);

            NightLifeImage = (ImageView) itemView.findViewById(R.id.NightLife_image);
            NightLifeName = (TextView) itemView.findViewById(R.id.NightLife_name);
            mCardView = (CardView) itemView.findViewById(R.id.NightLife_item_cardview);

        }
    }

}
