/*
 * Collects a buyer's details and a ticket count for an event, shows the running cost, and hands
 * everything on to BuyPaymentActivity. onCreate first reads the event values from the launching
 * intent, then binds the views and toolbar, and then sets the label text for the chosen language.
 * It then fills the count spinner from a resource array and computes total = count × price,
 * recomputing it on each new selection. The Next button moves on only when all four buyer fields
 * have text. It forwards the received extras together with the buyer data, the selected count and
 * the total as displayed.
 */
package com.weldetia.flashtour.activity.Special;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.weldetia.flashtour.R;

public class BuyTicketActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Toolbar mToolbar;
    private Spinner SpinnerNumberTicket ;
    private TextView Ticket_typeTxt,Ticket_priceTxt,Ticket_totalCostTxt,ticketTypeLabel,ticketPriceLabel,ticketCountLabel,noticeLabel,totalCostLabel;
    private EditText BuyerName,BuyerEmail, BuyerPhone,BuyerAddress;
    private Button NextBtn;
    /**
     * Filled from intent extras in gettingData; a missing extra leaves the field null, and price
     * must be integer text because it is parsed for every total.
     */
    private String type,price,language,image,eventname,data,txt_date,text_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_ticket);
        // The order matters: language must be read before the branch below, and the views must be
        // found before any label or text is set.
        gettingData();
        givingId();
        settingToolbar();

        // Language codes "eng", "bur" and "uni" each get their own label text, and any other value
        // falls through to the final branch.
        if(language.equals("eng"))
        {
            ticketTypeLabel.setText("Ticket/Table Type");
            ticketPriceLabel.setText("Ticket/Table Price");
            ticketCountLabel.setText("Select Number of Ticket/Table ");
            noticeLabel.setText("⚠Ticket / Table Information will be sent to Email, Phone.So Email and phone needs to be correct");
            totalCostLabel.setText("Total Cost");
        }
        else if(language.equals("bur")){
            // The "bur" and "uni" branches set the same five labels, each from its own escaped
            // string.
            ticketTypeLabel.setText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1021\u1019\u103a\u102d\u1033\u1038\u1021\u1005\u102c\u1038");
            ticketPriceLabel.setText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1031\u1005\u103a\u1038\u108f\u103d\u102f\u1014\u1039\u1038");
            ticketCountLabel.setText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1021\u1031\u101b\u1021\u1010\u103c\u1000\u1039\u1000\u102d\u102f  \u1031\u101b\u103c\u1038\u1015\u102b");
            noticeLabel.setText("\u26a0\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1021\u1001\u103a\u1000\u1039\u1021\u101c\u1000\u1039\u1019\u103a\u102c\u1038\u1000\u102d\u102femail \u1014\u103d\u1004\u1039\u1037 Phone \u1011\u1036\u1015\u102d\u102f\u1094\u1031\u1015\u1038\u1019\u100a\u1039\u104b email \u1014\u103d\u1004\u1039\u1037Phone \u1019\u103d\u1014\u1039\u1000\u1014\u1039\u101b\u1014\u1039\u101c\u102d\u102f\u1021\u1015\u1039\u1015\u102b\u101e\u100a\u1039\u104b");
            totalCostLabel.setText("\u1005\u102f\u1005\u102f\u1031\u1015\u102b\u1004\u1039\u1038\u1031\u1005\u103a\u1038\u108f\u103d\u102f\u1014\u1039\u1038");
         }

        else if(language.equals("uni")){
            ticketTypeLabel.setText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038");
            ticketPriceLabel.setText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u1005\u103b\u1031\u1038\u1014\u103e\u102f\u1014\u103a\u1038");
            ticketCountLabel.setText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a\u1000\u102d\u102f  \u101b\u103d\u1031\u1038\u1015\u102b");
            noticeLabel.setText("\u26a0\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102femail \u1014\u103e\u1004\u1037\u103a Phone \u1011\u1036\u1015\u102d\u102f\u1037\u1015\u1031\u1038\u1019\u100a\u103a\u104b email \u1014\u103e\u1004\u1037\u103aPhone \u1019\u103e\u1014\u103a\u1000\u1014\u103a\u101b\u1014\u103a\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
            totalCostLabel.setText("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038\u1005\u103b\u1031\u1038\u1014\u103e\u102f\u1014\u103a\u1038");
        }
        else {
            // The fallback branch also sets all five labels, so every language value leaves them
            // filled.
            ticketTypeLabel.setText("门票类型");
            ticketPriceLabel.setText("票价");
            ticketCountLabel.setText("选择票证数量");
            noticeLabel.setText("⚠票务信息将发送到电子邮件，电话。所以电子邮件和电话需要正确");
            totalCostLabel.setText("总价");
        }


        // Each spinner entry is later parsed as an integer, so R.array.number must hold only
        // integer text; the dropdown rows use the platform select_dialog_item layout.
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this,R.array.number,R.layout.spinner_item);
        adapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        // This registration is superseded by the anonymous listener set just after the initial
        // total, and only that later listener receives selections.
        SpinnerNumberTicket.setOnItemSelectedListener(this);
        SpinnerNumberTicket.setAdapter(adapter);

        Ticket_typeTxt.setText(type);
        // The " MMK" suffix is for display only; the raw price string is what gets multiplied and
        // forwarded.
        Ticket_priceTxt.setText(price+" MMK");


        // Initial total from the default selection, for example 3 tickets at price "5000" gives
        // "15000", the plain number the payment screen adds its fee to.
        Ticket_totalCostTxt.setText(String.valueOf(Integer.parseInt(SpinnerNumberTicket.getSelectedItem().toString()) * Integer.parseInt(price)));
        SpinnerNumberTicket.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The total is written as a plain number, as above; the text showing is what
                // gets forwarded as "totalcost".
                Ticket_totalCostTxt.setText(String.valueOf(Integer.parseInt(parent.getSelectedItem().toString()) * Integer.parseInt(price)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a field holding only spaces counts as filled.
                if(!BuyerName.getText().toString().isEmpty() && !BuyerEmail.getText().toString().isEmpty() && !BuyerPhone.getText().toString().isEmpty() && !BuyerAddress.getText().toString().isEmpty()){
                    Intent intent = new Intent(BuyTicketActivity.this , BuyPaymentActivity.class);
                    intent.putExtra("type",type);
                    intent.putExtra("price",price);
                    // This is the spinner text the displayed total was computed from, so count and
                    // total stay consistent.
                    intent.putExtra("number",SpinnerNumberTicket.getSelectedItem().toString());
                    intent.putExtra("name",BuyerName.getText().toString());
                    intent.putExtra("email",BuyerEmail.getText().toString());
                    intent.putExtra("phone",BuyerPhone.getText().toString());
                    intent.putExtra("Buyeraddress",BuyerAddress.getText().toString());
                    // Taking the total from the TextView means the payment screen receives exactly
                    // what the buyer saw.
                    intent.putExtra("totalcost",Ticket_totalCostTxt.getText().toString());
                    intent.putExtra("language",language);
                    intent.putExtra("eventname",eventname);
                    intent.putExtra("image",image);
                    intent.putExtra("data",data);
                    intent.putExtra("address",text_address);
                    intent.putExtra("date",txt_date);
                    // The "user" extra is not stored in a field and is copied straight from the
                    // incoming intent when the next screen is started.
                    intent.putExtra("user",getIntent().getStringExtra("user"));
                    startActivity(intent);
                }else {
                    // The warning is in English whatever the language extra says.
                    Toast.makeText(BuyTicketActivity.this, "Fill all blank!", Toast.LENGTH_SHORT).show();
                }


            }
        });


        }

    private void givingId() {
        mToolbar = (Toolbar)findViewById(R.id.Special_Buy_toolbar);
        SpinnerNumberTicket = findViewById(R.id.NumberTicketSpinner);
        Ticket_typeTxt = findViewById(R.id.Ticket_type_text);
        Ticket_priceTxt = findViewById(R.id.Ticket_Price_text);
        Ticket_totalCostTxt = findViewById(R.id.Ticket_total_text);
        BuyerName = findViewById(R.id.EdtxtBuyerName);
        BuyerEmail = findViewById(R.id.EdtxtBuyerEmail);
        BuyerPhone = findViewById(R.id.EdtxtBuyerPhone);
        BuyerAddress = findViewById(R.id.EdtxtBuyerAddress);
        NextBtn = findViewById(R.id.BtnNext);
        // These generically numbered views are the five labels whose text the language branch in
        // onCreate sets.
        ticketTypeLabel = findViewById(R.id.textView141);
        ticketPriceLabel = findViewById(R.id.textView151);
        ticketCountLabel = findViewById(R.id.textView161);
        noticeLabel = findViewById(R.id.textView181);
        totalCostLabel = findViewById(R.id.textView191);

    }

    private void gettingData(){
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        language = getIntent().getStringExtra("language");
        image= getIntent().getStringExtra("image");
        eventname= getIntent().getStringExtra("eventname");
        data= getIntent().getStringExtra("data");
        txt_date= getIntent().getStringExtra("date");
        text_address= getIntent().getStringExtra("address");

    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        // The title is fixed in English and does not follow the language extra.
        getSupportActionBar().setTitle("Buy Ticket");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow behaves like the back button and returns to the previous
                // screen.
                onBackPressed();
            }
        });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
