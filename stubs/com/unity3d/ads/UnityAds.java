/*
 * Stand-in for the Unity Ads SDK, not the SDK itself: it calls no server and has no ads of its own.
 * A placement is ready only after a test's own fillPlacement call; show plays nothing and reports
 * the ad as started and completed.
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class UnityAds {

    /**
     * The SDK's FinishState also has ERROR and SKIPPED; this stub always reports COMPLETED.
     */
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static String gameId;
    private static boolean testMode;
    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> readyPlacements = new LinkedHashSet<>();

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        UnityAds.gameId = gameId;
        UnityAds.testMode = testMode;
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /** Shows the first placement made ready. */
    public static void show(Activity activity) {
        String placementId = readyPlacements.isEmpty() ? null : readyPlacements.iterator().next();
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }

    /** The stand-in's only extra member: gives the placement an ad, as the service would. */
    public static void fillPlacement(String placementId) {
        readyPlacements.add(placementId);
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsReady(placementId);
        }
    }
}
