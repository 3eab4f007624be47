/*
 * Lists a user's saved addresses in a dialog. When one is tapped, it writes that address into the
 * hosting activity's address, delivery-price and total fields, drops a marker on the map, and
 * closes the dialog. The delivery fee comes from the straight-line distance between the tapped
 * address and the shop coordinates passed to the constructor. The total is the constructor's
 * total, less a percentage discount, plus that fee. Holders write into views looked up on the
 * activity, so every row updates the same on-screen fields.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.AddressModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {

    private ArrayList<AddressModel> addressList;
    private Context context;
    /**
     * Holds the coordinates of the last tapped address, or null before any tap.
     */
    public LatLng YourLocation;
    private Activity activity;
    private Dialog dialog;
    private GoogleMap mMap;
    private String shoplat;
    private String shoplog;
    /**
     * Percentage off, so 10 means 10%; applied as total * (discount / 100).
     */
    private Float discount;
    /**
     * Order sum before discount and delivery fee.
     */
    private int total;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public CardView CardAddressItem;
        public TextView addressName;
        public TextView AddressLat;
        public TextView AddressLog;
        public TextView TxtDeliveryPrice;
        public TextView TxtTotalPrice;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.userAddressTxt);
            CardAddressItem = (CardView) view.findViewById(R.id.CardAddressItem);
            // These lookups search the activity's layout, not the row, so every holder shares one
            // set of fields; activity must already be set by the constructor before any holder is
            // built.
            addressName = (TextView) activity.findViewById(R.id.EdtxtCustomerAddress);
            AddressLat = (TextView) activity.findViewById(R.id.AddressLatTxt);
            AddressLog = (TextView) activity.findViewById(R.id.AddressLogTxt);
            TxtDeliveryPrice = (TextView) activity.findViewById(R.id.DeliveryPriceTxt);
            TxtTotalPrice = (TextView) activity.findViewById(R.id.TotalPriceTxt);
            // Overwrites the adapter-wide context each time a holder is made; the toast in the
            // click handler uses it.
            context = view.getContext();
        }
    }


    /**
     * dialog is the address dialog closed after a pick; shoplat and shoplog must be decimal
     * strings that Double.parseDouble accepts, or a click throws NumberFormatException.
     */
    public AddressListAdapter(ArrayList<AddressModel> addressList, Activity activity, UserAddressListDialog dialog, GoogleMap googleMap, String shoplat, String shoplog,int total,Float discount) {
        this.addressList = addressList;
        this.activity = activity;
        this.dialog = dialog;
        this.mMap = googleMap;
        this.shoplat = shoplat;
        this.shoplog = shoplog;
        this.total = total;
        this.discount = discount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_address_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final AddressModel address = addressList.get(position);
        holder.name.setText(address.getName());

        holder.CardAddressItem.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view)
            {
                // Copies the chosen address into the activity's fields, with lat and log stored as
                // text.
                holder.addressName.setText(address.getName());
                holder.AddressLat.setText(address.getLat());
                holder.AddressLog.setText(address.getLog());

                // set user Location
                YourLocation = new LatLng(Double.parseDouble(address.getLat()),Double.parseDouble(address.getLog()));
                // Clears earlier markers so only the latest pick shows, then centres on it at zoom
                // 16.
                mMap.clear();
                mMap.addMarker(new MarkerOptions().position(YourLocation).title("Your Location"));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(YourLocation,(float) 16.0));

                // distance between both locations

                Location UserLocation = new Location("UserLocation");
                // US symbols force a '.' separator, so the six-decimal string parses back with
                // Double.parseDouble whatever the device locale; the round trip rounds each
                // coordinate to six places, e.g. 9.0123456 becomes 9.012346.
                DecimalFormat f = new DecimalFormat("##.000000", DecimalFormatSymbols.getInstance(Locale.US));
                UserLocation.setLatitude(Double.parseDouble(f.format(Double.parseDouble(address.getLat()))));
                UserLocation.setLongitude(Double.parseDouble(f.format(Double.parseDouble(address.getLog()))));

                Location restaurantLocation  = new Location("ShopLocation");
                restaurantLocation.setLatitude(Double.parseDouble(shoplat));
                restaurantLocation.setLongitude(Double.parseDouble(shoplog));
                // Location.distanceBetween writes the metres into element 0 and may write bearings
                // into later elements; only element 0 is read.
                float distance[] = new float[10];
                Log.i("here user Lat",UserLocation.getLatitude()+"");
                Log.i("here user Log",UserLocation.getLongitude()+"");
                Log.i("here shop Lat",restaurantLocation.getLatitude()+"");
                Log.i("here shop Log",restaurantLocation.getLongitude()+"");


                Location.distanceBetween(UserLocation.getLatitude(), UserLocation.getLongitude(), restaurantLocation.getLatitude(), restaurantLocation.getLongitude(), distance);
                // Math.round of kilometres less 0.2 is above zero from 700 m upward. Closer
                // addresses get the flat 1000 fee below.
                if (Math.round((distance[0]/1000)-.2)> 0){
                    // Example: 2.4 km gives round(2.2) = 2 steps, so the fee is 2 * 700 = 1400;
                    // with total 5000 and discount 10 the total shown is 5000 - 500 + 1400 =
                    // 5900.0, printed as a float.
                    Toast.makeText(context, (distance[0]/1000)+"", Toast.LENGTH_SHORT).show();
                    holder.TxtDeliveryPrice.setText((Math.round((distance[0]/1000)-.2) * 700)+"");
                    holder.TxtTotalPrice.setText((total  - (total * (discount/100) )) +(Math.round((distance[0]/1000)-.2) * 700)+"");
                }
                else
                {
                    // The same discount still applies to total; e.g. total 5000 and discount 10
                    // give 5000 + 1000 - 500 = 5500.0.
                    holder.TxtDeliveryPrice.setText("1000"+"");
                    holder.TxtTotalPrice.setText( total+ 1000 -  (total * (discount/100) )+"");
                }

                //  dismiss dialog
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }
}
