package com.calvitor.box.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pages and boxes work in a virtual 1000x1000 space. These helpers turn it into screen pixels and
 * back, and keep scaled resource images as local files.
 */
public class BoxUtil {
    public static final int VIRTUAL_SIZE = 1000;

    private static int screenWidth = VIRTUAL_SIZE;
    private static int screenHeight = VIRTUAL_SIZE;

    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public static int getRealSizeX(int size) {
        return size * screenWidth / VIRTUAL_SIZE;
    }

    public static int getRealSizeY(int size) {
        return size * screenHeight / VIRTUAL_SIZE;
    }

    public static int getMapSizeX(int realSize) {
        return realSize * VIRTUAL_SIZE / screenWidth;
    }

    public static int getMapSizeY(int realSize) {
        return realSize * VIRTUAL_SIZE / screenHeight;
    }

    /**
     * The resource image scaled to the rect's size. The first call keeps it as a local file under
     * name, and later calls read that file instead of the resource.
     */
    public static Bitmap getImageFromResource(Activity activity, String name, int resId, Rect rect) {
        File file = new File(activity.getFilesDir(), name);
        if (file.exists()) {
            Bitmap cached = BitmapFactory.decodeFile(file.getPath());
            if (cached != null)
                return cached;
        }

        Bitmap source = BitmapFactory.decodeResource(activity.getResources(), resId);
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, rect.width()), Math.max(1, rect.height()), true);
        try (FileOutputStream out = activity.openFileOutput(name, Context.MODE_PRIVATE)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        }
        return scaled;
    }

    public static void removeAllLocalFiles(Context context) {
        for (String name : context.fileList()) {
            context.deleteFile(name);
        }
    }
}
