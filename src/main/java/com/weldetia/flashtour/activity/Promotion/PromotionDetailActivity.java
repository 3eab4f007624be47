/*
 * Shows one promotion's full details, taken entirely from the extras the list screen puts in its
 * intent, with no data fetched here. onCreate finds the views, sets up the toolbar and fills each
 * text field from its matching extra. It then loads the image by URL with Glide. A missing extra
 * leaves its field empty.
 */
package com.weldetia.flashtour.activity.Promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;

public class PromotionDetailActivity extends AppCompatActivity {
    ImageView PromotionImage;
    TextView PromotionName;
    TextView PromotionMessage;
    TextView PromotionStartDate;
    TextView PromotionTime;
    TextView PromotionEndDate;
    TextView PromotionDetail;
    private Toolbar mToolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_detail);
        PromotionImage = (ImageView) findViewById(R.id.PromotionDetailImage);
        PromotionName = (TextView) findViewById(R.id.Promotion_Detail_Name);
        PromotionStartDate = (TextView) findViewById(R.id.Promotion_Detail_StarDate);
        PromotionEndDate = (TextView) findViewById(R.id.Promotion_Detail_EndDate);
        PromotionTime = (TextView) findViewById(R.id.Promotion_Detail_Time);
        PromotionMessage = (TextView) findViewById(R.id.Promotion_Detail_Message);
        PromotionDetail = (TextView) findViewById(R.id.Promotion_Detail_detailTxt);
        mToolbar = (Toolbar) findViewById(R.id.Promotion_Detail_toolbar);
        // Must follow the view lookups because it dereferences mToolbar.
        settingToolbar();
        // These extra keys must match the ones written by the list screen's row click: name,
        // startdate, enddate, time, message, detail and url.
        PromotionName.setText(getIntent().getStringExtra("name"));
        PromotionStartDate.setText(getIntent().getStringExtra("startdate"));
        PromotionEndDate.setText(getIntent().getStringExtra("enddate"));
        PromotionTime.setText(getIntent().getStringExtra("time"));
        PromotionMessage.setText(getIntent().getStringExtra("message"));
        PromotionDetail.setText(getIntent().getStringExtra("detail"));
        Glide.with(this).load(getIntent().getStringExtra("url")).into(PromotionImage);

    }
    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        // Uses the same "Titlename" extra the list screen showed, so both screens share one title.
        getSupportActionBar().setTitle(getIntent().getStringExtra("Titlename"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow acts as back, which finishes this screen and returns to the list.
                onBackPressed();
            }
        });
    }

}
