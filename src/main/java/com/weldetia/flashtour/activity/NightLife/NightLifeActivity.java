/*
 * Shows a six-card menu of nightlife categories, labelled in the language given by the "data"
 * extra, and opens NightLifeListActivity for the card that is tapped. onCreate picks one label
 * set, reads the saved city to hide the categories that city lacks, and only then calls
 * settingToolbar, which needs the title and all six card fields already set. The language code and
 * labels are kept in fields so that click listeners created later can forward them. The city
 * itself is not passed on; the list screen reads it again from the same preferences file.
 */
package com.weldetia.flashtour.activity.NightLife;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.weldetia.flashtour.R;

public class NightLifeActivity extends AppCompatActivity{

    /**
     * Name of the SharedPreferences file that holds the chosen city. NightLifeListActivity uses
     * the same file name and key, so both screens see the same city.
     */
    public static final String city_flashtour = "city";

    SharedPreferences sharedpreferences;

    private String data;//language code

    private AdView mAdView;

    private Toolbar mToolbar;
    private CardView CardviewNightMarket, CardviewBeerShop, CardviewBar, CardviewKTV, CardviewNightClub, CardviewMassage;
    /**
     * Localized card labels. Each one is also sent as the list screen's "title" extra, so the
     * label the user taps becomes that screen's toolbar title.
     */
    private String NightOne = "", NightTwo = "", NightThree = "", NightFour = "", NightFive = "", NightSix = "";
    private String title;
    private TextView txtNight1, txtNight2, txtNight3, txtNight4, txtNight5, txtNight6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_life);

        // The caller must supply this extra, because the language checks below call equals on it
        // with no null check.
        data = getIntent().getStringExtra("data");

        mToolbar = (Toolbar) findViewById(R.id.NightLife_toolbar);

        //for admob ad
        MobileAds.initialize(this, getString(R.string.AppID));
        mAdView = (AdView) findViewById(R.id.adViewNightLifeBanner);
        // A plain request with no extra settings; the banner asks for an ad once each time
        // onCreate runs.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Each override only forwards to super, so no ad event changes anything on this screen.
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

        //deciding language and fill value
        if (data.equals("eng")) {
            // The codes "eng", "bur" and "uni" are matched exactly and case-sensitively. Any other
            // value, "ENG" included, falls through to the last branch. The fourth label is "KTV"
            // in every set.
            title = "NightLife";
            NightOne = "Night Market";
            NightTwo = "Beer Shop";
            NightThree = "Bar";
            NightFour = "KTV";
            NightFive = "Night Club";
            NightSix = "SPA & Massage";
        } else if (data.equals("bur")) {
            title = "\u100a\u1040\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1019\u103d\u1033\u1019\u103a\u102c\u1038";//activity name
            NightOne = "\u100a\u1031\u1005\u103a\u1038";
            NightTwo = "\u1018\u102e\u101a\u102c\u1006\u102d\u102f\u1004\u1039";
            NightThree = "\u1018\u102c\u1038";
            NightFour = "KTV";
            NightFive = "\u100a\u1000\u101c\u1015\u1039";
            NightSix = "\u1021\u1014\u103d\u102d\u1015\u1039\u1001\u1014\u1039\u1038";
        } else if (data.equals("uni")) {
            title = "\u100a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u102f\u1019\u103b\u102c\u1038";//activity name title
            NightOne = "\u100a\u1008\u1031\u1038";
            NightTwo = "\u1018\u102e\u101a\u102c\u1006\u102d\u102f\u1004\u103a";
            NightThree = "\u1018\u102c\u1038";
            NightFour = "KTV";
            NightFive = "\u100a\u1000\u101c\u1015\u103a";
            NightSix = "\u1021\u1014\u103e\u102d\u1015\u103a\u1001\u1014\u103a\u1038";
        } else {
            // The fallback set, used for every code not matched above.
            title = "夜生活";
            NightOne = "夜间市场";
            NightTwo = "啤酒店";
            NightThree = "酒吧";
            NightFour = "KTV";
            NightFive = "夜店";
            NightSix = "按摩";
        }


        // Reads key "city" from the private "city" file. If nothing has been saved, the default is
        // "Mandalay", which matches none of the cities below, so all six cards stay visible.
        sharedpreferences = getSharedPreferences(city_flashtour, Context.MODE_PRIVATE);
        String cityName = sharedpreferences.getString("city", "Mandalay");

        //widget
        CardviewNightMarket = (CardView) findViewById(R.id.NightMarket_cardview);
        CardviewBeerShop = (CardView) findViewById(R.id.beer_cardview);
        CardviewBar = (CardView) findViewById(R.id.Bar_cardview);
        CardviewKTV = (CardView) findViewById(R.id.KTV_cardview);
        CardviewNightClub = (CardView) findViewById(R.id.NightClub_cardview);
        CardviewMassage = (CardView) findViewById(R.id.massage_cardview);

        //widget
        txtNight1 = (TextView) findViewById(R.id.Nightlife_txt1);
        txtNight2 = (TextView) findViewById(R.id.Nightlife_txt2);
        txtNight3 = (TextView) findViewById(R.id.Nightlife_txt3);
        txtNight4 = (TextView) findViewById(R.id.Nightlife_txt4);
        txtNight5 = (TextView) findViewById(R.id.Nightlife_txt5);
        txtNight6 = (TextView) findViewById(R.id.Nightlife_txt6);

        //setting data to widget
        txtNight1.setText(NightOne);
        txtNight2.setText(NightTwo);
        txtNight3.setText(NightThree);
        txtNight4.setText(NightFour);
        txtNight5.setText(NightFive);
        txtNight6.setText(NightSix);


        //hide categories that the selected city does not have
        if(cityName.equals("PyinOoLwin")){
            // City names are matched exactly. For example, "Bagan" removes both the night club and
            // KTV cards, while "PyinOoLwin" and "Monywa" remove only the night club card. GONE
            // also frees the card's layout space, so the remaining cards close up.
            CardviewNightClub.setVisibility(View.GONE);
        }else if(cityName.equals("Monywa")){
            CardviewNightClub.setVisibility(View.GONE);
        }else if(cityName.equals("Bagan")){
            CardviewNightClub.setVisibility(View.GONE);
            CardviewKTV.setVisibility(View.GONE);
        }



        // Must run after the card lookups above, because it attaches listeners to all six cards.
        // Hidden cards still get listeners, but a GONE view cannot be tapped.
        settingToolbar();
    }

    private void settingToolbar(){
        // Must come first, so that getSupportActionBar in the next lines refers to this toolbar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow acts like the back key: it returns to the previous screen instead
                // of starting a new one.
                onBackPressed();
            }
        });

        //calling activity from cardview
        CardviewNightMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All six cards send the same four extras and differ only in "data" and "title".
                // The list screen uses "data" as a Firestore document id in its query path, so
                // these keys must match the stored document names exactly, including case (for
                // example "Nightmarket" with a lowercase m).
                Intent mIntent = new Intent(v.getContext(), NightLifeListActivity.class);
                mIntent.putExtra("data", "Nightmarket");
                mIntent.putExtra("title", NightOne);
                mIntent.putExtra("all", "all");
                mIntent.putExtra("language", data);
                startActivity(mIntent);

            }
        });

        //calling activity from cardview
        CardviewBeerShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(v.getContext(), NightLifeListActivity.class);
                mIntent.putExtra("data", "BeerShop");
                mIntent.putExtra("title", NightTwo);
                mIntent.putExtra("all", "all");
                mIntent.putExtra("language", data);
                startActivity(mIntent);
            }
        });

        //calling activity from cardview
        CardviewBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent;
                mIntent = new Intent(v.getContext(), NightLifeListActivity.class);
                mIntent.putExtra("data", "Bar");
                mIntent.putExtra("title", NightThree);
                mIntent.putExtra("all", "all");
                mIntent.putExtra("language", data);
                startActivity(mIntent);
            }
        });

        //calling activity from cardview
        CardviewKTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent;
                mIntent = new Intent(v.getContext(), NightLifeListActivity.class);
                mIntent.putExtra("data", "KTV");
                mIntent.putExtra("title", NightFour);
                mIntent.putExtra("all", "all");
                mIntent.putExtra("language", data);
                startActivity(mIntent);
            }
        });

        //calling activity from cardview
        CardviewNightClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent;
                mIntent = new Intent(v.getContext(), NightLifeListActivity.class);
                mIntent.putExtra("data", "NightClub");
                mIntent.putExtra("title", NightFive);
                mIntent.putExtra("all", "all");
                mIntent.putExtra("language", data);

                startActivity(mIntent);
            }
        });

        //calling activity from cardview
        CardviewMassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Intent mIntent;
                mIntent = new Intent(v.getContext(), NightLifeListActivity.class);
                mIntent.putExtra("data", "Massage");
                mIntent.putExtra("title", NightSix);
                mIntent.putExtra("all", "all");
                mIntent.putExtra("language", data);

                startActivity(mIntent);
            }
        });

    }
}
