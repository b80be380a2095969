/*
 * Draws a view into a bitmap, optionally stamping the app's name on it, and writes a bitmap out as
 * a JPEG file.
 */
package com.lanremex.hryfine.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanremex.hryfine.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenshotsUtils {

    /**
     * The view as a picture; with a water mark, the app's name at its bottom right.
     */
    public static Bitmap getAreaBitmapWithWaterMark(Context context, android.view.View view, boolean waterMark) {
        // createBitmap rejects a zero size, so a view not yet laid out gives a 1 by 1 bitmap
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (waterMark) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setTextSize(24);
            // With right alignment, x is where the text ends and y is its baseline. The name
            // therefore ends 8 pixels in from the right edge and sits 8 pixels above the bottom.
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(context.getString(R.string.app_name), bitmap.getWidth() - 8, bitmap.getHeight() - 8, paint);
        }
        return bitmap;
    }

    /**
     * Writes the picture as a JPEG to dir/name; false when it cannot.
     */
    public static boolean savePicture(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        // The stream is closed on every path. A file that cannot be opened or written ends in the
        // IOException branch.
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
