/*
 * Shows the summary of a ticket order passed in through Intent extras, lets the buyer choose a
 * payment option, and saves the order to Firestore. gettingData loads the extras and givingId
 * binds the views, and both must run before the summary and label text is set. getdata then
 * attaches a Firestore snapshot listener on the "Payment" collection, filtered by the city saved
 * in preferences. Each non-empty result rebuilds PaymentAdapter, and the adapter is handed the
 * total and charge views. On Next with a selection, a dialog in the chosen language writes one
 * order document and then returns to MainActivity.
 */
package com.weldetia.flashtour.activity.Special;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;
import com.weldetia.flashtour.model.Specialmodel.PaymentModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds its state in fields filled during onCreate. The dialog callbacks read those fields later,
 * when the buyer confirms, so they see whatever values the fields hold at that moment.
 */
public class BuyPaymentActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    /**
     * The total and charge views are passed into PaymentAdapter. The confirm step reads the total
     * view back, so these views carry data as well as display it.
     */
    private TextView TxtBuyTicketType,TxtBuyTicketPrice,TxtBuyTicketNumber,TxtBuyTicketTotalCost,TxtBuyTicketCharge,TxtEventName;
    private Button NextBtn ;
    /**
     * Each of these is set once from a String extra in gettingData. getStringExtra yields null for
     * any extra the caller did not supply.
     */
    private String type,price,totalcost,number,image,data,txt_date,text_address,language;
    /**
     * Used both as the name of the preferences file and as the key read inside it.
     */
    public static final String city_flashtour = "city";
    private RecyclerView recyclerView;
    private PaymentAdapter paymentAdapter;
    /**
     * Replaced with a new list on every non-empty snapshot rather than updated in place.
     */
    private ArrayList<PaymentModel> paymentList=new ArrayList<>();
    /**
     * cityName filters the payment query. dateText is the order timestamp, captured once in
     * onCreate.
     */
    String cityName,dateText;
    private SharedPreferences sharedpreferences;
    private FirebaseFirestore db;
    private ProgressDialog mprogress;
    /**
     * Buyer details and event name from the extras, copied as-is into the order document.
     */
    private String name,email,phone,address,eventname;
    private FirebaseUser firebaseUser;
    private SharedPreferences sharedpreferencesuser;
    private String User;
    private TextView ticketTypeLabel,quantityLabel,priceLabel,chargeLabel,totalCostLabel,paymentTypeLabel;
    /**
     * Kept so onDestroy can detach the Firestore listener that getdata attaches.
     */
    private ListenerRegistration registration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_payment);
        db = FirebaseFirestore.getInstance();
        mprogress  = new ProgressDialog(this);
        sharedpreferences = getSharedPreferences(city_flashtour, MODE_PRIVATE);
        // Falls back to "Mandalay" when no city has been saved, so the payment query always has a
        // filter value.
        cityName = sharedpreferences.getString(city_flashtour, "Mandalay");
        Date c = Calendar.getInstance().getTime();
        // Pattern gives an abbreviated month, a two-digit day, a four-digit year, an abbreviated
        // weekday, and a 12-hour time with AM/PM marker. It uses the device's default locale for
        // the month and weekday names.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy EEE h:mm a");
        // Formatted when the screen opens, not when the order is confirmed. A buyer who waits
        // before confirming gets the earlier time stored as orderdatetime.
        dateText = df.format(c);
        // Must run first, because the setText calls below and the adapter built in getdata read
        // the fields it fills.
        gettingData();
        // Binds every view field. Until this runs they are null, so it must come before
        // settingToolbar and all setText calls.
        givingId();
        settingToolbar();
        // Values shown as received in the extras, with no formatting or arithmetic here.
        TxtBuyTicketType.setText(type);
        TxtBuyTicketPrice.setText(price);
        TxtBuyTicketNumber.setText(number);
        TxtBuyTicketTotalCost.setText(totalcost);
        TxtEventName.setText(eventname);
        // Three language codes are matched exactly, "eng", "bur" and "uni". Every other value
        // falls through to the final branch, and all four branches set the same six labels.
        if(language.equals("eng")){
            ticketTypeLabel.setText("Ticket/Table");
            quantityLabel.setText("Quantity");
            priceLabel.setText("Price");
            chargeLabel.setText("Charged for service");
            totalCostLabel.setText("Total Cost");
            paymentTypeLabel.setText("Select Payment Type");
        }
        else if(language.equals("bur")){
            ticketTypeLabel.setText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039");
            quantityLabel.setText("\u1021\u1031\u101b\u1021\u1010\u103c\u1000\u1039");
            priceLabel.setText("\u1031\u1005\u103a\u1038\u108f\u103d\u102f\u1014\u1039\u1038");
            chargeLabel.setText("\u101d\u1014\u1039\u1031\u1006\u102c\u1004\u1039\u1001");
            totalCostLabel.setText("\u1005\u102f\u1005\u102f\u1031\u1015\u102b\u1004\u1039\u1038\u1031\u1004\u103c");
            paymentTypeLabel.setText("\u1031\u1004\u103c\u1031\u1015\u1038\u1031\u1001\u103a\u1019\u100a\u1039\u1037\u1021\u1019\u103a\u102d\u1033\u1038\u1021\u1005\u102c\u1038\u1000\u102d\u102f\u1031\u101b\u103c\u1038\u1001\u103a\u101a\u1039\u1015\u102b");
        }
        else if(language.equals("uni")){
            ticketTypeLabel.setText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a");
            quantityLabel.setText("\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a");
            priceLabel.setText("\u1005\u103b\u1031\u1038\u1014\u103e\u102f\u1014\u103a\u1038");
            chargeLabel.setText("\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1001");
            totalCostLabel.setText("\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038\u1004\u103d\u1031");
            paymentTypeLabel.setText("\u1004\u103d\u1031\u1015\u1031\u1038\u1001\u103b\u1031\u1019\u100a\u1037\u103a\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b");
        }
        else{
            ticketTypeLabel.setText("票");
            quantityLabel.setText("数量");
            priceLabel.setText("价钱");
            chargeLabel.setText("收取服务费");
            totalCostLabel.setText("总价");
            paymentTypeLabel.setText("选择付款类型");
        }
        // Must follow givingId, because the listener touches recyclerView. It must also follow
        // gettingData, because the adapter it builds receives totalcost, language and eventname.
        getdata();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Both branches read the stored "name" from the "user" preferences file, so User ends up
        // the same whether or not someone is signed in.
        if (firebaseUser != null) {
            sharedpreferencesuser = getSharedPreferences("user", MODE_PRIVATE);
            sharedpreferencesuser.edit();
            User = sharedpreferencesuser.getString("name", null);
        }
        else{
            sharedpreferencesuser = getSharedPreferences("user", MODE_PRIVATE);
            sharedpreferencesuser.edit();
            User = sharedpreferencesuser.getString("name", null);
        }
        NextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Proceeds only once a snapshot has built an adapter and the buyer has picked an
                // option. Otherwise it falls to the toast below. The four language branches differ
                // only in dialog text and build the same order.
                if(paymentAdapter != null && paymentAdapter.getSelected() != null) {
                // English confirmation dialog. The positive button writes the order and the
                // negative button only closes the dialog.
                if(language.equals("eng")) {
                    new MaterialStyledDialog.Builder(view.getContext())
                            .setTitle("Flash Tour Myanmar")
                            .setDescription("For Confirming Buy ticket. Please wait for the Flash Tour Myanmar team to contact and making your payment.")
                            .setPositiveText("Buy ticket")
                            .setIcon(R.drawable.flashtourlogo)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The progress dialog stays up until the Firestore write
                                    // succeeds or fails. Both callbacks dismiss it.
                                    mprogress.setMessage("Please Wait....");
                                    mprogress.show();
                                    // Each key becomes a field of the stored order document.
                                    // Values are stored as the strings received, with no
                                    // validation.
                                    Map<String, Object> note = new HashMap<>();
                                    note.put("email",email);
                                    note.put("name",name);
                                    note.put("phone",phone);
                                    note.put("address",address);
                                    note.put("tickettype",type);
                                    note.put("price",price);
                                    // Reads the on-screen text of the view that was handed to
                                    // PaymentAdapter, not the totalcost extra. The stored total is
                                    // whatever that view shows when the buyer confirms.
                                    note.put("total",TxtBuyTicketTotalCost.getText().toString());
                                    note.put("number",number);
                                    note.put("eventname",eventname);
                                    // The payment type and fees come from the option selected at
                                    // confirm time, not at the time the list loaded.
                                    note.put("paymenttype",paymentAdapter.getSelected().getType());
                                    note.put("fees",paymentAdapter.getSelected().getFees());
                                    // The uid comes from the "user" extra, not from the signed-in
                                    // FirebaseUser fetched in onCreate.
                                    note.put("uid",getIntent().getStringExtra("user"));
                                    note.put("url",image);
                                    note.put("data",data);
                                    note.put("eventaddress",text_address);
                                    note.put("date",txt_date);
                                    // The key is written exactly as "comfirm", so anything reading
                                    // orders must use this spelling. New orders always start with
                                    // the value "No".
                                    note.put("comfirm","No");
                                    // Uses the timestamp captured in onCreate rather than the time
                                    // of this click.
                                    note.put("orderdatetime",dateText);

                                    db.collection("Order").document("Special").collection("SpecialOrder").document().set(note)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    mprogress.dismiss();
                                                    // Clears FLAG_NOT_TOUCHABLE on the window before
                                                    // navigating away.
                                                    getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                    // Opens MainActivity, and finish removes this screen
                                                    // so Back does not return to a completed order.
                                                    Intent intent = new Intent(BuyPaymentActivity.this , MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    // On failure the buyer stays on this screen with the
                                                    // same selection. Tapping Next again retries with a
                                                    // fresh document ID.
                                                    mprogress.dismiss();
                                                    Toast.makeText(BuyPaymentActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                                    Log.i("Error Here",e.toString());
                                                }
                                            });
                                }
                            })
                            .setNegativeText("Cancel Buy Ticket")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Closes the dialog without writing anything. The selection
                                    // and screen state are unchanged.
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
                else if(language.equals("bur")){
                    // Dialog for the "bur" code. The title and icon match the English branch, and
                    // the description and button texts are escaped literals.
                    new MaterialStyledDialog.Builder(view.getContext())
                            .setTitle("Flash Tour Myanmar")
                            .setDescription("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u101d\u101a\u1039\u101a\u1030\u103b\u1001\u1004\u1039\u1038\u108f\u103d\u1004\u1037\u1039 \u1015\u1010\u1039\u101e\u1010\u1039\u1031\u101e\u102c \u1021\u1010\u100a\u1039\u103b\u1015\u1033\u103b\u1001\u1004\u1039\u1038\u108f\u103d\u1004\u1037\u1039\u1031\u1004\u103c\u1031\u1015\u1038\u1031\u1001\u103a\u1019\u1088\u1019\u103a\u102c\u1038\u1000\u102d\u102f Flash Tour Myanmar Team \u1019\u103d \u101c\u1030\u1080\u1000\u102e\u1038\u1019\u1004\u1039\u1038\u1021\u102c\u1038\u1019\u107e\u1000\u102c\u1001\u1004\u1039\u1006\u1000\u1039\u101e\u103c\u101a\u1039\u1031\u1015\u1038\u101e\u103c\u102c\u1038\u1015\u102b\u1019\u100a\u1039\u104b")
                            .setPositiveText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1040\u101a\u1039\u1019\u100a\u1039")
                            .setIcon(R.drawable.flashtourlogo)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Same order construction and write as the English branch,
                                    // repeated here. A change to the stored fields must be made in
                                    // all four branches.
                                    mprogress.setMessage("Please Wait....");
                                    mprogress.show();
                                    Map<String, Object> note = new HashMap<>();
                                    note.put("email",email);
                                    note.put("name",name);
                                    note.put("phone",phone);
                                    note.put("address",address);
                                    note.put("tickettype",type);
                                    note.put("price",price);
                                    note.put("total",TxtBuyTicketTotalCost.getText().toString());
                                    note.put("number",number);
                                    note.put("eventname",eventname);
                                    note.put("paymenttype",paymentAdapter.getSelected().getType());
                                    note.put("fees",paymentAdapter.getSelected().getFees());
                                    note.put("uid",getIntent().getStringExtra("user"));
                                    note.put("url",image);
                                    note.put("data",data);
                                    note.put("eventaddress",text_address);
                                    note.put("date",txt_date);
                                    note.put("comfirm","No");
                                    note.put("orderdatetime",dateText);
                                    // Same collection path and auto-ID write as the other
                                    // branches, so orders land in one place whatever language was
                                    // used.
                                    db.collection("Order").document("Special").collection("SpecialOrder").document().set(note)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    mprogress.dismiss();
                                                    // As in the English branch, this clears
                                                    // FLAG_NOT_TOUCHABLE, opens MainActivity and
                                                    // finishes this screen.
                                                    getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                    Intent intent = new Intent(BuyPaymentActivity.this , MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    // Failure handling matches the English branch: the
                                                    // progress dialog is dismissed, a generic toast is
                                                    // shown and the exception is logged.
                                                    mprogress.dismiss();
                                                    Toast.makeText(BuyPaymentActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                                    Log.i("Error Here",e.toString());
                                                }
                                            });
                                }
                            })
                            .setNegativeText("\u101c\u1000\u1039\u1019\u103d\u1010\u1039\u1040\u101a\u1039\u101a\u1030\u1019\u103d\u1033\u1016\u103a\u1000\u1039\u101e\u102d\u1019\u1039\u1038\u1019\u100a\u1039")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Cancel only dismisses this dialog and writes nothing.
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
                else if(language.equals("uni")){
                    // Dialog for the "uni" code. It is built like the "bur" branch but from its
                    // own set of escaped literals.
                    new MaterialStyledDialog.Builder(view.getContext())
                            .setTitle("Flash Tour Myanmar")
                            .setDescription("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u101d\u101a\u103a\u101a\u1030\u1001\u103c\u1004\u103a\u1038\u1014\u103e\u1004\u1037\u103a \u1015\u1010\u103a\u101e\u1010\u103a\u101e\u1031\u102c \u1021\u1010\u100a\u103a\u1015\u103c\u102f\u1001\u103c\u1004\u103a\u1038\u1014\u103e\u1004\u1037\u103a\u1004\u103d\u1031\u1015\u1031\u1038\u1001\u103b\u1031\u1019\u103e\u102f\u1019\u103b\u102c\u1038\u1000\u102d\u102f Flash Tour Myanmar Team \u1019\u103e \u101c\u1030\u1000\u103c\u102e\u1038\u1019\u1004\u103a\u1038\u1021\u102c\u1038\u1019\u1000\u103c\u102c\u1001\u1004\u103a\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1015\u1031\u1038\u101e\u103d\u102c\u1038\u1015\u102b\u1019\u100a\u103a\u104b")
                            .setPositiveText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u101d\u101a\u103a\u1019\u100a\u103a")
                            .setIcon(R.drawable.flashtourlogo)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Builds the same order map as the other branches. Keys and
                                    // values must stay in step with them.
                                    mprogress.setMessage("Please Wait....");
                                    mprogress.show();
                                    Map<String, Object> note = new HashMap<>();
                                    note.put("email",email);
                                    note.put("name",name);
                                    note.put("phone",phone);
                                    note.put("address",address);
                                    note.put("tickettype",type);
                                    note.put("price",price);
                                    note.put("total",TxtBuyTicketTotalCost.getText().toString());
                                    note.put("number",number);
                                    note.put("eventname",eventname);
                                    note.put("paymenttype",paymentAdapter.getSelected().getType());
                                    note.put("fees",paymentAdapter.getSelected().getFees());
                                    note.put("uid",getIntent().getStringExtra("user"));
                                    note.put("url",image);
                                    note.put("data",data);
                                    note.put("eventaddress",text_address);
                                    note.put("date",txt_date);
                                    note.put("comfirm","No");
                                    note.put("orderdatetime",dateText);
                                    // Identical Firestore write to the other three branches.
                                    db.collection("Order").document("Special").collection("SpecialOrder").document().set(note)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    mprogress.dismiss();
                                                    getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                    Intent intent = new Intent(BuyPaymentActivity.this , MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    // Failure leaves the buyer here to retry. The error
                                                    // is logged under the tag "Error Here".
                                                    mprogress.dismiss();
                                                    Toast.makeText(BuyPaymentActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                                    Log.i("Error Here",e.toString());
                                                }
                                            });
                                }
                            })
                            .setNegativeText("\u101c\u1000\u103a\u1019\u103e\u1010\u103a\u101d\u101a\u103a\u101a\u1030\u1019\u103e\u102f\u1016\u103b\u1000\u103a\u101e\u102d\u1019\u103a\u1038\u1019\u100a\u103a")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Dismisses the dialog and writes nothing.
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
                else{
                    // Fallback dialog for any other language code. The text is in Chinese and the
                    // positive button reads "Ok".
                    new MaterialStyledDialog.Builder(view.getContext())
                            .setTitle("Flash Tour Myanmar")
                            .setDescription("确认购买机票请等待Flash Tour Myanmar团队与您联系并付款。")
                            .setPositiveText("Ok")
                            .setIcon(R.drawable.flashtourlogo)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Same order construction as the other branches. The total is
                                    // again read from the on-screen view.
                                    mprogress.setMessage("Please Wait....");
                                    mprogress.show();
                                    Map<String, Object> note = new HashMap<>();
                                    note.put("email",email);
                                    note.put("name",name);
                                    note.put("phone",phone);
                                    note.put("address",address);
                                    note.put("tickettype",type);
                                    note.put("price",price);
                                    note.put("total",TxtBuyTicketTotalCost.getText().toString());
                                    note.put("number",number);
                                    note.put("eventname",eventname);
                                    note.put("paymenttype",paymentAdapter.getSelected().getType());
                                    note.put("fees",paymentAdapter.getSelected().getFees());
                                    note.put("uid",getIntent().getStringExtra("user"));
                                    note.put("url",image);
                                    note.put("data",data);
                                    note.put("eventaddress",text_address);
                                    note.put("date",txt_date);
                                    note.put("comfirm","No");
                                    note.put("orderdatetime",dateText);
                                    // Same collection path and auto-ID write, so each confirmation
                                    // adds a new order.
                                    db.collection("Order").document("Special").collection("SpecialOrder").document().set(note)
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {
                                                    // On success the progress dialog is dismissed, touch
                                                    // is re-enabled and the screen hands off to
                                                    // MainActivity.
                                                    mprogress.dismiss();
                                                    getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                    Intent intent = new Intent(BuyPaymentActivity.this , MainActivity.class);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    // Dismisses the progress dialog and shows the
                                                    // generic error toast, as in the other branches.
                                                    mprogress.dismiss();
                                                    Toast.makeText(BuyPaymentActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                                    Log.i("Error Here",e.toString());
                                                }
                                            });
                                }
                            })
                            .setNegativeText("取消买票")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Closes the dialog and writes nothing.
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                }
                }
                else{
                    // Shown in English whatever the language code. It is reached when no adapter
                    // exists yet or nothing is selected.
                    Toast.makeText(BuyPaymentActivity.this,"Please Select Payment Type",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * The listener fires once with the current results and again on every change to matching
     * "Payment" documents. Each non-empty result builds a new adapter, which drops any earlier
     * selection.
     */
    private void getdata(){
        registration = FirebaseFirestore.getInstance().collection("Payment")
                .whereEqualTo("city", cityName)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                        // The exception argument is not inspected. On an error the snapshot
                        // arrives null and the list is simply hidden.
                        if(queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()){
                            recyclerView.setVisibility(View.VISIBLE);
                            // Maps every matching document to a PaymentModel. For example, three
                            // payment documents for the saved city yield a three-item list.
                            paymentList = (ArrayList<PaymentModel>) queryDocumentSnapshots.toObjects(PaymentModel.class);
                            // The adapter gets the total and charge views and the original
                            // totalcost, so it can work from the base amount each time an option
                            // is chosen.
                            paymentAdapter = new PaymentAdapter(paymentList,TxtBuyTicketTotalCost,TxtBuyTicketCharge,totalcost,language,eventname);
                            // The layout manager and animator are set again on every rebuild,
                            // along with the new adapter.
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(paymentAdapter);
                            paymentAdapter.notifyDataSetChanged();
                        }
                        else{
                            // Hides the list when no payment option matches the city. Tapping Next
                            // then succeeds only if an earlier adapter still holds a selection.
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the snapshot listener so it stops firing into views of a destroyed activity. It
        // relies on getdata having run in onCreate.
        registration.remove();
    }

    /**
     * Looks up every view in the layout set in onCreate. It must be called after setContentView,
     * or findViewById returns null.
     */
    private void givingId() {
        mToolbar=(Toolbar)findViewById(R.id.Special_Buy_toolbar);
        TxtBuyTicketType= (TextView)findViewById(R.id.BuyTicketTypeTxt);
        TxtBuyTicketPrice= (TextView)findViewById(R.id.BuyTicketPriceTxt);
        TxtBuyTicketTotalCost= (TextView)findViewById(R.id.BuyTicketTotalCostTxt);
        TxtBuyTicketCharge= (TextView)findViewById(R.id.BuyTicketChargeTxt);
        TxtBuyTicketNumber= (TextView)findViewById(R.id.BuyTicketNumberTxt);
        NextBtn = (Button)findViewById(R.id.BtnBuyNext);
        recyclerView = (RecyclerView)findViewById(R.id.Special_Payment_recyclerview);
        TxtEventName= (TextView)findViewById(R.id.EventNameTxt);
        // txt56 to txt61 are the static caption views that onCreate fills according to the
        // language code.
        ticketTypeLabel = (TextView)findViewById(R.id.txt56);
        quantityLabel = (TextView)findViewById(R.id.txt57);
        priceLabel = (TextView)findViewById(R.id.txt58);
        chargeLabel = (TextView)findViewById(R.id.txt59);
        totalCostLabel = (TextView)findViewById(R.id.txt60);
        paymentTypeLabel = (TextView)findViewById(R.id.txt61);
    }
    /**
     * Reads every extra once. "Buyeraddress" holds the buyer's address and "address" holds the
     * event's address, and both are stored in the order under different keys.
     */
    private void gettingData() {
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        name = getIntent().getStringExtra("name");
        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("Buyeraddress");
        totalcost = getIntent().getStringExtra("totalcost");
        number = getIntent().getStringExtra("number");
        language = getIntent().getStringExtra("language");
        eventname = getIntent().getStringExtra("eventname");
        image = getIntent().getStringExtra("image");
        data = getIntent().getStringExtra("data");
        txt_date = getIntent().getStringExtra("date");
        // The event address is saved as "eventaddress" in the order. The buyer's address is saved
        // as "address".
        text_address = getIntent().getStringExtra("address");
    }
    /**
     * Installs the bound toolbar as the action bar with a fixed English title. It needs mToolbar
     * from givingId.
     */
    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Buy Ticket");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow behaves like the Back key, returning to the previous screen without writing
        // an order.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


}
