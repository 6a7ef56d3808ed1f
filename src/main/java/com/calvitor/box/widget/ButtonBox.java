/*
 * A TextBox with centred text whose background image switches to the pressed one while pressed;
 * TouchEventManager sets pressed during a gesture and a change requests a redraw, so the next draw
 * shows the other image.
 */
package com.calvitor.box.widget;

import android.graphics.Rect;

import com.calvitor.box.customview.BoxBinderActivity;

/**
 * A text box with a normal and a pressed background image, the pressed one shown while held.
 */
public class ButtonBox extends TextBox {
    private int backgroundPressedImage = 0;
    private boolean pressed = false;

    public ButtonBox(BoxBinderActivity boxBinderActivity, Rect rect) {
        super(boxBinderActivity, rect);
        setTextAlign(ALIGN_CENTER_HORIZONTAL | ALIGN_CENTER_VERTICAL);
    }

    public void setBackgroundPressedImage(int resId) {
        backgroundPressedImage = resId;
        requestDraw();
    }

    public void setPressed(boolean pressed) {
        // Only a real change requests a redraw, so repeated move events don't rebuild the texture.
        if (this.pressed != pressed)
            requestDraw();
        this.pressed = pressed;
    }

    @Override
    public int getBackgroundImage() {
        if (pressed && backgroundPressedImage != 0)
            return backgroundPressedImage;
        return super.getBackgroundImage();
    }
}
