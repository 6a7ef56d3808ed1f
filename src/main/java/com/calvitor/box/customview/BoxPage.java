/*
 * A page keeps an ordered list of boxes and a zoom state (scale plus offsets in page units) shared
 * by drawing and touch mapping. The activity lays it out once through initLayout and locks it
 * while calling gameCallback, onTouch, draw and release; release frees the box textures so a later
 * draw prepares them again. Touches are turned from surface pixels into page coordinates, then the
 * mapper undoes the zoom per box before TouchEventManager dispatches them.
 */
package com.calvitor.box.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;
import com.calvitor.box.widget.Box;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * One page of boxes in the 1000x1000 page space, drawn in the order added. The activity calls
 * gameCallback on every frame once the wait it returned, in ms, has passed.
 */
public abstract class BoxPage {
    /**
     * Scale set by zoomIn; zoomOut returns to 1.
     */
    private static final float ZOOM_SCALE = 2f;
    /**
     * One static paint for every page and box; draw sets its typeface to the drawing page's font
     * each time.
     */
    private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The handle the activity gives each page.
     */
    public static class PageFunction {
        private final BoxBinderActivity activity;

        PageFunction(BoxBinderActivity activity) {
            this.activity = activity;
        }

        public Context getContext() {
            return activity;
        }

        public Resources getResources() {
            return activity.getResources();
        }
    }

    private final PageFunction pageFunction;
    private final List<Box> boxes = new ArrayList<>();
    private final TouchEventManager touchEventManager = new TouchEventManager();
    private Typeface font;
    /**
     * Makes onInitLayout run once per page object, even after release.
     */
    private boolean laidOut = false;
    private float scale = 1;
    /**
     * Offsets are in page units and kept at or below 0, so the zoomed page shifts left or up.
     */
    private int offsetX = 0;
    private int offsetY = 0;

    private final TouchEventManager.CoordinateMapper mapper = new TouchEventManager.CoordinateMapper() {
        @Override
        public int mapX(Box box, int x) {
            // Undoes draw's translate-then-scale: page x = offset + box x * scale. Example: scale
            // 2 and offsetX -500 map a touch at 300 to 400; boxes drawn unscaled keep x.
            return box.isIgnoreScaledDraw() ? x : (int) ((x - offsetX) / scale);
        }

        @Override
        public int mapY(Box box, int y) {
            return box.isIgnoreScaledDraw() ? y : (int) ((y - offsetY) / scale);
        }
    };

    protected BoxPage(PageFunction pageFunction) {
        this.pageFunction = pageFunction;
    }

    public abstract void onInitLayout(BoxBinderActivity activity, Rect rcArea);

    /**
     * Returns how many ms to wait before the next call.
     */
    public abstract long gameCallback();

    public PageFunction getPageFunction() {
        return pageFunction;
    }

    public Context getContext() {
        return pageFunction.getContext();
    }

    public Resources getResources() {
        return pageFunction.getResources();
    }

    public static Paint getPaint() {
        return paint;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }

    public void addBox(Box box) {
        boxes.add(box);
    }

    public void removeBox(Box box) {
        if (box == null)
            return;
        // release runs even when the box wasn't in the list, queueing its textures for deletion.
        boxes.remove(box);
        box.release();
    }

    /**
     * This page becomes current on the next frame.
     */
    public void showPage() {
        pageFunction.activity.showPage(this);
    }

    /**
     * Scales the view of the page about the box.
     */
    public void zoomIn(Box box) {
        scale = ZOOM_SCALE;
        int size = BoxUtil.VIRTUAL_SIZE;
        // The farthest the offset may go: 1000 - 2000 = -1000, so the 2000-wide zoomed page still
        // covers the screen.
        int min = (int) (size - size * scale);
        // Centres the box, clamped to [min, 0]. Example: a box at left 700, width 100 has centre
        // 750, giving 500 - 1500 = -1000; a box centred at 100 gives 300, clamped to 0.
        offsetX = Math.max(min, Math.min(0, (int) (size / 2 - (box.getLeft() + box.getWidth() / 2) * scale)));
        offsetY = Math.max(min, Math.min(0, (int) (size / 2 - (box.getTop() + box.getHeight() / 2) * scale)));
        // Touch handlers get the new zoom and offset so they can map coordinates themselves.
        notifyZoom(true);
    }

    public void zoomOut() {
        scale = 1;
        offsetX = 0;
        offsetY = 0;
        notifyZoom(false);
    }

    private void notifyZoom(boolean isZoomed) {
        for (Box box : boxes) {
            // Only boxes in this page's list with a touch handler are told, so a dialog's own
            // boxes are not.
            if (box.getOnTouchEvent() != null) {
                box.getOnTouchEvent().setZoomState(isZoomed);
                box.getOnTouchEvent().setOffset(offsetX, offsetY);
            }
        }
    }

    void initLayout(BoxBinderActivity activity) {
        if (laidOut)
            return;
        laidOut = true;
        // The layout rect is the whole page space, not the screen.
        onInitLayout(activity, new Rect(0, 0, BoxUtil.VIRTUAL_SIZE, BoxUtil.VIRTUAL_SIZE));
    }

    /**
     * Touch coordinates are in pixels of the surface.
     */
    void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // Action values above ACTION_CANCEL, such as pointer down/up and hover, are dropped, so
        // boxes see only down, move, up and cancel.
        if (action > MotionEvent.ACTION_CANCEL)
            return;
        // getX is the first pointer's position, converted to page space before the mapper applies
        // zoom.
        int x = BoxUtil.getMapSizeX((int) event.getX());
        int y = BoxUtil.getMapSizeY((int) event.getY());
        touchEventManager.dispatch(boxes, mapper, action, x, y, event.getPointerId(event.getActionIndex()));
    }

    void draw(GL10 gl) {
        // Set on every draw because the paint is static and another page may have set its own
        // font.
        paint.setTypeface(font);
        for (Box box : boxes) {
            if (!box.getVisible())
                continue;
            gl.glPushMatrix();
            // Translate by the pixel offset, then scale, so a page point p lands at offset + p *
            // scale.
            if (!box.isIgnoreScaledDraw()) {
                gl.glTranslatef(BoxUtil.getRealSizeX(offsetX), BoxUtil.getRealSizeY(offsetY), 0);
                gl.glScalef(scale, scale, 1);
            }
            box.draw(gl, paint);
            gl.glPopMatrix();
        }
    }

    void release() {
        // Cancelling first clears the pressed state and notifies the held box's handler, so no
        // gesture outlives a page switch.
        touchEventManager.cancel();
        for (Box box : boxes)
            box.release();
    }
}
