/*
 * Walks three players through three city squares. They pay another player's fee and are offered
 * Acquire, buy an empty lot, and build on their own land, with money, counts, button text and turn
 * checked after each step. The test also renders a tile into a bitmap to read the colour of its
 * name bar before and after the purchase.
 */
package com.calvitor.mable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calvitor.box.widget.ButtonBox;
import com.calvitor.mable.game.ItemData;
import com.calvitor.mable.widget.CityListBox;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, so getPixel in nameBar reads what
 * drawItem painted.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CitySquareTest extends SavedGameTest {
    /** An owned city takes its fee; Acquire, Buy land and Build as allowed; Close; the tile shows the owner's colour and fee. */
    @Test
    public void feeBuyBuildAndTile() {
        launchForSave(new int[]{1, 1, 1, 2}, 12, 12, 12, 0);
        own(3, 0, 13);
        own(2, 0, 15);
        saveAndContinue(0);
        ButtonBox buy = dialog().getButton(0);
        trip(13);
        // Landing on player 3's city takes money from player 0 and gives it to player 3.
        assertEquals(194, player(0).money);
        assertEquals(206, player(3).money);
        assertTrue(buy.getVisible());
        assertEquals(string(R.string.acquire), buy.getText());
        close();
        assertEquals(1, turn());
        assertEquals(3, city(13).owner);
        assertEquals(CityListBox.CITY_NAMECOLOR_EMPTY, nameBar(14));
        trip(14);
        assertEquals(string(R.string.buy_land), buy.getText());
        tap(buy);
        assertEquals(2, turn());
        ItemData city = city(14);
        assertEquals(1, city.owner);
        assertEquals(186, player(1).money);
        assertEquals(1, player(1).land);
        assertEquals(7, city.getFee());
        assertEquals(CityListBox.CITY_NAMECOLOR_2, nameBar(14));
        trip(15);
        assertEquals(string(R.string.build_building), buy.getText());
        tap(buy);
        assertTrue(dialog().getVisible());
        assertEquals(1, city(15).buildingLevel);
        assertEquals(170, player(2).money);
        assertEquals(1, player(2).building);
        close();
        assertFalse(dialog().getVisible());
        assertEquals(3, turn());
    }

    /** The colour the tile draws in its name bar, away from the name and the light effect. */
    private int nameBar(int i) {
        Bitmap bmp = Bitmap.createBitmap(1600, 650, Bitmap.Config.ARGB_8888);
        board().drawItem(new Canvas(bmp), new Paint(), i);
        Rect r = board().getItemBitmapRect(i);
        // Samples a quarter of the tile width in from its right edge, one pixel above six corner
        // margins down; a tile 100 wide is read at right - 25.
        return bmp.getPixel(r.right - r.width() / 4, r.top + board().getMarginCorner() * 6 - 1);
    }
}
