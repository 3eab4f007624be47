/*
 * Shows a list of "Special" entries for the city saved in shared preferences, read live from
 * Firestore at the path city/Special/SpecialDetail through a FirestoreRecyclerAdapter. Each row's
 * text comes from the language variant picked by the "data" intent extra, and tapping a row opens
 * SpecialSingleDetailActivity with that entry's fields as extras. onCreate shows a loading dialog,
 * loads a banner and an interstitial ad, finds the RecyclerView and builds the adapter, in that
 * order. The adapter's callbacks close the loading dialog. onStart and onStop start and stop its
 * listening. A "Premium" menu item opens a dialog whose layout also depends on the language code.
 */
package com.weldetia.flashtour.activity.Special;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.Specialmodel.SpecialModel;

import java.util.ArrayList;

public class SpecialActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    /**
     * Built once in workingForRecyclerView, so it exists before onStart calls startListening on
     * it.
     */
    private FirestoreRecyclerAdapter<SpecialModel,SpecialViewHolder> adapter;
    /**
     * Serves both as the name of the preferences file and as the key for the saved city inside it.
     */
    public static final String city_flashtour = "city";
    private SharedPreferences sharedpreferences;
    private Toolbar mToolbar;
    /**
     * Language code taken from the "data" extra; both the row binder and MyCustomAlertDialog
     * branch on it.
     */
    private String data;
    private Query queryOne;

    private AdView mAdView;
    private InterstitialAd interstitialAd;

    private ArrayList<String> photoArray;
    private ProgressDialog mprogress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);

        // Shown before any query runs; only the adapter callbacks below dismiss it.
        mprogress = new ProgressDialog(this);
        mprogress.setMessage("Loading.....");
        mprogress.show();

        data = getIntent().getStringExtra("data");

        //Get toolbar by id
        mToolbar = findViewById(R.id.Special_toolbar);

        //working for setting toolbar
        settingToolbar();

        //Admob
        MobileAds.initialize(this, getString(R.string.AppID));
        // The banner and the interstitial reuse the single AdRequest built on the next line.
        mAdView = findViewById(R.id.adViewSpecialBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Each override only calls super, so this listener adds no behaviour beyond the default.
        mAdView.setAdListener(new AdListener(){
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

        //admob interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.MainInterstitialAdmob));
        interstitialAd.loadAd(adRequest);
        // The interstitial is shown as soon as it finishes loading, with no user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });

        //giving id
        givingId();

        //working for recyclerview
        workingForRecyclerView();

    }

    private void workingForRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        //get sharedpreferenc data
        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        // Falls back to "Mandalay" when no city has been saved under "city".
        final String cityName = sharedpreferences.getString("city","Mandalay");

        // The city name is the top-level collection, so a saved "Yangon" reads
        // Yangon/Special/SpecialDetail.
        queryOne = FirebaseFirestore.getInstance().collection(cityName)
                .document("Special").collection("SpecialDetail");
        FirestoreRecyclerOptions<SpecialModel> options = new FirestoreRecyclerOptions.Builder<SpecialModel>()
                .setQuery(queryOne, SpecialModel.class)
                .build();
        adapter = new FirestoreRecyclerAdapter<SpecialModel, SpecialViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull SpecialViewHolder holder, int position, @NonNull final SpecialModel model) {
                // The row image comes from the entry's url field, which is also the last photo
                // passed to the detail screen.
                Glide.with(SpecialActivity.this).load(model.getUrl()).into(holder.SpecialImage);

                String name;
                String phone;
                String address;
                String detail;
                // Picks the language fields. "eng" uses the plain getters, "bur" the _bur ones and
                // "uni" the _bur_uni ones. Any other code, including "chi", falls to the _chi
                // getters. Phone is the same field in every branch.
                if (data.equals("eng")){
                    name = model.getName();
                    phone = model.getPhone();
                    address = model.getAddress();
                    detail = model.getDetail();

                    holder.SpecialTicketAvailable.setText("Ticket Avaliable");

                }else if (data.equals("bur")){
                    name = model.getName_bur();
                    phone = model.getPhone();
                    address = model.getAddress_bur();
                    detail = model.getDetail_bur();

                    holder.SpecialTicketAvailable.setText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u101d\u101a\u1039\u108f\u102d\u102f\u1004\u1039\u1015\u102b\u101e\u100a\u1039");

                }else if (data.equals("uni")){
                    name = model.getName_bur_uni();
                    phone = model.getPhone();
                    address = model.getAddress_bur_uni();
                    detail = model.getDetail_bur_uni();

                    holder.SpecialTicketAvailable.setText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u101d\u101a\u103a\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a");

                }else {
                    name = model.getName_chi();
                    phone = model.getPhone();
                    address = model.getAddress_chi();
                    detail = model.getDetail_chi();

                    holder.SpecialTicketAvailable.setText("可以买票");

                }

                photoArray = new ArrayList<>();

                // The ticket label shows only when ticket is exactly "Yes". A null or any other
                // value hides it.
                if (model.getTicket() != null){
                    if (!model.getTicket().equals("Yes")){
                        holder.SpecialTicketAvailable.setVisibility(View.GONE);
                    } else {
                        holder.SpecialTicketAvailable.setVisibility(View.VISIBLE);
                    }
                }else {
                    holder.SpecialTicketAvailable.setVisibility(View.GONE);
                }

                // Price, date and type are shown as stored, with no language variant.
                holder.SpecialName.setText(name);
                holder.Specialprice.setText(model.getPrice());
                holder.Specialdate.setText(model.getDate());
                holder.Specialtype.setText(model.getType());

                // The loading dialog closes when the first row binds, or in onDataChanged when
                // the query's result arrives, even an empty one.
                mprogress.dismiss();

                holder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An entry whose data field is "test" only shows a toast and opens no
                        // detail screen.
                        if (model.getData().equals("test")){
                            Toast.makeText(SpecialActivity.this, "No Event", Toast.LENGTH_SHORT).show();
                        }else {
                            Intent intent = new Intent(SpecialActivity.this, SpecialSingleDetailActivity.class);
                            // Photos 1 to 4 are added only when non-null, and url is always added
                            // last. For example, with only photo1 and photo3 set, the list is
                            // [photo1, photo3, url], size 3.
                            photoArray.clear();
                            if (model.getPhoto1() != null){
                                photoArray.add(model.getPhoto1());
                            }
                            if (model.getPhoto2() != null){
                                photoArray.add(model.getPhoto2());
                            }
                            if (model.getPhoto3() != null){
                                photoArray.add(model.getPhoto3());
                            }
                            if (model.getPhoto4() != null){
                                photoArray.add(model.getPhoto4());
                            }
                            photoArray.add(model.getUrl());

                            // Title, address and detail carry the language-specific text chosen at
                            // bind time. The code itself goes on as "language".
                            intent.putExtra("title",name);
                            intent.putExtra("phone",phone);
                            intent.putExtra("park",model.getPark());
                            intent.putExtra("book",model.getBook());
                            intent.putExtra("address",address);
                            intent.putExtra("url",model.getUrl());
                            intent.putExtra("data",model.getData());
                            intent.putExtra("date",model.getDate());
                            intent.putExtra("time",model.getTime());
                            intent.putExtra("detail",detail);
                            intent.putExtra("photoArray",photoArray);
                            intent.putExtra("city",cityName);
                            intent.putExtra("price",model.getPrice());
                            intent.putExtra("ticket",model.getTicket());
                            intent.putExtra("youtube",model.getYoutubelink());
                            intent.putExtra("language",data);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void onDataChanged() {
                // Called after every snapshot, including an empty one, so the dialog also closes
                // when the query returns no rows.
                mprogress.dismiss();
            }

            @Override
            public void onError(@NonNull FirebaseFirestoreException e) {
                // A failed query only closes the dialog; the list stays empty and no message is
                // shown.
                mprogress.dismiss();
            }

            @NonNull
            @Override
            public SpecialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                View view = getLayoutInflater().inflate(R.layout.activity_special_layout_item,parent,false);
                return new SpecialViewHolder(view);
            }

        };
        adapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Rows arrive only while listening, which lasts from here until onStop.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with onStart, so no snapshot updates reach the adapter while the activity is
        // stopped.
        adapter.stopListening();
    }


    /**
     * Holds the row's views, looked up once per inflated item so binding does not search the
     * layout again.
     */
    private class SpecialViewHolder extends RecyclerView.ViewHolder {
        ImageView SpecialImage;
        TextView SpecialName;
        TextView Specialtype;
        TextView Specialprice;
        TextView Specialdate;
        CardView mCardView;
        TextView SpecialTicketAvailable;
        public SpecialViewHolder(@NonNull View itemView) {
            super(itemView);
            SpecialImage = itemView.findViewById(R.id.Special_image);
            SpecialName = itemView.findViewById(R.id.Special_name);
            Specialtype = itemView.findViewById(R.id.Special_type);
            Specialprice = itemView.findViewById(R.id.specialprice);
            Specialdate = itemView.findViewById(R.id.specialdate);
            mCardView = itemView.findViewById(R.id.Special_item_cardview);
            SpecialTicketAvailable = itemView.findViewById(R.id.specialTicketAva);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the restaurant menu: the logo item is hidden and the other item is relabelled
        // "Premium".
        getMenuInflater().inflate(R.menu.restaurant_menu,menu);
        MenuItem itemLogo = menu.findItem(R.id.restaurant_menuId);
        MenuItem itemText = menu.findItem(R.id.Restaurant_NearMe);
        itemLogo.setVisible(false);

        itemText.setTitle("Premium");

        itemText.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                MyCustomAlertDialog();
                // Returning false leaves the click unconsumed, so the normal menu-item handling
                // still runs after the dialog opens.
                return false;
            }
        });

        return true;
    }

    public void MyCustomAlertDialog(){
        Dialog dialog = new Dialog(SpecialActivity.this, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the row binder, "chi" is matched explicitly here. Any other code, "uni" included,
        // gets the _bur_uni layout.
        if(data.equals("eng")){
            dialog.setContentView(R.layout.customdialog);
        }
        else if(data.equals("bur")){
            dialog.setContentView(R.layout.customdialog_bur);
        }
        else if(data.equals("chi")){
            dialog.setContentView(R.layout.customdialog_chi);
        }
        else{
            dialog.setContentView(R.layout.customdialog_bur_uni);
        }


        // Looked up in the dialog's layout, so every language layout needs a view with the BuyNow
        // id.
        Button yes = dialog.findViewById(R.id.BuyNow);
        yes.setEnabled(true);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW hands the store URL to whichever app on the device handles it.
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.weldetia.flashtourmyanmarpremium")));
            }
        });

        dialog.show();
    }
    private void givingId() {
        // Must run before workingForRecyclerView, which calls methods on mRecyclerView.
        mRecyclerView = findViewById(R.id.Special_recyclerview);
    }

    private void settingToolbar() {
        // The toolbar becomes the action bar, so the menu from onCreateOptionsMenu appears in it.
        // The up arrow is routed to onBackPressed.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Special");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
