/*
 * Writes the text of the board's message panel. setState picks one message by its number and
 * builds it from localized strings plus values the caller stored beforehand. setValue feeds states
 * 1, 7 and 8, while setMapData and setPlayer feed state 3, and showDescription switches state 3
 * between a city's details and its description. Each of these only stores a value, so setState
 * must be called after them for a change to show.
 */
package com.calvitor.mable.widget;

import android.graphics.Color;
import android.graphics.Rect;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.R;
import com.calvitor.mable.game.ItemData;
import com.calvitor.mable.game.Player;

/**
 * The message panel beside the board. setState shows the message of a state of the turn.
 */
public class InfoBox extends TextBox {
    private Player[] players;
    private ItemData mapData;
    private int value;
    private boolean description;

    public InfoBox(BoxBinderActivity activity, Rect rect) {
        super(activity, rect);
        // The text size is 40 page units, converted by BoxUtil to the real screen size.
        setTextSize(BoxUtil.getRealSizeY(40));
        setTextColor(Color.BLACK);
    }

    public void setPlayer(Player[] players) {
        this.players = players;
    }

    public void setMapData(ItemData mapData) {
        this.mapData = mapData;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void showDescription(boolean flag) {
        description = flag;
    }

    /**
     * 1 dice value, 2 chance, 3 city (setMapData), 4 tax, 5 trip, 6 night work, 7 salary of value, 8 held
     * for value more turns, 9 start, 10 choose where the trip goes.
     */
    public void setState(int state) {
        // Any number outside 1 to 10 matches no case and leaves the previous text in place.
        switch (state) {
        case 1:
            // Example: value 5 shows the rolling-dice string, " : " and 5.
            setText(line(R.string.rolling_dice) + " : " + value);
            break;
        case 2:
            setText(line(R.string.city_chance) + "\n" + line(R.string.city_description_chance0));
            break;
        case 3:
            if (description) {
                setText(mapData.name + "\n" + mapData.description);
            } else {
                // An owner of -1 means unowned; any other owner is an index into players, so
                // setPlayer must have been called by then.
                String owner = mapData.owner == -1 ? line(R.string.no_owner) : players[mapData.owner].name;
                setText(mapData.name + "\n" + line(R.string.owner) + " : " + owner + "\n"
                        + line(R.string.fee_land) + " : " + mapData.getFee() + line(R.string.won));
            }
            break;
        case 4:
            setText(line(R.string.collect_taxes) + "\n" + line(R.string.city_description_paytaxes));
            break;
        case 5:
            setText(line(R.string.trip_seoul) + "\n" + line(R.string.go_anywhere_nextturn));
            break;
        case 6:
            setText(line(R.string.night_work) + "\n" + line(R.string.wait_during_3turn));
            break;
        case 7:
            // Puts value in place of the #1 placeholder of the string; value 100 makes "#1" read
            // "100".
            setText(line(R.string.start) + "\n" + line(R.string.get_salary).replace("#1", value + ""));
            break;
        case 8:
            setText(line(R.string.night_work) + "\n" + line(R.string.escape_nightwork).replace("#1", value + ""));
            break;
        case 9:
            setText(line(R.string.start) + "\n" + line(R.string.card_goto_start));
            break;
        case 10:
            setText(line(R.string.trip_seoul) + "\n" + line(R.string.select_city));
            break;
        }
    }

    private String line(int resId) {
        return getBoxBinderActivity().getString(resId);
    }
}
