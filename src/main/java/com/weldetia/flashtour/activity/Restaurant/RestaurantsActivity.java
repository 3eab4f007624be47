/*
 * Shows the restaurant categories of the chosen city as a live Firestore-backed list, and opens
 * RestaurantSingleActivity for the tapped category. The language code from the "data" extra picks
 * the toolbar title and which localized name each row shows, and it is passed on as the next
 * screen's "language". The city comes from the "city" shared preferences file and names the
 * top-level collection that is queried. The adapter is built in onCreate but listens only between
 * onStart and onStop, and a progress dialog covers the wait for the first data.
 */
package com.weldetia.flashtour.activity.Restaurant;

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
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.RestaurantCatagoryModel;

import java.util.ArrayList;

public class RestaurantsActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private FirestoreRecyclerAdapter<RestaurantCatagoryModel, MyTraditionalFoodViewHolder> adapter;
    private String language, data;
    private ProgressDialog mprogress;
    private AdView mAdView;
    private Query queryOne;
    private String title, all;
    private ArrayList<String> photoArray;
    /**
     * Used both as the shared preferences file name and as the key inside that file.
     */
    final public static String city_flashtour = "city";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before the layout is set and dismissed by the first bound row, or by the adapter
        // once its first result (even an empty one) or an error arrives.
        mprogress = new ProgressDialog(this);
        mprogress.setMessage("Loading.....");
        mprogress.show();

        setContentView(R.layout.activity_restaurants);

        // Required: every branch below and in the adapter calls equals on it, so a missing extra
        // fails here.
        data = getIntent().getStringExtra("data");


        // Only the title string differs between branches; any code other than "eng", "bur" or
        // "uni" gets the last title.
        if (data.equals("eng")) {
            title = "Restaurant";
        } else if (data.equals("bur")) {
            title = "\u1005\u102c\u1038\u1031\u101e\u102c\u1000\u1039\u1006\u102d\u102f\u1004\u1039\u1019\u103a\u102c\u1038";
        } else if (data.equals("uni")) {
            title = "\u1005\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u1019\u103b\u102c\u1038";
        } else {
            title = "餐厅";
        }

        // givingId must run first, because the next two calls use the toolbar and RecyclerView it
        // finds.
        givingId();
        settingToolbar();
        workingForRecyclerView();

    }

    private void settingToolbar() {

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void workingForRecyclerView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Declares that the list's own size does not depend on its contents, so item changes need
        // not trigger a relayout of the whole view.
        mRecyclerView.setHasFixedSize(true);

        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        // Falls back to "Mandalay" when no city has been saved.
        String city = sharedpreferences.getString(city_flashtour, "Mandalay");

        // Path: <city>/Restaurants/Category; each document there is mapped to a
        // RestaurantCatagoryModel.
        queryOne = FirebaseFirestore.getInstance().collection(city).document("Restaurants").collection("Category");

        FirestoreRecyclerOptions<RestaurantCatagoryModel> options = new FirestoreRecyclerOptions.Builder<RestaurantCatagoryModel>()
                .setQuery(queryOne, RestaurantCatagoryModel.class)
                .build();
        adapter = new FirestoreRecyclerAdapter<RestaurantCatagoryModel, MyTraditionalFoodViewHolder>(options) {
            @Override
            protected void onBindViewHolder(MyTraditionalFoodViewHolder holder, int position,
                                            final RestaurantCatagoryModel model) {

                // FirestoreRecyclerAdapter supplies the already-mapped model for this position, so
                // the row is bound without reading the snapshot directly.
                Glide.with(RestaurantsActivity.this).load(model.getUrl()).into(holder.foodImage);
                if (data.equals("eng")) {
                    holder.foodName.setText(model.getName());
                } else if (data.equals("bur")) {
                    holder.foodName.setText(model.getName_bur());
                } else if (data.equals("uni")) {
                    holder.foodName.setText(model.getName_bur_uni());
                } else {
                    holder.foodName.setText(model.getName_chi());
                }


                mprogress.dismiss();

                holder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(RestaurantsActivity.this, RestaurantSingleActivity.class);
                        // The category's type becomes the next screen's "data" extra, while this
                        // screen's language code moves to "language".
                        intent.putExtra("data", model.getType());
                        if (data.equals("eng")) {
                            intent.putExtra("title", model.getName());
                        } else if (data.equals("bur")) {
                            intent.putExtra("title", model.getName_bur());

                        } else if (data.equals("uni")) {
                            intent.putExtra("title", model.getName_bur_uni());
                        } else {
                            intent.putExtra("title", model.getName_chi());
                        }
                        intent.putExtra("all", "all");
                        intent.putExtra("language", data);
                        intent.putExtra("url", model.getUrl());
                        startActivity(intent);
                    }
                });

            }


            @Override
            public MyTraditionalFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflates through the activity's inflater without attaching, leaving placement to
                // the RecyclerView.
                View view = getLayoutInflater().inflate(R.layout.restaurant_category_item, parent, false);
                return new MyTraditionalFoodViewHolder(view);


            }

            @Override
            public void onDataChanged() {
                mprogress.dismiss();
            }

            @Override
            public void onError(FirebaseFirestoreException e) {
                mprogress.dismiss();
            }

        };
        adapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The adapter shows nothing until listening starts, and onStop detaches it so no updates
        // arrive while the activity is hidden.
        adapter.startListening();

    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.restaurant_category_toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.restaurant_category_recyclerview);
    }

    /**
     * Holds the image, name and clickable card of one category row.
     */
    private class MyTraditionalFoodViewHolder extends RecyclerView.ViewHolder {

        ImageView foodImage;
        TextView foodName;
        CardView mCardView;

        public MyTraditionalFoodViewHolder(View itemView) {
            super(itemView);

            foodImage = (ImageView) itemView.findViewById(R.id.restautrant_category_Img);
            foodName = (TextView) itemView.findViewById(R.id.restautrant_category_Txt);
            mCardView = (CardView) itemView.findViewById(R.id.restautrant_category_CardView);

        }
    }
}
