/*
 * Shows the videos from the raw videos resource in a two-column grid and opens a clicked video's
 * URL in the web preview screen, with a Unity Ads interstitial and banner. onCreate flattens all
 * categories into the videos list before the adapter gets it. A click tries the interstitial, then
 * always starts the preview with the URL as an extra. Ready callbacks reload the banner, and the
 * banner listener claimed in onResume places it in ad_container.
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
import com.calnonex.vidlyvibe.pojo.videos.Category;
import com.calnonex.vidlyvibe.pojo.videos.Video;
import com.calnonex.vidlyvibe.pojo.videos.VideosResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/*
 * This screen displays videos from a corresponding raw/videos.json . An Adapter is also added to App a way to map each object
 * in the jsonobject to the relevant views . A Unity Ads Interstitial Ad and Banner Ad have been added here as well.
 * ad_container.removeAllViews() is to clear up the previous banner ad when reloading before displaying the new one .
 */
public class VideosListActivity extends AppCompatActivity {
    /**
     * Filled from every category by getAllVideos before the adapter receives the same list object.
     */
    List<Video> videos = new ArrayList<>();
    private LinearLayout ad_container;
    /**
     * Set false after one shown interstitial or after any ad start, finish or error callback, and
     * never reset to true, so each screen instance shows at most one interstitial.
     */
    private boolean interstitialLoaded = true;
    private InterstitialListener interstitialListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_list);
        RecyclerView recyclerView = findViewById(R.id.content_grid);
        ad_container = findViewById(R.id.ad_container);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Runs before setAdapter so that the adapter's first getItemCount sees all the videos; the
        // adapter gets no change notification.
        getAllVideos();
        recyclerView.setAdapter(new VideosAdapter(videos, new VideosAdapter.VideoClick() {
            @Override
            public void onVideoClick(String url) {
                if (interstitialLoaded) {
                    // If the placement is not ready, the flag stays true and the next click tries
                    // again. Navigation happens either way.
                    if (UnityAds.isReady(Constants.INTERSTITIAL_ID)) {
                        UnityAds.show(VideosListActivity.this);
                        interstitialLoaded = false;
                    }
                }
                Intent intent = new Intent(VideosListActivity.this, WebviewPreviewActivity.class);
                intent.putExtra(WebviewPreviewActivity.URL_EXTRA, url);
                startActivity(intent);
            }
        }));
        interstitialListener = new InterstitialListener();
        UnityAds.initialize(this, Constants.GAME_ID, Constants.TEST_MODE);
        UnityAds.addListener(interstitialListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner listener is a single global slot. Resuming here takes it back from the
        // preview screen, so banners land in this screen's container.
        UnityBanners.setBannerListener(new UnityBannerListener());
    }

    @Override
    protected void onDestroy() {
        // Unregistered so that a ready callback arriving after destroy cannot load a banner with
        // this dead activity.
        UnityAds.removeListener(interstitialListener);
        super.onDestroy();
    }

    //Transfers the videos json array to the videos List.
    public void getAllVideos() {
        // An empty string after a read failure makes Gson return null and the loop throw.
        String videosJson = readJsonFromRaw();
        VideosResponse response = new Gson().fromJson(videosJson, VideosResponse.class);
        // Concatenates each category's videos in file order. For example, categories of 4 and 1
        // videos give 5 grid cells, with the fifth alone on the third row.
        for (int i = 0; i < response.getCategories().size(); i++) {
            Category category = response.getCategories().get(i);
            videos.addAll(category.getVideos());
        }
    }

    private String readJsonFromRaw() {
        InputStream is = getResources().openRawResource(R.raw.videos);
        Writer writer = new StringWriter();
        // Reads 1024-character chunks.
        char[] buffer = new char[1024];

        try {
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;
            // Copies only the n chars each read returned; 1500 chars arrive as 1024 then 476.
            while ((n = reader.read(buffer)) != -1)
                writer.write(buffer, 0, n);
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            // The raw stream is closed even when reading throws, and the partial text is still
            // returned.
            try {
                is.close();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        return writer.toString();
    }

    // Implement the IUnityBannerListener interface methods:
    private class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            ad_container.removeAllViews();
            ad_container.removeView(view);
            ad_container.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String placementId) {
            ad_container.removeAllViews();
        }

        @Override
        public void onUnityBannerShow(String s) {

        }

        @Override
        public void onUnityBannerClick(String s) {

        }

        @Override
        public void onUnityBannerHide(String s) {

        }

        @Override
        public void onUnityBannerError(String s) {

        }

    }
    private class InterstitialListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
            // Every ready callback replaces the banner. The loaded view goes to whichever screen
            // set the banner listener last.
            UnityBanners.destroy();
            UnityBanners.loadBanner(VideosListActivity.this, Constants.BANNER_ID);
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
