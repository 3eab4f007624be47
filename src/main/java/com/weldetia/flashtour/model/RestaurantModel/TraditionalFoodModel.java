/*
 * Holds one place document for the restaurant lists as Firestore's object mapping fills it. It has
 * the same four-language name and address fields as NightLifeModel but no detail text.
 * RestaurantSingleActivity builds a list of these from each snapshot of its query, and document
 * fields that are absent stay null.
 */
package com.weldetia.flashtour.model.RestaurantModel;

import com.google.firebase.firestore.GeoPoint;

/**
 * One restaurant or famous food/product place, read from Firestore. promotion and menu are "Yes"
 * when it has them; discount is a number as text.
 */
public class TraditionalFoodModel {

    private String name;
    private String name_bur;
    private String name_bur_uni;
    private String name_chi;
    private String address;
    private String address_bur;
    private String address_bur_uni;
    private String address_chi;
    private String phone;
    private String url;
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private String park;
    private String book;
    private String data;
    /**
     * FoodSingleActiivity shows its Promotion and Menu buttons only for the exact text "Yes" in
     * the extras of these names.
     */
    private String promotion;
    private String menu;
    /**
     * Text such as "15"; in the extra that FoodSingleActiivity reads, "0" hides the discount line.
     */
    private String discount;
    /**
     * The place's location as latitude and longitude.
     */
    private GeoPoint laglog;

    /**
     * Firestore's mapping calls this no-argument constructor before it fills the fields.
     */
    public TraditionalFoodModel() {
    }

    public String getName() {
        return name;
    }

    public String getName_bur() {
        return name_bur;
    }

    public String getName_bur_uni() {
        return name_bur_uni;
    }

    public String getName_chi() {
        return name_chi;
    }

    public String getAddress() {
        return address;
    }

    public String getAddress_bur() {
        return address_bur;
    }

    public String getAddress_bur_uni() {
        return address_bur_uni;
    }

    public String getAddress_chi() {
        return address_chi;
    }

    public String getPhone() {
        return phone;
    }

    public String getUrl() {
        return url;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getPhoto4() {
        return photo4;
    }

    public String getPark() {
        return park;
    }

    public String getBook() {
        return book;
    }

    public String getData() {
        return data;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getMenu() {
        return menu;
    }

    public String getDiscount() {
        return discount;
    }

    public GeoPoint getLaglog() {
        return laglog;
    }
}
