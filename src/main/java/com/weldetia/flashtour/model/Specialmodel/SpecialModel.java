/*
 * Holds one special event's fields as plain strings. An instance is made with the no-argument
 * constructor and its fields are filled from outside this class's code, because no setters exist.
 * After that it is only read back through getters. Name, address and detail each come in four
 * variants kept side by side, so a caller can pick one.
 */
package com.weldetia.flashtour.model.Specialmodel;

/**
 * One special event, read from Firestore; every field is text, as the detail screen receives it in
 * an Intent.
 */
public class SpecialModel {

    private String url;
    /**
     * Each variant is a separate field with its own getter; any of them can be null when its value
     * was never filled.
     */
    private String name;
    private String name_bur;
    private String name_bur_uni;
    private String name_chi;
    private String phone;
    private String address;
    private String address_bur;
    private String address_bur_uni;
    private String address_chi;
    private String detail;
    private String detail_bur;
    private String detail_bur_uni;
    private String detail_chi;
    /**
     * Ticket, price, date and time stay as text, not numbers or dates, so any parsing or
     * formatting falls to the code that reads them.
     */
    private String ticket;
    private String price;
    private String date;
    private String time;
    private String type;
    private String data;
    /**
     * There are four fixed photo slots rather than a list, so a fifth image has nowhere to go, and
     * any slot may be null.
     */
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private String park;
    private String book;
    private String youtubelink;

    /**
     * This constructor is the only way to build an instance, because every field is private with
     * no setter, and it leaves all fields null until they are filled.
     */
    public SpecialModel() {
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

    public String getPhone() {
        return phone;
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

    public String getDetail() {
        return detail;
    }

    public String getDetail_bur() {
        return detail_bur;
    }

    public String getDetail_bur_uni() {
        return detail_bur_uni;
    }

    public String getDetail_chi() {
        return detail_chi;
    }

    public String getTicket() {
        return ticket;
    }

    public String getPrice() {
        return price;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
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

    public String getYoutubelink() {
        return youtubelink;
    }
}
