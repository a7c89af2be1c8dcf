/*
 * Drives the editor activity under Robolectric on a generated 40 by 40 photo passed as the
 * "imgUri" extra, and checks the filter strip, the photo's brightness and contrast bars and the
 * adjust sliders by their effect on the stickerShow image. openEditor must run first, because it
 * records that image's pixels in photo, the untouched baseline every test compares against. The
 * pixels helpers turn a bitmap or image view into a row-major int array for exact comparisons.
 * light sums the colour channels so a test can tell darker from brighter without needing exact
 * values.
 */
package com.melberio.tattooeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.TestImages;
import com.melberio.tattooeditor.utils.FileSaver;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.utils.ThumbnailsManager;

import app.editor.ui.FilterListFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Map;

/** The editor's filter strip, its photo brightness and contrast bars, and the adjust sliders. */
@RunWith(RobolectricTestRunner.class)
public class FilterEditorTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private TattooEditorActivity editor;
    /**
     * Preview pixels captured right after setup, before any edit; tests expect any edit that
     * returns to neutral to reproduce them exactly.
     */
    private int[] photo;

    @Before
    public void openEditor() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TattooEditorActivity.class)
                .putExtra("imgUri", TestImages.photo(dir.getRoot(), 40, 40).toString());
        editor = Robolectric.buildActivity(TattooEditorActivity.class, intent).setup().get();
        photo = pixels((ImageView) editor.findViewById(R.id.stickerShow));
    }

    /**
     * Copies every pixel with a stride equal to the width, so pixel (x, y) lands at index y *
     * width + x; a 40 by 40 bitmap gives 1600 entries.
     */
    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    private static int[] pixels(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return pixels(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    private int[] preview() {
        return pixels((ImageView) editor.findViewById(R.id.stickerShow));
    }

    /**
     * Adds the red, green and blue of each pixel, 0 to 765 apiece, so 1600 white pixels sum to
     * 1,224,000. Alpha is ignored, and tests only ever assert which of two sums is larger.
     */
    private static long light(int[] p) {
        long sum = 0;
        for (int c : p) sum += Color.red(c) + Color.green(c) + Color.blue(c);
        return sum;
    }

    @Test
    public void filterStripShowsEachFilterAndATapAppliesIt() throws Exception {
        editor.findViewById(R.id.b4).performClick();
        final RecyclerView strip = editor.findViewById(R.id.recycler_view);
        // "normal" first, then a thumbnail per ready filter
        TestImages.waitFor(() -> strip.getAdapter().getItemCount() == 1 + FilterPack.getFilterPack(editor).size()
                && strip.findViewHolderForAdapterPosition(1) != null);
        // thumb dereferences the view holder, so the wait above only lets this run once position 1
        // has a bound holder.
        ImageView normal = thumb(strip, 0), filtered = thumb(strip, 1);
        // The normal thumbnail equals the nature.jpg asset decoded at 100 by 100, not the opened
        // photo, so thumbnails are built from that asset.
        assertArrayEquals(pixels(FileSaver.getBitmapFromAssets(editor, "nature.jpg", 100, 100)), pixels(normal));
        assertFalse(Arrays.equals(pixels(normal), pixels(filtered)));

        // Tapping a filtered thumbnail must change the preview, and tapping normal afterwards must
        // bring back the exact baseline pixels.
        filtered.performClick();
        assertFalse(Arrays.equals(photo, preview()));
        normal.performClick();
        assertArrayEquals(photo, preview());
    }

    @Test
    public void thumbnailsFinishedAfterTheEditorIsLeftReachTheStripOnlyOnTheUiThread() throws Exception {
        RecyclerView strip;
        // holding the thumbnails manager keeps the strip's thumbnail thread back until the editor is gone
        synchronized (ThumbnailsManager.class) {
            ActivityController<TattooEditorActivity> left = Robolectric.buildActivity(TattooEditorActivity.class,
                    new Intent().putExtra("imgUri", TestImages.photo(dir.getRoot(), 40, 40).toString())).setup();
            strip = left.get().findViewById(R.id.recycler_view);
            // Destroyed while the lock is still held, so any thumbnail result can only arrive
            // after the activity is gone.
            left.pause().stop().destroy();
        }
        // Joins every thread with a FilterListFragment frame on its stack, so the thumbnail work
        // has ended before the strip is read; a thread that has already ended is not listed and
        // needs no join.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(FilterListFragment.class.getName())) thread.getKey().join();
            }
        }
        // The worker has ended, yet the strip is still empty: its result is waiting on the main
        // thread's queue rather than being set from the worker.
        assertEquals(0, strip.getAdapter().getItemCount());
        // Only once the queued main-thread work runs does the strip fill with normal plus every
        // filter, even though its activity was destroyed; editor serves here only as the context
        // for counting the filter pack.
        TestImages.waitFor(() -> strip.getAdapter().getItemCount() == 1 + FilterPack.getFilterPack(editor).size());
    }

    /**
     * Throws a NullPointerException if the position has no bound holder, since
     * findViewHolderForAdapterPosition then gives null.
     */
    private static ImageView thumb(RecyclerView strip, int position) {
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    @Test
    public void photoBrightnessBarDarkensAndBrightensAndContrastBarStartsNeutral() {
        SeekBar brightness = editor.findViewById(R.id.brightSeekBar);
        SeekBar contrast = editor.findViewById(R.id.contrastSeekBar);
        // 100 is the neutral start: 60 must darken the photo, 140 must brighten it, and a return
        // to 100 must give the baseline exactly.
        assertEquals(100, brightness.getProgress());
        brightness.setProgress(60);
        assertTrue(light(preview()) < light(photo));
        brightness.setProgress(140);
        assertTrue(light(preview()) > light(photo));
        brightness.setProgress(100);
        assertArrayEquals(photo, preview());

        // The bar is moved off 0 first because setProgress with the value the bar already holds
        // does not notify its listener; the return to 0 must then restore the baseline.
        contrast.setProgress(10);
        contrast.setProgress(0);
        assertArrayEquals(photo, preview());
    }

    @Test
    public void adjustSlidersChangeThePreview() {
        editor.findViewById(R.id.b3).performClick();
        ((ViewPager) editor.findViewById(R.id.viewpager2)).setCurrentItem(1, false);
        // The touches are dispatched so the seek bar sets its progress from the finger's x; 0.8
        // lands at 80 percent of the bar's width.
        drag(R.id.seekbar_brightness, .8f);
        int[] brighter = preview();
        assertTrue(light(brighter) > light(photo));
        // a contrast drag starts from the brightened photo, whose colours are no longer at the ends
        drag(R.id.seekbar_contrast, .8f);
        int[] contrasted = preview();
        assertFalse(Arrays.equals(brighter, contrasted));
        // 0 puts the finger at the bar's left end.
        drag(R.id.seekbar_saturation, 0f);
        assertFalse(Arrays.equals(contrasted, preview()));
    }

    /** A finger put on the bar's middle and moved to the given fraction of its width. */
    private void drag(int id, float to) {
        View bar = editor.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // For a 500 pixel wide bar and a to of 0.8, x is 400. y stays at mid-height for all three
        // events, and a bar with no width yet would put every touch at x 0.
        float y = bar.getHeight() / 2f, x = bar.getWidth() * to;
        // Down, move and up all share the down time t and are 50 ms apart; metaState is 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }
}
