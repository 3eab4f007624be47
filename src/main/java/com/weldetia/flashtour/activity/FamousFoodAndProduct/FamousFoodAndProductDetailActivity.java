package com.weldetia.flashtour.activity.FamousFoodAndProduct;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldetia.flashtour.R;

/**
 * Only sets the layout. None of the extras sent by the list adapter are read here.
 */
public class FamousFoodAndProductDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_famous_food_and_product_detail);
    }
}
