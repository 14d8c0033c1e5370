/*
 * Shows a menu screen whose two buttons open the video list or the game list, with a Unity Ads
 * interstitial and banner. onCreate wires the buttons, initializes Unity Ads and registers an ads
 * listener, and onResume claims the banner listener. A click first tries to show the interstitial,
 * then starts the chosen list. When the ads listener hears that a placement is ready, it reloads
 * the banner, and the banner listener puts the loaded view into ad_container.
 */
package com.calnonex.vidlyvibe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

/*
 * This screen displays two buttons . One for Videos and the Other for games.
 * A Unity Ads Interstitial Ad and Banner Ad have been added here.
 * ad_container.removeAllViews() is to clear up the previous banner ad when reloading before displaying the new one .
 */
public class FunRoomActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout ad_container;
    /**
     * Starts true and is only ever set to false, so this screen shows at most one interstitial.
     * Any start, finish or error callback also clears it, even before a click.
     */
    private boolean interstitialLoaded= true;
    private InterstitialListener interstitialListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_room);

        Button videos_btn = findViewById(R.id.videos_btn);
        Button games_btn = findViewById(R.id.games_btn);
        videos_btn.setOnClickListener(this);
        games_btn.setOnClickListener(this);
        ad_container= findViewById(R.id.ad_container);

        // Kept in a field so that onDestroy can unregister the same instance.
        interstitialListener = new InterstitialListener();
        UnityAds.initialize(this,Constants.GAME_ID,Constants.TEST_MODE);
        UnityAds.addListener(interstitialListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner listener is a single global slot, so the screen resumed last receives all
        // later banner callbacks.
        UnityBanners.setBannerListener(new UnityBannerListener());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the screen goes away, so later ready callbacks no longer reload a
        // banner against this destroyed screen.
        UnityAds.removeListener(interstitialListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (interstitialLoaded){
            // The ad is shown and the flag cleared only when the placement is ready. If it is not
            // ready, the flag stays true so a later click can try again.
            if (UnityAds.isReady(Constants.INTERSTITIAL_ID)) {
                UnityAds.show(FunRoomActivity.this);
                interstitialLoaded=false;
            }
        }
        // Navigation happens on every click, whether or not an ad was shown.
        switch (v.getId()){
            case R.id.videos_btn:
                //Open up Videos List
                startActivity(new Intent(this,VideosListActivity.class));
                break;
            case R.id.games_btn:
                //Open up Games List
                startActivity(new Intent(this,GamesListActivity.class));
                break;
            default:
        }
    }


    // Implement the IUnityBannerListener interface methods:
    private class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            ad_container.removeAllViews();
            ad_container.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            ad_container.removeAllViews();
        }

        @Override
        public void onUnityBannerShow(String placementId) {

        }

        @Override
        public void onUnityBannerClick(String placementId) {

        }

        @Override
        public void onUnityBannerHide(String placementId) {

        }

        @Override
        public void onUnityBannerError(String s) {

        }
    }
    private class InterstitialListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            // Each ready callback destroys the current banner and loads a fresh one. The new view
            // arrives through whichever banner listener was set last.
            UnityBanners.destroy();
            UnityBanners.loadBanner(FunRoomActivity.this, Constants.BANNER_ID);
        }

        @Override
        public void onUnityAdsStart(String s) {
            interstitialLoaded=false;
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
interstitialLoaded=false;
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
interstitialLoaded=false;
        }
    }


}
