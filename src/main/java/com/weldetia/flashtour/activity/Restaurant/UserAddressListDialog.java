/*
 * Shows the signed-in user's saved addresses in a dialog whose list refreshes live from Firestore,
 * with a button that opens the map screen for adding another. The six-argument constructor stores
 * the activity, map, shop coordinates, total and discount, and each AddressListAdapter built later
 * receives them unchanged along with this dialog. onCreate inflates the layout, finds the views,
 * and then registers a snapshot listener on the user's address collection. dismiss removes that
 * registration before closing. The other three constructors set none of those fields.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.GoogleMap;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.Maps.ChooseMapActivity;
import com.weldetia.flashtour.model.RestaurantModel.AddressModel;

import java.util.ArrayList;

public class UserAddressListDialog extends Dialog {
    private GoogleMap mMap;
    private RecyclerView mRecyclerView;
    private AddressListAdapter addressAdapter;
    public String city;
    public String shoplat;
    public String shoplog;
    private Activity activity ;
    /**
     * Replaced by a fresh list on every snapshot rather than filled in place.
     */
    public ArrayList<AddressModel> AddressList = new ArrayList<>();
    public String data;
    private Button AddNewAddressBtn;
    private Float discount;
    private int total;
    private FirebaseUser firebaseUser;
    /**
     * Set in onCreate and removed in dismiss, so snapshot events stop once the dialog closes.
     */
    private ListenerRegistration mRegistration;


    public UserAddressListDialog(@NonNull Activity activity , GoogleMap mMap , String shopaddresslat,String shopaddresslog , int total,Float discount) {
        super(activity);
        this.activity = activity ;
        this.mMap=mMap;
        this.shoplat=shopaddresslat;
        this.shoplog=shopaddresslog;
        this.total=total;
        this.discount=discount;
    }

    /**
     * Leaves activity, map, shop coordinates and discount null and total zero, and these are the
     * values the adapter would then receive.
     */
    public UserAddressListDialog(@NonNull Context context) {
        super(context);
    }

    public UserAddressListDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserAddressListDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_address_list);
        // The uid of this user selects the address collection below, so a user is expected to be
        // signed in when the dialog is created.
        firebaseUser= FirebaseAuth.getInstance().getCurrentUser();
        getData();
        // Must run before the listener and click handler are set up, because both use the views it
        // looks up.
        getId();
        // Fires on every change under User/{uid}/address, rebuilding the list and adapter each
        // time, until the dialog is dismissed.
        mRegistration = FirebaseFirestore.getInstance().collection("User").document(firebaseUser.getUid())
                .collection("address").addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot queryDocumentSnapshots, @Nullable FirebaseFirestoreException e) {
                // An error leaves the previous list and adapter on screen; an empty result empties it.
                if(queryDocumentSnapshots != null){
                    AddressList = (ArrayList<AddressModel>) queryDocumentSnapshots.toObjects(AddressModel.class);
                    // A new adapter is built for each snapshot and gets this dialog plus the shop
                    // coordinates, total and discount passed to the constructor.
                    addressAdapter = new AddressListAdapter(AddressList,
                            activity, UserAddressListDialog.this, mMap,shoplat,shoplog,total,discount);
                    // The layout manager is built from the Facebook SDK's application context, not
                    // from the dialog's own context.
                    Context mcontext= FacebookSdk.getApplicationContext();
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mcontext);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setAdapter(addressAdapter);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });

        AddNewAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The dialog stays open while the map screen runs, so any address written
                    // under the same collection reaches the list through the live listener.
                    Intent intent = new Intent(getContext(), ChooseMapActivity.class);
                    getContext().startActivity(intent);
            }
        });


    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss that happens before onCreate has registered the
        // listener.
        if (mRegistration != null) mRegistration.remove();
        super.dismiss();
    }

    private void getId() {
        mRecyclerView = findViewById(R.id.AddressList_recyclerview);
        AddNewAddressBtn =findViewById(R.id.AddNewAddressBtn);

    }

    private void getData() {
    }
}
