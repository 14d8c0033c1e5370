/*
 * Stand-in for the Unity Ads SDK's banners, not the SDK itself: it calls no server. A loaded banner
 * is a plain placeholder view, a solid bar with the word Ad.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class UnityBanners {

    /** One slot: the listener set last gets every callback. */
    private static IUnityBannerListener listener;
    private static String loadedPlacementId;

    private UnityBanners() {
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(46, 125, 50));
        float density = activity.getResources().getDisplayMetrics().density;
        banner.setMinHeight((int) (50 * density));
        banner.setMinWidth((int) (320 * density));
        loadedPlacementId = placementId;
        // Calls back at once on the caller's thread, unlike the SDK, which loads asynchronously.
        if (listener != null) {
            listener.onUnityBannerLoaded(placementId, banner);
        }
    }

    public static void destroy() {
        if (loadedPlacementId != null && listener != null) {
            listener.onUnityBannerUnloaded(loadedPlacementId);
        }
        loadedPlacementId = null;
    }
}
