/*
 * Holds one promotion as Firestore's object mapping fills it, through the no-argument constructor
 * and the getters; the dates and the time stay as stored text and are not parsed here.
 */
package com.weldetia.flashtour.model.PromotionModel;

/**
 * One promotion, read from Firestore.
 */
public class PromotionModel {

    private String url;
    private String name;
    private String startdate;
    private String enddate;
    private String time;
    private String specialmessage;
    private String detail;

    public PromotionModel() {
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getTime() {
        return time;
    }

    public String getSpecialmessage() {
        return specialmessage;
    }

    public String getDetail() {
        return detail;
    }
}
