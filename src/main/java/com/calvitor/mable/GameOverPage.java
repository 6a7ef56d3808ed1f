/*
 * Builds the end-of-game screen. setGameResult stores the outcome and the players, and
 * onInitLayout turns them into a result headline, a message, a list of seated players with their
 * money, and a close button that returns to the title page. setGameResult must be called before
 * the layout is built, because onInitLayout iterates mPlayer.
 */
package com.calvitor.mable;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.game.Player;

public class GameOverPage extends BoxPage {

    private boolean isWin;
    private Player[] mPlayer;

    protected GameOverPage(PageFunction function) {
        super(function);

        // The page font is loaded from a bundled font asset, once for each page instance.
        super.setFont(Typeface.createFromAsset(super.getContext().getAssets(), "SeoulNamsanM.ttf"));
    }

    @Override
    public long gameCallback() {
        return 0;
    }

    /**
     * A flag of true selects the victory strings and false selects the defeat strings.
     */
    public void setGameResult(boolean flag, Player[] players){
        isWin = flag;
        mPlayer = players;
    }

    @Override
    public void onInitLayout(BoxBinderActivity activity, Rect rcArea) {
        TextBox txtResult = new TextBox(activity, new Rect(0, 60, 1000, 260));
        txtResult.setText(isWin ? R.string.victory : R.string.defeat);
        txtResult.setTextSize(BoxUtil.getRealSizeY(150));
        txtResult.setTextAlign(36);

        TextBox txtMessage = new TextBox(activity, new Rect(0, 260, 1000, 380));
        txtMessage.setText(isWin ? R.string.victory_game : R.string.defeat_game);
        txtMessage.setTextSize(BoxUtil.getRealSizeY(60));
        txtMessage.setTextAlign(36);

        // Only seated players are listed, one per line as name, colon, money and the R.string.won
        // text; trim drops the trailing newline, so two seated players give two lines and none
        // gives empty text.
        String players = "";
        for (Player player : mPlayer) {
            if (player.isSeated())
                players += player.name + " : " + player.money + getContext().getString(R.string.won) + "\n";
        }
        TextBox txtPlayers = new TextBox(activity, new Rect(200, 400, 800, 820));
        txtPlayers.setText(players.trim());
        txtPlayers.setTextSize(BoxUtil.getRealSizeY(60));
        txtPlayers.setTextAlign(36);

        ButtonBox btnFinish = new ButtonBox(activity, new Rect(350, 850, 650, 960));
        btnFinish.setText(R.string.close);
        btnFinish.setTextSize(BoxUtil.getRealSizeY(60));
        btnFinish.setTextColor(Color.WHITE);
        btnFinish.setBackgroundImage(R.drawable.btn_green_normal);
        btnFinish.setBackgroundPressedImage(R.drawable.btn_green_pressed);
        btnFinish.setOnClickEvent(mOnClickEvent_btnFinish);

        super.addBox(txtResult);
        super.addBox(txtMessage);
        super.addBox(txtPlayers);
        super.addBox(btnFinish);
    }

    /**
     * Closing builds a new TitlePage from this page's function and shows it, rather than reusing
     * an earlier title page.
     */
    private TouchEventManager.OnClickEvent mOnClickEvent_btnFinish = new TouchEventManager.OnClickEvent() {
        @Override
        public void onClick(Box box) {
            TitlePage title = new TitlePage(getPageFunction());
            title.showPage();
        }
    };
}
