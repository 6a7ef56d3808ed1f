/*
 * Checks the box engine through bare test pages: page switching, dialogs and touch routing.
 * Buttons made by button write clicks as their name and releases as a tilde plus name into one
 * log, and took reads and clears it, so each assertion sees only the events since the previous
 * one.
 */
package com.calvitor.mable;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.DialogBox;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class EngineTest extends AppTest {
    private final StringBuilder log = new StringBuilder();

    /**
     * Counts its layouts and adds the given boxes on each one, so a second layout would add them
     * twice.
     */
    static class TestPage extends BoxPage {
        int layouts;
        final Box[] add;

        TestPage(AMain activity, Box... add) {
            super(activity.getPageFunction());
            this.add = add;
        }

        @Override
        public void onInitLayout(BoxBinderActivity a, Rect r) {
            layouts++;
            for (Box b : add)
                addBox(b);
        }

        @Override
        public long gameCallback() {
            return 20;
        }
    }

    /**
     * A button that appends its name on click and a tilde plus its name when released.
     */
    private Box button(String name, int l, int t, int r, int b) {
        Box box = new ButtonBox(activity, new Rect(l, t, r, b)) {
            @Override
            public void release() {
                log.append('~').append(name);
                super.release();
            }
        };
        box.setOnClickEvent(x -> log.append(name));
        return box;
    }

    /**
     * Shows a fresh page, gives it 100 ms and fails unless it became the current page.
     */
    private TestPage show(Box... boxes) {
        TestPage p = new TestPage(activity, boxes);
        p.showPage();
        idle(100);
        assertSame(p, page());
        return p;
    }

    /**
     * Builds a touch at page coordinates converted to surface pixels with half a pixel added, and
     * sends it straight to the surface view.
     */
    private void send(int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        activity.findViewById(R.id.surface).dispatchTouchEvent(MotionEvent.obtain(t, t, action,
                BoxUtil.getRealSizeX(x) + .5f, BoxUtil.getRealSizeY(y) + .5f, 0));
    }

    private String took() {
        String s = log.toString();
        log.setLength(0);
        return s;
    }

    /** ShowPage passes through the loading page, lays out once and frees the old page. */
    @Test
    public void pageSwitching() {
        launch();
        TestPage a = new TestPage(activity, button("a", 0, 0, 100, 100));
        a.showPage();
        List<Class<?>> seen = new ArrayList<>();
        // Polls every 5 ms for at most 100 rounds, noting a page class only when it differs from
        // the last one noted.
        for (int i = 0; i < 100 && page() != a; i++) {
            if (seen.isEmpty() || seen.get(seen.size() - 1) != page().getClass())
                seen.add(page().getClass());
            idle(5);
        }
        assertEquals(List.of(TitlePage.class, LoadingPage.class), seen);
        assertSame(a, page());
        show(button("b", 0, 0, 100, 100));
        // Showing the page with b released a's button.
        assertEquals("~a", took());
        a.showPage();
        idle(100);
        assertSame(a, page());
        // Going back to the same page a did not lay it out again.
        assertEquals(1, a.layouts);
        assertEquals("~b", took());
    }

    /** Dialog dismiss, hidden buttons and blocking of the background. */
    @Test
    public void dialogBox() {
        launch();
        DialogBox dialog = new DialogBox(activity, new Rect(300, 300, 700, 600));
        dialog.setOnDismissEvent(() -> log.append("dismiss"));
        show(button("under", 0, 0, 200, 200), dialog);
        // Dismissing before show fires no dismiss event.
        dialog.dismiss();
        assertEquals("", took());
        dialog.show();
        ButtonBox ok = dialog.getButton(0);
        // A dialog button starts hidden, and a hidden one takes no tap.
        assertFalse(ok.getVisible());
        ok.setOnClickEvent(b -> log.append("ok"));
        tap(ok);
        assertEquals("", took());
        ok.setVisible(true);
        tap(ok);
        // Without blocking, a touch outside the dialog still reaches the button beneath it.
        touch(100, 100);
        assertEquals("okunder", took());
        dialog.setBlockBackgroundTouch(true);
        touch(100, 100);
        assertEquals("", took());
        dialog.dismiss();
        assertFalse(dialog.getVisible());
        assertEquals("dismiss", took());
        touch(100, 100);
        assertEquals("under", took());
    }

    /** The topmost touchable box takes a touch; click on lift inside it only. */
    @Test
    public void touchDispatch() {
        launch();
        Box low = button("low", 100, 100, 500, 500), top = button("top", 300, 300, 700, 700);
        ButtonBox btn = (ButtonBox) button("btn", 700, 800, 900, 950);
        btn.setBackgroundImage(R.drawable.btn_red_normal);
        btn.setBackgroundPressedImage(R.drawable.btn_red_pressed);
        show(low, top, btn);
        // The point 400,400 lies in both low and top, and top, added later, takes the touch; with
        // top ignoring touches and then hidden, both taps go to low.
        touch(400, 400);
        assertEquals("top", took());
        top.setIgnoreTouch(true);
        touch(400, 400);
        top.setIgnoreTouch(false);
        top.setVisible(false);
        touch(400, 400);
        assertEquals("lowlow", took());
        top.setVisible(true);
        // Three gestures that must not click: pressed on top and lifted on low, pressed on nothing
        // and lifted on low, pressed on low and moved out before lifting.
        send(MotionEvent.ACTION_DOWN, 600, 600);
        send(MotionEvent.ACTION_UP, 200, 200);
        send(MotionEvent.ACTION_DOWN, 50, 50);
        send(MotionEvent.ACTION_UP, 200, 200);
        send(MotionEvent.ACTION_DOWN, 200, 200);
        send(MotionEvent.ACTION_MOVE, 600, 600);
        send(MotionEvent.ACTION_UP, 600, 600);
        assertEquals("", took());

        // The pressed image follows the finger in and out of btn, and the click comes only on
        // lifting inside it.
        send(MotionEvent.ACTION_DOWN, 800, 870);
        assertEquals(R.drawable.btn_red_pressed, btn.getBackgroundImage());
        send(MotionEvent.ACTION_MOVE, 500, 870);
        assertEquals(R.drawable.btn_red_normal, btn.getBackgroundImage());
        send(MotionEvent.ACTION_MOVE, 800, 870);
        assertEquals(R.drawable.btn_red_pressed, btn.getBackgroundImage());
        send(MotionEvent.ACTION_UP, 800, 870);
        assertEquals(R.drawable.btn_red_normal, btn.getBackgroundImage());
        assertEquals("btn", took());
    }
}
