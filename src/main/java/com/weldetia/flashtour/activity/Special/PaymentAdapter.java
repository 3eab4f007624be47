/*
 * Lists payment methods as selectable cards and writes the chosen method's fee, and the fee plus
 * the ticket total, into two TextViews owned by the hosting screen. Selection is tracked by one
 * index, checkedPosition, which starts at -1 for none. A click updates the outside TextViews,
 * highlights the clicked card, and asks the previously checked row to rebind so it drops its
 * highlight. getSelected returns the model at that index, or null if none is chosen. Each
 * description is chosen from language variants using the same codes as the ticket screen.
 */
package com.weldetia.flashtour.activity.Special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.Specialmodel.PaymentModel;

import java.util.ArrayList;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.MyViewHolder> {
    private ArrayList<PaymentModel> paymentList;
    /**
     * Assigned in each ViewHolder constructor from the item view, so it is only set once the first
     * holder exists.
     */
    private Context context;
    private TextView charge,totalCostTxt;
    private int checkedPosition = -1;
    /**
     * total is the plain integer text of the ticket cost and is parsed again each time a fee is
     * added to it.
     */
    private String total,language,eventname;



    /**
     * The total-cost TextView comes first and the charge TextView second, which is the reverse of
     * the field order above.
     */
    public PaymentAdapter(ArrayList<PaymentModel> paymentList,TextView txtBuyTicketTotalCost,TextView txtBuyTicketCharge,String totalcost,String language,String eventname) {
        this.paymentList = paymentList;
        this.charge = txtBuyTicketCharge;
        this.totalCostTxt=txtBuyTicketTotalCost;
        this.total = totalcost;
        this.language=language;
        this.eventname=eventname;

    }

    @NonNull
    @Override
    public PaymentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final PaymentAdapter.MyViewHolder holder, final int position) {
        final PaymentModel paymentModel = paymentList.get(position);
        if(language.equals("eng")){
            holder.description.setText(paymentModel.getDescription());
        }else if(language.equals("bur")){
            holder.description.setText(paymentModel.getDescription_bur());
        }else if(language.equals("uni")){
            holder.description.setText(paymentModel.getDescription_uni());
        }
        else {
            holder.description.setText(paymentModel.getDescription_chi());
        }

        holder.type.setText(paymentModel.getType());
        // The fee is displayed wrapped as "(Fees X)", while bind parses the raw getFees value, so
        // fees must be integer text.
        holder.fee.setText("(Fees "+paymentModel.getFees()+")");
        Glide.with(holder.PaymentImage.getContext())
                .load(paymentModel.getUrl())
                .into(holder.PaymentImage);
        holder.bind(paymentList.get(position));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView type,fee,description ;
        public ImageView PaymentImage ;
        public CardView CardOrderItem;

        public MyViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.PaymentTypeTxt);
            fee = view.findViewById(R.id.PaymentFeeTxt);
            description = view.findViewById(R.id.PaymentDescriptionTxt);
            PaymentImage = view.findViewById(R.id.ImgPaymentImage);
            CardOrderItem = view.findViewById(R.id.PaymentItemCard);
            context = view.getContext();

        }
        void bind(final PaymentModel payment) {
            if (checkedPosition == -1) {
                CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.special_border));
            } else {

                // Rebinding the checked row rewrites the charge and total too, so they are
                // restored when that card is recycled and bound again.
                if (checkedPosition == getAdapterPosition()) {
                    CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.specialcolorpatten));
                    charge.setText(payment.getFees());
                    // For example, fee "500" with total "15000" gives "15500".
                    totalCostTxt.setText(String.valueOf(Integer.parseInt(payment.getFees())+Integer.parseInt(total)));
                } else {
                    CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.special_border));
                }
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    charge.setText(payment.getFees());
                    totalCostTxt.setText(String.valueOf(Integer.parseInt(payment.getFees())+Integer.parseInt(total)));
                    CardOrderItem.setBackground(ContextCompat.getDrawable(context, R.drawable.specialcolorpatten));

                    // notifyItemChanged only schedules the old row's rebind, and by then
                    // checkedPosition already points at the new card, so the old card gets the
                    // plain border; clicking the same card again just rewrites the same totals.
                    if (checkedPosition != getAdapterPosition()) {
                        notifyItemChanged(checkedPosition);
                        checkedPosition = getAdapterPosition();
                    }

                }
            });

        }
    }


    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    /**
     * Returns the payment at the checked index, or null before any card has been clicked.
     */
    public PaymentModel getSelected() {
        if (checkedPosition != -1) {
            return paymentList.get(checkedPosition);
        }
        return null;
    }

}
