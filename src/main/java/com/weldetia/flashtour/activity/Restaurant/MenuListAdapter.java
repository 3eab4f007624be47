/*
 * Binds FoodMenuModel items to food_menu_item cards for the menu screen. The adapter keeps the
 * list it was built with and reads it on each bind, and MenuActivity builds a new adapter for
 * every menu snapshot instead of changing this list. Each bind fills in name, type and price,
 * loads the image URL with Glide, and hides the quantity and stock controls.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.FoodMenuModel;

import java.util.ArrayList;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MyViewHolder> {
    /**
     * Set from each new view holder's view, so it holds the context of the most recently inflated
     * row.
     */
    private Context context;
    private ArrayList<FoodMenuModel> menuList;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name,type,price,numberTxt,outofStockTxt;
        public ImageView FoodImage;
        public CardView CardFoodItem;
        public Button plusBtn,minusBtn;


        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.nameTxt);
            type = (TextView) view.findViewById(R.id.typeTxt);
            price = (TextView) view.findViewById(R.id.PriceTxt);
            numberTxt =  view.findViewById(R.id.numberTxt);
            plusBtn = view.findViewById(R.id.plusBtn);
            minusBtn = view.findViewById(R.id.minuesBtn);
            FoodImage = view.findViewById(R.id.foodImage);
            CardFoodItem = view.findViewById(R.id.FoodItemCard);
            outofStockTxt = view.findViewById(R.id.outofStockTxt);

            context = view.getContext();
        }
    }


    /**
     * Keeps the caller's list reference, which getItemCount and each bind read directly.
     */
    public MenuListAdapter(ArrayList<FoodMenuModel> menuList) {
        this.menuList = menuList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.food_menu_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FoodMenuModel food = menuList.get(position);

        holder.name.setText(food.getName());
        holder.type.setText(food.getType());
        // Price is shown as its text form followed by " Kyats", so a price of 1500 appears as
        // "1500 Kyats".
        holder.price.setText(food.getPrice()+" Kyats");

        // Hidden on every bind because recycled holders reuse rows. After binding, the quantity
        // buttons, count and out-of-stock label are always hidden in this adapter.
        holder.numberTxt.setVisibility(View.GONE);
        holder.plusBtn.setVisibility(View.GONE);
        holder.minusBtn.setVisibility(View.GONE);
        holder.outofStockTxt.setVisibility(View.GONE);

        holder.price.setText(food.getPrice()+" Kyats");
        Glide.with(holder.FoodImage.getContext())
                .load(food.getUrl())
                .into(holder.FoodImage);
        holder.CardFoodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }



    @Override
    public int getItemCount() {
        return menuList.size();
    }



}
