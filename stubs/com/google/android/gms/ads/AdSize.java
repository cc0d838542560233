// Stand-in for the Google Mobile Ads SDK: there is no ad server here, so no ad ever fills.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Holds no width or height.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
