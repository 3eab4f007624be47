/*
 * Shows menu items as cards and lets the user add or remove single orders of each. Tapping a card
 * or its plus button opens a dialog with priced options and a note field. Confirming that dialog
 * raises the item's amount and on-screen counter, appends a cart entry and adds the price to the
 * total text. The minus button lists the cart entries whose name matches the item, and picking one
 * removes it, subtracts its price and lowers the counter. All rows share cartFood, the
 * option-selection fields and the total TextView, which must hold an integer string before any add
 * or remove.
 */
package com.weldetia.flashtour.activity.Restaurant;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.weldetia.flashtour.R;
import com.weldetia.flashtour.model.RestaurantModel.FoodMenuModel;

import java.util.ArrayList;

/**
 * Adapter for the food menu list. Each confirmed add creates a separate cart entry in
 * cartFood holding the name, the chosen option, the note and the unit price (base plus
 * option), and adds that price to the integer total shown in totalCostTxt.
 */
public class SelectFoodDeliveryAdapter extends RecyclerView.Adapter<SelectFoodDeliveryAdapter.MultiViewHolder> {
    /**
     * Used to inflate rows and to load the card background drawables.
     */
    private Context context;
    /**
     * The list the rows are bound to; setFood replaces it, and the click listeners read it again
     * when they fire.
     */
    private ArrayList<FoodMenuModel> food;
    private ArrayList<FoodMenuModel> initialFood;
    /**
     * Holds the running total as plain integer text; each add or remove parses it, so non-numeric
     * text makes Integer.parseInt throw NumberFormatException.
     */
    private TextView totalCostTxt;
    /**
     * Owner of every dialog and note EditText built here.
     */
    private Activity activity;
    /**
     * Most recent cart entry; a fresh object is assigned on each confirmed add.
     */
    private FoodMenuModel Selectfood;
    /**
     * The option and option price chosen in the open dialog. They are shared by all rows, reset to
     * the first option whenever a dialog opens, and read when Confirm is pressed.
     */
    private String optionselect;
    private String optionpriceselect;
    /**
     * Dialog labels, rebuilt from the tapped item each time an add dialog opens.
     */
    private String [] foodOptionArray;
    private String [] foodOptionArray1;
    private String [] foodOptionPriceArray;
    private String [] foodOptionPriceArray1;
    /**
     * One entry per confirmed add, duplicates included. Removal matches on name, option, note and
     * price together.
     */
    private ArrayList<FoodMenuModel> cartFood=new ArrayList<>();

    /**
     * food and initialFood start out as the same list object passed in by the caller, so amount changes
     * made here are visible to the caller.
     */
    public SelectFoodDeliveryAdapter(Context context, ArrayList<FoodMenuModel> food, TextView totalCostTxt,SelectFoodDeliveryActivity activity) {
        this.context = context;
        this.food = food;
        this.initialFood= food;
        this.totalCostTxt = totalCostTxt;
        this.activity=activity;
    }

    /**
     * Swaps the bound list and redraws every row; cartFood and the total text are left as they
     * are.
     */
    public void setFood(ArrayList<FoodMenuModel> food) {
        this.food = food;
        notifyDataSetChanged();
    }

    @Override
    public MultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.food_menu_item,parent,false);
        return new MultiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MultiViewHolder holder, final int position) {
        // A card with an amount of one or more gets the highlighted background; otherwise it gets
        // the plain border.
        if (food.get(position).getAmount() >=1){
            holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfoodcolorpatten));

        }else {
            holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfood_border));

        }
       // Only the exact strings "disable" and "enable" change the controls; any other value leaves
       // whatever enabled state the recycled view already had.
       if (food.get(position).getAvailable().equals("disable")){
           holder.plusBtn.setEnabled(false);
           holder.minusBtn.setEnabled(false);
           holder.itemView.setEnabled(false);
           holder.outofStockTxt.setVisibility(View.VISIBLE);
       }else if (food.get(position).getAvailable().equals("enable")){
           holder.plusBtn.setEnabled(true);
           holder.minusBtn.setEnabled(true);
           holder.itemView.setEnabled(true);
           holder.outofStockTxt.setVisibility(View.GONE);
       }
        holder.name.setText(food.get(position).getName());
        holder.type.setText(food.get(position).getType());
        // Price is kept as a string; the add dialogs later parse it as an integer base price.
        holder.price.setText(food.get(position).getPrice() + " Kyats");
        // The counter text also serves as the count the dialogs read and increment, so it starts
        // from the model's amount.
        holder.numberTxt.setText(String.valueOf(food.get(position).getAmount()));
        Glide.with(holder.FoodImage.getContext()).load(food.get(position).getUrl()).into(holder.FoodImage);
        // Tapping the card runs the same add flow as the plus button, but only for items that have
        // at least one option.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items with an empty option list open no dialog, so nothing can be added for them
                // here.
                if (food.get(position).getFoodoption().size() != 0) {
                    // Labels pair each option with its price by index, so the price list must be
                    // at least as long as the option list. For example, options small and large
                    // with prices 0 and 500 give "small +0MMK" and "large +500MMK".
                    foodOptionArray = new String[food.get(position).getFoodoption().size()];
                    foodOptionPriceArray = new String[food.get(position).getFoodoptionprice().size()];
                    for (int i = 0; i < food.get(position).getFoodoption().size(); i++) {
                        foodOptionArray[i] = food.get(position).getFoodoption().get(i) + " +"+food.get(position).getFoodoptionprice().get(i)+"MMK";
                        foodOptionPriceArray[i] = food.get(position).getFoodoptionprice().get(i);
                    }
                    // Free-text note shown inside the dialog: multi-line, 5 lines tall, up to 10
                    // lines, scrolling inside the field.
                    final EditText input = new EditText(activity);
                    input.setHint("\u1021\u1011\u1030\u1038\u1019\u103e\u102c\u1000\u103c\u102c\u1038\u101b\u1014\u103a  \u1025\u1015\u1019\u102c-\u1014\u1036\u1014\u1036\u1015\u1004\u103a\u1019\u1011\u100a\u1037\u103a");
                    input.setSingleLine(false);
                    input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    input.setLines(5);
                    input.setMaxLines(10);
                    input.setVerticalScrollBarEnabled(true);
                    input.setMovementMethod(ScrollingMovementMethod.getInstance());
                    input.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    // Index 0 is preselected in the choice list, so these fields start on option 0
                    // to match; confirming without tapping an option uses the first one.
                    optionselect = food.get(position).getFoodoption().get(0);
                    optionpriceselect = food.get(position).getFoodoptionprice().get(0);
                    new AlertDialog.Builder(activity)
                            .setIcon(R.drawable.flashtourlogo)
                            .setTitle("\u1019\u103e\u102c\u101a\u1030\u101c\u102d\u102f\u101e\u1031\u102c\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1015\u102b")
                            .setSingleChoiceItems(foodOptionArray, 0, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int selected) {
                                    // Tapping an option only records it; the dialog stays open
                                    // until Confirm or Cancel.
                                    optionselect = food.get(position).getFoodoption().get(selected);
                                    optionpriceselect = food.get(position).getFoodoptionprice().get(selected);


                                }
                            })

                          .setView(input)
                            .setPositiveButton("Comfirm", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The new amount is taken from the displayed counter plus one,
                                    // not from the model's stored amount.
                                    food.get(position).setAmount(Integer.parseInt(holder.numberTxt.getText().toString()) + 1);
                                    if (food.get(position).getAmount() >= 1){
                                        holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfoodcolorpatten));

                                    }else {
                                        holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfood_border));

                                    }
                                    // Re-parses the counter text, which is still the old value,
                                    // and writes it back plus one, keeping the display equal to
                                    // the amount just set.
                                    holder.numberTxt.setText(String.valueOf(Integer.parseInt(holder.numberTxt.getText().toString()) + 1));



                                    // Once the count is above zero, the minus button becomes
                                    // usable.
                                    if (Integer.parseInt(holder.numberTxt.getText().toString()) == 0) {
                                        holder.minusBtn.setEnabled(false);
                                    } else {
                                        holder.minusBtn.setEnabled(true);
                                    }
                                    Selectfood=new FoodMenuModel();

                                    Selectfood.setName(food.get(position).getName());
                                    Selectfood.setOptionselected(optionselect);
                                    Selectfood.setNotewrite(input.getText().toString());
                                    // Unit price is the base price plus the option price; base
                                    // "3000" with option "500" stores "3500".
                                    Selectfood.setPrice(String.valueOf(Integer.parseInt(food.get(position).getPrice()) + Integer.parseInt(optionpriceselect)));
                                    // Adds the same sum to the total; a total of "2000" becomes
                                    // "5500" in the example above.
                                    totalCostTxt.setText( String.valueOf(Integer.parseInt(optionpriceselect) + Integer.parseInt(totalCostTxt.getText().toString())+ Integer.parseInt(food.get(position).getPrice())));
                                    // Appended even if an identical entry exists, so two identical
                                    // orders stay as two entries.
                                    cartFood.add(Selectfood);


                                }
                            })

                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel records nothing and leaves the counter and total
                                    // unchanged.
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
        // Same add flow as tapping the card, except that the minus button's enabled state is not
        // updated here.
        holder.plusBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Logs how many options the item has before deciding whether to open the dialog.
                Log.e("size", String.valueOf(food.get(position).getFoodoption().size()));
                if (food.get(position).getFoodoption().size() != 0) {
                    foodOptionArray = new String[food.get(position).getFoodoption().size()];
                    foodOptionPriceArray = new String[food.get(position).getFoodoptionprice().size()];
                    for (int i = 0; i < food.get(position).getFoodoption().size(); i++) {
                        foodOptionArray[i] = food.get(position).getFoodoption().get(i) + " +"+food.get(position).getFoodoptionprice().get(i)+"MMK";
                        foodOptionPriceArray[i] = food.get(position).getFoodoptionprice().get(i);
                    }
                    final EditText input = new EditText(activity);
                    input.setHint("\u1021\u1011\u1030\u1038\u1019\u103e\u102c\u1000\u103c\u102c\u1038\u101b\u1014\u103a  \u1025\u1015\u1019\u102c-\u1014\u1036\u1014\u1036\u1015\u1004\u103a\u1019\u1011\u100a\u1037\u103a");
                    input.setSingleLine(false);
                    input.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    input.setLines(5);
                    input.setMaxLines(10);
                    input.setVerticalScrollBarEnabled(true);
                    input.setMovementMethod(ScrollingMovementMethod.getInstance());
                    input.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    // Start on option 0, matching the preselected radio item.
                    optionselect = food.get(position).getFoodoption().get(0);
                    optionpriceselect = food.get(position).getFoodoptionprice().get(0);
                    new AlertDialog.Builder(activity)
                            .setIcon(R.drawable.flashtourlogo)
                            .setTitle("\u1019\u103e\u102c\u101a\u1030\u101c\u102d\u102f\u101e\u1031\u102c\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1015\u102b")
                            .setSingleChoiceItems(foodOptionArray, 0, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int selected) {
                                    optionselect = food.get(position).getFoodoption().get(selected);
                                    optionpriceselect = food.get(position).getFoodoptionprice().get(selected);

                                }
                            })
                          .setView(input)
                            .setPositiveButton("Comfirm", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The amount becomes the displayed count plus one, as in the
                                    // card-click path.
                                    food.get(position).setAmount(Integer.parseInt(holder.numberTxt.getText().toString()) + 1);

                                    if (food.get(position).getAmount() >= 1){
                                        holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfoodcolorpatten));

                                    }else {
                                        holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfood_border));

                                    }
                                    // The counter text is incremented from its old value so it
                                    // stays equal to the amount.
                                    holder.numberTxt.setText(String.valueOf(Integer.parseInt(holder.numberTxt.getText().toString()) + 1));

                                    Selectfood=new FoodMenuModel();
                                    Selectfood.setName(food.get(position).getName());
                                    Selectfood.setOptionselected(optionselect);
                                    Selectfood.setNotewrite(input.getText().toString());
                                    // Entry price is base plus option, for example 3000 + 500 =
                                    // 3500.
                                    Selectfood.setPrice(String.valueOf(Integer.parseInt(food.get(position).getPrice()) + Integer.parseInt(optionpriceselect)));
                                    // The total grows by the same amount as the entry price just
                                    // stored.
                                    totalCostTxt.setText( String.valueOf(Integer.parseInt(optionpriceselect) + Integer.parseInt(totalCostTxt.getText().toString())+ Integer.parseInt(food.get(position).getPrice())));


                                    cartFood.add(Selectfood);
                                    // Logs the item name and the option that was confirmed.
                                    Log.e("selectfoodname",food.get(position).getName()+" " + optionselect);


                                }
                            })

                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }

            }
        });
        // Lets the user pick one of this item's cart entries to remove, one entry per tap.
        holder.minusBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("here", "" + cartFood.size());
                // Does nothing while the counter shows zero.
                if (Integer.parseInt(holder.numberTxt.getText().toString()) > 0) {



                    // The parallel arrays are sized by the counter, which assumes the cart holds
                    // at least that many entries with this item's name.
                    int searchfood = Integer.parseInt(holder.numberTxt.getText().toString());
                    String searchfoodName[] = new String[searchfood];
                    String searchfoodoption[] = new String[Integer.parseInt(holder.numberTxt.getText().toString())];
                    String searchfoodnotwrite[] = new String[Integer.parseInt(holder.numberTxt.getText().toString())];
                    String searchfoodprice[] = new String[Integer.parseInt(holder.numberTxt.getText().toString())];
                    String foodlist[] = new String[Integer.parseInt(holder.numberTxt.getText().toString())];
                    // Gathers cart entries by name only, so every option and note variant of the
                    // item is offered for removal.
                    ArrayList<FoodMenuModel> cartMatches = new ArrayList<>();

                    // Collect the cart entries that belong to this menu item
                    for (int i = 0; i < cartFood.size(); i++) {
                        if (food.get(position).getName().equals(cartFood.get(i).getName())) {
                            cartMatches.add(cartFood.get(i));
                        }


                    }

                    // Copies the first counter-many matches into parallel arrays. The label joins
                    // name, option and note with spaces, so entries that differ only in price show
                    // the same text.
                    for (int i = 0; i < searchfood; i++) {

                             searchfoodName[i] = cartMatches.get(i).getName();
                            searchfoodoption[i] = cartMatches.get(i).getOptionselected();
                            searchfoodnotwrite[i] = cartMatches.get(i).getNotewrite();
                            searchfoodprice[i] = cartMatches.get(i).getPrice();
                           foodlist[i] = cartMatches.get(i).getName() + " " + cartMatches.get(i).getOptionselected() + " " + cartMatches.get(i).getNotewrite();

                    }
                    Log.i("Here foodNameArray", "" + searchfood);
                    Log.i("Here foodNameArray", searchfoodoption.toString());
                    new AlertDialog.Builder(activity)
                            .setIcon(R.drawable.flashtourlogo)
                            .setTitle("\u1019\u103e\u102c\u101a\u1030\u101c\u102d\u102f\u101e\u1031\u102c\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1015\u102b")
                            .setSingleChoiceItems(foodlist, -1, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int selected) {

                                    // Remove the first matching cart entry and subtract its price from the total
                                    for (int i = 0; i < cartFood.size(); i++) {
                                        // Comparing all four fields ensures the removed entry has
                                        // the same price as the line the user picked. For example,
                                        // a total of 7000 minus an entry of "3500" leaves 3500.
                                        if (cartFood.get(i).getName().equals(searchfoodName[selected]) && cartFood.get(i).getOptionselected().equals(searchfoodoption[selected])&& cartFood.get(i).getNotewrite().equals(searchfoodnotwrite[selected])
                                                &&cartFood.get(i).getPrice().equals(searchfoodprice[selected])){
                                            totalCostTxt.setText( String.valueOf(Integer.parseInt(totalCostTxt.getText().toString()) - Integer.parseInt(cartFood.get(i).getPrice())));

                                            cartFood.remove(i);

                                            break;


                                        }

                                    }
                                    // The counter drops by one whether or not a cart entry was
                                    // found and removed.
                                    holder.numberTxt.setText(String.valueOf(Integer.parseInt(holder.numberTxt.getText().toString()) - 1));
                                    // Sets the model amount from the new counter text, so the next
                                    // bind shows the same value.
                                    food.get(position).setAmount(Integer.parseInt(holder.numberTxt.getText().toString()));

                                    // At zero the card returns to the plain border background.
                                    if (Integer.parseInt(holder.numberTxt.getText().toString()) > 0){
                                        holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfoodcolorpatten));

                                    }else {
                                        holder.CardFoodItem.setBackground(ContextCompat.getDrawable(context, R.drawable.selectfood_border));

                                    }


                                    // Closes the list right after one removal; removing more takes
                                    // another press of minus.
                                    dialog.dismiss();

                                }
                            }
                            ).show();

                }
            }
});

    }

    @Override
    public int getItemCount() {
        // The row count follows the list currently bound, which may have been replaced by setFood.
        return food.size();
    }

    /**
     * Returns the bound list itself. Until setFood is called this is the caller's own list, with
     * amounts changed by adds and removes.
     */
    public  ArrayList<FoodMenuModel> getAll(){
        return food;
    }

    /**
     * The list returned is cartFood itself, with one entry per confirmed add, so later adds and
     * removes also show up in the caller's reference.
     */
    public  ArrayList<FoodMenuModel> getSelected(){
        ArrayList<FoodMenuModel> selectedFood = new ArrayList<>();
        for (int i = 0; i<cartFood.size(); i++){
            if (cartFood.get(i).getAmount() >= 1){
                selectedFood.add(cartFood.get(i));
            }
        }
        return cartFood;
    }

    /**
     * Holds a row's views so binding does not have to look them up again.
     */
    class MultiViewHolder extends RecyclerView.ViewHolder{
        private TextView name;
        private TextView type;
        private TextView price;
        private ImageView FoodImage;
        private CardView CardFoodItem;
        private TextView numberTxt;
        private Button plusBtn;
        private Button minusBtn;
        private TextView outofStockTxt;

        /**
         * Looks up each child view once, when a row layout is inflated.
         */
        MultiViewHolder(View itemView){
            super(itemView);

            name = itemView.findViewById(R.id.nameTxt);
            type = itemView.findViewById(R.id.typeTxt);
            price = itemView.findViewById(R.id.PriceTxt);
            FoodImage = itemView.findViewById(R.id.foodImage);
            CardFoodItem = itemView.findViewById(R.id.FoodItemCard);
            numberTxt = itemView.findViewById(R.id.numberTxt);
            plusBtn = itemView.findViewById(R.id.plusBtn);
            minusBtn = itemView.findViewById(R.id.minuesBtn);
            outofStockTxt = itemView.findViewById(R.id.outofStockTxt);
        }
    }
}
