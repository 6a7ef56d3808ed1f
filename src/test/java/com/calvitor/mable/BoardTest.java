/*
 * Tests CityListBox on its own. board builds one in the page rect (50, 100)-(950, 600), fills its
 * 24 squares from game data and records each item click in clicks. The test checks #mapNN
 * replacement in writeCity, the square rectangles relative to the board and touch handling called
 * directly. Finally it dispatches a real touch after the board is added to the page.
 */
package com.calvitor.mable;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.calvitor.box.customview.BoxPage;
import com.calvitor.mable.data.GameData;
import com.calvitor.mable.widget.CityListBox;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

public class BoardTest extends AppTest {
    private final List<Integer> clicks = new ArrayList<>();

    private CityListBox board() {
        launch();
        CityListBox board = new CityListBox(activity, new Rect(50, 100, 950, 600));
        GameData.createGameData(activity, 0).setMapItems(board.getItems());
        board.setOnItemClickEvent(clicks::add);
        return board;
    }

    /** #mapNN in card texts become square names. */
    @Test
    public void writeCityNamesSquares() {
        CityListBox board = board();
        String n1 = board.getItem(1).name, n22 = board.getItem(22).name;
        // Adjacent tokens are replaced one by one, so "#map22#map01" gives the two names joined.
        assertEquals("Go " + n1 + " or " + n22 + n1 + ".",
                board.writeCity("Go #map01 or #map22#map01."));
        assertEquals("none", board.writeCity("none"));
    }

    /** The 24 squares run counter-clockwise and a touch selects the square under it. */
    @Test
    public void squaresAndTouches() {
        CityListBox board = board();
        // The board is 900 by 500, so 100-unit squares give 9 across and 5 down, which is 24 round
        // the edge. Square 0 is the bottom-right corner, and the numbers rise leftwards.
        assertEquals(new Rect(800, 400, 900, 500), board.getItemMapRect(0));
        assertEquals(new Rect(0, 400, 100, 500), board.getItemMapRect(8));
        assertEquals(new Rect(0, 0, 100, 100), board.getItemMapRect(12));
        assertEquals(new Rect(800, 0, 900, 100), board.getItemMapRect(20));
        Set<Rect> all = new HashSet<>();
        for (int i = 0; i < 24; i++) {
            Rect r = board.getItemMapRect(i), next = board.getItemMapRect((i + 1) % 24);
            all.add(r);
            // Consecutive squares, including 23 back to 0, are exactly one square apart in one
            // direction.
            assertEquals("step " + i, 100, Math.abs(r.left - next.left) + Math.abs(r.top - next.top));
            assertTrue(r.left == 0 || r.top == 0 || r.right == 900 || r.bottom == 500);
            // Touch coordinates are in page units, so the square rects are offset by the board's
            // left and top.
            assertTrue(board.getOnTouchEvent().onTouch(MotionEvent.ACTION_UP,
                    board.getLeft() + r.centerX(), board.getTop() + r.centerY(), 0));
        }
        assertEquals(24, all.size());
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 24; i++)
            order.add(i);
        assertEquals(order, clicks);

        clicks.clear();
        Rect r5 = board.getItemMapRect(5);
        assertFalse(board.getOnTouchEvent().onTouch(MotionEvent.ACTION_DOWN,
                board.getLeft() + r5.centerX(), board.getTop() + r5.centerY(), 0));
        assertFalse(board.getOnTouchEvent().onTouch(MotionEvent.ACTION_UP,
                board.getLeft() + 450, board.getTop() + 250, 0));
        assertTrue(clicks.isEmpty());

        BoxPage page = page();
        synchronized (page) {
            page.addBox(board);
        }
        Rect r17 = board.getItemMapRect(17);
        touch(board.getLeft() + r17.centerX(), board.getTop() + r17.centerY());
        assertEquals(List.of(17), clicks);
    }
}
