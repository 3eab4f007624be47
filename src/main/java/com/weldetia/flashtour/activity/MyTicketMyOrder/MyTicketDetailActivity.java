/*
 * Shows one ticket order from the string extras that MyTicketAdapter puts on the intent. onCreate
 * sets up the toolbar, copies the extras into fields, looks up the views, then writes each field
 * into its TextView and loads the image with Glide. The views must be found before the setText
 * calls, since each field starts out null.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;

public class MyTicketDetailActivity extends AppCompatActivity {
    private TextView eventNameTxt,eventaddressTxt,eventdateTxt,tickettypeTxt,totalcostTxt,numberTxt;
    private ImageView ticketImage;
    private Toolbar mToolbar;
    private String eventName,
                image,eventaddress,eventdate,tickettype,totalcost,number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ticket_detail);
        mToolbar = (Toolbar) findViewById(R.id.MyTicketDetail_toolbar);

        settingToolbar();
        gettingData();
        // Must come before the setText calls below, or the view fields are still null and the
        // first setText throws.
        givingId();
        // A missing extra is null, and TextView shows null as empty text instead of failing.
        eventNameTxt.setText(eventName);
        eventaddressTxt.setText(eventaddress);
        eventdateTxt.setText(eventdate);
        tickettypeTxt.setText(tickettype);
        totalcostTxt.setText(totalcost);
        numberTxt.setText(number);
        Glide.with(this).load(image).into(ticketImage);
    }

    private void givingId() {
        eventNameTxt=findViewById(R.id.MyTicketEventName);
        eventaddressTxt=findViewById(R.id.MyTicket_address);
        eventdateTxt=findViewById(R.id.MyTicket_Date);
        tickettypeTxt=findViewById(R.id.MyTicketType_text);
        ticketImage=findViewById(R.id.TicketImg);
        totalcostTxt=findViewById(R.id.TotalCost_text);
        numberTxt=findViewById(R.id.NumberofTicket_text);
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("My Ticket");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    /**
     * Reads each extra under the key MyTicketAdapter writes; note the cost comes from "total" and
     * the image URL from "image".
     */
    private void gettingData() {
        eventName=getIntent().getStringExtra("eventname");
        eventaddress=getIntent().getStringExtra("eventaddress");
        eventdate=getIntent().getStringExtra("eventdate");
        tickettype=getIntent().getStringExtra("tickettype");
        image=getIntent().getStringExtra("image");
        totalcost=getIntent().getStringExtra("total");
        number=getIntent().getStringExtra("number");
    }
}
