/*
 * Runs the checkout step of a restaurant order. The selected items and shop details arrive as
 * intent extras, and the screen shows them as an itemized list. It prefills the customer's name
 * and email from the user profile. Once the map is ready, it listens to the user's saved Home
 * address, computes a delivery fee from the straight-line distance to the shop, and computes a
 * discounted total. On confirmation it writes one order record to three Firestore locations in a
 * single batch, then returns to the main screen and starts a notification service. The TextViews
 * for coordinates, fee and total act as shared state: the listener writes them and the order step
 * reads them back.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.GeoPoint;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.WriteBatch;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;
import com.weldetia.flashtour.activity.NotificationService;
import com.weldetia.flashtour.model.RestaurantModel.FoodMenuModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements LocationListener only through empty callbacks. OnMapReadyCallback is what starts the
 * address listener and the fee calculation.
 */
public class FillUserDataAndOrderNowActivity extends AppCompatActivity implements LocationListener, OnMapReadyCallback {

    private EditText CustomerName,CustomerEmail,CustomerPhone;
    private TextView CustomerAddress,TxtFoodName,TxtFoodPrice,
                     TxtDeliveryPrice,TxtDeliveryName,TxtTotalPrice,TxtShopName;
    /**
     * city and data come from the intent and are used as path segments under
     * Order/Restaurants/{city}/{data}. They are also copied into the order record.
     */
    public String city,data;

    /**
     * Replaced by the intent's "selectOrder" list in getData(), so this initial empty list is only
     * a placeholder until then.
     */
    ArrayList<FoodMenuModel> FoodListSelect = new ArrayList<>();
    private Toolbar mToolbar;
    private Button OrderNowBtn;
    private ProgressDialog mprogress;
    public String shopName;
    /**
     * Sum of all item prices as whole numbers. It is computed once in onCreate and is the base for
     * the discount, the total and the address dialog.
     */
    public int total = 0;
    private GeoPoint geopoint;
    /**
     * foodname, foodnumber and foodprice are parallel lists: index i in each describes the same
     * selected item. They are stored as arrays in the order record.
     */
    private ArrayList<String> foodname;
    private ArrayList<String> foodnumber;
    private ArrayList<String> foodprice;
    /**
     * TxtLat and TxtLog hold the delivery coordinates as text. They feed both the distance
     * calculation and the "addresslat"/"addresslog" order fields.
     */
    private TextView TxtLat;
    private TextView TxtLog;
    private double userLat,userLog;
    public LatLng YourLocation;
    private GoogleMap mMap;
    UserAddressListDialog customDialog;
    private FirebaseFirestore db;
    private FirebaseUser firebaseUser;
    private TextView DiscountTxt;
    private LatLng latLng1;
    /**
     * Restaurant discount as a percentage: "10" in the intent becomes 10.0, meaning 10 % off the
     * food total.
     */
    private Float discount;
    /**
     * Registration of the Home-address snapshot listener. It is kept so onDestroy can detach it.
     */
    private ListenerRegistration mRegistration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_user_data_and_order_now);
        db = FirebaseFirestore.getInstance();
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // getData() must run before the item loop below, because it supplies FoodListSelect.
        // getId() must run before any view is touched.
        getData();
        getId();
        settingToolbar();
        // The intent must carry a numeric "discount" string. Float.parseFloat throws on null or
        // non-numeric text, which would stop onCreate.
        discount = Float.parseFloat(getIntent().getStringExtra("discount"));
        mprogress = new ProgressDialog(this);
        // The map is only requested here. getMapAsync at the end of onCreate triggers onMapReady,
        // which does the pricing.
        SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager()
                .findFragmentById(R.id.usermaps);

        StringBuilder nameBuilder,priceBuilder,orderFoodBuilder;
        nameBuilder = new StringBuilder();
        priceBuilder = new StringBuilder();
        orderFoodBuilder = new StringBuilder();
        // Because i always equals the current size, add(i, …) simply appends in list order. The
        // size argument is only an initial capacity.
        foodname = new ArrayList<>(FoodListSelect.size());
        foodnumber = new ArrayList<>(FoodListSelect.size());
        foodprice = new ArrayList<>(FoodListSelect.size());

        for (int i =0 ;i<FoodListSelect.size();i++){
            foodname.add(i,FoodListSelect.get(i).getName());
            // The option text and the note text are joined directly, with no separator. For
            // example, option "Large" and note "spicy" give "Largespicy".
            foodnumber.add(i,String.valueOf(FoodListSelect.get(i).getOptionselected()
                                +FoodListSelect.get(i).getNotewrite()));
            foodprice.add(i,FoodListSelect.get(i).getPrice());
            // Display line per item is "Name (option)", followed by a newline.
            nameBuilder.append(FoodListSelect.get(i).getName()+
                    " ("+FoodListSelect.get(i).getOptionselected()+")");
            nameBuilder.append("\n");
            // Each price must be an integer string, or Integer.parseInt throws. The round trip
            // also normalizes text, so "0500" is shown as "500".
            priceBuilder.append(String.valueOf(Integer.parseInt(FoodListSelect.get(i).getPrice())));
            priceBuilder.append("\n");
            // Builds the single-string order summary. For example, name "Rice", option "Large",
            // note "spicy" and price "3000" give "Rice (Large  spicy)(3000) , ". The trailing " ,
            // " is kept after the last item.
            orderFoodBuilder.append(FoodListSelect.get(i).getName()+
                    " ("+FoodListSelect.get(i).getOptionselected()
                    +"  "+FoodListSelect.get(i).getNotewrite()+")");
            orderFoodBuilder.append("(");
            orderFoodBuilder.append(FoodListSelect.get(i).getPrice());
            orderFoodBuilder.append(")");
            orderFoodBuilder.append(" , ");
            // Adds each item's price to total. For example, prices "3000" and "2500" give a total
            // of 5500.
            total += Integer.parseInt(FoodListSelect.get(i).getPrice());
        }

        // Drops the final newline from both builders. This needs at least one selected item: with
        // an empty list the length is 0 and setLength(-1) throws.
        nameBuilder.setLength(nameBuilder.length()-1);
        priceBuilder.setLength(priceBuilder.length()-1);
        TxtFoodName.setText(nameBuilder);
        TxtFoodPrice.setText(priceBuilder);
        TxtDeliveryName.setText(" Delivery price ");
        TxtShopName.setText("Your Order From "+shopName);

        // Loads the profile document asynchronously. The name and email fields are filled only
        // when it arrives, overwriting anything typed in the meantime.
        db.collection("User").document(firebaseUser.getUid())
                .get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // The profile document needs both "name" and "email" fields. get returns
                        // null for a missing field, and toString() on it throws.
                        CustomerName.setText(documentSnapshot.get("name").toString());
                        CustomerEmail.setText(documentSnapshot.get("email").toString());
                    }
                });

        mapFragment.getMapAsync(this);


        // Tapping the address field opens a full-screen dialog. It is given the map, the shop
        // coordinates, the food total and the discount so an address can be chosen there.
        CustomerAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. mMap is still null if the map has not
                // finished loading yet.
                customDialog = new UserAddressListDialog(
                        FillUserDataAndOrderNowActivity.this,
                        mMap,getIntent().getStringExtra("shopaddresslat"),
                        getIntent().getStringExtra("shopaddresslog"),
                        total,discount);
                customDialog.show();
                customDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                customDialog.setCanceledOnTouchOutside(true);
            }
        });

        OrderNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All four fields must be non-empty. The address field is not typed by the user;
                // it is filled either by the Home listener or by the address dialog.
                if(!CustomerName.getText().toString().isEmpty()
                &&!CustomerEmail.getText().toString().isEmpty() &&
                        !CustomerPhone.getText().toString().isEmpty() &&
                        !CustomerAddress.getText().toString().isEmpty()){

                    // Nothing is written until the positive button of this confirmation dialog is
                    // pressed.
                    new MaterialStyledDialog.Builder(view.getContext())
                            .setTitle("Flash Tour Myanmar")
                            .setDescription("For Confirming Order. Please wait for the Flash Tour Myanmar team to contact and making your payment.")
                            .setPositiveText("Order Now")
                            .setIcon(R.drawable.flashtourlogo)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    // The progress dialog stays up until the batch commit succeeds
                                    // or fails. Both outcomes dismiss it.
                                    mprogress.setMessage("Please Wait....");
                                    mprogress.show();
                                    // The order date in dd-MM-yyyy format becomes a collection or
                                    // document name, grouping orders by day. The time is stored
                                    // separately as HH:mm:ss.
                                    Date c = Calendar.getInstance().getTime();
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
                                    String formattedDate = df.format(c);
                                    String formattedTime = df2.format(c);

                                    // document().getId() generates a random ID locally, without
                                    // writing anything. The same ID names the order in all three
                                    // locations, so the copies can be matched.
                                    String documentplaceid =
                                            db.collection("Order").document("Restaurants")
                                                    .collection(city).document(data).collection(formattedDate)
                                                    .document().getId();

                                    // The order record. Fields that other stages fill later start
                                    // as "-", "pending", "no" or an empty string.
                                    Map<String,Object> m = new HashMap<>();
                                    m.put("email",CustomerEmail.getText().toString());
                                    m.put("name",CustomerName.getText().toString());
                                    m.put("phone",CustomerPhone.getText().toString());
                                    m.put("address",CustomerAddress.getText().toString());
                                    m.put("addresslat",TxtLat.getText().toString());
                                    m.put("addresslog",TxtLog.getText().toString());
                                    m.put("shopname",shopName);
                                    m.put("userid",firebaseUser.getUid());
                                    m.put("documentplaceid",documentplaceid);
                                    m.put("city",city);
                                    m.put("orderprocess","pending");
                                    m.put("restaurantprocess","pending");
                                    m.put("restaurantdiscount",discount +"%");
                                    m.put("deliveryprocess","pending");
                                    m.put("orderstate","ongoing");
                                    m.put("orderdate",formattedDate);
                                    m.put("ordertime",formattedTime);
                                    // The three parallel item lists are stored as Firestore
                                    // arrays, and their indexes stay aligned.
                                    m.put("foodname",foodname);
                                    m.put("foodnumber",foodnumber);
                                    m.put("foodprice",foodprice);
                                    m.put("declinemessage","-");
                                    m.put("timecanpick","-");
                                    m.put("cancelmessage","-");
                                    m.put("notavailableorderfood","-");
                                    m.put("availableorderfood","-");
                                    m.put("deliverymanname","-");
                                    m.put("deliverymanid","-");
                                    m.put("deliverymanphoto","-");
                                    m.put("deliveryname","Sonix Delivery");
                                    // Fee and total are read from the screen. They hold whatever
                                    // text was last set, by the Home listener or otherwise; if
                                    // nothing set them, they hold the layout's default.
                                    m.put("deliveryfee",TxtDeliveryPrice.getText().toString());
                                    m.put("shopaddresslat",getIntent().getStringExtra("shopaddresslat"));
                                    m.put("shopaddresslog",getIntent().getStringExtra("shopaddresslog"));
                                    m.put("shopaddress",getIntent().getStringExtra("shopaddress"));
                                    m.put("donecheck","no");
                                    m.put("totalcost",TxtTotalPrice.getText().toString());
                                    m.put("orderfood",orderFoodBuilder.toString()); // each food with option, note and price
                                    // The timestamp is filled in by the server when the batch
                                    // commits, not taken from the device clock.
                                    m.put("timestamp",FieldValue.serverTimestamp());
                                    m.put("data",data);
                                    m.put("restaurantseen","no");
                                    m.put("deliveryadminseen","no");
                                    m.put("deliverymanseen","no");
                                    m.put("feedback","");
                                    m.put("ordertype","Contract Restaurant");

                                    // Initial read-state document. It is attached under the user's
                                    // copy and the delivery copy of the order.
                                    Map<String,Object> w = new HashMap<>();
                                    w.put("userseen","seen");
                                    w.put("deliveryseen","seen");
                                    w.put("process","done");


                                    // the order is written to the restaurant, user and delivery collections at once
                                    WriteBatch wb = db.batch();
                                    // A Firestore batch applies all five writes atomically: either
                                    // every copy and both read-state documents exist, or none
                                    // does.
                                    wb.set(db.collection("Order").document("Restaurants").collection(city)
                                            .document(data).collection(formattedDate).document(documentplaceid),m);
                                    wb.set(db.collection("User").document(firebaseUser.getUid())
                                            .collection("Order").document(documentplaceid),m);
                                    wb.set(db.collection("Delivery").document(formattedDate)
                                            .collection(city).document(documentplaceid),m);
                                    wb.set(db.collection("User").document(firebaseUser.getUid())
                                            .collection("Order").document(documentplaceid)
                                            .collection("chatseen").document("seen"),w);
                                    wb.set(db.collection("Delivery").document(formattedDate)
                                            .collection(city).document(documentplaceid)
                                            .collection("chatseen").document("seen"),w);
                                    // Both callbacks run on the main thread, so the dialogs and
                                    // the toast can be shown from them directly.
                                    wb.commit()
                                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                @Override
                                                public void onSuccess(Void aVoid) {

                                                    mprogress.dismiss();
                                                    new AlertDialog.Builder(FillUserDataAndOrderNowActivity.this)
                                                            .setIcon(R.drawable.flashtourlogo)
                                                            .setTitle("Flash Tour Myanmar")
                                                            .setMessage("Order is Checking For Accept")
                                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface DialogInterface, int k) {
                                                                    FillUserDataAndOrderNowActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                                    // After the user acknowledges, the app moves to the
                                                                    // main screen and closes this one. It then starts
                                                                    // the notification service with the order ID and
                                                                    // user ID so that order can be followed.
                                                                    Intent intent = new Intent(FillUserDataAndOrderNowActivity.this, MainActivity.class);
                                                                    startActivity(intent);
                                                                    finish();

                                                                    Intent i = new Intent(FillUserDataAndOrderNowActivity.this, NotificationService.class);
                                                                    i.putExtra("documentplaceid", documentplaceid);
                                                                    i.putExtra("userid", firebaseUser.getUid());
                                                                    startService(i);

                                                                }
                                                            })
                                                            .show();
                                                }
                                            })
                                            .addOnFailureListener(new OnFailureListener() {
                                                @Override
                                                public void onFailure(@NonNull Exception e) {
                                                    // On failure, the form and its inputs remain on
                                                    // screen, so the order can be confirmed again. A
                                                    // retry generates a fresh documentplaceid.
                                                    mprogress.dismiss();
                                                    Toast.makeText(FillUserDataAndOrderNowActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                                    Log.i("Error Here",""+e.toString());
                                                }
                                            });

                                }
                            }).setNegativeText("Cancel")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            }).build().show();

                }else {
                    Toast.makeText(FillUserDataAndOrderNowActivity.this,
                            "Fill all blank!",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads the shop, location and selection extras. "selectOrder" must be a serialized ArrayList
     * of FoodMenuModel; otherwise the cast throws.
     */
    private void getData() {
        data = getIntent().getStringExtra("data");
        city = getIntent().getStringExtra("city");
        FoodListSelect = (ArrayList<FoodMenuModel>)getIntent().getSerializableExtra("selectOrder");
        shopName = getIntent().getStringExtra("ShopName");
    }

    /**
     * Binds every view used by the activity. Any later use before this call would hit null
     * references.
     */
    private void getId() {
        TxtShopName = findViewById(R.id.ShopNameTxt);
        CustomerName = findViewById(R.id.EdtxtCustomerName);
        CustomerEmail = findViewById(R.id.EdtxtCustomerEmail);
        CustomerPhone = findViewById(R.id.EdtxtCustomerPhone);
        CustomerAddress = findViewById(R.id.EdtxtCustomerAddress);
        mToolbar = findViewById(R.id.Fill_Data_toolbar);
        TxtFoodName = findViewById(R.id.foodNameTxt);
        TxtFoodPrice = findViewById(R.id.foodPriceTxt);
        TxtDeliveryName = findViewById(R.id.DeliveryNameTxt);
        TxtDeliveryPrice = findViewById(R.id.DeliveryPriceTxt);
        TxtTotalPrice = findViewById(R.id.TotalPriceTxt);
        TxtLat = findViewById(R.id.AddressLatTxt);
        TxtLog = findViewById(R.id.AddressLogTxt);
        DiscountTxt = findViewById(R.id.DiscountTxt);
        OrderNowBtn = findViewById(R.id.BtnComfirmOrderNow);
    }
    /**
     * Installs the toolbar as the action bar. Its up arrow behaves like the back button.
     */
    private void settingToolbar(){
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Fill data and Comfirm");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /////////////////////////////////Set Delivery price and Total price ////////////////////////////

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Keeps the map so the snapshot listener and the address dialog can draw on it.
        mMap = googleMap;

        // Listens to User/{uid}/address/Home. The fee and total are recalculated each time that
        // document changes, and a marker is added on each event.
        mRegistration = db.collection("User")
                .document(firebaseUser.getUid())
                .collection("address")
                .document("Home")
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(DocumentSnapshot value, FirebaseFirestoreException e) {
                        // no saved Home yet: the address is picked from the list instead
                        if (e != null || !value.exists()) return;
                        // The "lat" and "log" fields must be numeric text, because they are parsed
                        // back into doubles just below.
                        TxtLat.setText(value.get("lat").toString());
                        TxtLog.setText(value.get("log").toString());
                        YourLocation = new LatLng(Double.parseDouble(TxtLat.getText().toString()),
                                Double.parseDouble(TxtLog.getText().toString()));
                        mMap.addMarker(new MarkerOptions().position(YourLocation).title("Your Location"));
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(YourLocation,16));
                        // The location permission request runs each time this listener fires with
                        // an existing Home document.
                        requestMultiplePermissions();
                        CustomerAddress.setText("Your "+value.get("name").toString());

                        Location location_1 =  new Location("UserLocation");
                        // Rounds the user coordinates to six decimals. Locale.US forces a dot
                        // separator so Double.parseDouble can read the result back; for example,
                        // 16.8409123 becomes 16.840912.
                        DecimalFormat df = new DecimalFormat("##.000000", DecimalFormatSymbols.getInstance(Locale.US));
                        location_1.setLatitude(Double.parseDouble(df.format(Double.parseDouble(TxtLat.getText().toString()))));
                        location_1.setLongitude(Double.parseDouble(df.format(Double.parseDouble(TxtLog.getText().toString()))));

                        Location location_2 =  new Location("ShopLocation");
                        // The intent must carry numeric "shopaddresslat" and "shopaddresslog"
                        // strings, or parsing throws.
                        location_2.setLatitude(Double.parseDouble(getIntent().getStringExtra("shopaddresslat")));
                        location_2.setLongitude(Double.parseDouble(getIntent().getStringExtra("shopaddresslog")));

                        float[] result = new float[10];

                        Log.i("here user Lat",""+location_1.getLatitude());
                        Log.i("here user Log",""+location_1.getLongitude());
                        Log.i("here shop Lat",""+location_2.getLatitude());
                        Log.i("here shop Log",""+location_2.getLongitude());

                        // distanceBetween writes the straight-line distance in metres into
                        // result[0]. The extra slots of the array are only needed for bearings.
                        Location.distanceBetween(location_1.getLatitude(),
                                location_1.getLongitude(),
                                location_2.getLatitude(),
                                location_2.getLongitude(),result);

                        // Converts metres to km, subtracts 0.2 and rounds. For example, 3400 m
                        // gives 3.4 - 0.2 = 3.2, which rounds to 3 km; 600 m gives 0.4, which
                        // rounds to 0.
                        int deliveryKm = (int) Math.round(result[0]/1000 - 0.2 );

                        // 700 per km (less 200 m, rounded), flat 1000 when that rounds to 0 (under 700 m)
                        if(deliveryKm>0){
                            // The fee is km × 700. For example, 3 km gives 2100. The rounded value
                            // is a long, so the text has no decimal part.
                            TxtDeliveryPrice.setText(String.valueOf(Math.round(result[0]/1000 - 0.2 ) * 700));

                            if(discount<=0){
                                DiscountTxt.setText("0");
                                // With no discount, the total is food plus fee as whole numbers.
                                // For example, 5500 + 2100 gives "7600".
                                TxtTotalPrice.setText(String.valueOf(total  + (Math.round(result[0]/1000 - 0.2 ) * 700)));
                            }else {
                                // The discount amount is a float, so it shows a decimal. For
                                // example, a total of 10000 at 10 % gives "1000.0".
                                DiscountTxt.setText(String.valueOf((total * (discount/100))));
                                // The discounted total is also a float. For example, 10000 -
                                // 1000.0 + 2100 gives "11100.0", and this is the text saved as
                                // "totalcost".
                                TxtTotalPrice.setText(String.valueOf(total-(total * (discount/100)) + (Math.round(result[0]/1000 - 0.2 ) * 700)));
                            }

                        }else {
                            TxtDeliveryPrice.setText("1000");
                            if(discount<=0){
                                DiscountTxt.setText("0");
                                TxtTotalPrice.setText(String.valueOf(total  + 1000));
                            }else {
                                DiscountTxt.setText(String.valueOf((total * (discount/100))));
                                // The same discount rule applies with the flat fee. For example,
                                // 5000 + 1000 - 500.0 gives "5500.0".
                                TxtTotalPrice.setText(String.valueOf(total + (1000) - (total * (discount/100))));
                            }
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the snapshot listener so it stops updating views after the activity is gone.
        if (mRegistration != null) mRegistration.remove();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    /**
     * Reads an "address" string from messages whose what is 1 and treats any other code as null.
     * The value stays in a local variable.
     */
    private class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            String locationAddress;
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    locationAddress = bundle.getString("address");
                    break;
                default:
                    locationAddress = null;
            }
        }
    }


    @SuppressLint("MissingPermission")
    private void requestMultiplePermissions() {
        // Asks for fine and coarse location through Dexter. onSameThread delivers the callbacks on
        // the calling thread.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // The listener can only be attached once the map exists, which is why
                            // mMap is checked first.
                            if (mMap != null) {
                                mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                                    @Override
                                    public void onMyLocationChange(Location arg0) {

                                    }
                                });
                            }
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            openSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system permission prompt without showing any
                        // rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }


    /**
     * Offers a shortcut to this app's details page in system settings, identified by a package
     * URI. The settings screen is launched with request code 101.
     */
    private void openSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Required Permissions");
        builder.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
        builder.setPositiveButton("Take Me To SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 101);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


}
