/*
 * Logs strings, ints and booleans at error level under one fixed tag, only when DEBUG is true; as
 * DEBUG is false, each call does nothing.
 */
package com.ag.hacwkifi.icon2017.utils;

public class LogUtils {
    private static final boolean DEBUG = false;


    /**
     * Wrapper for {@link android.util.Log#e(String, String)}
     */
    public static void e(String data) {
        if (DEBUG) {
            android.util.Log.e(TAG, data);
        }
    }
    private static final String TAG="FireDownloader";
    
    public static void e(int data) {
        if (DEBUG) {
            android.util.Log.e(TAG, String.valueOf(data));
        }
    }
    public static void e(boolean data) {
        if (DEBUG) {
            android.util.Log.e(TAG, String.valueOf(data));
        }
    }
}
