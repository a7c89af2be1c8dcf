/*
 * Drives the sticker tools of the editor activity under Robolectric on a 200 by 200 photo, and
 * checks each result by rendering the StickerView to a bitmap and looking for colours in it. setUp
 * mounts external storage, lays the activity out, records the view's centre and taps b1; pick then
 * adds the first item of a category's grid. spot, near and find turn a colour into a pixel count
 * and a centre point, dark counts near-black pixels on each side of the centre, and touch replays
 * a drag or a tap with fixed event times. The save test decodes the written file and samples it at
 * screen coordinates.
 */
package com.melberio.tattooeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.TestImages;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tattoo and text stickers in the editor: placed, dragged, changed by the bars and icons, cleared and saved. */
@RunWith(RobolectricTestRunner.class)
public class StickerEditorTest {
    /**
     * Expected ARGB values of the test tattoo and of the close, flip and zoom icons; they are
     * always compared through near, never exactly.
     */
    private static final int TATTOO = 0xFFD41111, CLOSE = 0xFFD32F2F, FLIP = 0xFF388E3C, SCALE = 0xFF1976D2;
    private TattooEditorActivity activity;
    private StickerView view;
    /**
     * Centre of the sticker view after layout, which is where the tests find a newly added
     * sticker.
     */
    private int cx, cy;

    @Before
    public void setUp() throws Exception {
        // Mounted external storage lets the save test write its album file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Uri photo = TestImages.photo(RuntimeEnvironment.getApplication().getCacheDir(), 200, 200);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TattooEditorActivity.class)
                .putExtra("imgUri", photo.toString());
        activity = Robolectric.buildActivity(TattooEditorActivity.class, intent).setup().get();
        // Runs posted main-thread work so the sticker view has its size before the centre is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.findViewById(R.id.sticker_view);
        cx = view.getWidth() / 2;
        cy = view.getHeight() / 2;
        activity.findViewById(R.id.b1).performClick();
    }

    private void pick(int category, int grid) {
        activity.findViewById(category).performClick();
        GridView gridView = activity.findViewById(grid);
        // The item is clicked with a null view at position 0, so the grid's listener must work
        // from the position alone.
        gridView.performItemClick(null, 0, 0);
    }

    /**
     * Compares red, green and blue separately and ignores alpha: 0xFFD41111 and 0xFFD01515 differ
     * by 4 in each channel, so they match at a tolerance of 4 but not at 3.
     */
    private static boolean near(int a, int b, int tolerance) {
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    /** How many pixels show that colour, and their middle. */
    private static int[] spot(Bitmap b, int colour, int tolerance) {
        long sx = 0, sy = 0, n = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (near(b.getPixel(x, y), colour, tolerance)) { sx += x; sy += y; n++; }
        // Returns the count first, then the integer mean of x and y. Matches at (10, 4) and (12,
        // 6) give {2, 11, 5}, and no match gives {0, 0, 0}, which callers must tell apart by the
        // count.
        return new int[] {(int) n, n == 0 ? 0 : (int) (sx / n), n == 0 ? 0 : (int) (sy / n)};
    }

    /** Where the sticker or icon of that colour shows on screen. */
    private Point find(int colour) {
        int[] s = spot(TestImages.drawn(view), colour, 3);
        // More than 20 matching pixels are required, so a few stray edge pixels don't count as the
        // sticker or icon being shown.
        assertTrue("shown", s[0] > 20);
        return new Point(s[1], s[2]);
    }

    /** Dark (text) pixels left and right of the middle. */
    private int[] dark() {
        Bitmap b = TestImages.drawn(view);
        // A pixel within 80 of black in every channel counts as text; a pixel whose x equals cx is
        // counted on the right.
        int[] count = new int[2];
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (near(b.getPixel(x, y), Color.BLACK, 80)) count[x < cx ? 0 : 1]++;
        return count;
    }

    private void touch(Point from, int toX, int toY) {
        // Event times are fixed from 1000. Equal endpoints make a tap of down and up only;
        // otherwise the finger passes the midpoint, then the end, before lifting.
        long t = 1000;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        if (from.x != toX || from.y != toY) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from.x + toX) / 2f, (from.y + toY) / 2f, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void twoTattoosPickedDraggedAndSavedShowOverThePhoto() {
        pick(R.id.s1, R.id.grid_item1);
        // Tattoo pixel count before the drag, to compare with the count afterwards.
        int shown = spot(TestImages.drawn(view), TATTOO, 3)[0];
        // Dragged far off to the left: it stops whole at the edge.
        touch(new Point(cx, cy), -view.getWidth(), cy);
        // The count must stay within a tenth of the first one, so the sticker is not cut off at
        // the edge; its centre must then lie in the left quarter.
        assertEquals(shown, spot(TestImages.drawn(view), TATTOO, 3)[0], shown / 10);
        Point first = find(TATTOO);
        assertTrue(first.x < cx / 2);
        // A second tattoo, from the second category, appears at the centre, as the check of the
        // saved image at (cx, cy) expects.
        pick(R.id.s2, R.id.grid_item2);
        ImageView photo = activity.findViewById(R.id.stickerShow);
        // The drawable's bounds mapped through the image matrix give the photo's rectangle on
        // screen. Its corners are sampled 8 pixels inward and must show red, green, blue and
        // yellow.
        RectF r = new RectF(photo.getDrawable().getBounds());
        photo.getImageMatrix().mapRect(r);

        activity.findViewById(R.id.btnSave).performClick();
        // Saving starts an activity with the saved file's uri, as a string, under "imgshare".
        String path = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("imgshare")).getPath();
        assertTrue(path.contains("Pictures/Tattoos Album/"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved image has the sticker view's width, so screen points index it directly; the
        // tolerance of 24 is looser than the 3 used on screen.
        assertEquals(view.getWidth(), saved.getWidth());
        assertTrue(near(saved.getPixel(first.x, first.y), TATTOO, 24));
        assertTrue(near(saved.getPixel(cx, cy), TATTOO, 24));
        assertTrue(near(saved.getPixel((int) r.left + 8, (int) r.top + 8), Color.RED, 24));
        assertTrue(near(saved.getPixel((int) r.right - 8, (int) r.top + 8), Color.GREEN, 24));
        assertTrue(near(saved.getPixel((int) r.left + 8, (int) r.bottom - 8), Color.BLUE, 24));
        assertTrue(near(saved.getPixel((int) r.right - 8, (int) r.bottom - 8), Color.YELLOW, 24));
        // Fewer than 10 pixels of flip and zoom colour together: the icons are found on screen by
        // the other tests but are left out of the saved image.
        assertTrue("no icons saved", spot(saved, FLIP, 12)[0] + spot(saved, SCALE, 12)[0] < 10);
    }

    @Test
    public void opacityAndColourBarsChangeTheCurrentTattooOrAskForOne() {
        activity.findViewById(R.id.txtTattoo).performClick();
        SeekBar opacity = activity.findViewById(R.id.simpleSeekBar), colour = activity.findViewById(R.id.colorSeekBar);
        // With no tattoo chosen, moving either bar only toasts; reset clears the toast so the
        // second check sees a new one.
        opacity.setProgress(100);
        assertEquals("Please select any tattoo first", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // The bar is set to 31 here so that the later move to 30 is a change and reaches the bar's
        // listener.
        colour.setProgress(31);
        assertEquals("Please select any tattoo first", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        int photo = TestImages.drawn(view).getPixel(cx, cy);

        pick(R.id.s1, R.id.grid_item1);
        assertTrue(near(TestImages.drawn(view).getPixel(cx, cy), TATTOO, 3));
        colour.setProgress(30);
        // The colour bar's progress indexes the colors array, so 30 selects its thirty-first
        // entry.
        int expected = activity.getResources().obtainTypedArray(R.array.colors).getColor(30, 0);
        assertTrue(near(TestImages.drawn(view).getPixel(cx, cy), expected, 3));
        // Opacity 0 must leave the photo's exact pixel at the centre, and with a tattoo chosen no
        // toast may appear.
        opacity.setProgress(0);
        assertEquals(photo, TestImages.drawn(view).getPixel(cx, cy));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void iconsFlipZoomRotateAndDeleteTheCurrentSticker() {
        pick(R.id.s1, R.id.grid_item1);
        activity.findViewById(R.id.b2).performClick();
        // Answers the activity started by b2 with RESULT_OK and "F" as msg; the text sticker then
        // shows F, whose stem puts more dark pixels left of the centre.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("msg", "F"));
        int[] before = dark();
        assertTrue("F leans left", before[0] > before[1]);

        Point flip = find(FLIP);
        // A tap on the flip icon mirrors the sticker, so the dark pixels move to the right of the
        // centre.
        touch(flip, flip.x, flip.y);
        int[] after = dark();
        assertTrue("flipped", after[1] > after[0]);

        // The zoom icon dragged half-way in and a quarter turn round: the close icon follows.
        Point scale = find(SCALE), close = find(CLOSE);
        // The target is the centre plus (-dy/2, dx/2), where (dx, dy) is the zoom icon's offset
        // from the centre: half the distance, turned a quarter. An icon at (cx + 40, cy + 40) goes
        // to (cx - 20, cy + 20). The close icon's expected place is worked out the same way and
        // must match within 3 pixels.
        touch(scale, cx - (scale.y - cy) / 2, cy + (scale.x - cx) / 2);
        Point moved = find(CLOSE);
        assertEquals(cx - (close.y - cy) / 2f, moved.x, 3);
        assertEquals(cy + (close.x - cx) / 2f, moved.y, 3);

        // A tap on the moved close icon deletes the text sticker: no sticker stays current and no
        // dark pixels remain, while the tattoo under it is still drawn.
        touch(moved, moved.x, moved.y);
        assertNull(view.getCurrentSticker());
        assertEquals(0, dark()[0] + dark()[1]);
        assertTrue("the tattoo stays", near(TestImages.drawn(view).getPixel(cx, cy), TATTOO, 3));
    }

    @Test
    public void clearAsksThenNoKeepsAndYesRemovesTheStickers() {
        int photo = TestImages.drawn(view).getPixel(cx, cy);
        pick(R.id.s1, R.id.grid_item1);
        View clear = activity.findViewById(R.id.btnClean);
        clear.performClick();
        // No closes the dialog and keeps the tattoo drawn and current.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertTrue(near(TestImages.drawn(view).getPixel(cx, cy), TATTOO, 3));
        assertNotNull(view.getCurrentSticker());

        clear.performClick();
        // Yes removes the tattoo: the centre shows the photo's exact pixel again and no sticker is
        // current.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(photo, TestImages.drawn(view).getPixel(cx, cy));
        assertNull(view.getCurrentSticker());
    }
}
