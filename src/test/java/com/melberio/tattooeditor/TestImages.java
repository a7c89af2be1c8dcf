/*
 * Static helpers shared by the activity tests. photo writes a four-quarter PNG whose colours are
 * checked after loading or cropping; drawn renders a laid-out view into a bitmap for pixel checks;
 * waitFor polls a condition while running the main looper.
 */
package com.melberio.tattooeditor;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helper: photos a user would pick, what a view draws, and waiting for work done off the main thread. */
public final class TestImages {

    /** A PNG of four coloured quarters, written to a new file; its file: uri. */
    public static Uri photo(File dir, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The index picks a quarter: x*2/width is 0 in the left half and 1 in the right,
                // and y*2/height adds 0 or 2. For 60 by 30, pixel (55, 25) gives 1 + 2 = 3,
                // yellow, and (5, 5) gives 0, red.
                bitmap.setPixel(x, y, colours[(x * 2 / width) + 2 * (y * 2 / height)]);
            }
        }
        // createTempFile adds a unique part to the "photo" prefix, so repeated calls in one
        // directory never overwrite each other.
        File file = File.createTempFile("photo", ".png", dir);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** What the view draws, as a bitmap of its size. */
    public static Bitmap drawn(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            // Idling runs the tasks posted to the main looper, so results handed back from other
            // threads can arrive. The condition is checked before any sleep, so a condition that
            // already holds returns at once.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
