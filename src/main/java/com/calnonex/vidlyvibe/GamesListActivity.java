/*
 * Shows the games from the raw games resource in a two-column grid and opens a clicked game's URL
 * in the web preview screen, with a Unity Ads interstitial and banner. onCreate parses the
 * resource into the games list before handing that list to the adapter. A click tries the
 * interstitial, then always starts the preview with the URL as an extra. The ads listener reloads
 * the banner whenever a placement becomes ready, and the banner listener set in onResume shows it.
 */
package com.calnonex.vidlyvibe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.calnonex.vidlyvibe.pojo.games.Content;
import com.calnonex.vidlyvibe.pojo.games.GamesResponse;
import com.calnonex.vidlyvibe.pojo.games.Html5;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/*
 * This screen displays games from a corresponding raw/games.json . An Adapter is also added to App a way to map each object
 * in the jsonobject to the relevant views . A Unity Ads Interstitial Ad and Banner Ad have been added here as well.
 * ad_container.removeAllViews() is to clear up the previous banner ad when reloading before displaying the new one .
 */
public class GamesListActivity extends AppCompatActivity {
    /**
     * Filled by getAllGames in onCreate and passed by reference to the adapter, which reads it for
     * its count and binding.
     */
    List<Content> games = new ArrayList<>();
    private LinearLayout ad_container;
    /**
     * Goes false after the first shown interstitial or after any ad start, finish or error
     * callback, and never returns to true.
     */
    private boolean interstitialLoaded= true;
    private InterstitialListener interstitialListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_list);
        RecyclerView recyclerView = findViewById(R.id.content_grid);
        ad_container= findViewById(R.id.ad_container);

        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // Must run before setAdapter, because the adapter is never notified of later additions to
        // the list.
        getAllGames();
        recyclerView.setAdapter(new GamesAdapter(games, new GamesAdapter.ContentClick() {
            @Override
            public void onContentClick(String url) {
                if (interstitialLoaded){
                    if (UnityAds.isReady(Constants.INTERSTITIAL_ID)) {
                        UnityAds.show(GamesListActivity.this);
                        interstitialLoaded=false;
                    }
                }
                Intent intent = new Intent(GamesListActivity.this, WebviewPreviewActivity.class);
                // The key is shared with WebviewPreviewActivity, which reads it back in its
                // onCreate.
                intent.putExtra(WebviewPreviewActivity.URL_EXTRA,url);
                startActivity(intent);
            }
        }));
        interstitialListener = new InterstitialListener();
        UnityAds.initialize(this,Constants.GAME_ID,Constants.TEST_MODE);
        UnityAds.addListener(interstitialListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces any banner listener set by another screen, also on coming back from one.
        UnityBanners.setBannerListener(new UnityBannerListener());
    }

    @Override
    protected void onDestroy() {
        // Removes this screen's listener so that ready callbacks stop reloading banners with a
        // destroyed activity as their context.
        UnityAds.removeListener(interstitialListener);
        super.onDestroy();
    }
    //Transfers the games json array to the games List.
    public void getAllGames(){
        // After a read failure this may be empty or partial. Gson then yields null or throws, and
        // the loop below fails.
        String gamesJson = readJsonFromRaw();
        GamesResponse response = new Gson().fromJson(gamesJson, GamesResponse.class);
        // Flattens every group's content list into one list in file order. For example, groups of
        // 3 and 2 items give 5 cells, shown as 3 rows of the two-column grid.
        for (int i = 0; i< response.getHtml5().size(); i++) {
            Html5 html5 = response.getHtml5().get(i);
            games.addAll(html5.getContent());
        }
    }

    private String readJsonFromRaw() {
        InputStream is = getResources().openRawResource(R.raw.games);
        Writer writer = new StringWriter();
        // Reads 1024 characters at a time.
        char[] buffer = new char[1024];

        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            // read may fill fewer than 1024 chars, so only n are written; a 2500-char file goes in
            // as 1024, 1024 and 452.
            while ((n = reader.read(buffer)) != -1)
                writer.write(buffer, 0, n);
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return  writer.toString();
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
            // Destroys the shown banner before loading a new one. The loaded view reaches
            // whichever banner listener was set last, which may belong to another screen.
            UnityBanners.destroy();
            UnityBanners.loadBanner(GamesListActivity.this, Constants.BANNER_ID);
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
