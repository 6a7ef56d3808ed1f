/*
 * Stores its rect in page units and renders by drawing its content into an ARGB bitmap sized in
 * screen pixels, uploading it as a GL texture and drawing a quad over the rect. Subclasses can
 * override drawContent to paint over the background, needDraw to redraw every frame, and
 * prepareTexture with initTexture, setTexture and getTextureIndex to hold several textures and
 * pick one. release hands the names to the activity's delete queue and marks the box to be
 * prepared again on its next draw.
 */
package com.calvitor.box.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLUtils;

import com.calvitor.box.customview.BoxBinderActivity;
import com.calvitor.box.manager.TouchEventManager;
import com.calvitor.box.util.BoxUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A rect of the page, in page coordinates (0..1000), drawn as one textured quad. The texture is
 * prepared again when a draw was requested or needDraw() is not 0.
 */
public class Box {
    /**
     * Texture corners in drawQuad's vertex order (left-bottom, right-bottom, left-top, right-top);
     * bitmap row 0 is uploaded at t=0, so t 0 at the top shows the bitmap upright.
     */
    private static final float[] TEXTURE_COORDS = {0, 1, 1, 1, 0, 0, 1, 0};

    private final BoxBinderActivity boxBinderActivity;
    /**
     * Changed in place by moveLocation, so it is the same Rect the constructor received.
     */
    protected final Rect rect;
    private boolean visible = true;
    private boolean ignoreTouch = false;
    /**
     * When true the page draws and hit-tests this box without its zoom.
     */
    private boolean ignoreScaledDraw = false;
    /**
     * Starts true so the first draw prepares a texture.
     */
    private boolean drawRequested = true;
    private int backgroundImage = 0;
    /**
     * Null before the first draw and after release; draw treats null as needing a prepare.
     */
    private int[] textures;
    private TouchEventManager.OnClickEvent onClickEvent;
    private TouchEventManager.OnTouchEvent onTouchEvent;

    public Box(BoxBinderActivity boxBinderActivity, Rect rect) {
        this.boxBinderActivity = boxBinderActivity;
        this.rect = rect;
    }

    public BoxBinderActivity getBoxBinderActivity() {
        return boxBinderActivity;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setIgnoreTouch(boolean ignoreTouch) {
        this.ignoreTouch = ignoreTouch;
    }

    public boolean isIgnoreTouch() {
        return ignoreTouch;
    }

    public void setIgnoreScaledDraw(boolean ignoreScaledDraw) {
        this.ignoreScaledDraw = ignoreScaledDraw;
    }

    public boolean isIgnoreScaledDraw() {
        return ignoreScaledDraw;
    }

    public void setOnClickEvent(TouchEventManager.OnClickEvent onClickEvent) {
        this.onClickEvent = onClickEvent;
    }

    public TouchEventManager.OnClickEvent getOnClickEvent() {
        return onClickEvent;
    }

    public void setOnTouchEvent(TouchEventManager.OnTouchEvent onTouchEvent) {
        this.onTouchEvent = onTouchEvent;
    }

    public TouchEventManager.OnTouchEvent getOnTouchEvent() {
        return onTouchEvent;
    }

    public void setBackgroundImage(int resId) {
        backgroundImage = resId;
        // The old image stays on screen until the next draw prepares the new one.
        requestDraw();
    }

    public int getBackgroundImage() {
        return backgroundImage;
    }

    public void moveLocation(int left, int top) {
        // Keeps the size; no redraw is needed because drawQuad reads the rect every frame.
        rect.offsetTo(left, top);
    }

    public boolean contains(int x, int y) {
        // Rect.contains excludes the right and bottom edges.
        return rect.contains(x, y);
    }

    public int getLeft() {
        return rect.left;
    }

    public int getTop() {
        return rect.top;
    }

    public int getWidth() {
        return rect.width();
    }

    public int getHeight() {
        return rect.height();
    }

    public void requestDraw() {
        drawRequested = true;
    }

    /**
     * Not 0 makes the box prepare its texture again on every frame.
     */
    public int needDraw() {
        return 0;
    }

    /**
     * Draws the box into a bitmap of its size in pixels and uploads it as its one texture.
     */
    protected void prepareTexture(GL10 gl, Paint paint) {
        // Example: a 200x100 box on a 1080x1920 screen becomes 216x192 pixels; the max keeps a
        // zero-size box at 1x1, since Bitmap rejects 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, BoxUtil.getRealSizeX(rect.width())),
                Math.max(1, BoxUtil.getRealSizeY(rect.height())), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(bitmap), paint);
        // Reuses the existing single name, so repeated prepares replace the image instead of
        // allocating.
        initTexture(gl, 1);
        setTexture(gl, 0, bitmap);
        // The pixels live in GL after the upload, so the bitmap is freed at once.
        bitmap.recycle();
    }

    /**
     * The background image, scaled to the canvas. Subclasses draw over it.
     */
    protected void drawContent(Canvas canvas, Paint paint) {
        int resId = getBackgroundImage();
        if (resId == 0)
            return;
        Bitmap image = BitmapFactory.decodeResource(boxBinderActivity.getResources(), resId);
        if (image == null)
            return;
        // A null source rect takes the whole image, stretched to the canvas.
        canvas.drawBitmap(image, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
        image.recycle();
    }

    protected void initTexture(GL10 gl, int count) {
        // The same count keeps the names; a different count deletes the old ones right away, which
        // needs the GL thread.
        if (textures != null && textures.length == count)
            return;
        if (textures != null)
            gl.glDeleteTextures(textures.length, textures, 0);
        textures = new int[count];
        gl.glGenTextures(count, textures, 0);
    }

    protected void setTexture(GL10 gl, int index, Bitmap bitmap) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[index]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
        // Uploads into the texture just bound, using the bitmap's own size and format.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    /**
     * Which of the prepared textures is drawn.
     */
    protected int getTextureIndex() {
        return 0;
    }

    /**
     * Called on the GL thread with the page locked.
     */
    public void draw(GL10 gl, Paint paint) {
        if (drawRequested || needDraw() != 0 || textures == null) {
            drawRequested = false;
            prepareTexture(gl, paint);
        }
        // getTextureIndex must stay below the count passed to initTexture.
        drawQuad(gl, rect, textures[getTextureIndex()]);
    }

    protected static void drawQuad(GL10 gl, Rect area, int texture) {
        // Vertices are screen pixels, matching the renderer's projection; any page zoom comes from
        // the matrix set before this call.
        float left = BoxUtil.getRealSizeX(area.left);
        float top = BoxUtil.getRealSizeY(area.top);
        float right = BoxUtil.getRealSizeX(area.right);
        float bottom = BoxUtil.getRealSizeY(area.bottom);
        float[] vertices = {left, bottom, right, bottom, left, top, right, top};

        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, toBuffer(vertices));
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, toBuffer(TEXTURE_COORDS));
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static FloatBuffer toBuffer(float[] values) {
        // 4 bytes per float in native order, as GL reads client arrays; a new direct buffer is
        // made on each call.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Frees the textures; they are deleted on the GL thread with the next frame.
     */
    public void release() {
        if (textures != null)
            boxBinderActivity.deleteTextures(textures);
        // A second call queues nothing because textures is then null.
        textures = null;
        drawRequested = true;
    }
}
