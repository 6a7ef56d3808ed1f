package com.calvitor.mable;

import android.graphics.Rect;

import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.DialogBox;
import com.calvitor.box.widget.TextBox;
import com.calvitor.mable.data.GameData;
import com.calvitor.mable.game.ItemData;
import com.calvitor.mable.game.Player;
import com.calvitor.mable.game.SaveState;
import com.calvitor.mable.widget.CityListBox;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Games saved with SaveState, opened by Continue and played through taps on the board. */
public abstract class SavedGameTest extends AppTest {
    /** What is saved; the open game's own are player(i) and city(i). */
    protected final Player[] players = new Player[4];
    protected final ArrayList<ItemData> cities = new ArrayList<>();

    /** Launches AMain and makes a fresh board and players of the types (0 none, 1 user, 2 computer) at the squares. */
    protected void launchForSave(int[] types, int... positions) {
        launch();
        GameData.createGameData(activity, 0).setMapItems(cities);
        for (int i = 0; i < 4; i++) {
            players[i] = new Player(activity, i);
            players[i].typeUser = types[i] == 1;
            players[i].live = types[i] != 0;
            players[i].position = positions[i];
        }
    }

    /** Gives the squares to the owner, with buildings of the level. */
    protected void own(int owner, int level, int... squares) {
        for (int square : squares) {
            cities.get(square).owner = owner;
            cities.get(square).buildingLevel = level;
            players[owner].land++;
            players[owner].building += level;
        }
    }

    /** Saves the game at this turn and taps Continue on the title page. */
    protected void saveAndContinue(int turn) {
        SaveState.saveInfo(activity, turn, false, players, cities);
        tap(box("btnContinue"));
        idle(100);
        assertTrue(page() instanceof GamePage);
    }

    protected int step() {
        return box("step");
    }

    protected int turn() {
        return box("turn");
    }

    protected Player player(int i) {
        return this.<Player[]>box("aPlayer")[i];
    }

    protected CityListBox board() {
        return box("mCityListBox");
    }

    protected ItemData city(int i) {
        return board().getItem(i);
    }

    protected DialogBox dialog() {
        return box("dialogCity");
    }

    protected void close() {
        tap(dialog().getButton(2));
    }

    protected String title() {
        return dialog().getTitle().getText().toString();
    }

    protected String text(String name) {
        return ((TextBox) box(name)).getText().toString();
    }

    protected String string(int resId) {
        return activity.getString(resId);
    }

    /** Plays on until done, for 20 s of game time at most. */
    protected void until(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
            idle(20);
        assertTrue(done.getAsBoolean());
    }

    /** The square's rectangle on the page. */
    protected Rect square(int i) {
        Rect r = board().getItemMapRect(i);
        r.offset(board().getLeft(), board().getTop());
        return r;
    }

    protected void tapSquare(int i) {
        Rect r = square(i);
        touch(r.centerX(), r.centerY());
    }

    /** The square under a box's centre, or -1. */
    protected int squareOf(Box box) {
        for (int i = 0; i < 24; i++)
            if (square(i).contains(box.getLeft() + box.getWidth() / 2, box.getTop() + box.getHeight() / 2))
                return i;
        return -1;
    }

    /** The user on the trip square: closes the trip message if shown, taps the square, waits for its dialog. */
    protected void trip(int to) {
        until(() -> step() == 13);
        if (dialog().getVisible())
            close();
        tapSquare(to);
        until(() -> step() == 4 && dialog().getVisible());
    }
}
