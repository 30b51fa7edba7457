/*
 * Stand-in for the media picker library (not served): draws a view to a bitmap and saves a bitmap
 * as a PNG.
 */
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norvafen.rooaq.editor.util.FileNameHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap viewToBitmap(android.view.View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as a PNG in the folder and returns its path, or null when it can't. */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder) {
        File file = new File(folder, FileNameHelper.createName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
