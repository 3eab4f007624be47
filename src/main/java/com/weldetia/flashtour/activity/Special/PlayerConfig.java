/*
 * Holds one public string constant, and the package-private constructor limits instantiation to
 * this package.
 */
package com.weldetia.flashtour.activity.Special;

public class PlayerConfig {

    public static final String API_KEY = "YOUR_API_KEY";

    PlayerConfig(){}
}
