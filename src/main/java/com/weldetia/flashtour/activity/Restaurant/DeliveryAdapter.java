/*
 * Shows delivery options as selectable cards and keeps one choice, tracked by checkedPosition.
 * Tapping a card highlights it, shows its fee, and writes the fee plus the order total into a
 * TextView owned by the calling screen. The previously chosen card is then rebound so it loses its
 * highlight. getSelected lets the caller read the chosen option.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.DeliveryModel;

import java.util.ArrayList;

public class DeliveryAdapter extends RecyclerView.Adapter<DeliveryAdapter.MyViewHolder> {

    private ArrayList<DeliveryModel> deliveryList;
    private Context context;

    /**
     * Order sum without delivery; each fee is added to this base, not to the shown total, so
     * switching options never stacks fees.
     */
    private int total;
    /**
     * Shared with the caller; its text is the running order total.
     */
    private TextView totalcost;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView type;
        public TextView description;
        public ImageView deliveryImage;
        public CardView CardOrderItem;
        public TextView fee;


        public MyViewHolder(View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.DeliveryTypeTxt);
            deliveryImage = (ImageView) view.findViewById(R.id.ImgDeliveryImage);
            CardOrderItem = (CardView) view.findViewById(R.id.DeliveryItemCard);
            fee = (TextView) view.findViewById(R.id.DeliveryFeeTxt);


            context = view.getContext();

        }

        @SuppressLint("SetTextI18n")
        void bind(final DeliveryModel delivery ) {

            // With no choice, every card gets the plain border. The chosen row is highlighted and
            // rewrites fee and total on each rebind, so scrolling it back into view keeps the
            // total in step.
            if (checkedPosition == -1) {
                CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.special_border));
            } else {
                if (checkedPosition == getAdapterPosition()) {
                    CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfoodcolorpatten));
                    fee.setText(delivery.getFee());
                    // The fee must be an integer string, e.g. fee "50" with total 300 shows 350;
                    // any other text throws NumberFormatException.
                    totalcost.setText((Integer.parseInt(delivery.getFee()) + total)+"");



                } else {
                    CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.special_border));
                }
            }




            itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {

                    fee.setText(delivery.getFee());
                    totalcost.setText((Integer.parseInt(delivery.getFee()) + total)+"");
                    CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfoodcolorpatten));

                    // Rebinding the old row resets its border; a tap on the already chosen row
                    // changes nothing further.
                    if (checkedPosition != getAdapterPosition()) {
                        notifyItemChanged(checkedPosition);
                        checkedPosition = getAdapterPosition();
                    }

                }
            });
        }
    }

    /**
     * Index into deliveryList of the chosen row, or -1 for none.
     */
    private int checkedPosition = -1;

    /**
     * context is replaced by each holder's view context once holders are created.
     */
    public DeliveryAdapter(Context applicationContext, ArrayList<DeliveryModel> deliveryList,int total,TextView totalCostTxt) {
        this.deliveryList = deliveryList;
        context = applicationContext;
        this.total = total;
        totalcost = totalCostTxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        DeliveryModel deliveryOrder = deliveryList.get(position);
        holder.type.setText(deliveryOrder.getName());
        holder.fee.setText(deliveryOrder.getFee());
        Glide.with(holder.deliveryImage.getContext())
                .load(deliveryOrder.getUrl())
                .into(holder.deliveryImage);
        holder.bind(deliveryList.get(position));

    }


    @Override
    public int getItemCount() {
        return deliveryList.size();
    }

    /**
     * Returns null until a card has been tapped.
     */
    public DeliveryModel getSelected() {
        if (checkedPosition != -1) {
            return deliveryList.get(checkedPosition);
        }
        return null;
    }
}
