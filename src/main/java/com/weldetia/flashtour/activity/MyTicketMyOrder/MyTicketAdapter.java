/*
 * Adapter that shows MyTicketModel orders as cards and opens MyTicketDetailActivity for the tapped
 * one. Each holder finds its views once. Binding fills the event name, ticket type, number, total
 * and image, and shows a confirm label unless the order says "No". The click handler copies the
 * order's fields into intent extras under the keys that MyTicketDetailActivity reads back.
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

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;

import java.util.ArrayList;

public class MyTicketAdapter extends RecyclerView.Adapter<MyTicketAdapter.MyViewHolder> {
    /**
     * Held by reference from the constructor; the activity builds a new adapter for each snapshot
     * instead of changing this list.
     */
    private ArrayList<MyTicketModel> orderList;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView eventname,
                type,
                number,
                totalcost;
        public CardView CardOrderItem;
        public ImageView ticketImage;
        public TextView confirm;
        public MyViewHolder(View view) {
            super(view);
            eventname = (TextView) view.findViewById(R.id.eventnameTxt);
            type = (TextView) view.findViewById(R.id.typeTxt);
            number = (TextView) view.findViewById(R.id.NumberTxt);
            totalcost = (TextView) view.findViewById(R.id.CostTxt);
            CardOrderItem = (CardView) view.findViewById(R.id.OrderItemCard);
            ticketImage = (ImageView) view.findViewById(R.id.TicketImage);
            confirm = (TextView) view.findViewById(R.id.comfirmtxt);

            // Overwritten by every holder created; onClick later uses it to start the detail
            // screen.
            context = view.getContext();
        }
    }


    public MyTicketAdapter(ArrayList<MyTicketModel> orderList) {
        this.orderList = orderList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyTicketModel order = orderList.get(position);
        holder.eventname.setText(order.getEventname());
        holder.type.setText(order.getTickettype());
        holder.number.setText(order.getNumber());
        holder.totalcost.setText(order.getTotal());
        // Glide loads the image asynchronously into the recycled ImageView.
        Glide.with(holder.ticketImage.getContext()).load(order.getUrl()).into(holder.ticketImage);
        // Only an exact "No" hides the confirm label. A null or any other value shows it.
        holder.confirm.setVisibility(View.VISIBLE);
        if(order.getComfirm()!=null) {
            if (order.getComfirm().equals("No")) {
                holder.confirm.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind, so a recycled card opens the order now bound to
        // it, captured through the final local.
        holder.CardOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys must match MyTicketDetailActivity.gettingData: the date goes under
                // "eventdate", the cost under "total" and the image URL under "image".
                Intent intent = new Intent(v.getContext(), MyTicketDetailActivity.class);
                intent.putExtra("eventname", order.getEventname());
                intent.putExtra("eventaddress", order.getEventaddress());
                intent.putExtra("eventdate", order.getDate());
                intent.putExtra("tickettype", order.getTickettype());
                intent.putExtra("total", order.getTotal());
                intent.putExtra("image", order.getUrl());
                intent.putExtra("number", order.getNumber());

                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }


}
