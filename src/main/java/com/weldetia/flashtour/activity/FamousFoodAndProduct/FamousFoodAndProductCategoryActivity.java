/*
 * Shows a list of food and product categories that Firestore keeps live, for the city saved in
 * shared preferences, labeled in the language picked by the "data" intent extra. onCreate picks
 * the toolbar title from that code, finds the views, then builds a FirestoreRecyclerAdapter on
 * <city>/FamousFoodandProduct/Category. onStart and onStop start and stop that adapter's
 * listening, so the adapter must already exist when onStart runs. Each row shows the category
 * image and its name in the chosen language, and tapping a row opens FamousFoodAndProductActivity
 * for that category. A progress dialog covers the screen until the first row binds, data arrives
 * or the query fails.
 */
package com.weldetia.flashtour.activity.FamousFoodAndProduct;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.RestaurantCatagoryModel;

import java.util.ArrayList;

public class FamousFoodAndProductCategoryActivity extends AppCompatActivity {
    /**
     * Created in workingForRecyclerView during onCreate; onStart and onStop call it without a null
     * check, so onCreate must build it first.
     */
    private FirestoreRecyclerAdapter<RestaurantCatagoryModel, MyTraditionalFoodViewHolder> adapter;
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    /**
     * data is the language code from the intent, read again at every bind and click; title is set
     * only in onCreate and read by settingToolbar.
     */
    private String data,title;
    private ArrayList<String> photoArray;
    private String all,language;
    private Query queryOne;

    private ProgressDialog mprogress;
    /**
     * Name of the shared preferences file; the value inside it is read under the key "city".
     */
    public static final String city_flashtour = "city";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown before any content and is dismissed when the first row binds or the
        // query's result arrives, even an empty one.
        mprogress = new ProgressDialog(this);
        mprogress.setMessage("Loading.....");
        mprogress.show();
        setContentView(R.layout.activity_restaurants);
        // The codes "eng", "bur" and "uni" each get their own branch, and any other value takes
        // the last one. For example, "xyz" gets the last title here and getName_chi for row names.
        data = getIntent().getStringExtra("data");
        if (data.equals("eng")){
            title="Famous Food And Product";
        } else if (data.equals("bur")){
            title="\u1014\u102c\u1019\u100a\u1039\u1080\u1000\u102e\u1038\u1021\u1005\u102c\u1038\u1021\u1031\u101e\u102c\u1000\u1039\u108f\u103d\u1004\u1037\u1039\u1000\u102f\u1014\u1039\u1015\u1005\u1065\u100a\u1039\u1038";
        }else if (data.equals("uni")){
            title="\u1014\u102c\u1019\u100a\u103a\u1000\u103c\u102e\u1038\u1021\u1005\u102c\u1038\u1021\u101e\u1031\u102c\u1000\u103a\u1014\u103e\u1004\u1037\u103a\u1000\u102f\u1014\u103a\u1015\u1005\u1039\u1005\u100a\u103a\u1038";
        }
        else {
            title="着名的食品和产品";
        }
        // Order matters: settingToolbar and workingForRecyclerView use the views givingId finds,
        // and settingToolbar reads the title chosen above.
        givingId();
        settingToolbar();
        workingForRecyclerView();
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        // The action bar exists here because setSupportActionBar has just installed the toolbar as
        // the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        mToolbar.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.famousfoodandproductcolorpatten));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void workingForRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);

        //Getting Data From FireBase FireStore
        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        // When no city is saved, this falls back to "Mandalay". The city name is the top-level
        // collection, so a saved value "X" makes the query below read
        // X/FamousFoodandProduct/Category.
        String cityName = sharedpreferences.getString("city", "Mandalay");
        //Query
        queryOne = FirebaseFirestore.getInstance().collection(cityName).document("FamousFoodandProduct").collection("Category");
        // Each document maps to a RestaurantCatagoryModel. No lifecycle owner is set, so listening
        // depends entirely on the calls in onStart and onStop.
        FirestoreRecyclerOptions<RestaurantCatagoryModel> optionsForOne = new FirestoreRecyclerOptions.Builder<RestaurantCatagoryModel>()
                .setQuery(queryOne, RestaurantCatagoryModel.class)
                .build();
        adapter = new FirestoreRecyclerAdapter<RestaurantCatagoryModel, MyTraditionalFoodViewHolder>(optionsForOne) {

            @Override
            protected void onBindViewHolder(@NonNull MyTraditionalFoodViewHolder myViewHolderForOne, int i, @NonNull final RestaurantCatagoryModel model) {
                Glide.with(FamousFoodAndProductCategoryActivity.this)
                        .load(model.getUrl())
                        .into(myViewHolderForOne.foodImage);
                // Same four-way choice as the toolbar title, so row names match the screen
                // language.
                if (data.equals("eng")){
                    myViewHolderForOne.foodName.setText(model.getName());
                } else if (data.equals("bur")){
                    myViewHolderForOne.foodName.setText(model.getName_bur());
                }else if (data.equals("uni")){
                    myViewHolderForOne.foodName.setText(model.getName_bur_uni());
                }
                else {
                    myViewHolderForOne.foodName.setText(model.getName_chi());
                }
                // Runs on every bind; dismissing a dialog that is already closed has no further
                // effect.
                mprogress.dismiss();
                // The listener captures this row's final model, and rebinding a recycled card
                // replaces the old listener.
                myViewHolderForOne.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(FamousFoodAndProductCategoryActivity.this,FamousFoodAndProductActivity.class);
                        // The next screen's "data" extra carries the category type, not the
                        // language code; the language travels separately as "language".
                        intent.putExtra("data",model.getType());
                        if (data.equals("eng")){
                            intent.putExtra("title",model.getName());
                        } else if (data.equals("bur")){
                            intent.putExtra("title",model.getName_bur());
                        }
                        else if (data.equals("uni")){
                            intent.putExtra("title",model.getName_bur_uni());
                        } else {
                            intent.putExtra("title",model.getName_chi());
                        }
                        intent.putExtra("all","all");
                        intent.putExtra("language",data);
                        intent.putExtra("url",model.getUrl());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onDataChanged() {
                // Fires after each snapshot, including an empty result, so an empty category list
                // does not leave the dialog up.
                mprogress.dismiss();
            }

            @Override
            public void onError(@NonNull FirebaseFirestoreException e) {
                // On a query failure the dialog closes and the list stays empty; no message is
                // shown.
                mprogress.dismiss();
            }

            @NonNull
            @Override
            public MyTraditionalFoodViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                // Inflated against the parent without attaching, so the row gets RecyclerView
                // layout params.
                View view = getLayoutInflater().inflate(R.layout.restaurant_category_item, viewGroup, false);
                return new MyTraditionalFoodViewHolder(view);
            }
        };
        adapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the snapshot listener; changes in Firestore flow into the list while the screen
        // is visible.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adapter.stopListening();
    }

    //Getting IDS
    private void givingId() {
        mToolbar = findViewById(R.id.restaurant_category_toolbar);
        mRecyclerView = findViewById(R.id.restaurant_category_recyclerview);
    }

    //View Holder
    private class MyTraditionalFoodViewHolder extends RecyclerView.ViewHolder {
        ImageView foodImage;
        TextView foodName;
        CardView mCardView;

        public MyTraditionalFoodViewHolder(@NonNull View itemView) {
            super(itemView);
            foodImage = itemView.findViewById(R.id.restautrant_category_Img);
            foodName = itemView.findViewById(R.id.restautrant_category_Txt);
            mCardView = itemView.findViewById(R.id.restautrant_category_CardView);
        }
    }
}
