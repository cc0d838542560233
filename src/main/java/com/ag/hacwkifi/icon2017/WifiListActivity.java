/*
 * Runs the scan screen: a tap on the scan button flips the radar switcher to its animated child,
 * loops a sound and shows status lines from Constants every 500 ms, and that ticker requests a
 * wifi scan partway through. A one-shot broadcast receiver registered on the same tap collects the
 * SSIDs from the scan results, passes them to DisplayList and finishes the activity, or shows a
 * toast when there are none. Around this the screen shows a banner ad whose clicks send an
 * analytics event, loads an interstitial when the home key arrives, and offers rate and share menu
 * items.
 */
package com.ag.hacwkifi.icon2017;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.ag.hacwkifi.icon2017.utils.AppRater;
import com.ag.hacwkifi.icon2017.utils.Constants;
import com.agun.hacifi.app.HacApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class WifiListActivity extends Activity implements View.OnClickListener {
	/**
	 * Set only inside the scan receiver, from WifiManager.getScanResults().
	 */
	List<ScanResult> results;
	
	String ITEM_KEY = "key";
	
	ImageButton buttonScan;
	TextView textStatus;
	WifiManager wifi;
	
	/**
	 * Filled in reverse scan order: with results r0, r1, r2 it becomes {r2.SSID, r1.SSID,
	 * r0.SSID}, and it is the array sent to DisplayList.
	 */
	String[] networkName;
	/**
	 * Reused by the receiver as a countdown from the last result index, so it ends at -1 after
	 * each batch.
	 */
	int size = 0;
	private InterstitialAd interstitial;
	ViewSwitcher viewSwitcher;
	/**
	 * Null whenever no scan result is awaited; onClick sets it, and onReceive and onPause clear
	 * it.
	 */
	BroadcastReceiver wifiReceiver = null;
    private AdView adView;
    private MediaPlayer mp;

	private TextView hackerText;
	/**
	 * Index of the next status line. mUpdate leaves it at 50, and onClick resets it to 0.
	 */
	private int hackIndex;
	 /**
	  * Bound to the looper of the thread that builds the activity, so mUpdate runs on the UI
	  * thread and may touch hackerText.
	  */
	 private Handler mHandler = new Handler();
	 // Shows the fake hacking lines one by one and starts the wifi scan at step 10
	 private Runnable mUpdate = new Runnable() {
         public void run() {
        	 // onClick starts hackIndex again from 0, so every tap requests a scan. At 500 ms per
        	 // step it begins about 5 s after the click.
        	 if(hackIndex == 10) {
        			wifi.startScan();
        	 }
        	 // The post-increment means that indices 0 to 49 are shown, the last about 24.5 s
        	 // after the tap.
        	 hackerText.setText(Constants.hackstrings[hackIndex++]);
        	 if(hackIndex<50) {
        		 mHandler.postDelayed(this,500);
        	 }
         }
	 };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GoogleAnalytics.getInstance(getApplicationContext()).dispatchLocalHits();
		setContentView(R.layout.wifilist);
	
		
		// Created here but loaded only from onKeyDown.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getBaseContext().getString(R.string.admob_id_inter));
	

		buttonScan = findViewById(R.id.buttonScan);
		buttonScan.setOnClickListener(this);

		hackerText = findViewById(R.id.hackView);
		mp = MediaPlayer.create(this,R.raw.change_sound);
		viewSwitcher = findViewById(R.id.viewSwitcher);
		try {
			ImageView iv = new ImageView(this);
			// The asset is opened twice: one stream feeds the animated view and the other is
			// decoded into a still drawable.
			GifDecoderView gv = new GifDecoderView(this, getAssets().open("radar.gif"));
			InputStream radar = getAssets().open("radar.gif");
			Drawable dw = Drawable.createFromStream(radar, null);
			radar.close();
			iv.setBackgroundDrawable(dw);
			// Child order matters: the still image is child 0 and the animation child 1, which is
			// what showNext and showPrevious in the scan flow depend on.
			viewSwitcher.addView(iv);
			viewSwitcher.addView(gv);

		} catch (IOException e) {
		
		}
		
		// Initiate wifi service manager
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		// Check for wifi is disabled
		if (wifi.isWifiEnabled() == false) {
			// If wifi disabled then enable it
			Toast.makeText(getApplicationContext(),"wifi is disabled..making it enabled", Toast.LENGTH_LONG).show();

			wifi.setWifiEnabled(true);
		}

		// Must run before setupEvent, because it creates adView. Otherwise the listener would be
		// set on null.
		callAdmob();
		// Banner clicks are tracked with the banner category and the same action string used as
		// both action and label.
		setupEvent(adView, R.string.banner, R.string.action, R.string.action);

	}

	/**
	 * Called from onAdLoaded, so the isLoaded check normally passes.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
		   interstitial.show();
		}
		else {
			Log.d("Wifi Hacker", "Interstitial ad was not ready to be shown.");
		}
	}
	
	 void callAdmob(){
		 // Create the adView
		    adView = new AdView(this);
		    adView.setAdSize(AdSize.BANNER);
		    adView.setAdUnitId(getResources().getString(R.string.admob_id));
		  // Add the AdView to the view hierarchy. The view will have no size
		    // until the ad is loaded.
		    LinearLayout layout = findViewById(R.id.linearLayout);
		    layout.addView(adView);
		    // Create an ad request. Check logcat output for the hashed device ID to
		    // get test ads on a physical device.
		    AdRequest adRequest = new AdRequest.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		        .build();
		    
		    // Start loading the ad in the background.
		    adView.loadAd(adRequest);
	 }
	 
	 void callAirPush() {
		
	 }
	    /** Called when returning to the activity */
	    @Override
	    protected void onResume() {
	      super.onResume();
	      if (adView != null) {
	        adView.resume();
	      }
	         }

	@Override
	public void onClick(View view) {
		// A new receiver is made on each click, in place of one still waiting from an earlier
		// click. It handles one SCAN_RESULTS_AVAILABLE_ACTION broadcast and then unregisters itself.
		if (wifiReceiver != null) {
			// Without this, an earlier receiver would stay registered with no reference left to
			// unregister it.
			unregisterReceiver(wifiReceiver);
		}
		wifiReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				results = wifi.getScanResults();
				 size = results.size();
				networkName = new String[size];
				
				// Turns the count into the last valid index. With no results size becomes -1 and
				// the loop is skipped.
				size--;
				try {
					int i=0;
					while (size >= 0) {
						HashMap<String, String> item = new HashMap<String, String>();
						
						item.put(ITEM_KEY, results.get(size).SSID + "  " + results.get(size).capabilities);
						
						networkName[i++] = results.get(size).SSID;
					
					
						size--;
					}

					// Unregistered after the first broadcast so that later scan broadcasts are
					// ignored.
					WifiListActivity.this.unregisterReceiver(wifiReceiver);
					wifiReceiver = null;
					if (networkName.length > 0) {
						// Stopped rather than paused because the activity finishes right after.
						mp.stop();
						Intent launchListActivityintent = new Intent(WifiListActivity.this, 
							    DisplayList.class);
								launchListActivityintent.putExtra("wifiPoints", networkName);//network list string[] 
							// display list activity for networks
							startActivity(launchListActivityintent);
							
							// Returns the switcher to the still radar image.
							viewSwitcher.showPrevious();
							finish();
					} else {
						// Paused so that the next tap's mp.start() resumes the loop.
						mp.pause();
						Toast.makeText(WifiListActivity.this,
								"No Network Found", Toast.LENGTH_LONG).show();
						viewSwitcher.showPrevious();

					}

				} catch (Exception e) {
						
				}
			}
		};

		// Registered before the ticker reaches step 10, so the receiver is in place before
		// startScan runs.
		registerReceiver(wifiReceiver, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		viewSwitcher.showNext();
		mp.start();
		mp.setLooping(true);
		// Drops any pending tick from an earlier tap, so that two chains never run at once at
		// double speed.
		mHandler.removeCallbacks(mUpdate);
		hackIndex = 0;
		mHandler.post(mUpdate);
			
	}

    @Override
    protected void onPause() {
      // Only a playing sound is paused: before a scan it is only prepared, and after one that
      // found networks it is stopped, and pausing either puts the player in its error state.
      if (mp.isPlaying()) {
        mp.pause();
      }
    	if (adView != null) {
        adView.pause();
      }
      super.onPause();
    	// Drops a pending receiver so that no result arrives while the activity is paused.
    	if(wifiReceiver!=null){
			unregisterReceiver(wifiReceiver);
			wifiReceiver = null;
		}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rate and share report the item as handled, while any other item is left to the
        // superclass.
        boolean consume = true;
        switch (item.getItemId()) {
            case R.id.menu_rate:
                AppRater.launchMarket(this);
                break;
            case R.id.menu_share:
                doShare();
                break;
            default:
                consume = super.onOptionsItemSelected(item);
                break;
        }
        return consume;
    }
    
    /**
     * The package name is appended to this prefix in doShare.
     */
    private static final String MARKET_LINK = "https://play.google.com/store/apps/details?id=";
    
    public void doShare() {
        String txtToSend = MARKET_LINK + AppRater.getPackageName(this);
        
       
        Intent share = new Intent();

        share.setAction(android.content.Intent.ACTION_SEND);
        share.putExtra(android.content.Intent.EXTRA_TEXT, txtToSend);
        share.setType("text/plain");

        // Sends a plain-text send intent with no chooser, so the system decides how to pick a
        // target.
        startActivity(share);
    }
	
	 @Override
	    public void onDestroy() {
		 // Released before super.onDestroy, and mp cannot be used after this.
		 mp.release();
	      if (adView != null) {
	        adView.destroy();
	      }
	      super.onDestroy();
	    }
	 
	 /**
	  * The three ints are string resource ids, resolved only when the view is clicked.
	  */
	 private void setupEvent(View v, final int categoryId, final int actionId, final int labelId) {
	     v.setOnClickListener(new View.OnClickListener() {
	         @Override
	         public void onClick(View v) {
	             Tracker t = ((HacApp) getApplication()).getTracker(HacApp.TrackerName.APP_TRACKER);



	             t.send(new HitBuilders.EventBuilder()
	                 .setCategory(getString(categoryId))
	                 .setAction(getString(actionId))
	                 .setLabel(getString(labelId))
	                 .build());
	         }
	     });
	 }
	 
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        switch (keyCode) {
	        case KeyEvent.KEYCODE_HOME :
	        	
	        	 // A new request is made on each home key press, and the listener shows the ad as
	        	 // soon as it loads.
	        	 AdRequest adRequest = new AdRequest.Builder().build();
	    		    interstitial.loadAd(adRequest);
	    		    interstitial.setAdListener(new AdListener() {
	    		       public void onAdLoaded() {
	    		          displayInterstitial();
	    		       }
	    		       
	    		       public void onAdFailedToLoad(int errorCode) {
	    		       }
	    		   });
	            
	            break;
	        
	        
	        }
	        // Always false, so the key is also passed on to default handling.
	        return false;
	    }
}
