/*
 * Shows one restaurant's menu and controls whether it can be ordered. onCreate reads the
 * restaurant id, city and shop name from the launching intent, binds the views and toolbar, then
 * attaches a Firestore snapshot listener that fills a RecyclerView with FoodMenuModel items
 * through MenuListAdapter. The home-delivery button checks the tap time against a window of 08:00
 * to 20:45. It then needs a signed-in user whose Home address document has a name of "Home", and
 * forwards the shop extras to SelectFoodDeliveryActivity. Both listener registrations are kept as
 * fields so that onDestroy can detach them.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.LoginSignup.LoginActivity;
import com.weldetia.flashtour.activity.Maps.ChooseMapActivity;
import com.weldetia.flashtour.model.RestaurantModel.FoodMenuModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MenuActivity extends AppCompatActivity {
    /**
     * Document id of the restaurant under RestaurantDetail, read from the "data" extra and passed
     * unchanged to the delivery screen.
     */
    public String data;
    /**
     * Name of the top-level Firestore collection that the menu path starts from, read from the
     * "city" extra.
     */
    public String city;
    public String shopName;
    private RecyclerView mRecyclerView;
    private Toolbar mToolbar;
    private Button BtnhomeDelivery,BtnOrderTable;
    /**
     * Replaced as a whole by each non-empty menu snapshot, and each new adapter is given that same
     * list.
     */
    public ArrayList<FoodMenuModel> menuList = new ArrayList<>();
    private MenuListAdapter menuAdapter;
    private FirebaseUser firebaseUser;
    /**
     * Kept so that onDestroy can stop both listeners. addressRegistration stays null until the
     * first delivery tap that passes the time and sign-in checks.
     */
    private ListenerRegistration menuRegistration, addressRegistration;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Read only once, here. If the user signs in later through the login dialog and returns,
        // this field stays null until the activity is created again.
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // Order matters: getData must fill city and data before the menu path is built below, and
        // getId must bind mToolbar and the buttons before settingToolbar and the click listeners
        // use them.
        getData();
        getId();
        settingToolbar();

        // The time the screen is created, for the log. The delivery button compares the moment of
        // the tap.
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);
        SimpleDateFormat df = new SimpleDateFormat("MM.dd.yyyy");
        String formattedDate = df.format(currentTime);
        // Upper bound of the delivery window: 20:45:00 on the day onCreate runs, with milliseconds
        // carried over from the current time. Both bounds stay fixed to that day for the life of
        // the screen.
        Calendar dateTMax = Calendar.getInstance();
        dateTMax.set(Calendar.HOUR_OF_DAY, 20);
        dateTMax.set(Calendar.MINUTE, 45);
        dateTMax.set(Calendar.SECOND, 0);
        Date DateSet = dateTMax.getTime();

        // Lower bound of the delivery window: 08:00:00 on the same day.
        Calendar dateBMax = Calendar.getInstance();
        dateBMax.set(Calendar.HOUR_OF_DAY, 8);
        dateBMax.set(Calendar.MINUTE, 00);
        dateBMax.set(Calendar.SECOND, 0);
        Date DateSetBefore = dateBMax.getTime();
        // Listens on city/Restaurants/RestaurantDetail/{data}/Menu. It fires once with the current
        // contents and again on every change, rebuilding the adapter each time, until the screen
        // is destroyed.
        menuRegistration = FirebaseFirestore.getInstance().collection(city).document("Restaurants").collection("RestaurantDetail").document(data).collection("Menu").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                // On an error the list already on screen is kept.
                if (e != null) return;
                // An empty snapshot changes nothing, so whatever list was shown before stays in
                // place.
                if(!queryDocumentSnapshots.isEmpty()){
                    menuList = (ArrayList<FoodMenuModel>)queryDocumentSnapshots.toObjects(FoodMenuModel.class);

                    // Each snapshot gets a new adapter and layout manager rather than updating the
                    // old adapter's list.
                    menuAdapter = new MenuListAdapter(menuList);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());

                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setAdapter(menuAdapter);
                    menuAdapter.notifyDataSetChanged();
                }

            }

        });
        BtnOrderTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MenuActivity.this, "Order Table is not available now", Toast.LENGTH_SHORT).show();
            }
        });
        BtnhomeDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Date tapTime = Calendar.getInstance().getTime();
                // Rejects taps outside the window for the day the screen was created. For example,
                // 07:59 is before DateSetBefore and 20:46 is after DateSet, and both show the
                // toast, while 12:00 passes on to the sign-in check.
                if(tapTime.before(DateSetBefore)||tapTime.after(DateSet)){
                    Toast.makeText(MenuActivity.this, "Cannot Order Home Delivery at this time!", Toast.LENGTH_SHORT).show();
                }else{
                    if(firebaseUser!=null){
                        // Reads the user's "Home" address document. The listener stays attached
                        // until the next tap or until the screen is destroyed, so each later
                        // change to that document runs this check again.
                        if(addressRegistration!=null) addressRegistration.remove();
                        addressRegistration = FirebaseFirestore.getInstance().collection("User").document(firebaseUser.getUid()).collection("address").document("Home").addSnapshotListener(new EventListener<DocumentSnapshot>() {
                            @Override
                            public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                                if (error != null) return;
                                // A missing Home document, or one without a name field, takes the
                                // else branch and offers to add an address. A name with any value
                                // other than "Home" does nothing at all.
                                if(value.get("name")!=null){
                                    if(value.get("name").toString().equals("Home")){
                                        Intent intent= new Intent(MenuActivity.this, SelectFoodDeliveryActivity.class);
                                        // Forwards this screen's own intent extras, so the shop
                                        // location, address and discount come straight from
                                        // whatever launched MenuActivity.
                                        intent.putExtra("data",data);
                                        intent.putExtra("city",city);
                                        intent.putExtra("ShopName",shopName);
                                        intent.putExtra("shopaddresslat",getIntent().getStringExtra("shopaddresslat"));
                                        intent.putExtra("shopaddresslog",getIntent().getStringExtra("shopaddresslog"));
                                        intent.putExtra("shopaddress",getIntent().getStringExtra("shopaddress"));
                                        intent.putExtra("discount",getIntent().getStringExtra("discount"));
                                        startActivity(intent);
                                    }
                                }else{
                                    // v is the tapped button, so the dialog is built on the
                                    // activity's context.
                                    new MaterialStyledDialog.Builder(v.getContext())
                                            .setTitle("Notice!")
                                            .setDescription("You haven't add default address yet!")
                                            .setPositiveText("Add Address")
                                            .setHeaderColor(R.color.Restaurant)
                                            .setIcon(R.drawable.flashtourlogo)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    // Opens map selection without any extras.
                                                    Intent intent = new Intent(MenuActivity.this, ChooseMapActivity.class);
                                                    startActivity(intent);
                                                }
                                            })

                                            .setNegativeText("No")
                                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                                    dialog.dismiss();
                                                }
                                            })


                                            .build().show();
                                }

                            }
                        });
                    }else{
                        // Shown when no user was signed in at the time onCreate ran.
                        new MaterialStyledDialog.Builder(v.getContext())
                                .setTitle("Notice!")
                                .setDescription("You do not Log in yet.If not Login cannot make order!")
                                .setPositiveText("Login")
                                .setHeaderColor(R.color.Restaurant)
                                .setIcon(R.drawable.flashtourlogo)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        Intent i= new Intent(MenuActivity.this,LoginActivity.class);
                                        i.putExtra("login","fromspecial");
                                        startActivity(i);
                                    }
                                })

                                .setNegativeText("No")
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        dialog.dismiss();
                                    }
                                 })


                                .build().show();
                    }

                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // menuRegistration is always assigned in onCreate, so it is removed without a null check.
        // Detaching stops snapshot callbacks from reaching this activity's views after it is
        // destroyed.
        menuRegistration.remove();
        if(addressRegistration!=null) addressRegistration.remove();
    }

    /**
     * Relies on getId having bound mToolbar first. The navigation arrow acts like the back button.
     */
    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Shop Menu");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    private void getId() {
        mRecyclerView = findViewById(R.id.Menu_recyclerview);
        mToolbar = findViewById(R.id.Menu_toolbar);
        BtnhomeDelivery = findViewById(R.id.HomeDeliveryBtn);
        BtnOrderTable = findViewById(R.id.BtnOrderTable);
    }

    /**
     * Missing extras leave these fields null.
     */
    private void getData() {
        data = getIntent().getStringExtra("data");
        city = getIntent().getStringExtra("city");
        shopName = getIntent().getStringExtra("ShopName");
    }
}
