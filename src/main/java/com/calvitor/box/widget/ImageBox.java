/*
 * A Box whose only addition is setImage, which passes a drawable resource id straight to Box's
 * background image.
 */
package com.calvitor.box.widget;

import android.graphics.Rect;

import com.calvitor.box.customview.BoxBinderActivity;

public class ImageBox extends Box {

    public ImageBox(BoxBinderActivity boxBinderActivity, Rect rect) {
        super(boxBinderActivity, rect);
    }

    public void setImage(int resId) {
        setBackgroundImage(resId);
    }
}
