/*
 * Draws a string as lines of text inside the box. drawContent sets the paint's size and colour,
 * wrap splits the text at newlines and then at spaces to the canvas width, and the alignment bit
 * flags place the block. Every setter stores its value and calls requestDraw, so a change shows on
 * the next draw; setText turns null into an empty string.
 */
package com.calvitor.box.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calvitor.box.customview.BoxBinderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A box with text, broken at \n and wrapped to the box. setTextAlign takes the ALIGN_ flags: 36
 * centres both ways, 2 aligns right.
 */
public class TextBox extends Box {
    /**
     * Bit flags combined with |. ALIGN_LEFT and ALIGN_TOP are never tested, because left and top
     * are the fallbacks when no other flag of that axis is set.
     */
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT = 2;
    public static final int ALIGN_CENTER_HORIZONTAL = 4;
    public static final int ALIGN_TOP = 8;
    public static final int ALIGN_BOTTOM = 16;
    public static final int ALIGN_CENTER_VERTICAL = 32;

    private CharSequence text = "";
    private int textSize = 20;
    private int textColor = Color.BLACK;
    private int textAlign = ALIGN_LEFT | ALIGN_CENTER_VERTICAL;

    public TextBox(BoxBinderActivity boxBinderActivity, Rect rect) {
        super(boxBinderActivity, rect);
    }

    public void setText(int resId) {
        setText(getBoxBinderActivity().getString(resId));
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        requestDraw();
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * In pixels.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        requestDraw();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        requestDraw();
    }

    public void setTextAlign(int textAlign) {
        this.textAlign = textAlign;
        requestDraw();
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        super.drawContent(canvas, paint);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        List<String> lines = wrap(text.toString(), paint, canvas.getWidth());

        float lineHeight = paint.getFontSpacing();
        float y = 0;
        // Centre wins over bottom when both are set. Example: a canvas 100 high with 2 lines of
        // spacing 20, centred, gives y = (100 - 40) / 2 = 30, the top of the block.
        if ((textAlign & ALIGN_CENTER_VERTICAL) != 0)
            y = (canvas.getHeight() - lineHeight * lines.size()) / 2;
        else if ((textAlign & ALIGN_BOTTOM) != 0)
            y = canvas.getHeight() - lineHeight * lines.size();
        // ascent is negative, so subtracting it moves y from the block's top down to the first
        // baseline.
        y -= paint.ascent();

        for (String line : lines) {
            float x = 0;
            // Centre wins over right; each line is measured on its own, so the lines of a block
            // align separately.
            if ((textAlign & ALIGN_CENTER_HORIZONTAL) != 0)
                x = (canvas.getWidth() - paint.measureText(line)) / 2;
            else if ((textAlign & ALIGN_RIGHT) != 0)
                x = canvas.getWidth() - paint.measureText(line);
            canvas.drawText(line, x, y, paint);
            y += lineHeight;
        }
    }

    private static List<String> wrap(String text, Paint paint, int width) {
        List<String> lines = new ArrayList<>();
        // The limit -1 keeps trailing empty strings, so "a\n" gives two lines with the second
        // empty, and blank lines keep their height.
        for (String paragraph : text.split("\n", -1)) {
            do {
                // breakText gives how many characters fit in width. The floor of 1 makes each pass
                // consume text even when a single character is wider than the box, so the loop
                // always ends.
                int count = Math.max(1, paint.breakText(paragraph, true, width, null));
                if (count < paragraph.length()) {
                    // Searches back from the first character that did not fit, so a space there
                    // counts too; the space stays on this line and trim drops it. Example: only
                    // "hello wo" of "hello world" fits, so count is 8, the space is at 5, the line
                    // is "hello" and "world" remains. A space at index 0 is ignored, so the cut
                    // never yields an empty line.
                    int space = paragraph.lastIndexOf(' ', count);
                    if (space > 0)
                        count = space + 1;
                }
                // Caps count for an empty paragraph, where the floor of 1 exceeds its length 0;
                // the loop then adds one empty line and stops.
                count = Math.min(count, paragraph.length());
                lines.add(paragraph.substring(0, count).trim());
                paragraph = paragraph.substring(count);
            } while (paragraph.length() > 0);
        }
        return lines;
    }
}
