/*
 * Shows a live list of promotions from Firestore and opens a detail screen for the one tapped. The
 * city comes from shared preferences, and the category and promotion id come from the launching
 * intent. onCreate shows a loading dialog, reads the extras, finds the views, sets up the toolbar
 * and then builds the adapter. The adapter receives data only between onStart and onStop. The
 * dialog closes on the first bound row, on any data change or on an error.
 */
package com.weldetia.flashtour.activity.Promotion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.UtilsForChangeStatusbarcolor;
import com.weldetia.flashtour.model.PromotionModel.PromotionModel;

public class PromotionActivity extends AppCompatActivity {
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private FirestoreRecyclerAdapter<PromotionModel,PromotionViewHolder> adapter;
    private AdView mAdView;
    /**
     * Promotion document id from the "data" extra; it is a path segment in the query, so the extra
     * must be present.
     */
    private String data ;
    private String title ;
    private Query queryOne;
    private String TitleBarName;
    /**
     * Category document id from the "category" extra, also a required path segment.
     */
    private String category;
    private ProgressDialog mprogress;
    SharedPreferences sharedpreferences;
    /**
     * Name of the preferences file; the key read inside it is the literal "city", not this
     * constant.
     */
    public static final String city_flashtour = "city";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        mprogress = new ProgressDialog(this);
        mprogress.setMessage("Loading.....");
        // Shown before any query runs; only the adapter callbacks below dismiss it.
        mprogress.show();
        UtilsForChangeStatusbarcolor.darkenStatusBar(this, R.color.colorPrimaryDark);
        MobileAds.initialize(this,getString(R.string.AppID));
        data = getIntent().getStringExtra("data");
        TitleBarName =  getIntent().getStringExtra("Titlename");
        category = getIntent().getStringExtra("category");
        // Views must be found first, because settingToolbar and workingForRecyclerView dereference
        // mToolbar and mRecyclerView.
        givingId();
        settingToolbar();
        // The adapter must exist before onStart calls startListening, which onCreate guarantees by
        // running first.
        workingForRecyclerView();
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(TitleBarName);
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
        mRecyclerView.setHasFixedSize(true);
        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        // Falls back to "Mandalay" when no city has been saved yet.
        String cityName = sharedpreferences.getString("city","Mandalay");
            // For example, city "Mandalay", category "A" and data "p1" read the collection at
            // Mandalay/A/Promotion/p1/data.
            queryOne = FirebaseFirestore.getInstance().collection(cityName).document(category)
                    .collection("Promotion").document(data).collection("data");

        // No lifecycle owner is set, so listening is started and stopped by hand in onStart and
        // onStop.
        FirestoreRecyclerOptions<PromotionModel> options = new FirestoreRecyclerOptions.Builder<PromotionModel>()
                .setQuery(queryOne,PromotionModel.class)
                .build();
        adapter = new FirestoreRecyclerAdapter<PromotionModel, PromotionViewHolder>(options) {
            @Override
            protected void onBindViewHolder(PromotionViewHolder holder, int position, final PromotionModel model) {
                // Glide is tied to this activity, so pending loads are dropped when it is
                // destroyed.
                Glide.with(PromotionActivity.this).load(model.getUrl()).into(holder.PromotionImage);
                final String name = model.getName();

                // Reread on every bind; this is the value the click passes on as the detail
                // screen's title.
                TitleBarName =  getIntent().getStringExtra("Titlename");
                holder.PromotionName.setText(name);
                // Runs for every bound row; once the dialog is gone, later dismiss calls do
                // nothing.
                mprogress.dismiss();
                // The listener captures this row's model and name, so a reused holder sends the
                // fields of the row currently bound to it.
                holder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PromotionActivity.this,PromotionDetailActivity.class);
                        intent.putExtra("name",name);
                        intent.putExtra("startdate",model.getStartdate());
                        intent.putExtra("enddate",model.getEnddate());
                        intent.putExtra("time",model.getTime());
                        intent.putExtra("message",model.getSpecialmessage());
                        intent.putExtra("detail",model.getDetail());
                        intent.putExtra("url",model.getUrl());
                        intent.putExtra("Titlename",TitleBarName);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onDataChanged() {
                // An empty collection binds no row, so the dialog closes here too.
                mprogress.dismiss();
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                // On a query error the dialog closes and the list stays empty; no message is
                // shown.
                mprogress.dismiss();
            }

            @Override
            public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(R.layout.promotion_item,parent,false);
                return new PromotionViewHolder(view);
            }

        };
        adapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches the Firestore snapshot listener, so rows appear and update as documents change.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the listener so no updates arrive while the activity is hidden; the next
        // onStart resumes them.
        adapter.stopListening();
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.PromotionList_toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.Promotion_recyclerview);
    }

    /**
     * Looks up the three row views once per inflated item so binding does not search the layout
     * again.
     */
    private class PromotionViewHolder extends RecyclerView.ViewHolder{
        ImageView PromotionImage;
        TextView PromotionName;
        CardView mCardView;
        public PromotionViewHolder(View itemView){
            super(itemView);
            PromotionImage = (ImageView) itemView.findViewById(R.id.Promotion_image);
            PromotionName = (TextView) itemView.findViewById(R.id.Promotion_name);
            mCardView = (CardView) itemView.findViewById(R.id.Promotion_item_cardview);
        }
    }
}
