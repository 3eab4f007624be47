/*
 * Summarises the food picked on the previous screen, sums its prices, and lets the user choose a
 * delivery option loaded live from Firestore for this restaurant. getData must run before the list
 * is built, and getId before any view is written, which is why onCreate calls them first. The
 * total shown starts as the food sum and is rewritten by DeliveryAdapter when an option is tapped.
 * Order Now forwards that text, the chosen option and the shop details to
 * FillUserDataAndOrderNowActivity.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.DeliveryModel;
import com.weldetia.flashtour.model.RestaurantModel.FoodMenuModel;

import java.util.ArrayList;

public class DeliveryTypeAndConfirmActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    private TextView TxtShopName;
    private TextView TxtFoodName;
    private TextView TxtFoodPrice;
    private TextView TxtTotalPrice;
    private RecyclerView mRecyclerView;
    private Button OrderNowBtn;
    public String data;
    public String shopName;
    public String city;
    /**
     * Sum of item prices, computed once in onCreate and passed to each DeliveryAdapter as its
     * base.
     */
    public int total=0;
    ArrayList<FoodMenuModel> FoodListSelect  = new ArrayList<>();
    /**
     * Replaced, not refilled, on every snapshot.
     */
    public ArrayList<DeliveryModel> DeliveryList  = new ArrayList<>();

    private DeliveryAdapter deliveryAdapter;
    /**
     * Kept so onDestroy can stop the Firestore listener.
     */
    private ListenerRegistration mRegistration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_type_and_confirm);
        getData();
        getId();
        settingToolbar();

        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder priceBuilder = new StringBuilder();
        // Builds one name per line and one price per line so the two TextViews line up row by row.
        for (int i = 0; i<FoodListSelect.size();i++) {


            stringBuilder.append(FoodListSelect.get(i).getName());
            stringBuilder.append("\n");

            priceBuilder.append(FoodListSelect.get(i).getPrice());

            // Prices must be integer strings; a value such as "12.5" throws NumberFormatException.
            // Example: prices 120 and 80 give a total of 200.
            total = total+Integer.parseInt(FoodListSelect.get(i).getPrice());

            priceBuilder.append("\n");


        }
        // Drops the trailing newline. This needs at least one item, since on an empty list the new
        // length would be -1.
        stringBuilder.setLength(stringBuilder.length() - 1);

        priceBuilder.setLength(priceBuilder.length() - 1);

        TxtFoodName.setText(stringBuilder);
        TxtFoodPrice.setText(priceBuilder);
        TxtTotalPrice.setText(String.valueOf(total));

        TxtShopName.setText("Your Order From "+shopName);


        // Path is city/Restaurants/RestaurantDetail/data/Delivery. The listener fires again on
        // every change until onDestroy. An empty or failed snapshot leaves the current list in place.
        mRegistration = FirebaseFirestore.getInstance()
                .collection(city)
                .document("Restaurants")
                .collection("RestaurantDetail")
                .document(data)
                .collection("Delivery")
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    @Override
                    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                        if (queryDocumentSnapshots != null && !queryDocumentSnapshots.isEmpty()) {
                            // Each event builds a new adapter over the fresh list, so any earlier
                            // selection is lost, while the shown total keeps whatever the last tap
                            // wrote.
                            DeliveryList = (ArrayList<DeliveryModel>) queryDocumentSnapshots.toObjects(DeliveryModel.class);

                            deliveryAdapter = new DeliveryAdapter(getApplicationContext(), DeliveryList, total, TxtTotalPrice);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            mRecyclerView.setAdapter(deliveryAdapter);


                            deliveryAdapter.notifyDataSetChanged();

                        }
                    }
                });



        OrderNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // deliveryAdapter stays null until the first non-empty snapshot, so an early tap
                // falls through to the prompt.
                if (deliveryAdapter != null && deliveryAdapter.getSelected() != null) {
                    Toast.makeText(DeliveryTypeAndConfirmActivity.this, deliveryAdapter.getSelected().getName(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(DeliveryTypeAndConfirmActivity.this, FillUserDataAndOrderNowActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("city",city);
                    intent.putExtra("selectOrder",FoodListSelect);
                    intent.putExtra("selectDelivery",deliveryAdapter.getSelected().getName());
                    intent.putExtra("selectDeliveryfee",deliveryAdapter.getSelected().getFee());
                    // Sends the shown total, which includes the chosen fee once a card has been
                    // tapped.
                    intent.putExtra("totalCost",TxtTotalPrice.getText().toString());
                    intent.putExtra("ShopName",shopName);
                    // Shop coordinates and discount are passed on unchanged from this activity's
                    // own intent.
                    intent.putExtra("shopaddresslat",getIntent().getStringExtra("shopaddresslat"));
                    intent.putExtra("shopaddresslog",getIntent().getStringExtra("shopaddresslog"));
                    intent.putExtra("discount",getIntent().getStringExtra("discount"));
                    startActivity(intent);
                }
                else
                    {Toast.makeText(DeliveryTypeAndConfirmActivity.this, "Please Select Service", Toast.LENGTH_SHORT).show();}
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops snapshot callbacks so they no longer touch this activity's views after it is gone.
        mRegistration.remove();
    }

    private void getId() {
        mToolbar = (Toolbar) findViewById(R.id.Select_Delivery_Type_toolbar);
        TxtShopName = (TextView) findViewById(R.id.ShopNameTxt);
        TxtFoodName = (TextView) findViewById(R.id.foodNameTxt);
        TxtFoodPrice = (TextView) findViewById(R.id.foodPriceTxt);
        TxtTotalPrice = (TextView) findViewById(R.id.TotalPriceTxt);
        mRecyclerView = (RecyclerView) findViewById(R.id.delivery_recyclerview);
        OrderNowBtn =(Button) findViewById(R.id.BtnOrderNow);
    }

    private void settingToolbar() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so these calls
        // must follow it.
        getSupportActionBar().setTitle("Select Delivery");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //noinspection deprecation
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }
    private void getData()
    {
     data = getIntent().getStringExtra("data");
     city = getIntent().getStringExtra("city");
     // Expects an ArrayList<FoodMenuModel> under selectOrder; the loop in onCreate reads it
     // without a null check.
     FoodListSelect = (ArrayList<FoodMenuModel>) getIntent().getSerializableExtra("selectOrder");
     shopName = getIntent().getStringExtra("ShopName");
    }
}
