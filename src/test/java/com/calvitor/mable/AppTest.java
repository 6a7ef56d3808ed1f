/*
 * Base for the app tests. launch builds AMain through setup, idle advances the paused main looper
 * by a set time so posted work runs, and touch turns page points into real down and up events on
 * the surface view. get reads any private field by reflection, which lets the tests reach the
 * boxes of the activity and page; box applies get to the current page.
 */
package com.calvitor.mable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calvitor.box.customview.BoxPage;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts AMain from its launcher intent on Robolectric and plays it through touches on its
 * surface.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AMain> controller;
    protected AMain activity;

    protected AMain launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.calvitor.mable", AMain.class.getName());
        controller = Robolectric.buildActivity(AMain.class, intent).setup();
        activity = controller.get();
        // Lets work posted during startup run before the test looks at the activity.
        idle(100);
        return activity;
    }

    protected void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected BoxPage page() {
        return activity.getCurrentBoxPage();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object target, String name) {
        try {
            Class<?> type = target.getClass();
            // Walks up from the runtime class, since the field may be declared in a superclass.
            // Past Object the type is null, and the NoSuchFieldException is rethrown.
            while (true) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return (T) field.get(target);
                } catch (NoSuchFieldException e) {
                    type = type.getSuperclass();
                    if (type == null)
                        throw e;
                }
            }
        } catch (ReflectiveOperationException e) {
            // Turns any reflection failure, including a missing field, into a test failure.
            throw new AssertionError(e);
        }
    }

    protected <T> T box(String name) {
        return get(page(), name);
    }

    /** Touches the surface at a page point (0..1000). */
    protected void touch(int x, int y) {
        View surface = activity.findViewById(R.id.surface);
        long now = SystemClock.uptimeMillis();
        // getRealSizeX and getRealSizeY convert page units to pixels, and the 0.5 puts the touch
        // at the centre of that pixel.
        float px = BoxUtil.getRealSizeX(x) + 0.5f;
        float py = BoxUtil.getRealSizeY(y) + 0.5f;
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        // The up event is stamped 50 ms after the down event; idling 60 ms lets handlers posted by
        // the touch run.
        idle(60);
    }

    protected void tap(Box box) {
        // Aims at the centre of the box in page units: a box with left 100 and width 200 is
        // touched at x 200.
        touch(box.getLeft() + box.getWidth() / 2, box.getTop() + box.getHeight() / 2);
    }
}
