// Stand-in for the Cauly ad SDK: a banner drawn as a plain coloured View.
package com.fsn.cauly;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class CaulyAdView extends View {
    private CaulyAdInfo adInfo;

    public CaulyAdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 200, 0));
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public CaulyAdInfo getAdInfo() {
        return adInfo;
    }
}
