/*
 * Shows one restaurant food order to the customer who placed it and keeps the screen in step with
 * the order's Firestore document. onCreate copies the order's values from the launching intent
 * into fields and fills the text views. It then listens on the signed-in user's copy of the order
 * and passes every snapshot to one of two status switches, which set the status text, the Lottie
 * animation, the three action buttons and the delivery panels. The buttons write new status values
 * to the order's copies under the restaurant, user and delivery paths, and the cancel button also
 * writes the delivery man's record. For the "ontheway" status the map is loaded: onMapReady
 * listens on the order and on its delivery man, redraws the pins, and starts FetchURL, whose route
 * comes back through onTaskDone as a polyline.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.WriteBatch;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.ChattingWhenOrder.ChattingActivity;
import com.weldetia.flashtour.activity.MainAndOther.MainActivity;
import com.weldetia.flashtour.activity.Maps.directionhelpers.FetchURL;
import com.weldetia.flashtour.activity.Maps.directionhelpers.TaskLoadedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity, location listener, map callback and FetchURL callback in one class. State flows one
 * way: the intent extras and the order snapshots set fields and views, and the button actions only
 * write to Firestore, relying on the listener to redraw the screen afterwards.
 */
public class RestaurantOrderDetailActivity extends AppCompatActivity implements LocationListener, OnMapReadyCallback, TaskLoadedCallback {

    private Toolbar mToolbar;

    /**
     * Filled from intent extras in gettingData and never reloaded. documentplaceid, city, data,
     * orderdate and userid build the Firestore paths the buttons write to. deliverymanid is read
     * only by the cancel batch. declinemessage is appended to every cancel status text. The field
     * orderprocess is only forwarded to the chat screen; the status switches use their own
     * parameter of that name.
     */
    private String CustomerName,Email,Address,Phone,TotalCost,OrderFood,DeliveryName,DeliveryCost,orderprocess,documentplaceid,declinemessage,data,city,userid,orderdate,deliverymanid;

    /**
     * Set once in onCreate from the extras, except OrderProcessTxt, which every status switch
     * rewrites for each snapshot.
     */
    private TextView TxtCustomerName,TxtEmail,TxtAddress,TxtPhone,TxtTotalCost,TxtOrderFood,TxtDeliveryName,TxtDeliveryCost,OrderProcessTxt,RestaurantDiscountTxt;

    /**
     * Status animation; each case loads its own JSON asset and loops it. It is hidden while the
     * map is shown for "ontheway".
     */
    private LottieAnimationView OrderAmimation;

    /**
     * The switches make acceptBtn and cancelBtn visible only for "unavailablecheck". doneBtn is
     * made visible for "arrive" and for the done and cancel statuses while donecheck is not "yes".
     */
    private Button acceptBtn,doneBtn,cancelBtn;

    /**
     * Panel listing the foods that can be supplied. onCreate hides it, and only the switch that
     * receives the food fields shows it again, for the done, unavailablecheck and
     * unavailableaccept statuses.
     */
    private LinearLayout AvailableorderLayout;

    private TextView AvailableOrderFoodTxt;

    /**
     * Card with the delivery man's name, photo and chat button. It is shown for the in-progress
     * statuses and hidden for done and cancelled orders.
     */
    private CardView ServiceDeliverCardView;
    private Button ChatWithDeliveryBtn;

    private ImageView DeliveryManPhoto;

    private TextView DeliveryManNameTxt;

    /**
     * Shown in onCreate until the first snapshot has gone through a status switch, and again while
     * a button write runs. Both switches dismiss it as their last step.
     */
    private ProgressDialog mprogress;

    private FirebaseAuth mAuth;
    /**
     * Firestore handle shared by the listeners and the three button actions.
     */
    FirebaseFirestore db;


    /**
     * Last route line added by onTaskDone, kept so the next result can replace it instead of
     * adding a second line.
     */
    private Polyline currentPolyline;
    /**
     * Set in onMapReady before any listener that draws on it can fire, so the delivery man
     * listener and onTaskDone find it non-null.
     */
    private GoogleMap mMap;
    /**
     * Map fragment inside MapLayout, found in givingId. Both "ontheway" branches call getMapAsync
     * on it.
     */
    private SupportMapFragment mapFragment;

    /**
     * Customer, shop and delivery man positions, rebuilt on each delivery man snapshot. The camera
     * bounds and the route use only YourLocation and DeliveryLocation.
     */
    public LatLng YourLocation;
    public LatLng ShopLocation;
    public LatLng DeliveryLocation;

    /**
     * Application context, set in onCreate, used for the Glide photo loads and for the customer
     * pin drawable.
     */
    private Context context;

    /**
     * Container of the map, made visible only in the "ontheway" branches.
     */
    private LinearLayout MapLayout;

    /**
     * The order listener of onCreate, and the order and delivery man listeners of onMapReady. The
     * map's are replaced on each new event; all are removed in onDestroy.
     */
    private ListenerRegistration orderRegistration, mapOrderRegistration, deliveryManRegistration;

    /**
     * The order of steps matters: gettingData fills the string fields and givingId finds the views
     * before any text is set, and settingToolbar needs mToolbar from the lookup before it. The
     * progress dialog shown here stays up until the first snapshot has been handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);

        mToolbar = (Toolbar)findViewById(R.id.Order_Detail_toolbar);

        // Handles and the progress dialog come first, so the dialog covers the screen while the
        // fields and views are prepared.
        db = FirebaseFirestore.getInstance();
        mAuth = FirebaseAuth.getInstance();
        mprogress = new ProgressDialog(this);
        mprogress.setMessage("Loading.....");
        mprogress.setCanceledOnTouchOutside(false);
        mprogress.show();
        gettingData();
        givingId();
        settingToolbar();

        // The map and the delivery card start hidden, so nothing about the delivery shows until
        // the first snapshot picks a status case.
        ServiceDeliverCardView.setVisibility(View.GONE);
        MapLayout.setVisibility(View.GONE);
        mToolbar.setBackground(getResources().getDrawable(R.drawable.restaurantscolorpatten));
        // The application context stays valid for Glide calls made from listener callbacks later
        // on.
        context = getApplicationContext();

        // A missing extra gives null here, and a TextView shows null as empty text, so the view
        // stays blank instead of failing.
        TxtCustomerName.setText(CustomerName);
        TxtEmail.setText(Email);
        TxtAddress.setText(Address);
        TxtPhone.setText(Phone);
        TxtTotalCost.setText(TotalCost);
        TxtDeliveryName.setText(DeliveryName);
        TxtDeliveryCost.setText(DeliveryCost);
        // Example: "Rice, Tea, " becomes "-- Rice\n \n--  Tea\n \n--  " and then, after
        // removeTrailingSeparator, "-- Rice\n \n--  Tea". OrderFood must not be null.
        String orderfoodtxt = "-- "+ OrderFood.replace(",","\n \n-- " );
        // removeTrailingSeparator always cuts the last seven characters, so the list has to end
        // with a comma and a space. For example, "Rice, Tea" with no trailing comma becomes "--
        // Rice\n \n--  Tea", and cutting seven characters leaves "-- Rice\n \n", losing the last
        // food.
        String orderfoods = removeTrailingSeparator(orderfoodtxt);
        TxtOrderFood.setText(orderfoods);

        // The available-food panel stays hidden unless a status case with food fields shows it.
        AvailableorderLayout.setVisibility(View.GONE);
        // Read from the intent only; the snapshots never refresh it.
        RestaurantDiscountTxt.setText(getIntent().getStringExtra("restaurantdiscount"));


        // Watches the order under the signed-in user's uid and document id documentplaceid. Each
        // change re-runs a status switch, so the screen follows status writes made by this screen
        // or by others. The registration is kept so onDestroy can remove it.
        orderRegistration = db.collection("User").document(mAuth.getCurrentUser().getUid())
                .collection("Order")
                .document(documentplaceid)
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(DocumentSnapshot value, FirebaseFirestoreException error) {
                        // On a listener error the snapshot is null; the screen keeps what it shows.
                        if (error != null) {
                            return;
                        }

                        // The food fields are read only when both are present; otherwise the
                        // variant without food arguments runs. The six other fields are read in
                        // both branches with toString, so every order document must carry them.
                        // For example, an order with only status and delivery man fields takes the
                        // first branch.
                        if(value.get("unavailableorderfood") == null || value.get("availableorderfood") == null){
                            orderprocessanimationNullCondition(value.get("orderprocess").toString(),
                                    value.get("deliveryprocess").toString(),
                                    value.get("restaurantprocess").toString(),
                                    value.get("deliverymanname").toString(),
                                    value.get("deliverymanphoto").toString(),
                                    value.get("donecheck").toString());
                        }else{
                            orderprocessanimation(value.get("orderprocess").toString(),
                                    value.get("unavailableorderfood").toString(),
                                    value.get("availableorderfood").toString(),
                                    value.get("deliveryprocess").toString(),
                                    value.get("restaurantprocess").toString(),
                                    value.get("deliverymanname").toString(),
                                    value.get("deliverymanphoto").toString(),
                                    value.get("donecheck").toString());
                        }


                    }
                });

        // Opens the chat screen with all of this screen's own extras copied first. The explicit
        // putExtra calls come afterwards, so for matching keys the values held in the fields
        // overwrite the copied ones.
        ChatWithDeliveryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent chattingactivity = new Intent(RestaurantOrderDetailActivity.this, ChattingActivity.class);
                // the rest of this screen's extras (shop, delivery man, discount) go along and come back
                chattingactivity.putExtras(getIntent());
                // Keys are the ones gettingData reads, so the chat screen can rebuild this
                // screen's intent from them.
                chattingactivity.putExtra("orderdate",orderdate);
                chattingactivity.putExtra("city",city);
                chattingactivity.putExtra("documentplaceid",documentplaceid);
                chattingactivity.putExtra("userid",userid);
                chattingactivity.putExtra("data",data);
                chattingactivity.putExtra("declinemessage",declinemessage);
                chattingactivity.putExtra("orderprocess",orderprocess);
                chattingactivity.putExtra("deliverycost",DeliveryCost);
                chattingactivity.putExtra("deliveryname",DeliveryName);
                chattingactivity.putExtra("orderfood",OrderFood);
                chattingactivity.putExtra("totalcost",TotalCost);
                chattingactivity.putExtra("phone",Phone);
                chattingactivity.putExtra("address",Address);
                chattingactivity.putExtra("email",Email);
                chattingactivity.putExtra("customername",CustomerName);

                startActivity(chattingactivity);

            }
        });

        // Shown only for "unavailablecheck". After confirmation it sets orderprocess,
        // restaurantprocess and deliveryprocess to "unavailableaccept" on the three copies of the
        // order. Once the user's copy changes, the listener runs the unavailableaccept case, which
        // hides this button again.
        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(v.getContext())
                        .setIcon(R.mipmap.flash_tour_icon)
                        .setTitle("Flash Tour Myanmr")
                        .setMessage("Are you sure to Cancel?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                               // The dialog covers the screen while the chained writes run.
                               mprogress.show();
                                // One map serves all three updates, so the three copies receive
                                // the same values.
                                Map<String, Object> orderUpdate = new HashMap<>();
                                orderUpdate.put("orderprocess","unavailableaccept");
                                orderUpdate.put("restaurantprocess", "unavailableaccept");
                                orderUpdate.put("deliveryprocess", "unavailableaccept");
                               // The restaurant copy lives under Order/Restaurants, then the city,
                               // the data value and the order date. The three updates run one
                               // after another, each started from the previous one's success and
                               // not batched. A failure partway leaves the earlier copies updated
                               // and the later ones unchanged.
                               db.collection("Order")
                                       .document("Restaurants")
                                       .collection(city)
                                       .document(data)
                                       .collection(orderdate)
                                       .document(documentplaceid)
                                       .update(orderUpdate)
                                       .addOnSuccessListener(new OnSuccessListener<Void>() {
                                           @Override
                                           public void onSuccess(Void aVoid) {
                                               // The second copy, under the userid extra's user
                                               // document; it is the one the listeners read when
                                               // userid is the signed-in user.
                                               db.collection("User")
                                                       .document(userid)
                                                       .collection("Order")
                                                       .document(documentplaceid)
                                                       .update(orderUpdate)
                                                       .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                           @Override
                                                           public void onSuccess(Void aVoid) {
                                                               // The third copy, keyed by order date, then city,
                                                               // then the document id.
                                                               db.collection("Delivery")
                                                                       .document(orderdate)
                                                                       .collection(city)
                                                                       .document(documentplaceid)
                                                                       .update(orderUpdate)
                                                                       .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                           @Override
                                                                           public void onSuccess(Void aVoid) {
                                                                               // Reached only after all three updates have
                                                                               // succeeded. The status switch run by the resulting
                                                                               // snapshot dismisses the dialog as well, so this
                                                                               // second dismiss does no harm.
                                                                               mprogress.dismiss();
                                                                               // Clears the window's not-touchable flag in case it
                                                                               // is set, so taps reach the screen again.
                                                                               getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                                           }
                                                                       }).addOnFailureListener(new OnFailureListener() {
                                                                           @Override
                                                                           public void onFailure(@NonNull Exception e) {
                                                                               // On failure the rest of the chain does not run. The
                                                                               // user sees only a short toast, the exception goes
                                                                               // to the log, and the progress dialog is left open
                                                                               // here.
                                                                               Toast.makeText(RestaurantOrderDetailActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                                                               Log.i("Error Here", e.toString());
                                                                           }
                                                                       });

                                                           }
                                                       }).addOnFailureListener(new OnFailureListener() {
                                                           @Override
                                                           public void onFailure(@NonNull Exception e) {
                                                               Toast.makeText(RestaurantOrderDetailActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                                               Log.i("Error Here", e.toString());
                                                           }
                                                       });


                                           }
                                       }).addOnFailureListener(new OnFailureListener() {
                                           @Override
                                           public void onFailure(@NonNull Exception e) {
                                               Toast.makeText(RestaurantOrderDetailActivity.this,"Error",Toast.LENGTH_SHORT).show();
                                               Log.i("Error Here", e.toString());
                                           }
                                       });
                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // No write happens; only the dialog closes.
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // Asks for optional feedback, then writes it together with donecheck "yes" to the same
        // three copies, in the same chained order as the accept action. Once donecheck is "yes",
        // the switches hide doneBtn in the done and cancel cases, so the prompt is not offered
        // again for that order.
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new EditText is built on each click, so every dialog starts empty and no view
                // is attached to two dialogs.
                final EditText input = new EditText(RestaurantOrderDetailActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                input.setLayoutParams(lp);
                input.setHint("Give Feedback");
                new AlertDialog.Builder(v.getContext())
                        .setIcon(R.mipmap.flash_tour_icon)
                        .setTitle("Flash Tour Myanmr")
                        .setMessage("Are you sure to Done?")
                        .setView(input)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                mprogress.show();
                                Map<String, Object> orderUpdate = new HashMap<>();
                                // Read when Yes is pressed. An empty box stores an empty string as
                                // the feedback.
                                orderUpdate.put("feedback", input.getText().toString());
                                orderUpdate.put("donecheck", "yes");

                                // Same three paths and the same success chain as the accept
                                // action. A failure stops the later writes.
                                db.collection("Order")
                                        .document("Restaurants")
                                        .collection(city)
                                        .document(data)
                                        .collection(orderdate)
                                        .document(documentplaceid)
                                        .update(orderUpdate)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                db.collection("User")
                                                        .document(userid)
                                                        .collection("Order")
                                                        .document(documentplaceid)
                                                        .update(orderUpdate)
                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                            @Override
                                                            public void onSuccess(Void aVoid) {
                                                                db.collection("Delivery")
                                                                        .document(orderdate)
                                                                        .collection(city)
                                                                        .document(documentplaceid)
                                                                        .update(orderUpdate)
                                                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                                                            @Override
                                                                            public void onSuccess(Void aVoid) {
                                                                                // Runs only when the last of the three writes
                                                                                // succeeds.
                                                                                mprogress.dismiss();
                                                                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                                                            }
                                                                        }).addOnFailureListener(new OnFailureListener() {
                                                                            @Override
                                                                            public void onFailure(@NonNull Exception e) {
                                                                                Toast.makeText(RestaurantOrderDetailActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                                                                Log.i("Error Here", e.toString());
                                                                            }
                                                                        });
                                                            }
                                                        }).addOnFailureListener(new OnFailureListener() {
                                                    @Override
                                                    public void onFailure(@NonNull Exception e) {
                                                        // A failure in the user-copy step skips the delivery
                                                        // copy.
                                                        Toast.makeText(RestaurantOrderDetailActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                                        Log.i("Error Here", e.toString());
                                                    }
                                                });

                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        Toast.makeText(RestaurantOrderDetailActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                        Log.i("Error Here", e.toString());
                                    }
                                });
                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // Lets the customer withdraw an order while the status is "unavailablecheck", the only
        // case that shows this button. Unlike the other two actions, it puts all four documents in
        // one WriteBatch, so Firestore applies either every update or none of them.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new AlertDialog.Builder(v.getContext())
                        .setIcon(R.mipmap.flash_tour_icon)
                        .setTitle("Flash Tour Myanmar")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                mprogress.show();
                                Map<String, Object> orderUpdate = new HashMap<>();
                                // Only this action also writes orderstate "finish" to the order
                                // copies.
                                orderUpdate.put("orderprocess", "usercancel");
                                orderUpdate.put("restaurantprocess", "usercancel");
                                orderUpdate.put("deliveryprocess", "usercancel");
                                orderUpdate.put("orderstate", "finish");

                                // The delivery man's record gets the two cancel statuses,
                                // available "yes" and workonorderid "no". It is committed together
                                // with the order change so neither side is updated without the
                                // other.
                                Map<String, Object> deliveryman = new HashMap<>();
                                deliveryman.put("restaurantprocess", "usercancel");
                                deliveryman.put("deliveryprocess", "usercancel");
                                deliveryman.put("available", "yes");
                                deliveryman.put("workonorderid","no");

                                // The batch collects the four updates locally; nothing is sent
                                // until commit.
                                WriteBatch batch = db.batch();

                                DocumentReference restaurantDoc = db.collection("Order")
                                        .document("Restaurants")
                                        .collection(city)
                                        .document(data)
                                        .collection(orderdate)
                                        .document(documentplaceid);
                                DocumentReference userDoc = db.collection("User").document(userid)
                                        .collection("Order")
                                        .document(documentplaceid);
                                DocumentReference deliveryDoc = db.collection("Delivery")
                                        .document(orderdate)
                                        .collection(city)
                                        .document(documentplaceid);
                                // The delivery man's record is addressed by the deliverymanid
                                // intent extra.
                                DocumentReference deliveryManDoc = db.collection("DeliveryMan")
                                        .document(deliverymanid);

                                // update, unlike set, fails if a document does not exist, and one
                                // missing document makes the whole batch fail.
                                batch.update(restaurantDoc, orderUpdate);
                                batch.update(userDoc, orderUpdate);
                                batch.update(deliveryDoc, orderUpdate);
                                batch.update(deliveryManDoc,deliveryman);

                                // On success the listener receives "usercancel", whose case shows
                                // the cancel animation and the decline message, with doneBtn
                                // visible until feedback has been given.
                                batch.commit().addOnSuccessListener(new OnSuccessListener<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        mprogress.dismiss();
                                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                                    }
                                }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(@NonNull Exception e) {
                                        // v is declared final so this callback can take its
                                        // context for the toast.
                                        Toast.makeText(v.getContext(),"Error",Toast.LENGTH_SHORT).show();
                                        Log.i("Error Here", e.toString());
                                    }
                                });

                            }

                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }


    /**
     * Maps one order status to the screen for documents that carry both food fields. Each case
     * sets the status text and either a looping animation or the map, then decides the three
     * buttons and the delivery card. The done and the three cancel statuses split on donecheck so
     * that doneBtn appears only while donecheck is not "yes".
     */
    private void orderprocessanimation(String orderprocess,String unavailableorderfood,String availableorderfood,
                                       String deliveryprocess,String restaurantprocess,
                                       String deliverymanname,String deliverymanphoto,String donecheck) {
        // Strings are matched exactly, case included. A status matching no case leaves every view
        // as it was; only the dialog is dismissed at the end.
        switch (orderprocess){
            case "done":
                // donecheck becomes "yes" through the doneBtn action, so this branch is the state
                // after feedback has been sent.
                if(donecheck.equals("yes")){
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c\u1015\u103c\u102e\u1038\u1006\u102f\u1036\u1038\u1015\u102b\u1015\u103c\u102e!");
                    OrderAmimation.setAnimation("done.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                    AvailableorderLayout.setVisibility(View.VISIBLE);
                    // Same formatting as the ordered foods in onCreate, applied to the available
                    // foods; the list must also end with a comma and a space for the trim to take
                    // only the separator.
                    String orderfoodtxt = "-- "+availableorderfood.replace(",","\n \n-- " );
                    AvailableOrderFoodTxt.setText(removeTrailingSeparator(orderfoodtxt));
                }else{
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c\u1015\u103c\u102e\u1038\u1006\u102f\u1036\u1038\u1015\u102b\u1015\u103c\u102e!");
                    OrderAmimation.setAnimation("done.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                    AvailableorderLayout.setVisibility(View.VISIBLE);
                    String orderfoodtxt = "-- "+availableorderfood.replace(",","\n \n-- " );
                    AvailableOrderFoodTxt.setText(removeTrailingSeparator(orderfoodtxt));
                }
                break;
            // The delivery card and the available-food panel are not changed here, so they keep
            // whatever an earlier snapshot set.
            case "pending":
                OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u101b\u1014\u103a\u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1015\u102b\u1010\u101a\u103a");
                OrderAmimation.setAnimation("checking.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                break;
            // From here on the delivery man's name and photo are loaded with Glide on each
            // snapshot, even when they have not changed.
            case "accept":
                OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u1015\u102b\u1015\u103c\u102e");
                OrderAmimation.setAnimation("accept.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // The reason shown is the declinemessage intent extra, not a field of the snapshot, so
            // it stays the same while this screen is open.
            case "restaurantcancel":
                if(donecheck.equals("yes")) {
                    OrderProcessTxt.setText("\u1005\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }else{
                    OrderProcessTxt.setText("\u1005\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);

                }


                break;
            // The map stays hidden; only the animation and the delivery card show the progress.
            case "toshop":
                OrderProcessTxt.setText("Delivery \u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037\u101e\u103d\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
                OrderAmimation.setAnimation("delivery_guy_order_pickup.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // Same layout as "toshop", with a different text and animation.
            case "waitingforfood":
                OrderProcessTxt.setText("Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1005\u1031\u102c\u1004\u1037\u103a\u1014\u1031\u1015\u102b\u1010\u101a\u103a");
                OrderAmimation.setAnimation("delivery_guy_waiting.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // Hides the animation and asks for the map. Each snapshot with this status calls
            // getMapAsync again, and onMapReady replaces its earlier listeners so they do not
            // stack up.
            case "ontheway":
                OrderProcessTxt.setText("Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1031\u102c\u103a\u1012\u102b\u1014\u103e\u1004\u1037\u103a \u101e\u1004\u1037\u103a\u1006\u102e\u1000\u102d\u102f \u101c\u102c\u1014\u1031\u1015\u102b\u1015\u103c\u102e");
                OrderAmimation.setVisibility(View.GONE);
                mapFragment.getMapAsync(this);
                MapLayout.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // The only in-progress status that shows doneBtn, so the customer can confirm delivery
            // while the delivery card is still visible.
            case "arrive":
                OrderProcessTxt.setText("Delivery \u101e\u1004\u1037\u103a\u1006\u102e \u101b\u1031\u102c\u1000\u103a\u101b\u103e\u102d\u1015\u102b\u1015\u103c\u102e");
                OrderAmimation.setAnimation("delivery_guy_waiting_doorstep.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // Same structure as the restaurant cancel, with its own text; declinemessage again
            // comes from the intent.
            case "deliverycancel":
                if(donecheck.equals("yes")) {
                    OrderProcessTxt.setText("\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u101e\u1030\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }else{
                    OrderProcessTxt.setText("\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u101e\u1030\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }

                break;
            // The user cancel text has no prefix of its own, only the shared reason label and
            // declinemessage.
            case "usercancel":
                if(donecheck.equals("yes")) {
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }else{
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }
                break;
            // The only case that shows acceptBtn and cancelBtn together. The unavailableorderfood
            // value is inserted into the status text as it is stored, commas included, while the
            // available foods go to the list panel.
            case "unavailablecheck":
                OrderProcessTxt.setText("\u1019\u103e\u102c\u101a\u1030\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1031\u102c\u103a\u1012\u102b\u1011\u1032\u1019\u103e "+unavailableorderfood+" \u1019\u101b\u101b\u103e\u102d\u1014\u102d\u102f\u1004\u103a\u1015\u102b");
                OrderAmimation.setAnimation("unavailablecheck.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.VISIBLE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                AvailableorderLayout.setVisibility(View.VISIBLE);
                // Separate local names are needed because all cases of one switch share a single
                // scope.
                String orderfoodtxt1 = "-- "+availableorderfood.replace(",","\n \n-- " );
                AvailableOrderFoodTxt.setText(removeTrailingSeparator(orderfoodtxt1));
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);



                break;
            // Reached after acceptBtn has written this status. The buttons are hidden again while
            // the available list stays visible.
            case "unavailableaccept":
                OrderProcessTxt.setText("\u101e\u1004\u103a \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1019\u101a\u1030\u1015\u1032 \u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1015\u1032\u101a\u1030\u101b\u1014\u103a\u101c\u1000\u103a\u1001\u1036\u101e\u100a\u103a");
                OrderAmimation.setAnimation("unavailableaccept.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                AvailableorderLayout.setVisibility(View.VISIBLE);
                String orderfoodtxt2 = "-- "+availableorderfood.replace(",","\n \n-- " );
                AvailableOrderFoodTxt.setText(removeTrailingSeparator(orderfoodtxt2));
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;

        }

        // Runs for every status, matched or not, so the first snapshot always ends the loading
        // dialog shown by onCreate.
        mprogress.dismiss();
    }

    // Drops the trailing "\n \n-- " separator left after the last item
    public static String removeTrailingSeparator(String str) {
        // Returns null for null or empty input, and setText shows that as empty text.
        String result = null;
        if ((str != null) && (str.length() > 0)) {
            // Cuts exactly seven characters without checking them. A non-empty string shorter than
            // seven characters makes substring throw StringIndexOutOfBoundsException.
            result = str.substring(0, str.length() - 7);
        }
        return result;
    }

    /**
     * Same status-to-screen mapping as orderprocessanimation, for documents that lack one of the
     * food fields. It never touches AvailableorderLayout. "unavailablecheck" shows a fixed text
     * without food names, and "unavailableaccept" shows no list.
     */
    private void orderprocessanimationNullCondition(String orderprocess,String deliveryprocess,
                                       String restaurantprocess,
                                       String deliverymanname,String deliverymanphoto,String donecheck) {
        // As in the other switch, an unmatched status only dismisses the progress dialog at the
        // end.
        switch (orderprocess){
            case "done":
                // Same split as the other switch: "yes" hides doneBtn, anything else shows it.
                if(donecheck.equals("yes")){
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c\u1015\u103c\u102e\u1038\u1006\u102f\u1036\u1038\u1015\u102b\u1015\u103c\u102e!");
                    OrderAmimation.setAnimation("done.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);

                }else{
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c\u1015\u103c\u102e\u1038\u1006\u102f\u1036\u1038\u1015\u102b\u1015\u103c\u102e!");
                    OrderAmimation.setAnimation("done.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);

                }
                break;
            // The delivery card is left as it was, as in the other switch.
            case "pending":
                OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u101b\u1014\u103a\u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1015\u102b\u1010\u101a\u103a");
                OrderAmimation.setAnimation("checking.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                break;
            case "accept":
                OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u1015\u102b\u1015\u103c\u102e");
                OrderAmimation.setAnimation("accept.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // The reason again comes from the declinemessage extra.
            case "restaurantcancel":
                if(donecheck.equals("yes")) {
                    OrderProcessTxt.setText("\u1005\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }else{
                    OrderProcessTxt.setText("\u1005\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }

                break;
            case "toshop":
                OrderProcessTxt.setText("Delivery \u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037\u101e\u103d\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
                OrderAmimation.setAnimation("delivery_guy_order_pickup.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // Same views as the other switch's "waitingforfood", set in a different order with the
            // same final result.
            case "waitingforfood":
                OrderProcessTxt.setText("Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1005\u1031\u102c\u1004\u1037\u103a\u1014\u1031\u1015\u102b\u1010\u101a\u103a");
                OrderAmimation.setAnimation("delivery_guy_waiting.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // Map requested here as well; onMapReady replaces its own listeners on each call.
            case "ontheway":
                OrderProcessTxt.setText("Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1031\u102c\u103a\u1012\u102b\u1014\u103e\u1004\u1037\u103a \u101e\u1004\u1037\u103a\u1006\u102e\u1000\u102d\u102f \u101c\u102c\u1014\u1031\u1015\u102b\u1015\u103c\u102e");
                mapFragment.getMapAsync(this);
                MapLayout.setVisibility(View.VISIBLE);
                OrderAmimation.setVisibility(View.GONE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // doneBtn is shown, so the customer can confirm receipt from this state.
            case "arrive":
                OrderProcessTxt.setText("Delivery \u101e\u1004\u1037\u103a\u1006\u102e \u101b\u1031\u102c\u1000\u103a\u101b\u103e\u102d\u1015\u102b\u1015\u103c\u102e");
                OrderAmimation.setAnimation("delivery_guy_waiting_doorstep.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            case "deliverycancel":
                if(donecheck.equals("yes")) {
                    OrderProcessTxt.setText("\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u101e\u1030\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }else{
                    OrderProcessTxt.setText("\u1015\u102d\u102f\u1037\u1006\u1031\u102c\u1004\u103a\u101e\u1030\u1018\u1000\u103a\u1019\u103e \u1021\u1031\u102c\u103a\u1012\u102b\u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u104b \u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }

                break;
            // The donecheck split decides only whether doneBtn shows.
            case "usercancel":
                if(donecheck.equals("yes")){
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }else{
                    OrderProcessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a\u1037\u103a \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038 - " + declinemessage);
                    OrderAmimation.setAnimation("cancel.json");
                    OrderAmimation.playAnimation();
                    OrderAmimation.loop(true);
                    MapLayout.setVisibility(View.GONE);
                    OrderAmimation.setVisibility(View.VISIBLE);
                    acceptBtn.setVisibility(View.GONE);
                    doneBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.GONE);
                    ServiceDeliverCardView.setVisibility(View.GONE);
                    DeliveryManNameTxt.setText(deliverymanname);
                    Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                }

                break;
            // No food names are available in this variant, so the text is fixed, but acceptBtn and
            // cancelBtn still appear and their actions work the same.
            case "unavailablecheck":
                OrderProcessTxt.setText("\u101e\u1004\u103a\u1019\u103e\u102c\u101a\u1030\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1031\u102c\u103a\u1012\u102b\u1019\u103b\u102c\u1038\u1011\u1032\u1019\u103e \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
                OrderAmimation.setAnimation("unavailablecheck.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                acceptBtn.setVisibility(View.VISIBLE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;
            // Without a food list, only the text, the animation, the buttons and the delivery card
            // change.
            case "unavailableaccept":
                OrderProcessTxt.setText("\u101e\u1004\u103a \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1019\u101a\u1030\u1015\u1032 \u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1015\u1032\u101a\u1030\u101b\u1014\u103a\u101c\u1000\u103a\u1001\u1036\u101e\u100a\u103a");
                OrderAmimation.setAnimation("unavailableaccept.json");
                OrderAmimation.playAnimation();
                OrderAmimation.loop(true);
                MapLayout.setVisibility(View.GONE);
                OrderAmimation.setVisibility(View.VISIBLE);
                acceptBtn.setVisibility(View.GONE);
                doneBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                ServiceDeliverCardView.setVisibility(View.VISIBLE);
                DeliveryManNameTxt.setText(deliverymanname);
                Glide.with(context).load(deliverymanphoto).into(DeliveryManPhoto);
                break;

        }

        // Dismisses the onCreate or button dialog for every snapshot, matched or not.
        mprogress.dismiss();
    }

    /**
     * Must run after setContentView and before onCreate sets any text or click listener. An id
     * missing from the layout yields null, and the first call on that view would then throw.
     */
    private void givingId() {
        TxtCustomerName = (TextView)findViewById(R.id.CustomerNameTxt);
        TxtEmail = (TextView)findViewById(R.id.EmailTxt);
        TxtAddress = (TextView)findViewById(R.id.AddressTxt);
        TxtPhone  = (TextView)findViewById(R.id.PhoneTxt);
        TxtTotalCost = (TextView)findViewById(R.id.TotalCostTxt);
        TxtOrderFood = (TextView)findViewById(R.id.OrderFoodTxt);
        TxtDeliveryName = (TextView)findViewById(R.id.DeliveryNameTxt);
        TxtDeliveryCost = (TextView)findViewById(R.id.DelivryCostTxt);
        OrderAmimation = findViewById(R.id.OrderAmimation);
        OrderProcessTxt = (TextView)findViewById(R.id.OrderProcessTxt);
        RestaurantDiscountTxt = (TextView)findViewById(R.id.RestaurantDiscountTxt);
        acceptBtn = (Button)findViewById(R.id.acceptBtn);
        doneBtn = (Button)findViewById(R.id.doneBtn);
        cancelBtn = (Button)findViewById(R.id.declineBtn);
        AvailableorderLayout = (LinearLayout)findViewById(R.id.AvailableorderLayout);
        AvailableOrderFoodTxt = (TextView)findViewById(R.id.AvailableOrderFoodTxt);
        ServiceDeliverCardView = (CardView)findViewById(R.id.ServiceDeliverCardView);
        DeliveryManPhoto = (ImageView)findViewById(R.id.DeliveryManPhoto);
        DeliveryManNameTxt = (TextView)findViewById(R.id.DeliveryManNameTxt);
        ChatWithDeliveryBtn = (Button)findViewById(R.id.ChatWithDelivryBtn);
        // The map is a fragment, so it is found through the fragment manager rather than
        // findViewById.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.DeliveryComingMaps);
        MapLayout = (LinearLayout)findViewById(R.id.MapsLayout);

    }

    /**
     * getStringExtra returns null for a missing key. documentplaceid, city, data, orderdate,
     * userid and deliverymanid feed Firestore paths, and OrderFood is used with replace in
     * onCreate, so those need to be present.
     */
    private void gettingData() {
        CustomerName = getIntent().getStringExtra("customername");
        Email = getIntent().getStringExtra("email");
        Address = getIntent().getStringExtra("address");
        Phone = getIntent().getStringExtra("phone");
        TotalCost = getIntent().getStringExtra("totalcost");
        OrderFood = getIntent().getStringExtra("orderfood");
        DeliveryName = getIntent().getStringExtra("deliveryname");
        DeliveryCost = getIntent().getStringExtra("deliverycost");
        orderprocess = getIntent().getStringExtra("orderprocess");
        documentplaceid = getIntent().getStringExtra("documentplaceid");
        declinemessage = getIntent().getStringExtra("declinemessage");
        orderdate = getIntent().getStringExtra("orderdate");
        data = getIntent().getStringExtra("data");
        city = getIntent().getStringExtra("city");
        userid = getIntent().getStringExtra("userid");
        deliverymanid = getIntent().getStringExtra("deliverymanid");
    }

    /**
     * The toolbar becomes the action bar so the title and up arrow show. The up arrow opens
     * MainActivity with NEW_TASK and CLEAR_TASK, which finishes every activity in the task instead
     * of just returning to the previous screen.
     */
    private void settingToolbar() {

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("OrderDetail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RestaurantOrderDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }



    /**
     * Empty; the map positions come from Firestore snapshots, not from this callback.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {


    }

    /**
     * Empty override of the activity's pointer capture callback.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Called after getMapAsync from an "ontheway" branch. It sets mMap, then starts a second
     * listener on the order; each of its events starts a delivery man listener, and every delivery
     * man snapshot redraws the whole map from the order, the delivery man and the shop extras.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;

        // Every "ontheway" event calls getMapAsync again, so the previous order listener goes first
        if (mapOrderRegistration != null) {
            mapOrderRegistration.remove();
        }
        // Same document as the onCreate listener, for the signed-in uid.
        mapOrderRegistration = db.collection("User").document(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .collection("Order")
                .document(documentplaceid)
                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                    @Override
                    public void onEvent(final DocumentSnapshot value, FirebaseFirestoreException error) {
                        if (error != null) {
                            return;
                        }
                        // The delivery man id comes from the order document here, not from the
                        // deliverymanid intent extra that the cancel action uses. The listener of
                        // the previous event goes first.
                        if (deliveryManRegistration != null) {
                            deliveryManRegistration.remove();
                        }
                        // The order's deliverymanid field must be present, or toString throws
                        // before the listener is added.
                        deliveryManRegistration = db.collection("DeliveryMan")
                                .document(value.get("deliverymanid").toString())
                                .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                                    @Override
                                    public void onEvent(DocumentSnapshot deliveryMan, FirebaseFirestoreException error) {
                                        if (error != null) {
                                            return;
                                        }

                                        // Clears the previous markers and route line, so each
                                        // snapshot draws a fresh set.
                                        mMap.clear();

                                        // The order snapshot is the one from the outer event, so
                                        // the customer position changes only when the order
                                        // listener fires and creates a new inner listener. Values
                                        // are parsed through toString, so strings and numbers both
                                        // work.
                                        YourLocation = new LatLng(Double.parseDouble(value.get("addresslat").toString()), Double.parseDouble(value.get("addresslog").toString()));
                                        // The shop position comes from the shopaddresslat and
                                        // shopaddresslog extras; a missing extra makes parseDouble
                                        // throw a NullPointerException.
                                        ShopLocation = new LatLng(Double.parseDouble(getIntent().getStringExtra("shopaddresslat")), Double.parseDouble(getIntent().getStringExtra("shopaddresslog")));
                                        DeliveryLocation = new LatLng(Double.parseDouble(deliveryMan.get("locationlat").toString()), Double.parseDouble(deliveryMan.get("locationlog").toString()));

                                        List<Marker> markers = new ArrayList<>();

                                        // Customer pin: the flashtourmap drawable painted onto the
                                        // pin background by bitmapDescriptorFromVector.
                                        Marker customerMarker = mMap.addMarker(new MarkerOptions().position(YourLocation).title("Your Location")
                                                .icon(bitmapDescriptorFromVector(context, R.drawable.flashtourmap)));

                                        // The shop and delivery pins are drawables looked up by
                                        // name at runtime and scaled to 150 and 100 pixels square
                                        // by resizeBitmap. The shop marker is not added to the
                                        // bounds list.
                                        mMap.addMarker(new MarkerOptions().position(ShopLocation).title(getIntent().getStringExtra("shopname"))
                                                .icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap("shoppin",150,150))));

                                        Marker deliveryMarker = mMap.addMarker(new MarkerOptions().position(DeliveryLocation).title("Delivery")
                                                .icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap("delivery1",100,100))));

                                        // Camera bounds cover the customer and the delivery man only
                                        markers.add(customerMarker);
                                        markers.add(deliveryMarker);

                                        // Example: a customer at 16.80,96.10 and a delivery man at
                                        // 16.85,96.15 give a box from 16.80,96.10 to 16.85,96.15.
                                        // The camera fits that box with 200 pixels of padding on
                                        // every side.
                                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                        for (Marker marker : markers) {
                                            builder.include(marker.getPosition());
                                        }
                                        LatLngBounds bounds = builder.build();
                                        int padding = 200; // offset from edges of the map in pixels
                                        // newLatLngBounds without a size needs the map to be laid
                                        // out; this runs from a snapshot callback after the map is
                                        // ready and visible.
                                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                                        mMap.moveCamera(cu);
                                        // the route from the delivery man to the customer, drawn in onTaskDone
                                        new FetchURL(RestaurantOrderDetailActivity.this, "driving")
                                                .execute(getUrl(DeliveryLocation, YourLocation, "driving"));

                                    }
                                });

                    }
                });

    }

    /**
     * orderRegistration is always set in onCreate, so it is removed without a check. The two map
     * registrations exist only if onMapReady ran, hence the null checks.
     */
    @Override
    protected void onDestroy() {
        orderRegistration.remove();
        if (mapOrderRegistration != null) {
            mapOrderRegistration.remove();
        }
        if (deliveryManRegistration != null) {
            deliveryManRegistration.remove();
        }
        super.onDestroy();
    }

    /**
     * Builds the directions request from two points. Example: origin 16.85,96.15 and destination
     * 16.8,96.1 in "driving" mode produce
     * "json?origin=16.85,96.15&destination=16.8,96.1&mode=driving&key=" plus the google_maps_key
     * string. The base URL is taken from the directions.url system property when it is set,
     * otherwise from the built-in directions endpoint.
     */
    private String getUrl(LatLng origin, LatLng dest, String directionMode) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Mode
        String mode = "mode=" + directionMode;
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + mode;
        // Output format
        String output = "json";
        // Building the url to the web service
        return System.getProperty("directions.url", "https://maps.googleapis.com/maps/api/directions/") + output + "?" + parameters + "&key=" + getString(R.string.google_maps_key);
     }

    /**
     * Empty; provider state does not affect this screen.
     */
    @Override
    public void onProviderEnabled(@NonNull String provider) {

    }

    /**
     * Empty, like the other provider callback.
     */
    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }

    /**
     * Empty; this older LocationListener callback is overridden only to satisfy the interface.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * FetchURL reports here with a PolylineOptions as the first value. The previous line is
     * removed first so only the latest route stays. mMap is already set, because FetchURL is
     * started only from the map listener.
     */
    @Override
    public void onTaskDone(Object... values) {
        if (currentPolyline != null)
            currentPolyline.remove();
        currentPolyline = mMap.addPolyline((PolylineOptions) values[0]);
    }

    // Draws the given drawable on top of the map pin background
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        // The pin background's own size decides the bitmap size; the icon is drawn over it
        // afterwards.
        Drawable pinBackground = ContextCompat.getDrawable(context, R.drawable.ping_map);
        pinBackground.setBounds(0, 0, pinBackground.getIntrinsicWidth(), pinBackground.getIntrinsicHeight());

        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        // Example: a 40 by 40 icon gets bounds 15,20 to 50,60, so it is drawn 35 wide and 40 tall,
        // 15 pixels in from the left and 20 down from the top of the pin.
        vectorDrawable.setBounds(15, 20, vectorDrawable.getIntrinsicWidth() + 10, vectorDrawable.getIntrinsicHeight() + 20);

        // ARGB_8888 keeps an alpha channel, so the pin's transparent areas stay transparent on the
        // map.
        Bitmap bitmap = Bitmap.createBitmap(pinBackground.getIntrinsicWidth(),pinBackground.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        pinBackground.draw(canvas);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Looks up the drawable by name at runtime. An unknown name gives id 0, decodeResource then
     * returns null, and createScaledBitmap throws. Passing false for the filter flag scales
     * without smoothing.
     */
    public Bitmap resizeBitmap(String drawableName, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(drawableName, "drawable", getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }
}
