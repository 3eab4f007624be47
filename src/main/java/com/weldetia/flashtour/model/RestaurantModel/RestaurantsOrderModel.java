/*
 * Holds one restaurant order as a flat set of text values plus one Date, with no logic beyond
 * storing and returning them. Values go in through the full constructor, the public fields or the
 * setters, and come out through the public fields or the getters. All three routes read and write
 * the same fields, so a value set one way is seen the other ways. No method validates, converts or
 * checks fields against each other, so whatever a caller stores, including null or empty text,
 * comes back unchanged.
 */
package com.weldetia.flashtour.model.RestaurantModel;

import java.util.Date;

public class RestaurantsOrderModel {
    /**
     * Every field is public and also has a getter and setter, so other code can assign it directly
     * and skip the setter; since the setters only assign, both paths end in the same state.
     */
    public String address;
    public String email;
    public String name;
    public String phone;
    public String orderfood;
    public String city;
    public String data;
    public String orderdate;
    public String ordertime;
    public String documentplaceid;
    public String orderprocess;
    public String orderstate;
    public String userid;
    public String availableorderfood;
    public String cancelmessage;
    public String declinemessage;
    public String deliverymanid;
    public String deliverymanname;
    public String deliverymanphoto;
    public String ordertype;
    public String deliveryprocess;
    public String donecheck;
    public String notavailableorderfood;
    public String timecanpick;
    /**
     * Kept as String like the rest, so no number parsing or range check happens here, and text
     * such as an empty string is stored and returned as is.
     */
    public String shopaddresslat;
    public String shopaddresslog;

    public String shopname;
    public String deliveryname;
    /**
     * deliveryfee, totalcost and restaurantdiscount are text too, so this class never adds, rounds
     * or compares them; any arithmetic, and handling of text that is not a number, must be done by
     * the code that reads them.
     */
    public String deliveryfee;
    public String restaurantprocess;
    public String totalcost;
    public String restaurantdiscount;


    /**
     * The only field that is not a String; the model keeps the Date reference it is given, so
     * later changes made to that same Date object elsewhere show up here.
     */
    public Date timestamp;

    /**
     * Leaves every field null, timestamp included, so each getter returns null until a setter or a
     * direct assignment fills that field.
     */
    public RestaurantsOrderModel() {
    }

    /**
     * Arguments are matched by position, and their order differs from the field declaration order:
     * shopname, deliveryname, deliveryfee and totalcost come right after name and before phone,
     * restaurantprocess comes right after phone, and restaurantdiscount comes just before
     * timestamp. With 33 parameters, 32 of them String, a call with two values swapped still
     * compiles; for example, a caller listing values in field order would put its fourth value,
     * the phone, into shopname with no error.
     */
    public RestaurantsOrderModel(String address, String email, String name, String shopname, String deliveryname, String deliveryfee, String totalcost, String phone, String restaurantprocess, String orderfood, String city, String data, String orderdate, String ordertime, String documentplaceid, String orderprocess, String orderstate, String userid, String availableorderfood, String cancelmessage, String declinemessage, String deliverymanid, String deliverymanname, String deliverymanphoto, String ordertype, String deliveryprocess, String donecheck, String notavailableorderfood, String timecanpick, String shopaddresslat, String shopaddresslog, String restaurantdiscount, Date timestamp) {
        // Each assignment stores the reference it receives; none is checked for null, so a null
        // argument simply gives a null field.
        this.address = address;
        this.email = email;
        this.name = name;
        this.shopname = shopname;
        this.deliveryname = deliveryname;
        this.deliveryfee = deliveryfee;
        this.totalcost = totalcost;
        this.phone = phone;
        this.restaurantprocess = restaurantprocess;
        this.orderfood = orderfood;
        this.city = city;
        this.data = data;
        this.orderdate = orderdate;
        this.ordertime = ordertime;
        this.documentplaceid = documentplaceid;
        this.orderprocess = orderprocess;
        this.orderstate = orderstate;
        this.userid = userid;
        this.availableorderfood = availableorderfood;
        this.cancelmessage = cancelmessage;
        this.declinemessage = declinemessage;
        this.deliverymanid = deliverymanid;
        this.deliverymanname = deliverymanname;
        this.deliverymanphoto = deliverymanphoto;
        this.ordertype = ordertype;
        this.deliveryprocess = deliveryprocess;
        this.donecheck = donecheck;
        this.notavailableorderfood = notavailableorderfood;
        this.timecanpick = timecanpick;
        this.shopaddresslat = shopaddresslat;
        this.shopaddresslog = shopaddresslog;
        this.restaurantdiscount = restaurantdiscount;
        this.timestamp = timestamp;
    }

    /**
     * Getters and setters here are plain reads and writes of the matching field with no side
     * effects, so calling them in any order or repeatedly gives the same result as touching the
     * field directly.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getDeliveryname() {
        return deliveryname;
    }

    public void setDeliveryname(String deliveryname) {
        this.deliveryname = deliveryname;
    }

    public String getDeliveryfee() {
        return deliveryfee;
    }

    public void setDeliveryfee(String deliveryfee) {
        this.deliveryfee = deliveryfee;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRestaurantprocess() {
        return restaurantprocess;
    }

    public void setRestaurantprocess(String restaurantprocess) {
        this.restaurantprocess = restaurantprocess;
    }

    public String getOrderfood() {
        return orderfood;
    }

    public void setOrderfood(String orderfood) {
        this.orderfood = orderfood;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the field named data, which is separate from orderdate and ordertime; nothing here
     * links them or derives one from another.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getDocumentplaceid() {
        return documentplaceid;
    }

    public void setDocumentplaceid(String documentplaceid) {
        this.documentplaceid = documentplaceid;
    }

    public String getOrderprocess() {
        return orderprocess;
    }

    public void setOrderprocess(String orderprocess) {
        this.orderprocess = orderprocess;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAvailableorderfood() {
        return availableorderfood;
    }

    public void setAvailableorderfood(String availableorderfood) {
        this.availableorderfood = availableorderfood;
    }

    public String getCancelmessage() {
        return cancelmessage;
    }

    public void setCancelmessage(String cancelmessage) {
        this.cancelmessage = cancelmessage;
    }

    public String getDeclinemessage() {
        return declinemessage;
    }

    public void setDeclinemessage(String declinemessage) {
        this.declinemessage = declinemessage;
    }

    public String getDeliverymanid() {
        return deliverymanid;
    }

    public void setDeliverymanid(String deliverymanid) {
        this.deliverymanid = deliverymanid;
    }

    public String getDeliverymanname() {
        return deliverymanname;
    }

    public void setDeliverymanname(String deliverymanname) {
        this.deliverymanname = deliverymanname;
    }

    public String getDeliverymanphoto() {
        return deliverymanphoto;
    }

    public void setDeliverymanphoto(String deliverymanphoto) {
        this.deliverymanphoto = deliverymanphoto;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getDeliveryprocess() {
        return deliveryprocess;
    }

    public void setDeliveryprocess(String deliveryprocess) {
        this.deliveryprocess = deliveryprocess;
    }

    public String getDonecheck() {
        return donecheck;
    }

    public void setDonecheck(String donecheck) {
        this.donecheck = donecheck;
    }

    public String getNotavailableorderfood() {
        return notavailableorderfood;
    }

    public void setNotavailableorderfood(String notavailableorderfood) {
        this.notavailableorderfood = notavailableorderfood;
    }

    public String getTimecanpick() {
        return timecanpick;
    }

    public void setTimecanpick(String timecanpick) {
        this.timecanpick = timecanpick;
    }

    public String getShopaddresslat() {
        return shopaddresslat;
    }

    public void setShopaddresslat(String shopaddresslat) {
        this.shopaddresslat = shopaddresslat;
    }

    public String getShopaddresslog() {
        return shopaddresslog;
    }

    public void setShopaddresslog(String shopaddresslog) {
        this.shopaddresslog = shopaddresslog;
    }

    public String getRestaurantdiscount() {
        return restaurantdiscount;
    }

    public void setRestaurantdiscount(String restaurantdiscount) {
        this.restaurantdiscount = restaurantdiscount;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it, for example with
     * setTime, changes the time held by this order too.
     */
    public Date getTimestamp() {
        return timestamp;
    }

    /**
     * Replaces only the reference; the previous Date object is left as it was and is no longer
     * tied to this order.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
