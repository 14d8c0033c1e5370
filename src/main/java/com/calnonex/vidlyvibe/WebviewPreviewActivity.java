/*
 * Loads the URL passed by a list screen into a WebView with JavaScript and DOM storage turned on.
 * While it holds the global banner listener, it shows any loaded banner in ad_container. Each
 * in-page navigation is logged, a script that sets the current page's background to black is run,
 * and the WebView then loads the new URL itself.
 */
package com.calnonex.vidlyvibe;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class WebviewPreviewActivity extends AppCompatActivity {

    /**
     * Intent extra key under which the list screens put the URL of the clicked item.
     */
    public static final String URL_EXTRA ="urlExtra";
    private LinearLayout ad_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        WebView webView = findViewById(R.id.webview);
        ad_container= findViewById(R.id.ad_container);
        // This default is kept only when there is no intent; with an intent but no extra,
        // getStringExtra returns null.
        String url = "";
        if (getIntent()!=null){
            url = getIntent().getStringExtra(URL_EXTRA);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url",url);
                view.loadUrl("javascript:document.body.style.background = '#000';");
                    // Returning false lets the WebView load the new URL itself instead of the app
                    // handling it.
                    return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        webView.loadUrl(url);
        // Takes over the global banner listener, so banners loaded afterwards appear in this
        // screen's container until the list screen resumes and takes it back; this screen does
        // not start a banner load itself.
        UnityBanners.setBannerListener(new UnityBannerListener());

    }

    private class UnityBannerListener implements IUnityBannerListener {

        @Override
        public void onUnityBannerLoaded(String s, View view) {
            // Clearing first keeps a single banner when several loads arrive.
            ad_container.removeAllViews();
            ad_container.addView(view);
        }

        @Override
        public void onUnityBannerUnloaded(String s) {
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
}
