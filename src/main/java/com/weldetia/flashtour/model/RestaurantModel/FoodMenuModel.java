/*
 * Serves both as a mapped menu document and as a cart line. Serializable lets it travel in an
 * Intent or a Bundle, and the setters on name, price, amount, optionselected and notewrite let a
 * cart entry change those fields after mapping.
 */
package com.weldetia.flashtour.model.RestaurantModel;

import java.io.Serializable;
import java.util.List;

/**
 * One dish of a restaurant menu, read from Firestore, and one cart entry built by the order
 * screens. price and option prices are whole numbers as text.
 */
public class FoodMenuModel implements Serializable {

    private String name;
    private String type;
    private String price;
    private String url;
    /**
     * A primitive, so it starts at 0 rather than null until setAmount is called.
     */
    private int amount;
    private String available;
    private List<String> foodoption;
    private List<String> foodoptionprice;
    /**
     * Both stay null until their setters are called, unless the document carries them.
     */
    private String optionselected;
    private String notewrite;

    /**
     * Firestore's mapping calls this no-argument constructor before it fills the fields.
     */
    public FoodMenuModel() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUrl() {
        return url;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getAvailable() {
        return available;
    }

    public List<String> getFoodoption() {
        return foodoption;
    }

    public List<String> getFoodoptionprice() {
        return foodoptionprice;
    }

    public String getOptionselected() {
        return optionselected;
    }

    public void setOptionselected(String optionselected) {
        this.optionselected = optionselected;
    }

    public String getNotewrite() {
        return notewrite;
    }

    public void setNotewrite(String notewrite) {
        this.notewrite = notewrite;
    }
}
