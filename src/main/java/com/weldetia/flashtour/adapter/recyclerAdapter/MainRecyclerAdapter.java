/*
 * Feeds the home-screen grid of category cards and routes taps to the matching screen. The colour
 * or background of a card is picked by comparing the item's displayed name with its label in each
 * of four supported languages. Navigation goes by position instead: the first eight positions map
 * to the activity classes held in mObjectList, and the position just past them opens the premium
 * dialog. The button string selects the language code sent as the "data" extra and the layout used
 * for that dialog.
 */
package com.weldetia.flashtour.adapter.recyclerAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.activity.Currency.CurrencyActivity;
import com.weldetia.flashtour.activity.Emergency.EmergencyActivity;
import com.weldetia.flashtour.activity.Hotel.HotelActivity;
import com.weldetia.flashtour.activity.NightLife.NightLifeActivity;
import com.weldetia.flashtour.activity.Place.PlaceActiviy;
import com.weldetia.flashtour.activity.Restaurant.RestaurantsActivity;
import com.weldetia.flashtour.activity.Special.SpecialActivity;
import com.weldetia.flashtour.activity.TraditionalFestival.TraditionalFestivalActivity;
import com.weldetia.flashtour.model.MainList;

import java.util.ArrayList;
import java.util.List;

public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.MyViewHolder> {
    private Activity context;
    private List<MainList> mList;
    /**
     * Holds activity classes in list order. Index i is the screen opened for the card at position
     * i, so the list's size of eight also marks the premium card's position.
     */
    private List mObjectList =new ArrayList();
    /**
     * Language selector with the values "0" to "3". It picks both the extra sent to category
     * screens and the premium dialog layout.
     */
    private String button;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageview;
        TextView textview;
        CardView cardView;
        View view;
        public MyViewHolder(View itemView){
            super(itemView);
            view=itemView;
            imageview=itemView.findViewById(R.id.main_recycler_image);
            textview=itemView.findViewById(R.id.main_recycler_text);
            cardView=itemView.findViewById(R.id.cardView);
        }
    }
    /**
     * The order of these additions must match the order of items in mList. For example, a click at
     * position 3 launches SpecialActivity whatever card is shown there.
     */
    public MainRecyclerAdapter(Activity context, List<MainList> mList,String button){
        this.context=context;
        this.mList=mList;
        this.button=button;
        mObjectList.add(PlaceActiviy.class);
        mObjectList.add(TraditionalFestivalActivity.class);
        mObjectList.add(NightLifeActivity.class);
        mObjectList.add(SpecialActivity.class);
        mObjectList.add(HotelActivity.class);
        mObjectList.add(RestaurantsActivity.class);
        mObjectList.add(CurrencyActivity.class);
        mObjectList.add(EmergencyActivity.class);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v= LayoutInflater.from(parent.getContext()).inflate(R.layout.mainreyclerview_layout,parent,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.textview.setText(mList.get(position).getName());
        // the item right after the last activity entry is the premium offer
        if (position==mObjectList.size()){
            holder.textview.setTextColor(ContextCompat.getColor(context,R.color.Restaurant));
        }
        // getUrl holds a drawable resource id as decimal text, and Glide loads the Integer as a
        // resource. A non-numeric string throws NumberFormatException here.
        Glide.with(context).load(Integer.valueOf(mList.get(position).getUrl())).into(holder.imageview);
        // Each branch accepts the English label and three other literal names, one per other
        // language. A name changed in the list data must also be changed here, or that card keeps
        // the default look.
        if (mList.get(position).getName().equals("Places to Travel")||
                mList.get(position).getName().equals("\u101c\u100a\u1039\u1005\u101b\u102c\u1031\u1014\u101b\u102c\u1019\u103a\u102c\u1038")||
                mList.get(position).getName().equals("\u101c\u100a\u103a\u1005\u101b\u102c\u1014\u1031\u101b\u102c\u1019\u103b\u102c\u1038")||
                mList.get(position).getName().equals("\u65c5\u884c\u7684\u5730\u65b9")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.PlacestoTravel));
        }else if (mList.get(position).getName().equals("Traditional Festivals")||
                mList.get(position).getName().equals("\u1090\u102d\u102f\u1038\u101b\u102c\u1015\u103c\u1032\u1031\u1010\u102c\u1039\u1019\u103a\u102c\u1038")||
                mList.get(position).getName().equals("\u101b\u102d\u102f\u1038\u101b\u102c\u1015\u103d\u1032\u1010\u1031\u102c\u103a\u1019\u103b\u102c\u1038")||
                mList.get(position).getName().equals("\u4f20\u7edf\u8282\u65e5")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.TraditionalFestivals));
        }else if (mList.get(position).getName().equals("NightLife")||
                mList.get(position).getName().equals("\u100a\u1018\u1000\u1039\u101c\u100a\u1039\u1015\u1010\u1039\u1005\u101b\u102c\u1019\u103a\u102c\u1038")||
                mList.get(position).getName().equals("\u100a\u1018\u1000\u103a\u101c\u100a\u103a\u1015\u1010\u103a\u1005\u101b\u102c\u1019\u103b\u102c\u1038")||
                mList.get(position).getName().equals("\u591c\u751f\u6d3b")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.NightLife));
        }else if (mList.get(position).getName().equals("Special")||
                mList.get(position).getName().equals("\u1021\u1011\u1030\u1038\u1021\u1005\u102e\u1021\u1005\u1025\u1039")||
                mList.get(position).getName().equals("\u1021\u1011\u1030\u1038\u1021\u1005\u102e\u1021\u1005\u1009\u103a")||
                mList.get(position).getName().equals("\u7279\u522b\u8282\u76ee")){
            // The Special card, and the premium card below, replace the whole background with a
            // drawable rather than tinting the card colour.
            holder.cardView.setBackground(ContextCompat.getDrawable(context, R.drawable.specialcolorpattencurved));
        }else if (mList.get(position).getName().equals("Hotel")||
                mList.get(position).getName().equals("\u101f\u102d\u102f\u1010\u101a\u1039\u1019\u103a\u102c\u1038")||
                mList.get(position).getName().equals("\u101f\u102d\u102f\u1010\u101a\u103a\u1019\u103b\u102c\u1038")||
                mList.get(position).getName().equals("\u9152\u5e97")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Hotel));
        }else if (mList.get(position).getName().equals("Restaurant")||
                mList.get(position).getName().equals("\u1005\u102c\u1038\u1031\u101e\u102c\u1000\u1039\u1006\u102d\u102f\u1004\u1039\u1019\u103a\u102c\u1038")||
                mList.get(position).getName().equals("\u1005\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u1019\u103b\u102c\u1038")||
                mList.get(position).getName().equals("\u9910\u5385")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Restaurant));
        }else if (mList.get(position).getName().equals("Currency")||
                mList.get(position).getName().equals("\u1031\u1004\u103c\u101c\u1032\u101c\u103d\u101a\u1039\u108f\u103d\u102f\u1014\u1039\u1038")||
                mList.get(position).getName().equals("\u1004\u103d\u1031\u101c\u1032\u101c\u103e\u101a\u103a\u1014\u103e\u102f\u1014\u103a\u1038")||
                mList.get(position).getName().equals("\u8d27\u5e01")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Currency));
        }else if (mList.get(position).getName().equals("Emergency")||
                mList.get(position).getName().equals("\u1021\u1031\u101b\u1038\u1031\u1015\u105a")||
                mList.get(position).getName().equals("\u1021\u101b\u1031\u1038\u1015\u1031\u102b\u103a")||
                mList.get(position).getName().equals("\u7d27\u6025\u7535\u8bdd")){
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Emergency));
        }else if (mList.get(position).getName().equals("Get Premium Version")||
                mList.get(position).getName().equals("Premium \u1017\u102c\u1038\u101b\u103e\u1004\u103a\u1038\u1000\u102d\u102f\u101b\u101a\u1030\u1015\u102b")||
                mList.get(position).getName().equals("Premium \u1017\u102c\u1038\u101b\u103d\u1004\u1039\u1038\u1000\u102d\u102f\u101b\u101a\u1030\u1015\u102b")||
                mList.get(position).getName().equals("\u83b7\u53d6\u9ad8\u7ea7\u7248")){
            holder.cardView.setBackground(ContextCompat.getDrawable(context,R.drawable.premiumversionaddesign));

        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example: with eight classes, positions 0 to 7 launch an activity,
                // position 8 shows the premium dialog, and any later position ignores the tap.
                if (position< mObjectList.size()){
                    Intent intent=new Intent(context, (Class<?>) mObjectList.get(position));
                    // The default "bur" also covers a button value outside "0" to "3".
                    String data="bur";
                    if (button.equals("0")){
                        data="bur";
                    }else if (button.equals("1")){
                        data="eng";
                    }else if (button.equals("2")){
                        data="chi";
                    }else if (button.equals("3")){
                        data="uni";
                    }
                    // Target activities receive "bur" for "0", "eng" for "1", "chi" for "2" and
                    // "uni" for "3".
                    intent.putExtra("data",data);
                    context.startActivity(intent);
                }else if (position==mObjectList.size()){
                    MyCustomAlertDialog();
                }
            }
        });
    }
    /**
     * Builds an untitled dialog in the PauseDialog style whose layout matches the selected
     * language; for example, "2" picks customdialog_chi. Its BuyNow button opens the premium app's
     * store page through an ACTION_VIEW intent.
     */
    public void MyCustomAlertDialog() {
        final Dialog dialog = new Dialog(context,R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (button.equals("1")){
            dialog.setContentView(R.layout.customdialog);
        }else if (button.equals("0")){
            dialog.setContentView(R.layout.customdialog_bur);
        }else if (button.equals("3")){
            dialog.setContentView(R.layout.customdialog_bur_uni);
        }else if (button.equals("2")){
            dialog.setContentView(R.layout.customdialog_chi);
        }
        // Each of the four dialog layouts must contain a view with the BuyNow id, since
        // findViewById returns null when none is found.
        Button BuyNow = (Button) dialog.findViewById(R.id.BuyNow);
        BuyNow.setEnabled(true);
        BuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on an https URI lets the system choose which installed app opens the
                // page.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.weldetia.flashtourmyanmarpremium")));
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // Every item in mList gets a card, including any beyond the premium position. Those cards
        // are shown but do nothing when tapped.
        return mList.size();
    }
}
