/*
 * RecyclerView adapter over TraditionalFoodModel items, ordered nearest first from the user
 * position given to the constructor. Each bind sorts the shared list with SortPlaces and takes the
 * item at its position. It then fills the row with the image, the name, a distance in km with a
 * label in the chosen language, and a pulsing promotion badge. A tap opens
 * FamousFoodAndProductDetailActivity with the item's details and a shared-element transition on
 * the image. The fields lag, log, geoPoint, distance and photoArray are scratch state for the
 * whole adapter, rewritten by each bind and click, and context comes from the most recently
 * created holder.
 */
package com.weldetia.flashtour.activity.FamousFoodAndProduct;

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

import androidx.annotation.NonNull;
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

public class FamousFoodAndProductListAdapter extends RecyclerView.Adapter<FamousFoodAndProductListAdapter.MyViewHolder> {
    /**
     * The constructor replaces this empty list with the caller's list itself, so the in-place sort
     * in onBindViewHolder reorders the caller's list too.
     */
    private ArrayList<TraditionalFoodModel> foodList=new ArrayList<>();
    private Context context;
    private ArrayList<String> photoArray;
    /**
     * User position in degrees, used both for the distance shown in each row and for the sort
     * order.
     */
    double currentlag,currentlog;
    public String lag,log,data;
    double distance;
    private Activity activity;
    GeoPoint geoPoint;
    /**
     * The Activity is kept because makeSceneTransitionAnimation needs one; data is the language
     * code that selects fields and labels.
     */
    public FamousFoodAndProductListAdapter(ArrayList<TraditionalFoodModel> foodList, String data, double currentlag, double currentlog, Activity a) {
        this.foodList=foodList;
        this.data=data;
        this.currentlag=currentlag;
        this.currentlog=currentlog;
        this.activity=a;
    }

    public class MyViewHolder  extends RecyclerView.ViewHolder {
        /**
         * Instance initializers run after super(itemView) in the constructor, so itemView is
         * already set when this lookup runs.
         */
        TextView promotion=itemView.findViewById(R.id.restaurant_promotion);
        ImageView foodImage;
        TextView foodName;
        CardView mCardView ;
        TextView textRating, txtrate;
        LinearLayout distance;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            foodImage =itemView.findViewById(R.id.traditional_single_food_image);
            foodName = itemView.findViewById(R.id.traditional_single_foodname);
            mCardView = itemView.findViewById(R.id.traditional_single_food_cardview);
            textRating = itemView.findViewById(R.id.restaurant_rating);
            txtrate = itemView.findViewById(R.id.txtrestaurant);
            distance=itemView.findViewById(R.id.restaurantdistanceid);

            // Pulses the badge's alpha between 0.5 and 1.0 over 1000 ms, reversing forever; it
            // starts once per holder, even for rows whose badge is later hidden.
            Animation animation = new AlphaAnimation(0.5f, 1.0f);
            animation.setStartOffset(20);
            animation.setDuration(1000);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            promotion.startAnimation(animation);

            // Adapter-wide context used by Glide, colors and startActivity; onCreateViewHolder
            // always runs before a holder's first bind, so it is set by then.
            context=itemView.getContext();
        }
    }

    @NonNull
    @Override
    public FamousFoodAndProductListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.famous_food_and_product_item,viewGroup,false);
        return new FamousFoodAndProductListAdapter.MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final FamousFoodAndProductListAdapter.MyViewHolder viewHolder, final int i) {
        // Sorting on every bind keeps position i pointing into the nearest-first order. Items
        // without a point sort last.
        Collections.sort(foodList, new SortPlaces(currentlag, currentlog));
        final TraditionalFoodModel model=foodList.get(i);

        Glide.with(context).load(model.getUrl()).into(viewHolder.foodImage);

        final String name,phone,address;
        // Name and address follow the language code, and the phone is the same in every branch.
        if (data.equals("eng")) {
            name=model.getName();
            phone=model.getPhone();
            address=model.getAddress();
        } else if (data.equals("bur")){
            name=model.getName_bur();
            phone=model.getPhone();
            address=model.getAddress_bur();
        } else if (data.equals("uni")){
            name=model.getName_bur_uni();
            phone=model.getPhone();
            address=model.getAddress_bur_uni();
        } else {
            name=model.getName_chi();
            phone=model.getPhone();
            address=model.getAddress_chi();
        }
        // A fresh list for each bind; the click listener reads this field when the tap happens and
        // fills it then.
        photoArray=new ArrayList<>();
        geoPoint = model.getLaglog();

        if (geoPoint != null) {
            lag=String.valueOf(geoPoint.getLatitude());
            log=String.valueOf(geoPoint.getLongitude());
        }

        // An item without a point has no distance, so its distance block is hidden.
        viewHolder.distance.setVisibility(geoPoint != null ? View.VISIBLE : View.GONE);
        // distance() returns statute miles, and dividing by 0.62137 turns that into km. For
        // example, points one degree of latitude apart give 1 × 60 × 1.1515 = 69.09 miles, which
        // is about 111.19 km. A missing point gives 0, but its block is hidden anyway.
        distance = geoPoint == null ? 0 : distance(currentlag, currentlog, geoPoint.getLatitude(),geoPoint.getLongitude());
        distance=distance/0.62137;

        // df2 is static and shared, so its rounding mode is set again here. With "#.##" and UP,
        // 2.341 shows as "2.35" and 3.0 as "3".
        df2.setRoundingMode(RoundingMode.UP);
        if (data.equals("eng")) {
            viewHolder.textRating.setText(df2.format(distance));
            // Each branch sets a different label, but all of them use the same Emergency color.
            viewHolder.txtrate.setText("km From You");
            viewHolder.textRating.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
            viewHolder.txtrate.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
        } else if (data.equals("bur")) {
            viewHolder.textRating.setText("\u101e\u1004\u1039\u1037\u1011\u1036\u1019\u103d"+df2.format(distance));
            viewHolder.txtrate.setText("\u1000\u102e\u101c\u102d\u102f\u1019\u102e\u1010\u102c");
            viewHolder.textRating.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
            viewHolder.txtrate.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
        }else if (data.equals("uni")){
            viewHolder.textRating.setText("\u101e\u1004\u1037\u103a\u1011\u1036\u1019\u103e"+df2.format(distance));
            viewHolder.txtrate.setText("\u1000\u102e\u101c\u102d\u102f\u1019\u102e\u1010\u102c");
            viewHolder.textRating.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
            viewHolder.txtrate.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
        }
        else {
            viewHolder.textRating.setText("离你 "+df2.format(distance));
            viewHolder.txtrate.setText("公里");
            viewHolder.textRating.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
            viewHolder.txtrate.setTextColor(ContextCompat.getColor(context, R.color.Emergency));
        }

        viewHolder.foodName.setText(name);

        // The badge shows only for the exact value "Yes"; null or any other value hides it. Both
        // states must be set because holders are recycled.
        if (model.getPromotion() == null){
            viewHolder.promotion.setVisibility(View.GONE);
        } else {
            if (model.getPromotion().equals("Yes")){
                viewHolder.promotion.setVisibility(View.VISIBLE);
            }else {
                viewHolder.promotion.setVisibility(View.GONE);
            }
        }

        viewHolder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,FamousFoodAndProductDetailActivity.class);
                // The photo list is rebuilt on each tap from the non-null photo1 to photo4 in that
                // order, with the main url always last. For example, only photo1 and photo3 set
                // gives [photo1, photo3, url].
                photoArray.clear();
                if (model.getPhoto1()!=null){
                    photoArray.add(model.getPhoto1());
                }
                if (model.getPhoto2()!=null){
                    photoArray.add(model.getPhoto2());
                }
                if (model.getPhoto3()!=null){
                    photoArray.add(model.getPhoto3());
                }
                if (model.getPhoto4()!=null){
                    photoArray.add(model.getPhoto4());
                }
                photoArray.add(model.getUrl());

                geoPoint = model.getLaglog();

                if (geoPoint != null) {
                    lag=String.valueOf(geoPoint.getLatitude());
                    log=String.valueOf(geoPoint.getLongitude());
                } else {
                    // Cleared so that an item without a point sends null coordinates instead of
                    // another item's values.
                    lag=null;
                    log=null;
                }

                intent.putExtra("title",name);
                intent.putExtra("park",model.getPark());
                intent.putExtra("book",model.getBook());
                intent.putExtra("phone",phone);
                intent.putExtra("address",address);
                intent.putExtra("url",model.getUrl());
                intent.putExtra("data",model.getData());
                intent.putExtra("photoArray",photoArray);
                intent.putExtra("lag",lag);
                intent.putExtra("log",log);
                if (model.getPromotion() == null){
                    // A missing promotion is sent as "No", so the extra is never null.
                    intent.putExtra("promotion","No");
                } else {
                    intent.putExtra("promotion",model.getPromotion());
                }
                // The row image becomes the shared element, which the transition matches by the
                // name "profile".
                Pair<View, String> pair = Pair.create((View) viewHolder.foodImage, "profile");
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
                context.startActivity(intent, optionsCompat.toBundle());
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts the caller's list, which the constructor stored by reference.
        return foodList.size() ;
    }

    /**
     * One static formatter for all adapters; at most two decimals, trailing zeros dropped.
     */
    private static DecimalFormat df2 = new DecimalFormat("#.##");

    /**
     * Spherical law of cosines: the arc angle in degrees × 60 nautical miles per degree × 1.1515
     * statute miles per nautical mile gives statute miles.
     */
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        // Rounding can put the cosine just above 1 for the same point, where acos gives NaN.
        dist = Math.acos(Math.min(dist, 1));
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

    /**
     * Orders items by great-circle distance in meters from the position given to the constructor,
     * nearest first.
     */
    public class SortPlaces implements Comparator<TraditionalFoodModel> {
        double latitudes;
        double longitudes;

        public SortPlaces(double currentlag, double currentlog) {
            this.latitudes=currentlag;
            this.longitudes=currentlog;
        }

        @Override
        public int compare(final TraditionalFoodModel a, final TraditionalFoodModel b) {
            // Items without a point compare greater, so they go last; when both lack one,
            // Boolean.compare(true, true) returns 0.
            if (a.getLaglog() == null || b.getLaglog() == null) {
                return Boolean.compare(a.getLaglog() == null, b.getLaglog() == null);
            }
            double lat1 = a.getLaglog().getLatitude();
            double lng1 = a.getLaglog().getLongitude();
            double lat2 = b.getLaglog().getLatitude();
            double lng2 = b.getLaglog().getLongitude();

            double distanceToPlace1 = distance(latitudes, longitudes, lat1, lng1);
            double distanceToPlace2 = distance(latitudes, longitudes, lat2, lng2);
            // The int cast truncates to whole meters, so 1500.7 m against 1500.2 m gives (int) 0.5
            // = 0 and the two count as equal. Any distance on Earth fits in an int.
            return (int) (distanceToPlace1 - distanceToPlace2);
        }

        /**
         * Haversine formula with radius 6378137 m. For one degree of latitude, the angle is
         * 0.0174533 rad, and 0.0174533 × 6378137 ≈ 111319 m.
         */
        public double distance(double fromLat, double fromLon, double toLat, double toLon) {
            double radius = 6378137;   // approximate Earth radius, *in meters*
            double deltaLat = Math.toRadians(toLat - fromLat);
            double deltaLon = Math.toRadians(toLon - fromLon);
            double angle = 2 * Math.asin( Math.sqrt(
                    Math.pow(Math.sin(deltaLat/2), 2) +
                            Math.cos(Math.toRadians(fromLat)) * Math.cos(Math.toRadians(toLat)) *
                                    Math.pow(Math.sin(deltaLon/2), 2) ) );
            return radius * angle;
        }
    }
}
