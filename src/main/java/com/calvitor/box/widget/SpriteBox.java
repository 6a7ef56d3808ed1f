/*
 * Holds a sprite sheet resource and its grid, cuts the sheet into count frames when the GL texture
 * is prepared, and draws the frame chosen by spritePos. initCount and addTexture must come before
 * the texture is prepared, because prepareTexture reads count, columns, rows and sheet.
 * setSpritePos only changes which prepared texture index is returned.
 */
package com.calvitor.box.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calvitor.box.customview.BoxBinderActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows one frame at a time of a sprite sheet cut into columns x rows frames, row by row.
 */
public class SpriteBox extends Box {
    private int count = 1;
    private int columns = 1;
    private int rows = 1;
    private int sheet = 0;
    private int spritePos = 0;

    public SpriteBox(BoxBinderActivity boxBinderActivity, Rect rect) {
        super(boxBinderActivity, rect);
    }

    public void initCount(int count) {
        this.count = count;
    }

    public void addTexture(int columns, int rows, int resId) {
        this.columns = columns;
        this.rows = rows;
        this.sheet = resId;
        requestDraw();
    }

    public void setSpritePos(int spritePos) {
        this.spritePos = spritePos;
    }

    @Override
    protected int getTextureIndex() {
        return spritePos;
    }

    @Override
    protected void prepareTexture(GL10 gl, Paint paint) {
        // Allocates count texture slots, which the loop below fills at indexes 0 to count - 1.
        initTexture(gl, count);
        Bitmap image = BitmapFactory.decodeResource(getBoxBinderActivity().getResources(), sheet);
        // Frame size uses integer division, so leftover pixels are dropped: a sheet 100 px wide in
        // 3 columns gives 33 px frames.
        int frameWidth = image.getWidth() / columns;
        int frameHeight = image.getHeight() / rows;
        for (int i = 0; i < count; i++) {
            // Frames run row by row: with 4 columns, frame 5 is at column 1, row 1. The % rows
            // wraps, so with 2 rows frame 8 reuses the first cell.
            Bitmap frame = Bitmap.createBitmap(image, (i % columns) * frameWidth, (i / columns % rows) * frameHeight,
                    frameWidth, frameHeight);
            setTexture(gl, i, frame);
            frame.recycle();
        }
        image.recycle();
    }
}
