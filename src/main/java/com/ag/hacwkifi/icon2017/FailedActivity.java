/*
 * Plays a two-step failure message with a looping sound and a fading icon. onCreate types the
 * first line and starts the sound. When that line finishes, onTextloaded pauses the sound and
 * fades the icon in. When the fade ends, the second line starts, the sound resumes and the icon
 * stays shown, and once the second line finishes the sound stops for good. A banner ad with click
 * analytics loads at start, while the interstitial is only requested when HOME key-down events
 * arrive.
 */
package com.ag.hacwkifi.icon2017;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.agun.hacifi.app.HacApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FailedActivity extends Activity implements TextLoadEndListener,
        Animation.AnimationListener {

    Typewriter fail, try1;
    ImageView icon;
    Animation animationFadeIn;
    private MediaPlayer mp;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.failed_activity);
        fail = findViewById(R.id.fail1);
        fail.animateText("Too Bad it failed", this);
        try1 = findViewById(R.id.try1);
        icon = findViewById(R.id.icon_image);
        animationFadeIn = AnimationUtils.loadAnimation(this,
                R.anim.fadein);
        animationFadeIn.setAnimationListener(this);
        mp = MediaPlayer.create(this, R.raw.textsound);
        // Looping keeps the sound going however long the typing lasts, until onTextloaded pauses
        // or stops it.
        mp.setLooping(true);
        mp.start();
        loadAds();
    }

    @Override
    public void onTextloaded(View view) {

        // Both typewriters report to this one listener, so the view id tells which line just
        // ended.
        switch (view.getId()) {

            case R.id.fail1:
                mp.pause();
                icon.startAnimation(animationFadeIn);
                break;
            case R.id.try1:
                // stop rather than pause, because no text follows the second line. A stopped
                // MediaPlayer would need preparing before it could start again.
                mp.stop();
                break;
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try1.animateText("Go Back and try again until you succeed!", this);
        mp.start();
        icon.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    public void exit(View view) {

        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after super; mp must not be used again after this.
        mp.release();
    }

    private void loadAds() {
        interstitial = new InterstitialAd(this);
        // The interstitial only gets its unit id here. An ad is requested only in onKeyDown.
        interstitial.setAdUnitId(FailedActivity.this.getBaseContext().getString(R.string.admob_id_inter));

        final AdView adView = findViewById(R.id.adView2);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        setupEvent(adView, R.string.banner, R.string.action, R.string.action);

        GoogleAnalytics.getInstance(getApplicationContext()).dispatchLocalHits();
    }

    private void displayInterstitial() {
        // show() is called only once an ad has loaded; otherwise the attempt is just logged.
        if (interstitial.isLoaded()) {

            interstitial.show();
        } else {
            Log.d("Phone Hacker", "Interstitial ad was not ready to be shown.");
        }
    }

    private void setupEvent(View v, final int categoryId, final int actionId, final int labelId) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker t = ((HacApp) FailedActivity.this.getApplication()).getTracker(HacApp.TrackerName.APP_TRACKER);
                t.send(new HitBuilders.EventBuilder()
                        .setCategory(FailedActivity.this.getString(categoryId))
                        .setAction(FailedActivity.this.getString(actionId))
                        .setLabel(FailedActivity.this.getString(labelId))
                        .build());
            }
        });
    }

    /**
     * A HOME key-down requests an interstitial, and the listener shows it as soon as it loads.
     * Returning false for every key leaves normal key handling in place.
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
