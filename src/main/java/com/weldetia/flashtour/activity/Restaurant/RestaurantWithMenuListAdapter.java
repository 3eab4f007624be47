/*
 * Binds a list of TraditionalFoodModel entries to card rows. Each row shows the entry's image, a
 * name chosen by the language code in data, and a blinking promotion badge. The adapter's context
 * comes from the view holder constructor, so every bind and click depends on onCreateViewHolder
 * having run first. Tapping a card gathers the entry's photos, coordinates and localized details
 * into an Intent and opens FoodSingleActiivity, animating the image across as a shared element.
 * The photoArray, geoPoint, lag and log fields are shared by all rows and are rewritten on every
 * bind and every click.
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
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.GeoPoint;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.TraditionalFoodModel;

import java.util.ArrayList;

public class RestaurantWithMenuListAdapter extends RecyclerView.Adapter<RestaurantWithMenuListAdapter.MyViewHolder> {

    /**
     * The constructor does not set this; each MyViewHolder assigns it from its item view, and
     * Glide and the click Intent both read it.
     */
    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument, which is stored as given;
     * getItemCount and onBindViewHolder read that list.
     */
    private ArrayList<TraditionalFoodModel> restaurantList = new ArrayList<>();
    /**
     * Language code: "eng", "bur" and "uni" pick the matching model fields, and any other value
     * falls to the _chi fields.
     */
    public String data;
    GeoPoint geoPoint;
    /**
     * Latitude and longitude as strings, taken from the GeoPoint of the row bound or clicked last;
     * a click sets both to null when its row has no GeoPoint.
     */
    public String lag, log;
    /**
     * One list shared by all rows; each bind recreates it and each click clears and refills it, so
     * it holds the photos of the row clicked last.
     */
    private ArrayList<String> photoArray;
    private Activity activity;

    /**
     * data must be non-null, since onBindViewHolder calls equals on it for every row.
     */
    public RestaurantWithMenuListAdapter(ArrayList<TraditionalFoodModel> restaurantList, String data, Activity activity) {
        this.restaurantList = restaurantList;
        this.data = data;
        this.activity = activity;
    }

    private double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }

    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // With attachToRoot false the RecyclerView adds the row itself when it lays it out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurant_with_menu_recycler_item, parent, false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final TraditionalFoodModel model = restaurantList.get(position);
        // context here is the value set by the holder constructor during onCreateViewHolder.
        Glide.with(context).load(model.getUrl()).into(holder.foodImage);


        String restaurantName = null;
        String restaurantPhone = null;
        String restaurantAddress = null;
        // Example: data "bur" gives getName_bur and getAddress_bur; the phone is the same getPhone
        // value in every branch.
        if (data.equals("eng")) {
            restaurantName = model.getName();
            restaurantPhone = model.getPhone();
            restaurantAddress = model.getAddress();
        } else if (data.equals("bur")) {
            restaurantName = model.getName_bur();
            restaurantPhone = model.getPhone();
            restaurantAddress = model.getAddress_bur();
        } else if (data.equals("uni")) {
            restaurantName = model.getName_bur_uni();
            restaurantPhone = model.getPhone();
            restaurantAddress = model.getAddress_bur_uni();
        } else {
            restaurantName = model.getName_chi();
            restaurantPhone = model.getPhone();
            restaurantAddress = model.getAddress_chi();
        }

        // Final copies so the click listener below can capture the chosen strings.
        final String name = restaurantName;
        final String phone = restaurantPhone;
        final String address = restaurantAddress;
        photoArray = new ArrayList<>();
        geoPoint = model.getLaglog();

        if (geoPoint != null) {
            lag = String.valueOf(geoPoint.getLatitude());
            log = String.valueOf(geoPoint.getLongitude());
        }

        holder.foodName.setText(name);


        // The badge shows only when promotion is exactly "Yes"; null or any other value hides it.
        if (model.getPromotion() == null) {
            holder.promotion.setVisibility(View.GONE);
        } else {
            if (model.getPromotion().equals("Yes")) {
                holder.promotion.setVisibility(View.VISIBLE);
            } else {
                holder.promotion.setVisibility(View.GONE);
            }
        }

        // Example: discount "15" shows "Discount 15%", while null or "0" shows "promotion".
        if (model.getDiscount() == null || model.getDiscount().equals("0")) {
            holder.promotion.setText("promotion");
        } else {
            holder.promotion.setText("Discount " + model.getDiscount() + "%");
        }
        holder.mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built fresh on every tap, so each Intent carries only the tapped row's data.
                Intent intent = new Intent(context, FoodSingleActiivity.class);
                photoArray.clear();
                // Non-null photos are added in order photo1 to photo4, and the main url always
                // comes last; with only photo1 and photo3 set the list is [photo1, photo3, url].
                if (model.getPhoto1() != null) {
                    photoArray.add(model.getPhoto1());
                }
                if (model.getPhoto2() != null) {
                    photoArray.add(model.getPhoto2());
                }
                if (model.getPhoto3() != null) {
                    photoArray.add(model.getPhoto3());
                }
                if (model.getPhoto4() != null) {
                    photoArray.add(model.getPhoto4());
                }

                photoArray.add(model.getUrl());

                // Coordinates are read again here, and cleared when absent, so values that another
                // row's bind left in lag and log do not reach this row's extras.
                geoPoint = model.getLaglog();

                if (geoPoint != null) {
                    lag = String.valueOf(geoPoint.getLatitude());
                    log = String.valueOf(geoPoint.getLongitude());
                } else {
                    lag = null;
                    log = null;
                }
                intent.putExtra("title", name);
                intent.putExtra("park", model.getPark());
                intent.putExtra("book", model.getBook());
                intent.putExtra("phone", phone);
                intent.putExtra("address", address);
                intent.putExtra("url", model.getUrl());
                intent.putExtra("language", "eng");
                intent.putExtra("data", model.getData());
                // The discount extra is never null: a missing discount is sent as "0".
                if (model.getDiscount() == null || model.getDiscount().equals("0")) {
                    intent.putExtra("discount", "0");
                } else {
                    intent.putExtra("discount", model.getDiscount());
                    holder.promotion.setText("Discount " + model.getDiscount() + "%");
                }
                intent.putExtra("photoArray", photoArray);
                intent.putExtra("lag", lag);
                intent.putExtra("log", log);


                // A missing promotion or menu is sent as "No", so the receiver always gets a
                // string for both.
                if (model.getPromotion() == null) {
                    intent.putExtra("promotion", "No");
                } else {
                    intent.putExtra("promotion", model.getPromotion());
                }

                if (model.getMenu() == null) {
                    intent.putExtra("menu", "No");
                } else {
                    intent.putExtra("menu", model.getMenu());
                }

                // Pairs the row image with the transition name "profile"; building the options
                // needs the Activity passed to the constructor.
                Pair<View, String> p1 = Pair.create((View) holder.foodImage, "profile");
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1);
                context.startActivity(intent, activityOptions.toBundle());
            }

        });


    }


    @Override
    public int getItemCount() {
        return restaurantList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, and starts the badge animation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView promotion, txtrate, textRating;
        ImageView foodImage;
        TextView foodName;
        CardView mCardView;
        LinearLayout distance;


        public MyViewHolder(View itemView) {
            super(itemView);

            promotion = (TextView) itemView.findViewById(R.id.restaurant_promotion);
            foodImage = (ImageView) itemView.findViewById(R.id.traditional_single_food_image);
            foodName = (TextView) itemView.findViewById(R.id.traditional_single_foodname);
            mCardView = (CardView) itemView.findViewById(R.id.traditional_single_food_cardview);
            textRating = (TextView) itemView.findViewById(R.id.restaurant_rating);
            txtrate = (TextView) itemView.findViewById(R.id.txtrestaurant);
            distance = (LinearLayout) itemView.findViewById(R.id.restaurantdistanceid);

            // Fades the badge between half and full opacity, reversing each cycle with no end; it
            // starts here and not on bind, so rebinding a recycled row does not restart it.
            Animation anim = new AlphaAnimation(0.5f, 1.0f);
            anim.setStartOffset(20);
            anim.setDuration(1000); //You can manage the blinking time with this parameter
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(Animation.INFINITE);
            promotion.startAnimation(anim);
            // Sets the adapter-wide context that onBindViewHolder and the click Intent use.
            context = itemView.getContext();
        }
    }
}
