/*
 * Adds restaurant-only parts to the shared place detail screen: a discount line and Menu and
 * Promotion buttons, all driven by the launching intent's extras. The superclass builds the common
 * screen first. This class then looks up its own views and wires each button to start the next
 * screen with the extras it forwards.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.NightLife.NightLifeSingleDetailActivity;
import com.weldetia.flashtour.activity.Promotion.PromotionActivity;

/**
 * One restaurant: the place detail of NightLifeSingleDetailActivity from the extras its list sends,
 * plus its discount; Menu opens its menu when it has one, and Promotion its promotions when it has
 * some.
 */
public class FoodSingleActiivity extends NightLifeSingleDetailActivity {

    public static final String city_flashtour = "city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here, so the FoodSingle_* views must already be in the content view
        // when the superclass returns.
        super.onCreate(savedInstanceState);
        final Intent extras = getIntent();
        final String title = extras.getStringExtra("title"), restData = extras.getStringExtra("data");
        final String discount = extras.getStringExtra("discount");
        TextView discount_text = (TextView) findViewById(R.id.FoodSingle_discount);
        Button BtnMenu = (Button) findViewById(R.id.FoodSingle_menuBtn);
        Button BtnPromotion = (Button) findViewById(R.id.FoodSingle_promotionBtn);
        // The lists send "0" for no discount, "No" for no menu or promotion.
        discount_text.setText("Discount " + discount + "%");
        // Example: a discount of "15" shows "Discount 15%"; only the exact text "0" hides the
        // line.
        discount_text.setVisibility("0".equals(discount) ? View.GONE : View.VISIBLE);
        // Only the exact text "Yes" shows a button; a missing extra hides it.
        BtnMenu.setVisibility("Yes".equals(extras.getStringExtra("menu")) ? View.VISIBLE : View.GONE);
        BtnPromotion.setVisibility("Yes".equals(extras.getStringExtra("promotion")) ? View.VISIBLE : View.GONE);
        BtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoodSingleActiivity.this, MenuActivity.class);
                intent.putExtra("data", restData);
                // The city comes from preferences with the same "Mandalay" fallback as the lists;
                // the coordinates are passed through as text and are null when the list sent none.
                intent.putExtra("city", getSharedPreferences(city_flashtour, MODE_PRIVATE).getString(city_flashtour, "Mandalay"));
                intent.putExtra("ShopName", title);
                intent.putExtra("shopaddresslat", extras.getStringExtra("lag"));
                intent.putExtra("shopaddresslog", extras.getStringExtra("log"));
                intent.putExtra("shopaddress", extras.getStringExtra("address"));
                intent.putExtra("discount", discount);
                startActivity(intent);
            }
        });
        BtnPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FoodSingleActiivity.this, PromotionActivity.class);
                // The category is fixed to "Restaurants"; the restaurant is identified by its data
                // value and its title.
                intent.putExtra("category", "Restaurants");
                intent.putExtra("data", restData);
                intent.putExtra("Titlename", title);
                startActivity(intent);
            }
        });
    }
}
