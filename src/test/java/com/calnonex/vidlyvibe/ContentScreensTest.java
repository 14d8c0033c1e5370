/*
 * Robolectric tests for the two content grids and the web preview. assertGridOpens builds a grid
 * screen, checks its two-column layout and cell count, and waits for the first thumbnail. It then
 * taps every cell and matches each started intent to the expected URL in order. The preview test
 * checks the loaded URL, the WebView settings and how its client handles a link.
 */
package com.calnonex.vidlyvibe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /** Opens the grid screen, waits for its first thumbnail, then taps each cell in turn. */
    private static void assertGridOpens(Class<? extends Activity> screen, String... urls)
            throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        RecyclerView grid = activity.findViewById(R.id.content_grid);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Every item must be laid out, one child per expected URL, so three for each grid.
        assertEquals(urls.length, grid.getChildCount());
        ImageView thumbnail = grid.getChildAt(0).findViewById(R.id.video_thumbnail);
        // Polls up to 500 times, 10 ms apart, for about five seconds in all; each pass idles the
        // main looper so work posted to it can run.
        for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if no image arrived within that time.
        assertNotNull(thumbnail.getDrawable());
        for (int i = 0; i < urls.length; i++) {
            grid.getChildAt(i).performClick();
            // getNextStartedActivity takes the oldest intent not yet read, so each check sees the
            // one from this cell's click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebviewPreviewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(urls[i], started.getStringExtra(WebviewPreviewActivity.URL_EXTRA));
        }
    }

    @Test
    public void gamesGridShowsEveryGameAndOpensItsPage() throws InterruptedException {
        // Cells must open these pages in grid order.
        assertGridOpens(GamesListActivity.class, "https://example.com/games/puzzle",
                "https://example.com/games/racing", "https://example.com/games/arcade");
    }

    @Test
    public void videosGridShowsEveryVideoAndOpensItsPage() throws InterruptedException {
        assertGridOpens(VideosListActivity.class, "https://example.com/videos/cartoons",
                "https://example.com/videos/music", "https://example.com/videos/nature");
    }

    @Test
    public void previewLoadsTheUrlAndKeepsLinksInside() {
        Intent intent = new Intent().putExtra(WebviewPreviewActivity.URL_EXTRA, "https://example.com/games/puzzle");
        Activity activity = Robolectric.buildActivity(WebviewPreviewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("https://example.com/games/puzzle", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // Returning false leaves the link for this WebView to load itself.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next"));
        // Before the call, the last load was the page URL, so this javascript: load must come from
        // shouldOverrideUrlLoading itself.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
    }
}
