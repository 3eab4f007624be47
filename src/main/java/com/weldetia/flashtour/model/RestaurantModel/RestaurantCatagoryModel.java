package com.weldetia.flashtour.model.RestaurantModel;

/**
 * One category of restaurants or of famous food and products, read from Firestore; type is the key
 * its places carry.
 */
public class RestaurantCatagoryModel {

    private String url;
    private String name;
    private String name_bur;
    private String name_bur_uni;
    private String name_chi;
    private String type;

    public RestaurantCatagoryModel() {
    }

    public String getUrl() {
        return url;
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

    public String getType() {
        return type;
    }
}
