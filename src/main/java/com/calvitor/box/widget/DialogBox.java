/*
 * The dialog's rect is the given area grown by a title band above and a button band below. The
 * title, added children and three buttons stay out of the page's box list and are drawn, moved,
 * released and zoom-flagged through getChildBoxes, which TouchEventManager also searches for touch
 * targets. contentArea, where children are centred, is shifted by moveLocation together with every
 * child. draw can dim the whole page and scales the dialog from its centre for 200 ms after show.
 */
package com.calvitor.box.widget;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A dialog of the page: a title bar, the area given to the constructor for the child boxes, and a
 * row of three buttons, hidden until setVisible(true). It is hidden until show().
 */
public class DialogBox extends Box {
    private static final int TITLE_HEIGHT = 80;
    private static final int BUTTON_HEIGHT = 90;
    private static final int MARGIN = 10;
    private static final long ANIMATION_MILLIS = 200;

    private final TextBox title;
    private final ButtonBox[] buttons = new ButtonBox[3];
    private final List<Box> children = new ArrayList<>();
    private final Rect contentArea;
    private TouchEventManager.OnDismissEvent onDismissEvent;
    private boolean blockBackgroundTouch = false;
    private boolean enableAnimation = true;
    private int backgroundAlpha = 0;
    private long showTime;

    public DialogBox(BoxBinderActivity boxBinderActivity, Rect area) {
        // Example: area 100,300,900,700 gives a dialog rect of 100,220,900,790.
        super(boxBinderActivity, new Rect(area.left, area.top - TITLE_HEIGHT, area.right, area.bottom + BUTTON_HEIGHT));
        // Copied so later moves don't change the caller's rect.
        contentArea = new Rect(area);
        // Starts hidden; show makes it visible.
        super.setVisible(false);

        // The title fills the band above area, inset by MARGIN on top and sides, with its bottom
        // at area.top.
        title = new TextBox(boxBinderActivity, new Rect(rect.left + MARGIN, rect.top + MARGIN, rect.right - MARGIN, area.top));
        title.setTextAlign(TextBox.ALIGN_CENTER_HORIZONTAL | TextBox.ALIGN_CENTER_VERTICAL);
        // Example: an 800-wide dialog gives 266-unit slots, so button 0 spans left+10 to left+256,
        // and integer division can leave up to 2 units unused at the right.
        int buttonWidth = rect.width() / buttons.length;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new ButtonBox(boxBinderActivity, new Rect(rect.left + buttonWidth * i + MARGIN, area.bottom,
                    rect.left + buttonWidth * (i + 1) - MARGIN, rect.bottom - MARGIN));
            buttons[i].setVisible(false);
        }
    }

    public TextBox getTitle() {
        return title;
    }

    public ButtonBox getButton(int index) {
        // index 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
        return buttons[index];
    }

    /**
     * The child is centred in the dialog's area.
     */
    public void addChildBox(Box box) {
        // The child takes the dialog's current zoom flag; later changes reach it through
        // setIgnoreScaledDraw.
        box.setIgnoreScaledDraw(isIgnoreScaledDraw());
        // Example: contentArea 100,300,900,700 has centre 500,500, so a 200x100 child moves to
        // 400,450.
        box.moveLocation(contentArea.centerX() - box.getWidth() / 2, contentArea.centerY() - box.getHeight() / 2);
        children.add(box);
    }

    /**
     * Title, children and buttons, bottom first.
     */
    public List<Box> getChildBoxes() {
        // A new list on each call; its order is the draw order and the reverse of touch priority.
        List<Box> boxes = new ArrayList<>();
        boxes.add(title);
        boxes.addAll(children);
        for (ButtonBox button : buttons)
            boxes.add(button);
        return boxes;
    }

    /**
     * Places the dialog within the page with the TextBox.ALIGN_ flags.
     */
    public void setLayoutAlign(int align) {
        // Horizontal centre wins over right and right over left, likewise vertically; with no flag
        // an axis is unchanged. Example: an 800-wide dialog centred horizontally gets left 100.
        int page = BoxUtil.VIRTUAL_SIZE;
        int left = rect.left;
        int top = rect.top;
        if ((align & TextBox.ALIGN_CENTER_HORIZONTAL) != 0)
            left = (page - rect.width()) / 2;
        else if ((align & TextBox.ALIGN_RIGHT) != 0)
            left = page - rect.width();
        else if ((align & TextBox.ALIGN_LEFT) != 0)
            left = 0;
        if ((align & TextBox.ALIGN_CENTER_VERTICAL) != 0)
            top = (page - rect.height()) / 2;
        else if ((align & TextBox.ALIGN_BOTTOM) != 0)
            top = page - rect.height();
        else if ((align & TextBox.ALIGN_TOP) != 0)
            top = 0;
        moveLocation(left, top);
    }

    @Override
    public void moveLocation(int left, int top) {
        // Deltas are taken before super moves rect, since they are measured from the old position.
        int dx = left - rect.left;
        int dy = top - rect.top;
        super.moveLocation(left, top);
        contentArea.offset(dx, dy);
        // Children move by the same delta, keeping their places inside the dialog.
        for (Box box : getChildBoxes())
            box.moveLocation(box.getLeft() + dx, box.getTop() + dy);
    }

    /**
     * The dialog's own boxes follow it.
     */
    @Override
    public void setIgnoreScaledDraw(boolean ignoreScaledDraw) {
        super.setIgnoreScaledDraw(ignoreScaledDraw);
        for (Box box : getChildBoxes())
            box.setIgnoreScaledDraw(ignoreScaledDraw);
    }

    public void setBlockBackgroundTouch(boolean blockBackgroundTouch) {
        this.blockBackgroundTouch = blockBackgroundTouch;
    }

    public boolean isBlockBackgroundTouch() {
        return blockBackgroundTouch;
    }

    public void setEnableAnimation(boolean enableAnimation) {
        this.enableAnimation = enableAnimation;
    }

    /**
     * 0 to 255: how much a black layer behind the dialog dims the page while it shows.
     */
    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setOnDismissEvent(TouchEventManager.OnDismissEvent onDismissEvent) {
        this.onDismissEvent = onDismissEvent;
    }

    public void show() {
        // The timestamp restarts the grow animation from scale 0 on the following draws.
        showTime = SystemClock.uptimeMillis();
        setVisible(true);
    }

    /**
     * Hides the dialog; the dismiss event fires only when it was showing.
     */
    public void dismiss() {
        if (!getVisible())
            return;
        setVisible(false);
        if (onDismissEvent != null)
            onDismissEvent.onDismiss();
    }

    @Override
    public void draw(GL10 gl, Paint paint) {
        // Drawn before the push, so the animation doesn't scale it; when drawn by a page it still
        // sits inside the page's zoom unless this dialog ignores it.
        if (backgroundAlpha > 0)
            drawDimLayer(gl);
        gl.glPushMatrix();
        if (enableAnimation) {
            // Example: 100 ms after show the scale is 0.5, and from 200 ms on it stays 1.
            float scale = Math.min(1f, (SystemClock.uptimeMillis() - showTime) / (float) ANIMATION_MILLIS);
            float centerX = BoxUtil.getRealSizeX(rect.centerX());
            float centerY = BoxUtil.getRealSizeY(rect.centerY());
            // Translate, scale, translate back scales about the dialog's centre in pixels instead
            // of the origin.
            gl.glTranslatef(centerX, centerY, 0);
            gl.glScalef(scale, scale, 1);
            gl.glTranslatef(-centerX, -centerY, 0);
        }
        super.draw(gl, paint);
        for (Box box : getChildBoxes()) {
            // Children are drawn inside the same matrix, so they grow with the dialog.
            if (box.getVisible())
                box.draw(gl, paint);
        }
        gl.glPopMatrix();
    }

    private void drawDimLayer(GL10 gl) {
        // Texturing is off so the quad takes only the current colour; colour and texturing are
        // restored after so later boxes draw normally.
        gl.glDisable(GL10.GL_TEXTURE_2D);
        gl.glColor4f(0, 0, 0, backgroundAlpha / 255f);
        // The quad covers the full page space; name 0 is passed because drawQuad always binds one.
        drawQuad(gl, new Rect(0, 0, BoxUtil.VIRTUAL_SIZE, BoxUtil.VIRTUAL_SIZE), 0);
        gl.glColor4f(1, 1, 1, 1);
        gl.glEnable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void release() {
        // The page releases only boxes in its own list, so the dialog releases its title, children
        // and buttons itself.
        super.release();
        for (Box box : getChildBoxes())
            box.release();
    }
}
