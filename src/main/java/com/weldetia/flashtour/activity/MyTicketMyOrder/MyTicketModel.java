/*
 * Holds one ticket document as Firestore maps it into an object; every value, including number and
 * total, is kept as text and read through the getters.
 */
package com.weldetia.flashtour.activity.MyTicketMyOrder;

/**
 * One bought ticket, read from Firestore (Order/Special/SpecialOrder).
 */
public class MyTicketModel {

    private String eventname;
    private String tickettype;
    private String number;
    private String total;
    private String url;
    private String comfirm;
    private String eventaddress;
    private String date;

    /**
     * Firestore's object mapping needs this public no-argument constructor to create instances.
     */
    public MyTicketModel() {
    }

    public String getEventname() {
        return eventname;
    }

    public String getTickettype() {
        return tickettype;
    }

    public String getNumber() {
        return number;
    }

    public String getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    public String getComfirm() {
        return comfirm;
    }

    public String getEventaddress() {
        return eventaddress;
    }

    public String getDate() {
        return date;
    }
}
