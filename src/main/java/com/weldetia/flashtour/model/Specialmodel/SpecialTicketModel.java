package com.weldetia.flashtour.model.Specialmodel;

/**
 * One ticket type of a special event, read from Firestore; price is a whole number as text.
 */
public class SpecialTicketModel {

    private String type;
    private String price;
    private String url;

    public SpecialTicketModel() {
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
