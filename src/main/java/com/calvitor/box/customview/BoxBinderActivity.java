/*
 * Drives one current BoxPage at a time: a main-looper loop switches pages, calls the page's
 * gameCallback when its wait has passed, then asks the GLSurfaceView to render, while the renderer
 * deletes queued textures and draws the current page on the GL thread. Touches arrive on the UI
 * thread and go to the current page. The page object itself is the lock between the UI thread
 * (touch, game callback, layout, release) and the GL thread (draw), so each such call into a page
 * is wrapped in synchronized(page). Subclasses implement initPages, which runs at the end of
 * onCreate after BoxUtil has the screen size.
 */
package com.calvitor.box.customview;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.calvitor.box.R;
import com.calvitor.box.util.BoxUtil;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Hosts the box pages on a GL surface. The game loop runs on the main looper while the activity
 * is resumed; the surface only draws what the pages hold.
 */
public abstract class BoxBinderActivity extends Activity {
    /**
     * One handle, made with the activity, that every page built from getPageFunction shares.
     */
    private final BoxPage.PageFunction pageFunction = new BoxPage.PageFunction(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Texture name arrays queued by Box.release from either thread, guarded by the list's own
     * monitor and drained by onDrawFrame.
     */
    private final List<int[]> texturesToDelete = new ArrayList<>();
    private GLSurfaceView surface;
    /**
     * Volatile because the GL thread and the touch listener read it while the main looper swaps
     * it; readers copy it to a local so the null check and the use see the same page.
     */
    private volatile BoxPage currentPage;
    /**
     * Non-null means a switch is pending; switchPage clears it once the page is laid out.
     */
    private BoxPage nextPage;
    private BoxPage loadingPage;
    /**
     * Delay in ms between the end of one frame and the next run, so 16 gives at most about 60
     * frames per second.
     */
    private long frameMili = 16;
    /**
     * uptimeMillis before which gameCallback is not called again; 0 means call on the next frame.
     */
    private long nextCallback = 0;
    /**
     * Cleared in onPause so a gameLoop run already executing doesn't post itself again.
     */
    private boolean running = false;

    private final Runnable gameLoop = new Runnable() {
        @Override
        public void run() {
            onFrame();
            // The next run is posted frameMili after this frame's work ends, so slow frames
            // lengthen the period.
            if (running)
                handler.postDelayed(this, frameMili);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);
        surface = findViewById(R.id.surface);
        surface.setRenderer(renderer);
        // Frames are drawn only when onFrame calls requestRender, so the game loop's rate sets the
        // draw rate.
        surface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Copied once so a page switch between the null check and the call can't change
                // the target.
                BoxPage page = currentPage;
                if (page != null) {
                    // Locks the page so touch handling never interleaves with draw on the GL
                    // thread or with gameCallback.
                    synchronized (page) {
                        page.onTouch(event);
                    }
                }
                // Every event is consumed, even with no page, so the surface keeps getting the
                // rest of each gesture.
                return true;
            }
        });

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Must come before initPages, since BoxUtil's page-to-pixel conversions use these sizes.
        BoxUtil.setScreenSize(metrics.widthPixels, metrics.heightPixels);
        initPages();
    }

    protected abstract void initPages();

    public BoxPage.PageFunction getPageFunction() {
        return pageFunction;
    }

    public BoxPage getCurrentBoxPage() {
        return currentPage;
    }

    public void setLoadingPage(BoxPage page) {
        loadingPage = page;
    }

    public void setFrameMili(long frameMili) {
        this.frameMili = frameMili;
    }

    /**
     * Pages reach this through BoxPage.showPage; the last request before the next frame wins.
     */
    void showPage(BoxPage page) {
        nextPage = page;
    }

    /**
     * Texture names to delete on the GL thread with the next frame.
     */
    public void deleteTextures(int[] textures) {
        // Box.release can run on the GL thread (onSurfaceCreated) or the main looper (switchPage)
        // while onDrawFrame drains the list.
        synchronized (texturesToDelete) {
            texturesToDelete.add(textures);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        surface.onResume();
        running = true;
        // Removing first keeps only one gameLoop queued.
        handler.removeCallbacks(gameLoop);
        handler.post(gameLoop);
    }

    @Override
    protected void onPause() {
        // The loop stops before the surface pauses, so no further requestRender follows the pause
        // from here.
        running = false;
        handler.removeCallbacks(gameLoop);
        surface.onPause();
        super.onPause();
    }

    private void onFrame() {
        // The switch comes first so a newly shown page can get its first gameCallback on the frame
        // it becomes current.
        if (nextPage != null)
            switchPage();

        BoxPage page = currentPage;
        // Example: a callback at 5000 that returns 100 sets nextCallback to 5100, so frames before
        // 5100 only render; a wait of 0 calls it every frame.
        if (page != null && SystemClock.uptimeMillis() >= nextCallback) {
            long wait;
            synchronized (page) {
                wait = page.gameCallback();
            }
            nextCallback = SystemClock.uptimeMillis() + wait;
        }
        // Rendering is requested every frame, even while gameCallback waits, so time-based drawing
        // such as a dialog's grow animation keeps moving.
        surface.requestRender();
    }

    /**
     * The loading page shows for one frame while the next page is laid out on the following one;
     * the old page's boxes are released.
     */
    private void switchPage() {
        BoxPage oldPage = currentPage;
        // With a loading page, the first pass shows it and leaves nextPage pending; on the next
        // frame oldPage is the loading page, so the else branch lays out the real page. Without
        // one the switch happens in a single frame.
        if (loadingPage != null && oldPage != loadingPage) {
            loadingPage.initLayout(this);
            currentPage = loadingPage;
        } else {
            BoxPage page = nextPage;
            nextPage = null;
            synchronized (page) {
                page.initLayout(this);
            }
            currentPage = page;
            // Reset so the new page's gameCallback runs on the next frame whatever the old page's
            // wait was.
            nextCallback = 0;
        }
        // The loading page is never released here, so it keeps its textures for the next switch;
        // any other outgoing page frees its textures, which are deleted with the next drawn frame.
        if (oldPage != null && oldPage != loadingPage) {
            synchronized (oldPage) {
                oldPage.release();
            }
        }
    }

    /**
     * Runs on the GL thread; it reads currentPage and loadingPage and drains the texture queue.
     */
    private final GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            gl.glClearColor(1, 1, 1, 1);
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnable(GL10.GL_BLEND);
            // Alpha blending lets transparent bitmap pixels and the dialog dim layer show the page
            // beneath.
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // Both arrays stay enabled for the context; drawQuad supplies their pointers for each
            // quad.
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

            // A new context has none of the old textures: the boxes prepare theirs again.
            for (BoxPage page : new BoxPage[]{currentPage, loadingPage}) {
                if (page != null) {
                    synchronized (page) {
                        page.release();
                    }
                }
            }
            // Queued names belonged to the lost context, so deleting them now could hit names the
            // new context has just generated.
            synchronized (texturesToDelete) {
                texturesToDelete.clear();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            gl.glViewport(0, 0, width, height);
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            // Projection in screen pixels with y flipped so 0 is the top, matching drawQuad's
            // pixel vertices; on a 1080x1920 screen x spans 0..1080 and y 0..1920.
            gl.glOrthof(0, BoxUtil.getRealSizeX(BoxUtil.VIRTUAL_SIZE), BoxUtil.getRealSizeY(BoxUtil.VIRTUAL_SIZE), 0, -1, 1);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Deletes run before drawing so released names are freed before boxes prepare new
            // textures this frame.
            synchronized (texturesToDelete) {
                for (int[] textures : texturesToDelete)
                    gl.glDeleteTextures(textures.length, textures, 0);
                texturesToDelete.clear();
            }
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
            BoxPage page = currentPage;
            if (page != null) {
                synchronized (page) {
                    page.draw(gl);
                }
            }
        }
    };
}
