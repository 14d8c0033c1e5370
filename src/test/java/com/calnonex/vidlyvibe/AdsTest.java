/*
 * Robolectric tests that drive the app's screens against UnityAds and UnityBanners and check when
 * ads appear. Each test calls UnityAds.fillPlacement to make a placement ready, which notifies
 * every registered IUnityAdsListener. It then watches for shows through a listener of its own or
 * through the children of the ad container. The banner tests check that the screen on top receives
 * the banner and that no closed screen does.
 */
package com.calnonex.vidlyvibe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static com.calnonex.vidlyvibe.FunRoomTest.tapAndExpect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The stand-in keeps its state for the whole run, so each test fills a placement of its own. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialShowsOnlyOnTheFirstTapAfterItIsReady() throws Exception {
        // Collects the placement id of each show, since UnityAds.show calls onUnityAdsStart once
        // for every registered listener.
        final List<String> shown = new ArrayList<>();
        UnityAds.addListener(new IUnityAdsListener() {
            public void onUnityAdsReady(String placementId) { }
            public void onUnityAdsStart(String placementId) { shown.add(placementId); }
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) { }
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
        });
        Activity funRoom = FunRoomTest.launch();
        // Nothing is filled yet, so this tap must open the list without showing an ad.
        tapAndExpect(funRoom, funRoom.findViewById(R.id.videos_btn), VideosListActivity.class);
        assertEquals(0, shown.size());
        // UnityAds keeps a filled placement ready from now on, because show never removes it.
        UnityAds.fillPlacement(Constants.INTERSTITIAL_ID);
        tapAndExpect(funRoom, funRoom.findViewById(R.id.games_btn), GamesListActivity.class);
        assertEquals(1, shown.size());
        // The placement is still ready, yet a second tap on the same screen must not show again.
        tapAndExpect(funRoom, funRoom.findViewById(R.id.videos_btn), VideosListActivity.class);
        assertEquals(1, shown.size());

        // Each newly built grid gets one show for the first of its two cell taps, so the count
        // goes 1 to 2 for games, then 2 to 3 for videos.
        for (Class<? extends Activity> screen : List.of(GamesListActivity.class, VideosListActivity.class)) {
            Activity grid = Robolectric.buildActivity(screen).setup().get();
            View cell = ((RecyclerView) grid.findViewById(R.id.content_grid)).getChildAt(0);
            int before = shown.size();
            tapAndExpect(grid, cell, WebviewPreviewActivity.class);
            tapAndExpect(grid, cell, WebviewPreviewActivity.class);
            assertEquals(before + 1, shown.size());
        }
    }

    @Test
    public void bannerFillsTheContainerOfTheScreenOnTop() throws Exception {
        Activity funRoom = FunRoomTest.launch();
        ViewGroup container = funRoom.findViewById(R.id.ad_container);
        assertEquals(0, container.getChildCount());
        // Filling fires onUnityAdsReady, and the screen must answer by loading one banner into its
        // container, the green Ad TextView.
        UnityAds.fillPlacement(Constants.BANNER_ID);
        assertEquals(1, container.getChildCount());
        View first = container.getChildAt(0);
        assertEquals("Ad", ((TextView) first).getText().toString());
        // A second fill must replace the banner rather than stack it: still one child, but a new
        // view.
        UnityAds.fillPlacement(Constants.BANNER_ID);
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        // destroy reports onUnityBannerUnloaded for the loaded placement, and that must empty the
        // container.
        UnityBanners.destroy();
        assertEquals(0, container.getChildCount());

        // UnityBanners keeps only the last listener set, so the newest screen set up must be the
        // one whose container gets the fill.
        for (Class<? extends Activity> screen : List.of(GamesListActivity.class, VideosListActivity.class)) {
            Activity grid = Robolectric.buildActivity(screen).setup().get();
            UnityAds.fillPlacement(Constants.BANNER_ID);
            assertEquals(1, ((ViewGroup) grid.findViewById(R.id.ad_container)).getChildCount());
        }
        Intent url = new Intent().putExtra(WebviewPreviewActivity.URL_EXTRA, "https://example.com/games/puzzle");
        Activity preview = Robolectric.buildActivity(WebviewPreviewActivity.class, url).setup().get();
        UnityAds.fillPlacement(Constants.BANNER_ID);
        assertEquals(1, ((ViewGroup) preview.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void closedScreensGetNoMoreAdsAndTheScreenBackOnTopTakesTheBanner() {
        Intent url = new Intent().putExtra(WebviewPreviewActivity.URL_EXTRA, "https://example.com/videos/cartoons");
        ActivityController<FunRoomActivity> funRoom = Robolectric.buildActivity(FunRoomActivity.class).setup();
        final List<Activity> closed = new ArrayList<>();
        // Steps through callbacks in the order Android uses when one screen opens another and Back
        // returns: the old screen pauses, the new one starts, then the old one stops.
        for (Class<? extends Activity> screen : List.of(GamesListActivity.class, VideosListActivity.class)) {
            ActivityController<? extends Activity> grid = Robolectric.buildActivity(screen);
            ActivityController<WebviewPreviewActivity> preview = Robolectric.buildActivity(WebviewPreviewActivity.class, url);
            funRoom.pause();
            grid.setup();
            funRoom.stop();
            grid.pause();
            preview.setup();
            grid.stop();
            preview.pause();
            grid.restart().resume();
            preview.stop().destroy();
            // The grid is back on top after the preview was destroyed, so it must take the banner.
            UnityAds.fillPlacement(Constants.BANNER_ID);
            assertEquals(1, ((ViewGroup) grid.get().findViewById(R.id.ad_container)).getChildCount());
            grid.pause();
            funRoom.restart().resume();
            grid.stop().destroy();
            closed.add(grid.get());
        }
        closed.add(funRoom.get());
        // recreate destroys this instance and builds a new one, which funRoom.get() returns from
        // here on.
        funRoom.recreate();
        final List<Object> loadedFor = new ArrayList<>();
        // Replaces any listener the app set, so loads are only recorded. Each loaded banner is a
        // TextView built on the Activity passed to loadBanner, so its context names the screen
        // that asked.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            public void onUnityBannerLoaded(String placementId, View view) { loadedFor.add(view.getContext()); }
            public void onUnityBannerUnloaded(String placementId) { }
            public void onUnityBannerShow(String placementId) { }
            public void onUnityBannerClick(String placementId) { }
            public void onUnityBannerHide(String placementId) { }
            public void onUnityBannerError(String message) { }
        });
        UnityAds.fillPlacement(Constants.BANNER_ID);
        assertTrue(loadedFor.contains(funRoom.get()));
        for (Activity screen : closed) {
            assertFalse(loadedFor.contains(screen));
        }
    }
}
