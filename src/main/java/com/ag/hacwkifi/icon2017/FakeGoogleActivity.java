/*
 * Shows an HTML page bundled in the app's assets inside a WebView with JavaScript on, scaled so
 * the whole page fits the screen. onCreate also loads a banner ad, which sends an analytics event
 * when clicked, and prepares an interstitial. That interstitial is requested only when a HOME
 * key-down arrives and is shown through displayInterstitial once loaded.
 */
package com.ag.hacwkifi.icon2017;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.agun.hacifi.app.HacApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FakeGoogleActivity extends Activity {

    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GoogleAnalytics.getInstance(getApplicationContext()).dispatchLocalHits();
        setContentView(R.layout.webviewlayout);
        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);

        // A wide viewport plus overview mode lays the page out at its own width and then zooms out
        // so its full width fits the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient());
        // 100 means the page starts at 100% scale.
        webView.setInitialScale(100);
        String url = "file:///android_asset/Google.html";
        webView.loadUrl(url);

        final AdView adView = findViewById(R.id.adView4);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // The action string is reused as the label.
        setupEvent(adView, R.string.banner, R.string.action, R.string.action);
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(FakeGoogleActivity.this.getBaseContext().getString(R.string.admob_id_inter));
    }

    /**
     * Shows the interstitial only if one has finished loading; otherwise it logs and does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {

            interstitial.show();
        } else {
            Log.d("Wifi Hacker", "Interstitial ad was not ready to be shown.");
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void setupEvent(View v, final int categoryId, final int actionId, final int labelId) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker t = ((HacApp) FakeGoogleActivity.this.getApplication()).getTracker(HacApp.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(FakeGoogleActivity.this.getString(categoryId))
                        .setAction(FakeGoogleActivity.this.getString(actionId))
                        .setLabel(FakeGoogleActivity.this.getString(labelId))
                        .build());
            }
        });
    }


    /**
     * HOME requests an ad whose listener calls displayInterstitial on load. Returning false lets
     * the system handle every key as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        displayInterstitial();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {

                    }
                });

                break;
        }
        return false;
    }
}
