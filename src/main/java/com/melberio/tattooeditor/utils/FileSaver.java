/*
 * Two static helpers with no shared state. One decodes a bundled asset and stretches it to exact
 * dimensions; the other hands a bitmap to MediaStore and passes back the resulting uri string.
 */
package com.melberio.tattooeditor.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bundled images and puts images into the device's image collection.
 */
public class FileSaver {

    /**
     * The asset scaled to the given size, or null when it can't be read.
     */
    public static Bitmap getBitmapFromAssets(Context context, String fileName, int width, int height) {
        // try-with-resources closes the asset stream on both the success path and the IOException
        // path.
        try (InputStream in = context.getAssets().open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A null from decodeStream means the asset is not a readable image. Scaling ignores
            // aspect ratio: a 200 by 100 asset asked for at 100 by 100 is squeezed sideways. Width
            // and height must be positive for Bitmap.createScaledBitmap.
            return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Inserts the bitmap into MediaStore's images and returns its uri as a string, or null when there is no bitmap or
     * the insert fails.
     */
    public static String insertImage(ContentResolver resolver, Bitmap bitmap, String title, String description) {
        return bitmap == null ? null : MediaStore.Images.Media.insertImage(resolver, bitmap, title, description);
    }
}
