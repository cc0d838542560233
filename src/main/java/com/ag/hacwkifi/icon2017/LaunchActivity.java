/*
 * Runs a launch sequence of six typewriter lines with a looping typing sound, then moves on to
 * WifiListActivity. Each line starts only when the previous one reports its end through
 * onTextloaded, which pauses the sound, starts the next line and resumes the sound. The sixth
 * line's end opens the list and finishes this activity. A banner ad with click analytics loads in
 * onCreate, and an interstitial is prepared for HOME key-down events.
 */
package com.ag.hacwkifi.icon2017;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.agun.hacifi.app.HacApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class LaunchActivity extends Activity implements TextLoadEndListener {

    private MediaPlayer mp;
    private InterstitialAd interstitial;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        GoogleAnalytics.getInstance(getApplicationContext()).dispatchLocalHits();
        Typewriter text = findViewById(R.id.typeWriter1);
        final AdView adView = findViewById(R.id.adView9);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        setupEvent(adView, R.string.banner, R.string.action, R.string.action);

        // The 150 ms per-character delay is set only on the first line; the later typewriters keep
        // whatever delay they have by default.
        text.setCharacterDelay(150);
        // Passing this makes the activity the listener, which starts the whole typewriter chain.
        text.animateText("Loading Modules ...", this);

        mp = MediaPlayer.create(this, R.raw.textsound);
        mp.setLooping(true);
        mp.start();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(LaunchActivity.this.getBaseContext().getString(R.string.admob_id_inter));
    }

    @Override
    public void onTextloaded(View view) {

        // The order of the chain is typeWriter1, then 2, 3, 4, 5 and 6, each case starting the
        // next view. Changing an id here breaks the sequence at that point.
        switch (view.getId()) {

            case R.id.typeWriter1:
                mp.pause();
                Typewriter text2 = findViewById(R.id.typeWriter2);
                text2.animateText("Loading Rainbow attack Libraries......",
                        this);
                mp.start();
                break;
            case R.id.typeWriter2:
                mp.pause();
                Typewriter text3 = findViewById(R.id.typeWriter3);
                text3.animateText("Loading AirPlay Mac hacker......", this);
                mp.start();
                break;
            case R.id.typeWriter3:
                mp.pause();
                Typewriter text4 = findViewById(R.id.typeWriter4);
                text4.animateText("Loading Brute Force Libraries......", this);
                mp.start();
                break;
            case R.id.typeWriter4:
                mp.pause();
                Typewriter text5 = findViewById(R.id.typeWriter5);
                text5.animateText("Checking WiFi Module in device", this);
                mp.start();
                break;
            case R.id.typeWriter5:
                mp.pause();
                Typewriter text6 = findViewById(R.id.typeWriter6);
                text6.animateText("WiFi loaded.....", this);
                mp.start();
                break;
            // Last step: nothing follows, so the sound is left paused before leaving.
            case R.id.typeWriter6:
                mp.pause();
                startActivity(new Intent(this, WifiListActivity.class));
                // finish() keeps the back key from returning to the launch sequence.
                this.finish();

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before super; any later onTextloaded call would use a released mp.
        mp.release();
        super.onDestroy();
    }

    private void setupEvent(View v, final int categoryId, final int actionId, final int labelId) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker t = ((HacApp) LaunchActivity.this.getApplication()).getTracker(HacApp.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(LaunchActivity.this.getString(categoryId))
                        .setAction(LaunchActivity.this.getString(actionId))
                        .setLabel(LaunchActivity.this.getString(labelId))
                        .build());
            }
        });
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {

            interstitial.show();
        } else {
            Log.d("Wifi Hacker", "Interstitial ad was not ready to be shown.");
        }
    }

    /**
     * HOME requests an interstitial that the listener shows once it loads. Returning false leaves
     * key handling to the system.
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
