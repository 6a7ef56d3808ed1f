// Stand-in for the Google Mobile Ads SDK: an interstitial that loads at once and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static int shownCount;

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** There is no ad server: the ad is ready at once. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses up the loaded ad and reports it closed straight away. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        shownCount++;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }

    public static int getShownCount() {
        return shownCount;
    }
}
