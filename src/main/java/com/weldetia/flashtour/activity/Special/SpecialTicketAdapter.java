/*
 * Binds ticket-type rows for one special event and turns a tap on a row into a purchase screen
 * launch. Each row shows a ticket's type, its price with " MMK" appended, and its image loaded by
 * Glide. The click listener sends BuyTicketActivity the ticket's own fields together with the
 * event fields the adapter was built with.
 */
package com.weldetia.flashtour.activity.Special;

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
import com.weldetia.flashtour.model.Specialmodel.SpecialTicketModel;

import java.util.ArrayList;

public class SpecialTicketAdapter extends RecyclerView.Adapter<SpecialTicketAdapter.MyViewHolder>{
    private ArrayList<SpecialTicketModel> ticketList;
    /**
     * Event-level values are the same for every row and are copied unchanged into each purchase
     * intent.
     */
    private String data,eventname,language,txt_date,text_address,user;
    /**
     * The constructor does not set this. Each MyViewHolder constructor assigns it from its item
     * view, so it is set before any row can be clicked.
     */
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public ImageView SpecialTicketImage;
        public TextView type,price;
        public CardView CardOrderItem;
        public MyViewHolder(View view){
            super(view);
            type=(TextView)view.findViewById(R.id.ticketTypeTxt);
            price=(TextView)view.findViewById(R.id.ticketPriceTxt);
            SpecialTicketImage=(ImageView)view.findViewById(R.id.ImgSpecialTicketImage);
            CardOrderItem=(CardView)view.findViewById(R.id.SpecialTicketItemCard);
            context=view.getContext();
        }
    }

    public SpecialTicketAdapter(ArrayList<SpecialTicketModel> ticketList,String language,String eventname,String data,String txt_date,String text_address,String user){
        this.ticketList=ticketList;
        this.language=language;
        this.eventname=eventname;
        this.data=data;
        this.txt_date=txt_date;
        this.text_address=text_address;
        this.user=user;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.special_ticket_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int i) {
        // Final so that the click listener built below captures this row's ticket.
        final SpecialTicketModel ticket=ticketList.get(i);
        holder.type.setText(ticket.getType());
        holder.price.setText(ticket.getPrice()+" MMK");
        Glide.with(holder.SpecialTicketImage.getContext()).load(ticket.getUrl()).into(holder.SpecialTicketImage);
        holder.CardOrderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys "type", "image" and "price" carry the ticket's own values, and the
                // remaining keys repeat the event fields.
                Intent itemDetailIntent = new Intent(view.getContext(), BuyTicketActivity.class);
                itemDetailIntent.putExtra("type", ticket.getType());
                itemDetailIntent.putExtra("image",ticket.getUrl());
                itemDetailIntent.putExtra("price",ticket.getPrice());
                itemDetailIntent.putExtra("language",language);
                itemDetailIntent.putExtra("eventname",eventname);
                itemDetailIntent.putExtra("data",data);
                itemDetailIntent.putExtra("address", text_address);
                itemDetailIntent.putExtra("date",txt_date);
                itemDetailIntent.putExtra("user",user);
                context.startActivity(itemDetailIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in. The activity builds a new adapter rather than
        // changing this list.
        return ticketList.size();
    }
}
