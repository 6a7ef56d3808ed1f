package com.calvitor.mable;

import android.graphics.Rect;
import android.graphics.Typeface;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.widget.Box;
import com.calvitor.mable.game.Player;

/**
 * Shows the game result. The result comes from setGameResult.
 */
public class GameOverPage extends BoxPage {

    private boolean isWin;
    private Player[] mPlayer;

    protected GameOverPage(PageFunction function) {
        super(function);

        // Typeface.createFromAsset throws if this font file is absent from assets.
        Typeface type = Typeface.createFromAsset(super.getContext().getAssets(), "SeoulNamsanM.ttf");
        super.setFont(type);
    }

    @Override
    public long gameCallback() {
        return 0;
    }

    public void setGameResult(boolean flag, Player[] players){
        // Keeps the caller's array reference; later changes to it are seen here.
        isWin = flag;
        mPlayer = players;
    }

    @Override
    public void onInitLayout(BoxBinderActivity activity, Rect rcArea) {

    }

    /**
     * Finish opens a new title page.
     */
    private TouchEventManager.OnClickEvent mOnClickEvent_btnFinish = new TouchEventManager.OnClickEvent() {
        @Override
        public void onClick(Box box) {
            TitlePage title = new TitlePage(getPageFunction());
            title.showPage();
        }
    };
}
