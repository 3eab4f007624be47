package com.weldetia.flashtour.model.RestaurantModel;

/**
 * One saved address of the user, read from Firestore; lat and log are decimal numbers as text.
 */
public class AddressModel {

    private String name;
    private String lat;
    private String log;

    public AddressModel() {
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLog() {
        return log;
    }
}
