package com.weldetia.flashtour.activity.Restaurant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.slidertypes.TextSliderView;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.Promotion.PromotionActivity;

import java.util.ArrayList;

/**
 * One restaurant, shown from the extras its list sends: title, image and photo slider, phone (a
 * tap dials), address, parking, booking and discount; Menu opens its menu when it has one, and
 * Promotion its promotions when it has some.
 */
public class FoodSingleActiivity extends AppCompatActivity {

    public static final String city_flashtour = "city";
    private Toolbar mToolbar;
    private ImageView mImageView;
    private SliderLayout mDemoSlider;
    private TextView parking_text, booking_text, food_phone, food_address, discount_text;
    private Button BtnMenu, BtnPromotion;
    private String title, text_park, text_book, text_phone, text_address, restUrl, restData, lag, log, discount;
    private ArrayList<String> listUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_single);
        gettingData();
        givingId();
        settingToolbar();
        settingData();
        food_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (text_phone != null && !text_phone.equals("-")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + text_phone)));
                }
            }
        });
        BtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoodSingleActiivity.this, MenuActivity.class);
                intent.putExtra("data", restData);
                intent.putExtra("city", getSharedPreferences(city_flashtour, MODE_PRIVATE).getString(city_flashtour, "Mandalay"));
                intent.putExtra("ShopName", title);
                intent.putExtra("shopaddresslat", lag);
                intent.putExtra("shopaddresslog", log);
                intent.putExtra("shopaddress", text_address);
                intent.putExtra("discount", discount);
                startActivity(intent);
            }
        });
        BtnPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoodSingleActiivity.this, PromotionActivity.class);
                intent.putExtra("category", "Restaurants");
                intent.putExtra("data", restData);
                intent.putExtra("Titlename", title);
                startActivity(intent);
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
        restData = getIntent().getStringExtra("data");
        lag = getIntent().getStringExtra("lag");
        log = getIntent().getStringExtra("log");
        discount = getIntent().getStringExtra("discount");
        listUrl = getIntent().getStringArrayListExtra("photoArray");
    }

    private void givingId() {
        mToolbar = (Toolbar) findViewById(R.id.FoodSingle_toolbar);
        mImageView = (ImageView) findViewById(R.id.FoodSingle_image);
        mDemoSlider = (SliderLayout) findViewById(R.id.FoodSingle_slider);
        discount_text = (TextView) findViewById(R.id.FoodSingle_discount);
        parking_text = (TextView) findViewById(R.id.FoodSingle_parking);
        booking_text = (TextView) findViewById(R.id.FoodSingle_booking);
        food_phone = (TextView) findViewById(R.id.FoodSingle_phone);
        food_address = (TextView) findViewById(R.id.FoodSingle_address);
        BtnMenu = (Button) findViewById(R.id.FoodSingle_menuBtn);
        BtnPromotion = (Button) findViewById(R.id.FoodSingle_promotionBtn);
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

    private void settingData() {
        // Same rule as SpecialSingleDetailActivity: only the exact values "park" and "book" show "YES".
        parking_text.setText("park".equals(text_park) ? "YES" : "NO");
        booking_text.setText("book".equals(text_book) ? "YES" : "NO");
        food_phone.setText(text_phone);
        food_address.setText(text_address);
        // The lists send "0" for no discount, "No" for no menu or promotion.
        discount_text.setText("Discount " + discount + "%");
        discount_text.setVisibility("0".equals(discount) ? View.GONE : View.VISIBLE);
        BtnMenu.setVisibility("Yes".equals(getIntent().getStringExtra("menu")) ? View.VISIBLE : View.GONE);
        BtnPromotion.setVisibility("Yes".equals(getIntent().getStringExtra("promotion")) ? View.VISIBLE : View.GONE);
        Glide.with(this).load(restUrl).into(mImageView);
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        for (String url : listUrl) {
            mDemoSlider.addSlider(new TextSliderView(this).image(url).setRequestOption(requestOptions));
        }
    }
}
