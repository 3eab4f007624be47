/*
 * Binds a list of restaurant order records into RecyclerView rows from the order_item layout. Each
 * row shows the shop name, the raw process value, a status label and a looping animation, and the
 * label and animation are picked from that process value. Binding also sets the card's visibility
 * from the done flag and the order state. For an ongoing order it starts NotificationService with
 * the order's fields as extras, unless ActivityManager already lists that service as running.
 * Tapping a card opens RestaurantOrderDetailActivity with the same fields. The context field is
 * shared: each view holder writes it, and the service start and the running check both read it, so
 * a holder must exist before a bind needs it.
 */
package com.weldetia.flashtour.Order;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.MyTicketMyOrder.RestaurantOrderDetailActivity;
import com.weldetia.flashtour.activity.NotificationService;
import com.weldetia.flashtour.model.RestaurantModel.RestaurantsOrderModel;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder>{

    /**
     * The caller's list is held by reference, so the row count and the bound data follow that list
     * as it stands at each call.
     */
    private ArrayList<RestaurantsOrderModel> orderList;
    /**
     * Set only by the MyViewHolder constructor, not by the adapter's constructor. It is null until
     * the first holder is created, and after that it holds the context of the most recently
     * created item view.
     */
    private Context context;
    /**
     * Looks up each child view once per inflated row so later binds reuse the references. If an id
     * were missing from order_item, its field would be null and the first bind that touches it
     * would throw.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView orderprocessTxt,restaurantNameTxt,TimeTxt;
        public LottieAnimationView orderanimation;
        public CardView OrderCard;
        public LinearLayout OrderLayoutItem;

        public MyViewHolder(@NonNull View view) {
            super(view);
            orderprocessTxt=(TextView) view.findViewById(R.id.orderprocessTxt);
            orderanimation=(LottieAnimationView) view.findViewById(R.id.animation_view);
            OrderCard=(CardView) view.findViewById(R.id.OrderCard);
            restaurantNameTxt=(TextView) view.findViewById(R.id.restaurantNameTxt);
            TimeTxt=(TextView) view.findViewById(R.id.TimeTxt);
            OrderLayoutItem=(LinearLayout) view.findViewById(R.id.OrderLayoutItem);
            // This writes the outer adapter's field, which an inner class can reach, so every
            // holder overwrites the same value.
            context=view.getContext();
        }
    }
    /**
     * The list must not be null, because getItemCount calls size on it.
     */
    public OrderAdapter(ArrayList<RestaurantsOrderModel> list){
        this.orderList=list;
    }
    @NonNull
    @Override
    public OrderAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving it to attach the row itself.
        View itemView= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item,viewGroup,false);
        return new OrderAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final OrderAdapter.MyViewHolder holder, final int position) {
        // This final reference is captured by the click listener below. Each bind replaces that
        // listener, so a tap opens the order most recently bound to this holder.
        final RestaurantsOrderModel order = orderList.get(position);
        // No space follows the literal, so a shop named Cafe renders as "Order FromCafe".
        holder.restaurantNameTxt.setText("Order From"+order.getShopname());

        // Shows the process string as stored, for example "ontheway", while the readable label for
        // it is set further down.
        holder.TimeTxt.setText(order.getOrderprocess());
        // getDonecheck() and getOrderstate() must not be null here. Only "yes" with "finish" hides
        // the card; every other pair shows it, and only "no" with "ongoing" starts the service.
        holder.OrderCard.setVisibility(View.VISIBLE);
        if (order.getDonecheck().equals("yes")&&order.getOrderstate().equals("finish")){
          holder.OrderCard.setVisibility(View.GONE);
        }else if (order.getDonecheck().equals("no")&&order.getOrderstate().equals("ongoing")){
            holder.OrderCard.setVisibility(View.VISIBLE);
            // Start the tracking service for an ongoing order unless it is already running
            if (isMyServiceRunning(NotificationService.class)) {
                Log.i("service","Running");
            }else {
                // Uses the adapter-wide context instead of the holder's view. The extra keys match
                // the ones the detail activity receives, and the delivery fee goes under the key
                // "deliverycost".
                Intent intent = new Intent(context, NotificationService.class);
                intent.putExtra("documentplaceid", order.getDocumentplaceid());
                intent.putExtra("userid", order.getUserid());
                intent.putExtra("customername", order.getName());
                intent.putExtra("address", order.getAddress());
                intent.putExtra("email", order.getEmail());
                intent.putExtra("phone", order.getPhone());
                intent.putExtra("totalcost", order.getTotalcost());
                intent.putExtra("deliveryname", order.getDeliveryname());
                intent.putExtra("deliverycost", order.getDeliveryfee());
                intent.putExtra("orderfood", order.getOrderfood());
                intent.putExtra("orderprocess", order.getOrderprocess());
                intent.putExtra("declinemessage", order.getDeclinemessage());
                intent.putExtra("restaurantdiscount", order.getRestaurantdiscount());
                intent.putExtra("orderstate", order.getOrderstate());
                intent.putExtra("data", order.getData());
                intent.putExtra("city", order.getCity());
                intent.putExtra("shopname", order.getShopname());
                intent.putExtra("orderdate", order.getOrderdate());
                intent.putExtra("restaurantprocess", order.getRestaurantprocess());
                intent.putExtra("deliverymanid", order.getDeliverymanid());
                intent.putExtra("shopaddresslat", order.getShopaddresslat());
                intent.putExtra("shopaddresslog", order.getShopaddresslog());
                // Only one order's extras reach the service. If several ongoing orders are bound
                // while it is stopped, the first bind starts it, and later binds only log once the
                // running check finds it.
                context.startService(intent);
            }
        }
        // Each known process value sets both the label and a looping animation loaded from an
        // asset file by name; the cancel label serves every "...cancel" value (user, restaurant,
        // delivery). An unmatched value leaves the holder's previous text and animation in place,
        // and a null value throws.
        if(order.getOrderprocess().equals("pending")){
            holder.orderprocessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u101b\u1014\u103a\u1005\u1005\u103a\u1006\u1031\u1038\u1014\u1031\u1015\u102b\u1010\u101a\u103a");
            // The names are asset file names that Lottie loads when setAnimation is called, and
            // each branch then starts playback and turns on looping.
            holder.orderanimation.setAnimation("checking.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("accept")){
            holder.orderprocessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u101c\u1000\u103a\u1001\u1036\u1015\u102b\u1015\u103c\u102e");
            holder.orderanimation.setAnimation("accept.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("toshop")){
            holder.orderprocessTxt.setText("Delivery \u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037\u101e\u103d\u102c\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
            holder.orderanimation.setAnimation("delivery_guy_order_pickup.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("unavailableaccept")){
            holder.orderprocessTxt.setText("\u101e\u1004\u103a \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1019\u101a\u1030\u1015\u1032 \u101b\u1014\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1015\u1032\u101a\u1030\u101b\u1014\u103a\u101c\u1000\u103a\u1001\u1036\u101e\u100a\u103a");
            holder.orderanimation.setAnimation("unavailableaccept.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("waitingforfood")){
            holder.orderprocessTxt.setText("Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1005\u102c\u1038\u1021\u1005\u102c\u1000\u102d\u102f\u1005\u1031\u102c\u1004\u1037\u103a\u1014\u1031\u1015\u102b\u1010\u101a\u103a");
            holder.orderanimation.setAnimation("delivery_guy_waiting.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("unavailablecheck")){
            holder.orderprocessTxt.setText("\u101e\u1004\u103a\u1019\u103e\u102c\u101a\u1030\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1031\u102c\u103a\u1012\u102b\u1019\u103b\u102c\u1038\u1011\u1032\u1019\u103e \u1019\u101b\u1014\u102d\u102f\u1004\u103a\u1010\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a");
            holder.orderanimation.setAnimation("unavailablecheck.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("ontheway")){
            holder.orderprocessTxt.setText("Delivery \u1000\u101e\u1004\u103a\u1019\u103e\u102c\u1011\u102c\u1038\u101e\u1031\u102c \u1021\u1031\u102c\u103a\u1012\u102b\u1014\u103e\u1004\u1037\u103a \u101e\u1004\u1037\u103a\u1006\u102e\u1000\u102d\u102f \u101c\u102c\u1014\u1031\u1015\u102b\u1015\u103c\u102e");
            holder.orderanimation.setAnimation("delivery_guy_out_for_delivery.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("arrive")){
            holder.orderprocessTxt.setText("Delivery \u101e\u1004\u1037\u103a\u1006\u102e \u101b\u1031\u102c\u1000\u103a\u101b\u103e\u102d\u1015\u102b\u1015\u103c\u102e");
            holder.orderanimation.setAnimation("delivery_guy_waiting_doorstep.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().equals("done")){
            holder.orderprocessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b\u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c\u1015\u103c\u102e\u1038\u1006\u102f\u1036\u1038\u1015\u102b\u1015\u103c\u102e!");
            holder.orderanimation.setAnimation("done.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }else if(order.getOrderprocess().endsWith("cancel")){
            holder.orderprocessTxt.setText("\u1021\u1031\u102c\u103a\u1012\u102b \u1015\u101a\u103a\u1016\u103b\u1000\u103a\u101e\u100a\u103a!");
            holder.orderanimation.setAnimation("cancel.json");
            holder.orderanimation.playAnimation();
            holder.orderanimation.loop(true);
        }
        // A new listener replaces the one from the previous bind. A card that is GONE receives no
        // taps, so finished orders never open the detail screen.
        holder.OrderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the activity from the tapped view's context rather than the shared
                // field ties it to the row that was actually clicked.
                Intent intent=new Intent(v.getContext(),RestaurantOrderDetailActivity.class);
                intent.putExtra("customername",order.getName());
                intent.putExtra("address",order.getAddress());
                intent.putExtra("email",order.getEmail());
                intent.putExtra("phone",order.getPhone());
                intent.putExtra("totalcost",order.getTotalcost());
                intent.putExtra("deliveryname",order.getDeliveryname());
                intent.putExtra("deliverycost",order.getDeliveryfee());
                intent.putExtra("orderfood",order.getOrderfood());
                intent.putExtra("orderprocess",order.getOrderprocess());
                intent.putExtra("documentplaceid",order.getDocumentplaceid());
                intent.putExtra("declinemessage",order.getDeclinemessage());
                intent.putExtra("orderstate",order.getOrderstate());
                intent.putExtra("data",order.getData());
                intent.putExtra("userid",order.getUserid());
                intent.putExtra("city",order.getCity());
                intent.putExtra("shopname",order.getShopname());
                intent.putExtra("orderdate",order.getOrderdate());
                intent.putExtra("restaurantprocess",order.getRestaurantprocess());
                intent.putExtra("deliverymanid",order.getDeliverymanid());
                intent.putExtra("restaurantdiscount",order.getRestaurantdiscount());
                intent.putExtra("shopaddresslat",order.getShopaddresslat());
                intent.putExtra("shopaddresslog",order.getShopaddresslog());
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Asks ActivityManager for its running services with Integer.MAX_VALUE as the limit, so the
     * list is not cut short. It compares each entry's class name with the given class's fully
     * qualified name and returns true at the first match, or false after checking every entry. It
     * reads the shared context, so it needs a holder to have been created first.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Counts every order in the list, including finished ones whose cards are GONE, so those
        // still take up adapter positions even though nothing shows for them.
        return orderList.size();
    }
}
