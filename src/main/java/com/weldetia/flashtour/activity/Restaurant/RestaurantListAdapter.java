/*
 * Lists restaurants as cards ordered by distance from a given position, labelled in the language
 * chosen by the data code. Each bind sorts the shared list with SortPlaces (haversine meters),
 * then fills in the name, a distance in km from the private law-of-cosines distance, a blinking
 * promotion tag and a menu colour. Tapping a card collects photos, coordinates and flags into
 * extras and opens FoodSingleActiivity with a shared-image transition through the activity passed
 * in. The fields geoPoint, lag, log, distance and photoArray hold whatever the most recent bind or
 * tap wrote.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.GeoPoint;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.TraditionalFoodModel;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RestaurantListAdapter extends RecyclerView.Adapter<RestaurantListAdapter.MyViewHolder> {
    /**
     * Assigned in MyViewHolder's constructor. The Glide and colour lookups in onBindViewHolder
     * depend on a holder having been created first.
     */
    private Context context ;
    private ArrayList<TraditionalFoodModel> restaurantList = new ArrayList<>();
    private Activity activity;
    private ArrayList<String> photoArray;
    /**
     * data is the language code: "eng", "bur" and "uni" select those fields, and any other value
     * selects the _chi fields.
     */
    public  String lag,log,data;
    double distance;
    GeoPoint geoPoint;
    /**
     * Static, so every adapter instance shares one formatter. "#.##" keeps at most two decimals
     * and drops trailing zeros, so 2.0 prints as "2".
     */
    private static DecimalFormat df2 = new DecimalFormat("#.##");
    /**
     * Reference position, in degrees, that both the sorting and the displayed distance are
     * measured from.
     */
    double currentlag,currentlog;

    public RestaurantListAdapter(ArrayList<TraditionalFoodModel> restaurantList, String data, double currentlag, double currentlog, Activity activity){
        this.restaurantList=restaurantList;
        this.data=data;
        this.currentlag=currentlag;
        this.currentlog=currentlog;
        this.activity=activity;


    }
    public class SortPlaces implements Comparator<TraditionalFoodModel> {
        double latitudes,longitudes;
        public SortPlaces(double la, double lo) {
            this.latitudes=la;
            this.longitudes=lo;

        }
        /**
         * Orders restaurants by distance from the stored point. In the null check, Boolean.compare
         * puts false before true, so a restaurant with coordinates sorts ahead of one without, and
         * two without coordinates compare as equal.
         */
        @Override
        public int compare(final TraditionalFoodModel a, final TraditionalFoodModel b) {
            // Restaurants without coordinates go last.
            if (a.getLaglog()==null || b.getLaglog()==null) return Boolean.compare(a.getLaglog()==null, b.getLaglog()==null);
            double Alatitude=a.getLaglog().getLatitude();
            double Alongitude=a.getLaglog().getLongitude();

            double Blatitude=b.getLaglog().getLatitude();
            double Blongitude=b.getLaglog().getLongitude();



            // The difference of two distances in meters is cast to int, which truncates toward
            // zero. So 1500.7 m against 1500.2 m gives 0 and the two compare as equal, while 1200
            // m against 1500 m gives -300 and puts a first.
            return (int)(distance(latitudes, longitudes, Alatitude, Alongitude)-distance(latitudes, longitudes, Blatitude, Blongitude)      );
        }

        /**
         * Haversine great-circle distance in meters on a sphere of radius 6378137 m, with inputs
         * in degrees. One degree of latitude along a meridian gives about 111319 m.
         */
        public double distance(double lat1, double lng1, double lat2, double lng2) {
            double earthRadius = 6378137;
            double dLat = Math.toRadians(lat2-lat1);
            double dLng = Math.toRadians(lng2-lng1);
            double a = Math.pow(Math.sin(dLat/2), 2) +
                    Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                            Math.pow(Math.sin(dLng/2), 2);
            double b = 2 * Math.asin(Math.sqrt(a));
            return earthRadius * b;
        }
    }


    /**
     * Spherical law of cosines: the central angle is converted to degrees, then times 60 gives
     * nautical miles and times 1.1515 gives statute miles. One degree of arc gives 60 × 1.1515 =
     * 69.09 miles, which onBindViewHolder divides by 0.62137 to get about 111.19 km.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;

        return (dist);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }
    @Override
    public RestaurantListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.traditional_single_recycler_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Sorting on every bind reorders the constructor's list in place. So position always
        // indexes the sorted order; items without getLaglog() sort last.
        Collections.sort(restaurantList, new SortPlaces(currentlag, currentlog));
        final TraditionalFoodModel model = restaurantList.get(position);
        Glide.with(context)
                .load(model.getUrl())
                .into(holder.foodImage);
        String name,phone,address;

        // Only the name and address change with the language; phone comes from the same field in
        // every branch. The click listener below captures these locals.
        if (data.equals("eng")) {
            name=model.getName();
            phone=model.getPhone();
            address=model.getAddress();
        }else if (data.equals("bur")) {
            name=model.getName_bur();
            phone=model.getPhone();
            address=model.getAddress_bur();
        }
        else if (data.equals("uni")) {
            name=model.getName_bur_uni();
            phone=model.getPhone();
            address=model.getAddress_bur_uni();
        }
        else {
            name=model.getName_chi();
            phone=model.getPhone();
            address=model.getAddress_chi();
        }
        // A new list is made on each bind and replaced again by the next bind. The click handler
        // clears and refills whichever list is current at tap time.
        photoArray=new ArrayList<String>();
        geoPoint=model.getLaglog();
        if(geoPoint!=null){
            lag= String.valueOf(geoPoint.getLatitude());
            log= String.valueOf(geoPoint.getLongitude());
            // Dividing the miles from distance() by 0.62137 gives kilometres. When geoPoint is
            // null the field keeps the previous bind's value, which is hidden because the layout
            // below is GONE.
            distance=  (distance(currentlag,currentlog,geoPoint.getLatitude(), geoPoint.getLongitude())/0.62137);
        }
        // A restaurant without coordinates shows no distance.
        holder.distance.setVisibility(geoPoint!=null ? View.VISIBLE : View.GONE);
        // UP rounds away from zero at the second decimal, so 3.141 km shows as "3.15".
        df2.setRoundingMode(RoundingMode.UP);
        if (data.equals("eng")) {
            holder.textRating.setText( df2.format(distance));
            holder.txtrate.setText("km From You");
            holder.textRating.setTextColor(ContextCompat.getColor(context,R.color.Emergency));
            holder.txtrate.setTextColor(ContextCompat.getColor(context,R.color.Emergency) );
        }
        else if (data.equals("bur")) {
            // The non-English branches put a prefix before the number and set their own unit label
            // in txtrate.
            holder.textRating.setText("\u101e\u1004\u1039\u1037\u1011\u1036\u1019\u103d"+ df2.format(distance));
            holder.txtrate.setText("\u1000\u102e\u101c\u102d\u102f\u1019\u102e\u1010\u102c");
            holder.textRating.setTextColor(ContextCompat.getColor(context,R.color.Emergency));
            holder.txtrate.setTextColor(ContextCompat.getColor(context,R.color.Emergency) );
        }else if (data.equals("uni")) {
            holder.textRating.setText("\u101e\u1004\u1037\u103a\u1011\u1036\u1019\u103e"+ df2.format(distance));
            holder.txtrate.setText("\u1000\u102e\u101c\u102d\u102f\u1019\u102e\u1010\u102c");
            holder.textRating.setTextColor(ContextCompat.getColor(context,R.color.Emergency));
            holder.txtrate.setTextColor(ContextCompat.getColor(context,R.color.Emergency) );
        }
        else {
            holder.textRating.setText("离你 "+ df2.format(distance));
            holder.txtrate.setText("公里");
            holder.textRating.setTextColor(ContextCompat.getColor(context,R.color.Emergency));
            holder.txtrate.setTextColor(ContextCompat.getColor(context,R.color.Emergency) );
        }
        holder.foodName.setText(name);
        // The tag shows only for an exact "Yes"; null or any other value hides it.
        if(model.getPromotion()==null)
        {
            holder.promotion.setVisibility(View.GONE);
        }
        else if(model.getPromotion().equals("Yes"))
        {
            holder.promotion.setVisibility(View.VISIBLE);
        }else
        {
            holder.promotion.setVisibility(View.GONE);
        }
        // The Restaurant colour marks a menu value of exactly "Yes"; null or anything else falls
        // back to the Currency colour.
        if (model.getMenu()==null){
            holder.ColorlinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.Currency));
        }else {
            if (model.getMenu().equals("Yes")){
                holder.ColorlinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.Restaurant));
            } else holder.ColorlinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.Currency));
        }



        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, FoodSingleActiivity.class);

                // Rebuilt on each tap: photo1 to photo4 in order, skipping nulls, then the main
                // url always last. For example, with only photo2 set the list is [photo2, url].
                photoArray.clear();
                if(model.getPhoto1()!=null){
                    photoArray.add(model.getPhoto1());
                }
                if(model.getPhoto2()!=null){
                    photoArray.add(model.getPhoto2());
                }
                if(model.getPhoto3()!=null){
                    photoArray.add(model.getPhoto3());
                }
                if(model.getPhoto4()!=null){
                    photoArray.add(model.getPhoto4());
                }
                photoArray.add(model.getUrl());
                geoPoint=model.getLaglog();
                // lag and log are read again here because the fields may hold another row's
                // coordinates from a later bind. A row without coordinates sends null for both.
                if(geoPoint!=null){
                    lag= String.valueOf(geoPoint.getLatitude());
                    log= String.valueOf(geoPoint.getLongitude());
                }else {
                    lag= null;
                    log= null;
                }

                i.putExtra("title", name);
                i.putExtra("park", model.getPark());
                i.putExtra("book", model.getBook());
                i.putExtra("phone", phone);
                i.putExtra("address", address);
                i.putExtra("url", model.getUrl());
                i.putExtra("data", model.getData());
                i.putExtra("photoArray",photoArray);
                i.putExtra("lag",lag);
                i.putExtra("log",log);
                // The language extra is always "eng", whichever code chose the name and address
                // above.
                i.putExtra("language","eng");
                // A null discount is sent as "0" and "0" stays "0", so only other values are
                // forwarded as stored.
                if(model.getDiscount()==null){
                    i.putExtra("discount", "0");
                }else {
                    if(model.getDiscount().equals("0")){
                        i.putExtra("discount", "0");
                    }else i.putExtra("discount", model.getDiscount());
                }
                // Missing promotion and menu flags are sent as "No".
                if(model.getPromotion()==null){
                    i.putExtra("promotion", "No");
                }else {
                    i.putExtra("promotion", model.getPromotion());
                }
                if(model.getMenu()==null){
                    i.putExtra("menu", "No");
                }else {
                    i.putExtra("menu", model.getMenu());
                }

                // Start FoodSingleActiivity with a shared image transition


                Pair<View, String> pair = Pair.create((View)holder.foodImage, "profile");

                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        activity, pair
                );

                context.startActivity(i, options.toBundle());
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return restaurantList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {


        /**
         * Field initializers run after super(itemView) has set itemView, so these lookups find
         * views in the inflated row.
         */
        TextView promotion = itemView.findViewById(R.id.restaurant_promotion);
        ImageView foodImage= itemView.findViewById(R.id.traditional_single_food_image);
        TextView foodName= itemView.findViewById(R.id.traditional_single_foodname);
        CardView mCardView =itemView.findViewById(R.id.traditional_single_food_cardview);
        TextView textRating= itemView.findViewById(R.id.restaurant_rating);
        TextView txtrate= itemView.findViewById(R.id.txtrestaurant);
        LinearLayout distance =itemView.findViewById(R.id.restaurantdistanceid);
        LinearLayout ColorlinearLayout =itemView.findViewById(R.id.linearLayout);

        public MyViewHolder(View itemView) {
            super(itemView);
            // The promotion tag fades between half and full opacity and reverses forever. It
            // starts once per holder, whether or not a later bind hides the tag.
            Animation anim = new AlphaAnimation(0.5f, 1.0f);
            anim.setStartOffset(20);
            anim.setDuration(1000); //You can manage the time of the blink with this parameter
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            promotion.startAnimation(anim);
            context = itemView.getContext();
        }
    }
}
