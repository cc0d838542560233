/*
 * Keeps a use counter, the time of the first use and a done flag in private SharedPreferences.
 * increaseAppUsed updates the counter and the first-use time, and displayAsk2Rate reads all three
 * before it shows the rate dialog. Rate sets done only when the store page opened, No thanks
 * always sets it, and Later stores nothing, so a later check can ask again. When the store cannot
 * be opened, the caller's Handler is told by a message.
 */
package com.ag.hacwkifi.icon2017.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.ag.hacwkifi.icon2017.R;

/**
 * Counts the app's uses and asks the user to rate it in the store once enough days and uses have
 * passed, until the user has rated it or refused.
 */
public class AppRater {

    /** Sent to the handler as msg.what when the store page cannot be opened. */
    private static final int ERROR_NO_MARKET = 1;

    private static final String PREFS = "apprater";
    private static final String USES = "uses";
    private static final String FIRST_USE = "first_use";
    private static final String DONE = "done";
    /**
     * Milliseconds in one day, held as a long so that days * DAY is computed in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    public static void increaseAppUsed(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The first call stores 1 and the first-use time; later calls only raise the count and
        // never move the first use.
        SharedPreferences.Editor editor = prefs.edit().putInt(USES, prefs.getInt(USES, 0) + 1);
        if (!prefs.contains(FIRST_USE)) {
            editor.putLong(FIRST_USE, System.currentTimeMillis());
        }
        editor.apply();
    }

    public static void displayAsk2Rate(final Context context, int days, int uses, boolean cancelable,
                                       final Handler handler) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // The dialog shows only when done is false, the count has reached uses, and days full days
        // have passed since the first use. A missing first use defaults to now. Example with days
        // 3: a first use 2.9 days ago gives now < first + 3 days, so it returns; 3.1 days ago
        // passes the check.
        if (prefs.getBoolean(DONE, false) || prefs.getInt(USES, 0) < uses
                || now < prefs.getLong(FIRST_USE, now) + days * DAY) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On failure the dialog closes but done stays false, so the next
                        // qualifying call shows it again.
                        if (launchMarket(context)) {
                            prefs.edit().putBoolean(DONE, true).apply();
                        } else {
                            handler.sendEmptyMessage(ERROR_NO_MARKET);
                        }
                    }
                })
                .setNeutralButton(R.string.later, null)
                .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(DONE, true).apply();
                    }
                })
                .show();
    }

    /** Opens this app's store page; false where no store can open it. */
    public static boolean launchMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName(context));
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
