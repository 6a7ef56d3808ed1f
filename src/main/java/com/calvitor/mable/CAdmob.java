/*
 * Wraps the Google Mobile Ads views for the activity. The constructor adds a fixed-size top banner
 * and a full-screen, centered exit banner to the activity content, prepares an interstitial, and
 * starts loading all three. A NoClassDefFoundError during loading sets isError, after which pause,
 * resume and destroy do nothing. The exit banner starts invisible and is shown and reloaded
 * through setAdExitVisible while the exit dialog is open. The interstitial starts a new load after
 * each close, so a later showMovieAd can find one ready.
 */
package com.calvitor.mable;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CAdmob {
    private final String Banner_Top_Id = "ca-app-pub-0000000000000000/0000000000";
    private final String Banner_Exit_Id = "ca-app-pub-0000000000000000/0000000001";
    private final String interstitial_Id = "ca-app-pub-0000000000000000/0000000002";

    private int topWidth;
    private int topHeight;
    private int exitWidth;
    private int exitHeight;
    private int adMargin;

    private AdView adTop;
    private AdView adExit;
    private InterstitialAd interstitial;

    private AdRequest rqTopBanner;
    private AdRequest rqExitBanner;
    private AdRequest rqMovie;

    private boolean isError = false;

    /**
     * The context must be an Activity, because both banner helpers cast it to add their layouts as
     * content views.
     */
    public CAdmob(Context context){
        adMargin = context.getResources().getDimensionPixelSize(R.dimen.ad_margin);

        AddTopBanner(context);
        AddExitBanner(context);
        AddInterstitialAD(context);

        // The requests are built after the helpers but before any load; the interstitial listener
        // reads rqMovie only when an ad closes, and by then it is set.
        rqTopBanner = new AdRequest.Builder().build();
        rqExitBanner = new AdRequest.Builder().build();
        rqMovie = new AdRequest.Builder().build();

        // If a class is missing at run time, the error is caught and the activity does not crash;
        // the exit banner is hidden only when all three loads got through.
        try {
            adTop.loadAd(rqTopBanner);
            adExit.loadAd(rqExitBanner);
            interstitial.loadAd(rqMovie);
            adExit.setVisibility(View.INVISIBLE);
        }catch (NoClassDefFoundError e){
            isError = true;
        }
    }

    private void AddTopBanner(Context context){
        topWidth = context.getResources().getDimensionPixelSize(R.dimen.ad_top_width);
        topHeight = context.getResources().getDimensionPixelSize(R.dimen.ad_top_height);

        adTop = new AdView(context);
        adTop.setAdUnitId(Banner_Top_Id);
        adTop.setAdSize(AdSize.BANNER);

        // The banner sits in a LinearLayout of ad_top_width by ad_top_height, and the same params
        // object sizes both the layout and its content view slot.
        LinearLayout layout = new LinearLayout(context);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(topWidth, topHeight);
        layout.setLayoutParams(params);
        layout.addView(adTop);
        ((Activity)context).addContentView(layout, params);
    }

    private void AddExitBanner(Context context){
        exitWidth = context.getResources().getDimensionPixelSize(R.dimen.ad_exit_width);
        exitHeight = context.getResources().getDimensionPixelSize(R.dimen.ad_exit_height);

        adExit = new AdView(context);
        adExit.setAdUnitId(Banner_Exit_Id);
        adExit.setAdSize(AdSize.LARGE_BANNER);

        LinearLayout layout = new LinearLayout(context);

        // The exit container fills the content area and centers the LARGE_BANNER inside it.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.addView(adExit);
        layout.setGravity(Gravity.CENTER);
        ((Activity)context).addContentView(layout, params);
    }

    private void AddInterstitialAD(Context context){
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(interstitial_Id);
        interstitial.setAdListener(new AdListener() {
            // After each close a new load starts with the same request, so the next showMovieAd
            // can find an ad loaded.
            @Override
            public void onAdClosed() {
                interstitial.loadAd(rqMovie);
                super.onAdClosed();
            }
        });
    }

    public void onPause(){
        if(isError)
            return;

        adTop.pause();
        adExit.pause();
    }

    public void onResume(){
        if(isError)
            return;

        adTop.resume();
        adExit.resume();
    }

    public void onDestroy(){
        if(isError)
            return;

        adTop.destroy();
        adExit.destroy();
    }

    public Rect getExitAdRect(){
        return new Rect(0, 0, exitWidth + adMargin, exitHeight + adMargin);
    }

    /**
     * Showing the exit banner also requests a fresh ad each time; hiding leaves the view in the
     * layout but INVISIBLE.
     */
    public void setAdExitVisible(boolean flag){
        if(flag) {
            adExit.setVisibility(View.VISIBLE);
            adExit.loadAd(rqExitBanner);
        }else
            adExit.setVisibility(View.INVISIBLE);
    }

    public int getMargin(){
        return adMargin;
    }

    /**
     * If no interstitial has finished loading, the call does nothing.
     */
    public void showMovieAd(){
        if(interstitial.isLoaded())
            interstitial.show();
    }
}
