/*
 * Shows a dialog that cannot be cancelled, with typewriter text and a progress image that step
 * through a scripted sequence driven by a background timer. It then opens either the web-page
 * screen or the failure screen. onCreate builds the dialog, records app usage with AppRater and
 * starts UpdateAnimation, which sleeps ten times and publishes 1000 to 10000. onProgressUpdate
 * turns some of those values into messages, and picks the outcome once at 7000, storing it in
 * hacked for onPostExecute to read. onDestroy cancels the task and closes the dialog, and back
 * presses are ignored.
 */
package com.ag.hacwkifi.icon2017;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ag.hacwkifi.icon2017.utils.AppRater;

import java.util.Random;

public class DemoActivity extends Activity implements TextLoadEndListener {

    Typewriter text;
    Dialog dialog;
    private ImageView progressImage = null;
    private boolean hacked = false;
    private Handler mHandler;
    private UpdateAnimation task;

    /**
     * Builds the handler passed to AppRater.displayAsk2Rate, so it must run before that call,
     * because mHandler is null until then.
     */
    private void setUpErrorHandler() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int errorCode = msg.what;
            }

        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialog = new Dialog(DemoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdialogue);
        // With back presses also swallowed in onBackPressed, only the task's own dismiss calls
        // close this dialog.
        dialog.setCancelable(false);

        text = dialog.findViewById(R.id.mainText);
        text.setText("hacking wifi network");
        progressImage = dialog.findViewById(R.id.imageView);
        progressImage.setImageResource(R.drawable.progress_drawable);
        dialog.show();
        setUpErrorHandler();
        AppRater.increaseAppUsed(this);
        Log.e("Mhandler", "is" + mHandler);
        AppRater.displayAsk2Rate(this, 3, 6, true, mHandler);
        task = new UpdateAnimation();
        task.execute();
    }

    /** A screen torn down mid-way (turned, say) takes its dialog and timer with it. */
    @Override
    protected void onDestroy() {
        task.cancel(false);
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onTextloaded(View view) {
    }

    /**
     * Runs on a worker thread between updates, while onProgressUpdate and onPostExecute run on the
     * UI thread, where they can touch text, progressImage and hacked.
     */
    private class UpdateAnimation extends AsyncTask<Void, Integer, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            int counter = 1;
            while (counter <= 10) {

                // Each step is a multiple of 1000, for example counter 7 gives 7000, the step that
                // decides the outcome.
                int value = counter * 1000;

                try {
                    // Ten sleeps of 900 ms put roughly 9 seconds between onCreate and
                    // onPostExecute.
                    Thread.sleep(900);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(value);
                counter++;
            }
            return counter;
        }

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
            // hacked is set at step 7000, which is always published before this runs, so it
            // reflects that draw.
            if (hacked == true) {
                text.animateText("Opening Google  ....", DemoActivity.this);
                // The 1500 ms delay lets the message type out before FakeGoogleActivity opens.
                // finish() then keeps back from returning to this screen.
                text.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(DemoActivity.this, FakeGoogleActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();
                    }
                }, 1500);
            } else {
                text.animateText("Try Again  ....", DemoActivity.this);
                text.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(DemoActivity.this, FailedActivity.class);
                        startActivity(intent);
                        dialog.dismiss();
                        finish();

                    }
                }, 1000);
            }
        }

        static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Values 2000, 4000, 6000, 8000, 9000 and 10000 match no case, so the text stays put
            // while the image level below still advances.
            switch (values[0]) {

                case 3000:
                    text.animateText("Trying Dictonary Attack .....", DemoActivity.this);
                    break;
                case 1000:
                    text.animateText("Start wifi hacking .....", DemoActivity.this);
                    break;
                case 5000:
                    text.animateText("Brute Force method.......", DemoActivity.this);
                    break;

                case 7000:
                    // Math.random() is above 0.6 about 40% of the time, so success is the less
                    // likely branch.
                    if (Math.random() > 0.6) {
                        text.animateText("Wifi Password: " + randomString(8), DemoActivity.this);
                        hacked = true;
                    } else {
                        text.animateText("Wifi Security is Strong", DemoActivity.this);
                        hacked = false;
                    }

                    break;
            }

            // Android drawable levels run from 0 to 10000, so 1000 per step moves the image in
            // even tenths up to its maximum.
            progressImage.setImageLevel(values[0]);

        }

        /**
         * Picks each of len characters uniformly from the 36 in AB. For example, len 8 yields an
         * eight-character mix of digits and capital letters.
         */
        private String randomString(int len) {
            Random rnd = new Random();
            StringBuilder sb = new StringBuilder(len);
            for (int i = 0; i < len; i++)
                sb.append(AB.charAt(rnd.nextInt(AB.length())));
            return sb.toString();
        }
    }

    private void introDelay() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning without calling super makes the back key do nothing here.
     */
    @Override
    public void onBackPressed() {
        return;
    }

}
