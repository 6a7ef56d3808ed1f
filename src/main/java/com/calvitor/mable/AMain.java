/*
 * Hosts the game's box pages in one activity, picks one of two ad wrappers from the localized
 * R.string.local value, and ties music and ad lifecycles to the activity's. onCreate registers the
 * music tracks, wipes local files when the save version check fails, and schedules an interstitial
 * three seconds later through mHandlerMovieAd. The back key toggles an exit dialog that is built
 * on demand, added to the current page and paired with the exit ad banner. Dismissing the dialog
 * by either path takes it off the page and clears dlgExit, so the next press builds a new one.
 * initPages opens the title page first.
 */
package com.calvitor.mable;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.manager.MusicManager;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.DialogBox;
import com.calvitor.box.widget.ImageBox;
import com.calvitor.mable.game.SaveState;

public class AMain extends BoxBinderActivity {

    /**
     * onCreate creates exactly one of mAd and mCAdCauly, chosen by adType, and the other stays
     * null; that is why every later use checks adType first.
     */
    private CAdmob mAd;
    private CAdCauly mCAdCauly;
    private DialogBox dlgExit;
    /**
     * 0 selects CAdCauly, any other value selects CAdmob.
     */
    private int adType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The localized string resource local is compared with "kr" ignoring case, so resources
        // reading kr or KR use CAdCauly and all others use CAdmob.
        if("kr".equalsIgnoreCase(getString(R.string.local))){
            adType = 0;
        }else{
            adType = 1;
        }

        if(adType == 0){
            mCAdCauly = new CAdCauly(this);
        }else{
            mAd = new CAdmob(this);
        }

        super.setFrameMili(20);
        // Five tracks are registered with random play on; playback itself starts in onResume, and
        // only when the saved sound setting is on.
        MusicManager.addMusicResource(R.raw.if_i_had_a_chicken);
        MusicManager.addMusicResource(R.raw.patriotic_march);
        MusicManager.addMusicResource(R.raw.dixie_outlandish);
        MusicManager.addMusicResource(R.raw.cartoon_hoedown);
        MusicManager.addMusicResource(R.raw.bitters_at_the_saloon);
        MusicManager.setRandomPlay(true);

        // When SaveState.checkVersion returns false, every local file is removed before the
        // interstitial is scheduled.
        if(!SaveState.checkVersion(this)){
            BoxUtil.removeAllLocalFiles(this);
        }

        // Message 0 calls showMovieAd after 3000 ms, which is three seconds after creation; the
        // wrapper created above decides what is shown.
        mHandlerMovieAd.sendEmptyMessageDelayed(0,3000);
    }

    @Override
    protected void onResume() {
        // Only the CAdmob wrapper has lifecycle hooks, so on the Cauly path this only resumes
        // music.
        if(SaveState.getSoundState(this))
            MusicManager.play(this);
        if(adType != 0)
            mAd.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Music is paused even when the sound setting is off and playback never started.
        MusicManager.pause();
        if(adType != 0)
            mAd.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy(){
        // The interstitial requested at creation is dropped if it is still pending.
        mHandlerMovieAd.removeMessages(0);
        if(adType != 0)
            mAd.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The press never reaches super, so back alone never closes the activity; with no current
        // page it is ignored, and leaving goes through the dialog's exit button.
        final BoxPage page = super.getCurrentBoxPage();
        if(page == null)
            return;

        // The dialog is built lazily and dropped after each dismissal, so this block runs on the
        // first press and again after every close.
        if(dlgExit == null){
            int textSize = BoxUtil.getRealSizeY(60);
            int btnTextSize = BoxUtil.getRealSizeY(50);
            // The dialog area is 380 by 320, and the banner image inside it is 20 smaller each
            // way, giving 360 by 300.
            Rect rcArea = new Rect(0,0, 380,320);

            ImageBox image = new ImageBox(this, new Rect(0,0,rcArea.width()-20,rcArea.height()-20));
            image.setImage(R.drawable.ad_banner);
            // Tapping the image opens a store listing through an ACTION_VIEW intent on a market
            // URI.
            image.setOnClickEvent(new TouchEventManager.OnClickEvent() {
                @Override
                public void onClick(Box box) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.calvitor.memoit"));
                    startActivity(intent);
                }
            });
            dlgExit = new DialogBox(this, rcArea);

            dlgExit.setLayoutAlign(36);
            dlgExit.setBackgroundImage(R.drawable.dialog_bg);
            dlgExit.setIgnoreScaledDraw(true);
            dlgExit.setEnableAnimation(false);

            dlgExit.getTitle().setText(R.string.exit_app);
            dlgExit.getTitle().setTextSize(textSize);
            dlgExit.getButton(0).setText(R.string.exit);
            dlgExit.getButton(0).setBackgroundImage(R.drawable.btn_red_normal);
            dlgExit.getButton(0).setBackgroundPressedImage(R.drawable.btn_red_pressed);
            dlgExit.getButton(0).setTextColor(Color.WHITE);
            dlgExit.getButton(0).setTextSize(btnTextSize);
            dlgExit.getButton(0).setVisible(true);
            // Button 0 is the only button made visible here, and its click finishes the activity.
            dlgExit.getButton(0).setOnClickEvent(new TouchEventManager.OnClickEvent() {
                @Override
                public void onClick(Box box) {
                    finish();
                }
            });
            dlgExit.addChildBox(image);
            // The dismiss callback hides the exit ad, takes the dialog off the current page under
            // the page lock, and clears dlgExit so a fresh dialog is built next time.
            dlgExit.setOnDismissEvent(new TouchEventManager.OnDismissEvent() {
                @Override
                public void onDismiss() {
                    if(adType == 0)
                        mCAdCauly.setAdExitVisible(false);
                    else
                        mAd.setAdExitVisible(false);

                    BoxPage page = getCurrentBoxPage();
                    if(page != null){
                        synchronized (page){
                            page.removeBox(dlgExit);
                        }
                    }

                    dlgExit = null;
                }
            });
        }

        // A press while the dialog is visible closes it; a press while it is hidden adds it to the
        // page and shows it.
        if(dlgExit.getVisible()){
            Log.i("MableLog","dialog dismiss");
            dlgExit.dismiss();
            synchronized (page) {
                page.removeBox(dlgExit);
            }
            dlgExit = null;
            Log.i("MableLog","dialog dismiss2");
        }else{
            // Adding, showing and switching on the exit ad happen under one lock on the page, the
            // same lock both removal paths take.
            synchronized (page){
                Log.i("MableLog","dialog show");
                page.addBox(dlgExit);
                dlgExit.show();
                Log.i("MableLog","dialog show2");

                if(adType == 0)
                    mCAdCauly.setAdExitVisible(true);
                else
                    mAd.setAdExitVisible(true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void initPages() {
        new TitlePage(super.getPageFunction()).showPage();
        super.setLoadingPage(new LoadingPage(super.getPageFunction()));
    }

    /**
     * The Cauly path requests a new interstitial and shows it once received; the AdMob path shows
     * one only if it is already loaded and otherwise does nothing.
     */
    public void showMovieAd(){
        if(adType == 0)
            mCAdCauly.showMovieAd(this);
        else
            mAd.showMovieAd();
    }

    // Shows an interstitial ad once the delayed message from onCreate arrives
    private Handler mHandlerMovieAd = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any message reaching this handler triggers showMovieAd, because its what value is
            // not checked; onCreate and onDestroy use only 0.
            showMovieAd();
            super.handleMessage(msg);
        }
    };
}
