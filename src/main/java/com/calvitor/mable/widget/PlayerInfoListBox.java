/*
 * Rebuilds the whole player list text each time notifyDataChanged runs, one line per seated
 * player, and hands it to TextBox to wrap and draw. setTurn and initItems both rebuild the text.
 * setPlayerInfo only stores the array, so it must come first, and a later change to a player needs
 * another notifyDataChanged.
 */
package com.calvitor.mable.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.R;
import com.calvitor.mable.game.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The player list inside the board: a row a player with name, money, lands and buildings, and a
 * mark on the player whose turn it is.
 */
public class PlayerInfoListBox extends TextBox {
    private Player[] players;
    private int turn = 0;

    public PlayerInfoListBox(BoxBinderActivity activity, Rect rect, Paint paint) {
        super(activity, rect);
        setTextSize(BoxUtil.getRealSizeY(34));
        setTextColor(Color.BLACK);
    }

    public void setPlayerInfo(Player[] players) {
        this.players = players;
    }

    public void initItems() {
        notifyDataChanged();
    }

    public void setTurn(int turn) {
        this.turn = turn;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < players.length; i++) {
            Player player = players[i];
            // Unseated players get no row, but turn is still compared with the array index i, not
            // the row number. With player 1 unseated and turn 2, the mark lands on the second row.
            if (!player.isSeated())
                continue;
            String row = (i == turn ? "> " : "   ") + player.name + "  ";
            // A player who is not live shows only the bankrupt string after the name, with no
            // money figures.
            if (player.live) {
                row += line(R.string.cash) + " " + player.money + line(R.string.won) + "  "
                        + line(R.string.land) + " " + player.land + "  " + line(R.string.building) + " " + player.building;
            } else {
                row += line(R.string.bankrupt);
            }
            rows.add(row);
        }
        setText(TextUtils.join("\n", rows));
    }

    private String line(int resId) {
        return getBoxBinderActivity().getString(resId);
    }
}
