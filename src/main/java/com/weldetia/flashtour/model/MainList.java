package com.weldetia.flashtour.model;

/**
 * One entry of the home grid: the label shown in the chosen language and the drawable resource id
 * of its picture, as text.
 */
public class MainList {

    private String name;
    private String url;

    public MainList(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
