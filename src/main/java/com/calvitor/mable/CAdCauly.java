/*
 * Wraps the Cauly ad library for the activity. The constructor attaches a top banner to the
 * activity's content and reads the exit banner sizes from dimension resources. showMovieAd
 * requests an interstitial that the shared listener shows as soon as it arrives. getExitAdRect
 * returns the exit banner size padded by the margin.
 */
package com.calvitor.mable;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyAdInfoBuilder;
import com.fsn.cauly.CaulyAdView;
import com.fsn.cauly.CaulyInterstitialAd;
import com.fsn.cauly.CaulyInterstitialAdListener;
import com.fsn.cauly.Logger;

public class CAdCauly {
    private final static String AD_CODE = "YOUR_CAULY_APP_CODE";

    private int topWidth;
    private int topHeight;
    private int exitWidth;
    private int exitHeight;
    private int adMargin;

    private CaulyAdView adTopBanner;
    private CaulyAdView adExitBanner;

    /**
     * One listener serves every interstitial request; only the receive callback acts, showing the
     * ad at once, so a failed request shows nothing.
     */
    private CaulyInterstitialAdListener mCaulyInterstitialAdListener = new CaulyInterstitialAdListener() {
        // Interstitial 전면 광고가 수신되었을 때 호출됩니다.
        // isChargeableAd 가 참이면 과금 광고, 거짓이면 과금되지 않는 광고(프로모션, 자사 광고) 입니다.
        @Override
        public void onReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, boolean isChargableAd) {
            caulyInterstitialAd.show();
        }

        // Interstitial 전면 광고 수신이 실패했을 때 호출됩니다.
        // errorCode 와 errorMsg 를 통해 수신 실패한 이유를 알 수 있습니다.
        @Override
        public void onFailedToReceiveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd, int i, String s) {

        }

        // Interstitial 전면 광고가 닫혔을 때 호출됩니다.
        @Override
        public void onClosedInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {


        }

        // Interstitial 전면 광고를 통해 다른 화면으로 넘어갔을 떄 호출됩니다.
        @Override
        public void onLeaveInterstitialAd(CaulyInterstitialAd caulyInterstitialAd) {

        }

    };

    public CAdCauly(Activity activity){
        // 디버깅 모드
        Logger.setLogLevel(Logger.LogLevel.Debug);
        AddTopBanner(activity);
        AddExitBanner(activity);
    }

    private void AddTopBanner(Activity activity){
        topWidth = activity.getResources().getDimensionPixelSize(R.dimen.ad_top_width);
        topHeight = activity.getResources().getDimensionPixelSize(R.dimen.ad_top_height);

        // The top banner uses a RightSlide effect and proportional height, is sized by the
        // ad_top_width and ad_top_height resources, and is anchored to the parent top.
        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(AD_CODE).effect("RightSlide").bannerHeight("Proportional").build();
        adTopBanner = new CaulyAdView(activity);
        adTopBanner.setAdInfo(adInfo);

        adTopBanner.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(topWidth, topHeight);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        activity.addContentView(adTopBanner,lp);
    }

    private void AddExitBanner(Activity activity){
        exitWidth = activity.getResources().getDimensionPixelSize(R.dimen.ad_exit_width);
        exitHeight = activity.getResources().getDimensionPixelSize(R.dimen.ad_exit_height);
        adMargin = activity.getResources().getDimensionPixelSize(R.dimen.ad_margin);
    }

    /**
     * Each call builds a fresh request and interstitial with nothing cached, so repeated calls
     * send repeated requests; the ad is displayed only by the listener after a successful receive.
     */
    public void showMovieAd(Activity contextActivity){
        CaulyAdInfo adInfo = new CaulyAdInfoBuilder(AD_CODE).build();
        CaulyInterstitialAd caulyInterstitialAd = new CaulyInterstitialAd();
        caulyInterstitialAd.setAdInfo(adInfo);

        caulyInterstitialAd.setInterstialAdListener(mCaulyInterstitialAdListener);
        caulyInterstitialAd.requestInterstitialAd(contextActivity);
    }

    /**
     * The margin is added to both width and height, e.g. an exit size of 320 by 100 with a margin
     * of 10 gives Rect(0, 0, 330, 110).
     */
    public Rect getExitAdRect(){
        return new Rect(0, 0, exitWidth + adMargin, exitHeight + adMargin);
    }

    public void setAdExitVisible(boolean flag){
    }
}
