// Stand-in for the Cauly ad SDK: an interstitial that is received at once and shows nothing.
package com.fsn.cauly;

import android.app.Activity;

public class CaulyInterstitialAd {
    private static int shownCount;

    private CaulyAdInfo adInfo;
    private CaulyInterstitialAdListener listener;
    private boolean shown;

    public CaulyInterstitialAd() {
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInterstialAdListener(CaulyInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** There is no ad server: the request is answered right away with a non-chargeable ad. */
    public void requestInterstitialAd(Activity activity) {
        if (listener != null) {
            listener.onReceiveInterstitialAd(this, false);
        }
    }

    public void show() {
        shown = true;
        shownCount++;
    }

    public boolean isShown() {
        return shown;
    }

    public static int getShownCount() {
        return shownCount;
    }
}
