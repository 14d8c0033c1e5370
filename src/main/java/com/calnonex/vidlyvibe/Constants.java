/*
 * Holds the Unity Ads game id, the test-mode flag and the two ad placement ids.
 */
package com.calnonex.vidlyvibe;

public final class Constants {

    public static final Boolean TEST_MODE = false;
    public static final String GAME_ID = "YOUR_UNITY_GAME_ID";
    public static final String INTERSTITIAL_ID = "video";
    public static final String BANNER_ID = "banner";

}
