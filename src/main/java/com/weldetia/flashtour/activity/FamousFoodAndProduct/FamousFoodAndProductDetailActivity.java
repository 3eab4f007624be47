/*
 * Fills a detail screen from intent extras alone: the toolbar title, the image from "url", the
 * phone and address text, and YES or NO for parking and booking.
 */
package com.weldetia.flashtour.activity.FamousFoodAndProduct;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;

/**
 * Shows the entry the list adapter sends: title, image, phone, address, parking and booking.
 */
public class FamousFoodAndProductDetailActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private ImageView mImageView;
    private TextView parking_text, booking_text, food_phone, food_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before givingId, or findViewById finds nothing.
        setContentView(R.layout.activity_famous_food_and_product_detail);
        givingId();
        settingToolbar();
        Glide.with(this).load(getIntent().getStringExtra("url")).into(mImageView);
        food_phone.setText(getIntent().getStringExtra("phone"));
        food_address.setText(getIntent().getStringExtra("address"));
        // Same rule as the special detail: only "park" and "book" show "YES".
        parking_text.setText(TextUtils.equals(getIntent().getStringExtra("park"), "park") ? "YES" : "NO");
        // TextUtils.equals accepts null, so a missing extra shows NO instead of failing.
        booking_text.setText(TextUtils.equals(getIntent().getStringExtra("book"), "book") ? "YES" : "NO");
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.famous_detail_toolbar);
        mImageView = (ImageView) findViewById(R.id.famous_detail_image);
        parking_text = (TextView) findViewById(R.id.famous_detail_parking);
        booking_text = (TextView) findViewById(R.id.famous_detail_booking);
        food_phone = (TextView) findViewById(R.id.famous_detail_phone);
        food_address = (TextView) findViewById(R.id.famous_detail_address);
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        // The list adapter puts the name in the chosen language under "title".
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
