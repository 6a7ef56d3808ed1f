package com.calvitor.box.manager;

import android.view.MotionEvent;

import com.calvitor.box.widget.Box;
import com.calvitor.box.widget.ButtonBox;
import com.calvitor.box.widget.DialogBox;

import java.util.List;

/**
 * The listener types of the boxes and the touch dispatch of one page. The topmost box under a
 * touch takes it; the box that took ACTION_DOWN gets the rest of the gesture.
 */
public class TouchEventManager {

    public interface OnClickEvent {
        void onClick(Box box);
    }

    public interface OnDismissEvent {
        void onDismiss();
    }

    public interface OnItemClickEvent {
        void onItemClick(int pos);
    }

    public interface OnTouchEvent {
        void setZoomState(boolean isZoomed);

        void setOffset(int offsetX, int offsetY);

        boolean onTouch(int eventType, int touchX, int touchY, int pointerId);

        void cancelTouch();
    }

    /**
     * Maps page coordinates to the coordinates a box is drawn in (the page may be zoomed).
     */
    public interface CoordinateMapper {
        int mapX(Box box, int x);

        int mapY(Box box, int y);
    }

    private Box touchedBox;

    /**
     * x and y are unzoomed page coordinates. Returns true when a box took the touch.
     */
    public boolean dispatch(List<Box> boxes, CoordinateMapper mapper, int action, int x, int y, int pointerId) {
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
            touchedBox = findTarget(boxes, mapper, x, y);
            if (touchedBox == null)
                return false;
        } else if (touchedBox == null) {
            return false;
        }

        Box box = touchedBox;
        int boxX = mapper.mapX(box, x);
        int boxY = mapper.mapY(box, y);
        if (action == MotionEvent.ACTION_CANCEL) {
            cancel();
            return true;
        }
        if (box.getOnTouchEvent() != null)
            box.getOnTouchEvent().onTouch(action, boxX, boxY, pointerId);
        if (box instanceof ButtonBox)
            ((ButtonBox) box).setPressed(action != MotionEvent.ACTION_UP && box.contains(boxX, boxY));
        if (action == MotionEvent.ACTION_UP) {
            touchedBox = null;
            if (box.getOnClickEvent() != null && box.contains(boxX, boxY))
                box.getOnClickEvent().onClick(box);
        }
        return true;
    }

    public void cancel() {
        if (touchedBox == null)
            return;
        if (touchedBox.getOnTouchEvent() != null)
            touchedBox.getOnTouchEvent().cancelTouch();
        if (touchedBox instanceof ButtonBox)
            ((ButtonBox) touchedBox).setPressed(false);
        touchedBox = null;
    }

    /**
     * Topmost first. A showing dialog offers its own boxes first, then takes touches on itself,
     * and with blocked background touch every other touch too.
     */
    private Box findTarget(List<Box> boxes, CoordinateMapper mapper, int x, int y) {
        for (int i = boxes.size() - 1; i >= 0; i--) {
            Box box = boxes.get(i);
            if (!box.getVisible() || box.isIgnoreTouch())
                continue;
            int boxX = mapper.mapX(box, x);
            int boxY = mapper.mapY(box, y);
            if (box instanceof DialogBox) {
                DialogBox dialog = (DialogBox) box;
                Box inner = findTarget(dialog.getChildBoxes(), mapper, x, y);
                if (inner != null)
                    return inner;
                if (dialog.contains(boxX, boxY) || dialog.isBlockBackgroundTouch())
                    return dialog;
            } else if (box.contains(boxX, boxY)) {
                return box;
            }
        }
        return null;
    }
}
