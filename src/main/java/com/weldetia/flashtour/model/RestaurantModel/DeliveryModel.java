package com.weldetia.flashtour.model.RestaurantModel;

/**
 * One delivery service of a restaurant, read from Firestore; fee is a whole number as text.
 */
public class DeliveryModel {

    private String name;
    private String fee;
    private String url;

    public DeliveryModel() {
    }

    public String getName() {
        return name;
    }

    public String getFee() {
        return fee;
    }

    public String getUrl() {
        return url;
    }
}
