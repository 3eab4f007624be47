/*
 * Lists the documents of one section for the city saved in preferences, each card showing a
 * picture and a name. A subclass fixes the section key and the titles in its constructor. onCreate
 * then picks the title, finds the views, sets up the toolbar and builds a FirebaseUI adapter over
 * the section's Detail collection. The adapter listens only between onStart and onStop. Each
 * card's click copies its model into the detail screen's extras, making the same language choice
 * as the card.
 */
package com.weldetia.flashtour.activity.Place;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.Query;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.NightLife.NightLifeSingleDetailActivity;
import com.weldetia.flashtour.model.NightLifeModel.NightLifeModel;

import java.util.ArrayList;

/**
 * The list the five sections share (Place, TraditionalFestival, Hotel, Currency, Emergency): the
 * documents of {city}/{section}/{section}Detail in the language of the "data" extra. Tapping a card
 * opens NightLifeSingleDetailActivity with the extras NightLifeListActivity sends.
 */
public abstract class SectionListActivity extends AppCompatActivity {

    /**
     * Name of the preferences file; the city itself is stored in it under the key "city".
     */
    public static final String city_flashtour = "city";
    private final String section;
    /**
     * Indexed by language: 0 for "eng", 1 for "bur", 2 for "uni", 3 for any other code.
     */
    private final String[] titles;//eng, bur, uni, chi
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private FirestoreRecyclerAdapter<NightLifeModel, SectionViewHolder> adapter;
    SharedPreferences sharedpreferences;
    /**
     * Holds the language code, not document data; both the title and the cards branch on it.
     */
    private String data;//language code
    private String title;

    protected SectionListActivity(String section, String... titles) {
        this.section = section;
        this.titles = titles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_list);
        // The "data" extra must be set, as each branch below calls equals on it.
        data = getIntent().getStringExtra("data");
        if (data.equals("eng")) {
            title = titles[0];
        } else if (data.equals("bur")) {
            title = titles[1];
        } else if (data.equals("uni")) {
            title = titles[2];
        } else {
            title = titles[3];
        }
        // The views must be found before the toolbar and the list use them.
        givingId();
        settingToolbar();
        workingForRecyclerView();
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

    private void workingForRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        // Falls back to "Mandalay" when no city was saved, so for the Place section the query
        // reads Mandalay/Place/PlaceDetail.
        String cityName = sharedpreferences.getString("city", "Mandalay");
        Query queryOne = FirebaseFirestore.getInstance().collection(cityName).document(section)
                .collection(section + "Detail");
        // No lifecycle owner is given, so the adapter starts and stops listening only through
        // onStart and onStop below.
        FirestoreRecyclerOptions<NightLifeModel> options = new FirestoreRecyclerOptions.Builder<NightLifeModel>()
                .setQuery(queryOne, NightLifeModel.class)
                .build();
        adapter = new FirestoreRecyclerAdapter<NightLifeModel, SectionViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull SectionViewHolder holder, int position, @NonNull final NightLifeModel model) {
                Glide.with(SectionListActivity.this).load(model.getUrl()).into(holder.SectionImage);
                final String name;
                final String address;
                final String detail;
                // Same language choice as the title: a code outside eng, bur and uni selects the
                // _chi fields.
                if (data.equals("eng")) {
                    name = model.getName();
                    address = model.getAddress();
                    detail = model.getDetail();
                } else if (data.equals("bur")) {
                    name = model.getName_bur();
                    address = model.getAddress_bur();
                    detail = model.getDetail_bur();
                } else if (data.equals("uni")) {
                    name = model.getName_bur_uni();
                    address = model.getAddress_bur_uni();
                    detail = model.getDetail_bur_uni();
                } else {
                    name = model.getName_chi();
                    address = model.getAddress_chi();
                    detail = model.getDetail_chi();
                }
                // Only the name is shown on the card; the address and detail are kept for the
                // click.
                holder.SectionName.setText(name);
                holder.mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Non-null photo1 to photo4 in order, then the main url last.
                        ArrayList<String> photoArray = new ArrayList<>();
                        // Example: with only photo2 set, the list is [photo2, url]; url is
                        // appended even when null, so the list always has at least one entry.
                        for (String photo : new String[]{model.getPhoto1(), model.getPhoto2(), model.getPhoto3(), model.getPhoto4()}) {
                            if (photo != null) {
                                photoArray.add(photo);
                            }
                        }
                        photoArray.add(model.getUrl());
                        Intent mIntent = new Intent(SectionListActivity.this, NightLifeSingleDetailActivity.class);
                        GeoPoint geoPoint = model.getLaglog();
                        // The coordinates are sent as decimal text, and lag and log are left out
                        // entirely when the document has no laglog.
                        if (geoPoint != null) {
                            mIntent.putExtra("lag", String.valueOf(geoPoint.getLatitude()));
                            mIntent.putExtra("log", String.valueOf(geoPoint.getLongitude()));
                        }
                        mIntent.putExtra("title", name);
                        mIntent.putExtra("park", model.getPark());
                        mIntent.putExtra("book", model.getBook());
                        mIntent.putExtra("phone", model.getPhone());
                        mIntent.putExtra("address", address);
                        mIntent.putExtra("url", model.getUrl());
                        // "language" carries the language code, while "data" carries the
                        // document's own data field.
                        mIntent.putExtra("language", data);
                        mIntent.putExtra("data", model.getData());
                        mIntent.putExtra("detail", detail);
                        mIntent.putExtra("photoArray", photoArray);
                        // The section key is sent as fornightlifecategory, for example "Place".
                        mIntent.putExtra("fornightlifecategory", section);
                        startActivity(mIntent);
                    }
                });
            }

            @NonNull
            @Override
            public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Cards reuse the night-life item layout, so SectionViewHolder looks up its
                // NightLife_* ids.
                View view = getLayoutInflater().inflate(R.layout.activity_night_life_list_layout_item, parent, false);
                return new SectionViewHolder(view);
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches the Firestore listener; items arrive asynchronously after this.
        adapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the listener so no snapshots are delivered while the screen is stopped.
        adapter.stopListening();
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.Section_toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.Section_recyclerview);
    }

    private class SectionViewHolder extends RecyclerView.ViewHolder {
        ImageView SectionImage;
        TextView SectionName;
        CardView mCardView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            SectionImage = (ImageView) itemView.findViewById(R.id.NightLife_image);
            SectionName = (TextView) itemView.findViewById(R.id.NightLife_name);
            mCardView = (CardView) itemView.findViewById(R.id.NightLife_item_cardview);
        }
    }
}
