/*
 * Shows one place using only the intent extras, with no database read of its own. onCreate copies
 * the extras into fields, binds the views and sets the toolbar title and back arrow. It then fills
 * the texts, the header image and one slider page per photo URL. The phone text also works as a
 * dial button. The setup steps must run in this order because each reads what the previous one
 * set.
 */
package com.weldetia.flashtour.activity.NightLife;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.slidertypes.TextSliderView;
import com.weldetia.flashtour.R;

import java.util.ArrayList;

/**
 * One place, shown from the extras NightLifeListActivity (and the five section lists) send: title,
 * image and photo slider, phone (a tap dials), address, parking, booking and detail. The restaurant
 * detail, FoodSingleActiivity, builds on it.
 */
public class NightLifeSingleDetailActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private ImageView mImageView;
    private SliderLayout mDemoSlider;
    private TextView parking_text, booking_text, food_phone, food_address, Detail_txt;
    private String title, text_park, text_book, text_phone, text_address, restUrl, txt_detail;
    /**
     * Photo URLs from the "photoArray" extra, one slider page each.
     */
    private ArrayList<String> listUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_life_single_detail);
        // Must come before settingToolbar() and settingData(), which read the fields it fills.
        gettingData();
        givingId();
        settingToolbar();
        settingData();
        food_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "-" means the place has no phone number, and the tap does nothing.
                if (text_phone != null && !text_phone.equals("-")) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call, so no call permission is needed.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text_phone)));
                }
            }
        });
    }

    private void gettingData() {
        title = getIntent().getStringExtra("title");
        text_park = getIntent().getStringExtra("park");
        text_book = getIntent().getStringExtra("book");
        text_phone = getIntent().getStringExtra("phone");
        text_address = getIntent().getStringExtra("address");
        restUrl = getIntent().getStringExtra("url");
        txt_detail = getIntent().getStringExtra("detail");
        listUrl = getIntent().getStringArrayListExtra("photoArray");
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.NightLifeDetail_toolbar);
        mImageView = (ImageView) findViewById(R.id.NightLifeDetail_image);
        mDemoSlider = (SliderLayout) findViewById(R.id.NightLifeDetail_slider);
        parking_text = (TextView) findViewById(R.id.NightLifeDetail_parking);
        booking_text = (TextView) findViewById(R.id.NightLifeDetail_booking);
        food_phone = (TextView) findViewById(R.id.NightLifeDetail_phone);
        food_address = (TextView) findViewById(R.id.NightLifeDetail_address);
        Detail_txt = (TextView) findViewById(R.id.NightLifeDetail_detail);
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow behaves like Back and returns to the screen that opened this one.
                onBackPressed();
            }
        });
    }

    private void settingData() {
        // Same rule as SpecialSingleDetailActivity: only the exact values "park" and "book" show "YES".
        parking_text.setText("park".equals(text_park) ? "YES" : "NO");
        booking_text.setText("book".equals(text_book) ? "YES" : "NO");
        food_phone.setText(text_phone);
        food_address.setText(text_address);
        Detail_txt.setText(txt_detail);
        // Glide loads the header image from the "url" extra into mImageView asynchronously.
        Glide.with(this).load(restUrl).into(mImageView);
        // One centre-crop option object is shared by every slide, so all photos fill their page
        // the same way.
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // Three URLs in photoArray, for example, give three slides in list order.
        for (String url : listUrl) {
            mDemoSlider.addSlider(new TextSliderView(this).image(url).setRequestOption(requestOptions));
        }
    }
}
