/*
 * Holds one payment option as seven text values: a url, fees, a type and four description strings.
 * Values enter through the seven-argument constructor or the setters and leave through the
 * getters, with no validation or conversion.
 */
package com.weldetia.flashtour.model.Specialmodel;

public class PaymentModel {

    /**
     * Fields have package-private access, so classes in this package can read or set them directly
     * without the accessors.
     */
    String url;
    String fees;
    String type;
    String description;
    String description_bur;
    String description_chi;
    String description_uni;

    /**
     * Leaves all seven fields null until they are set.
     */
    public PaymentModel() {

    }

    /**
     * Arguments follow the field order, so the fourth through seventh go to description,
     * description_bur, description_chi and description_uni in that order.
     */
    public PaymentModel(String url, String fees, String type, String description, String description_bur, String description_chi, String description_uni) {
        this.url = url;
        this.fees = fees;
        this.type = type;
        this.description = description;
        this.description_bur = description_bur;
        this.description_chi = description_chi;
        this.description_uni = description_uni;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFees() {
        return fees;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription_bur() {
        return description_bur;
    }

    public void setDescription_bur(String description_bur) {
        this.description_bur = description_bur;
    }

    public String getDescription_chi() {
        return description_chi;
    }

    public void setDescription_chi(String description_chi) {
        this.description_chi = description_chi;
    }

    /**
     * Like the other description getters, returns null when this value was never set, with no
     * fallback to description.
     */
    public String getDescription_uni() {
        return description_uni;
    }

    public void setDescription_uni(String description_uni) {
        this.description_uni = description_uni;
    }
}
