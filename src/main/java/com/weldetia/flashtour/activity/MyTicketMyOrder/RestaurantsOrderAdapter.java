/*
 * Adapter that shows RestaurantsOrderModel food orders as cards and opens
 * RestaurantOrderDetailActivity for the tapped one. Each holder finds the food, cost and address
 * views once. Binding writes those three fields and installs a click handler. That handler copies
 * the order, including customer, delivery, process state and shop coordinates, into intent extras
 * for the detail screen.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.RestaurantsOrderModel;

import java.util.ArrayList;

public class RestaurantsOrderAdapter extends RecyclerView.Adapter<RestaurantsOrderAdapter.MyViewHolder> {
    /**
     * Held by reference from the constructor; MyTicketActivity passes a fresh list and adapter on
     * each snapshot.
     */
    private ArrayList<RestaurantsOrderModel> orderList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView orderfood,
                address,
                totalcost;
        public CardView CardOrderItem;
        public ImageView ticketImage;

        public MyViewHolder(View view) {
            super(view);
            orderfood = (TextView) view.findViewById(R.id.nameTxt);
            totalcost = (TextView) view.findViewById(R.id.CostTxt);
            address = (TextView) view.findViewById(R.id.addressTxt);
            CardOrderItem = (CardView) view.findViewById(R.id.OrderItemCard);

            // Written by each holder, but the click handler below starts the detail screen from
            // the clicked view's own context instead.
            context = view.getContext();
        }
    }


    public RestaurantsOrderAdapter(ArrayList<RestaurantsOrderModel> orderList) {
        this.orderList = orderList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.restaurant_order_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Captured as final so the click listener, replaced on every bind, opens the order
        // currently shown on a recycled card.
        final RestaurantsOrderModel order = orderList.get(position);
        holder.orderfood.setText(order.getOrderfood());
        holder.totalcost.setText(order.getTotalcost());
        holder.address.setText(order.getAddress());
        holder.CardOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Some keys differ from getter names: "customername" holds getName, "deliverycost"
                // holds getDeliveryfee and "data" holds getData. The detail screen must read each
                // key with the getter matching the putExtra overload chosen for that value's type.
                Intent intent = new Intent(v.getContext(), RestaurantOrderDetailActivity.class);

                intent.putExtra("customername", order.getName());
                intent.putExtra("address", order.getAddress());
                intent.putExtra("email", order.getEmail());
                intent.putExtra("phone", order.getPhone());
                intent.putExtra("totalcost", order.getTotalcost());
                intent.putExtra("deliveryname", order.getDeliveryname());
                intent.putExtra("deliverycost", order.getDeliveryfee());
                intent.putExtra("orderfood", order.getOrderfood());
                intent.putExtra("orderprocess", order.getOrderprocess());
                intent.putExtra("documentplaceid", order.getDocumentplaceid());
                intent.putExtra("declinemessage", order.getDeclinemessage());
                intent.putExtra("restaurantdiscount", order.getRestaurantdiscount());
                intent.putExtra("orderstate", order.getOrderstate());

                intent.putExtra("data", order.getData());

                intent.putExtra("userid", order.getUserid());

                intent.putExtra("city", order.getCity());
                intent.putExtra("shopname", order.getShopname());
                intent.putExtra("orderdate", order.getOrderdate());
                intent.putExtra("restaurantprocess", order.getRestaurantprocess());
                intent.putExtra("deliverymanid", order.getDeliverymanid());

                // The shop's latitude and longitude go as two separate extras, "shopaddresslat"
                // and "shopaddresslog".
                intent.putExtra("shopaddresslat",order.getShopaddresslat());
                intent.putExtra("shopaddresslog",order.getShopaddresslog());
                v.getContext().startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }


}
