/*
 * Follows the gallery path through the crop screen. cropper clicks Gallery on a start screen,
 * checks the request it starts, builds the crop screen from it and answers that screen's picker.
 * crop presses the Crop button and hands the outcome back to start through the saved cropRequest.
 * The tests then check what start launches, the cropped file, an editor receiving crop results
 * directly, and the failure and cancel paths. Colours are compared with near because decoding and
 * scaling can shift channel values slightly.
 */
package com.melberio.tattooeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.TestImages;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import java.io.File;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own fully set-up start
     * screen.
     */
    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    /**
     * Set by each cropper call and read by crop, so crop must always follow a cropper call.
     */
    IntentForResult cropRequest;

    /** Gallery, then the picker answered with the pick: the crop screen. */
    CropImageActivity cropper(Intent pick) {
        start.findViewById(R.id.btnGallery).performClick();
        cropRequest = shadowOf(start).getNextStartedActivityForResult();
        // The crop request is expected under code 203, and the same intent is later used to
        // deliver the result back.
        assertEquals(203, cropRequest.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        IntentForResult picker = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // A null pick answers the picker with RESULT_CANCELED and no data; otherwise the pick's
        // data uri is returned with RESULT_OK.
        shadowOf(cropper).receiveResult(picker.intent, pick == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, pick);
        // Clears what start has launched so far, so the next getNextStartedActivity shows only
        // what the crop result causes.
        shadowOf(start).clearNextStartedActivities();
        return cropper;
    }

    /** Clicks Crop and hands the crop screen's result to home. */
    Intent crop(CropImageActivity cropper) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text matches "Crop", and the first match is
        // pressed.
        cropper.getWindow().getDecorView().findViewsWithText(found, "Crop", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        assertTrue(cropper.isFinishing());
        Intent result = shadowOf(cropper).getResultIntent();
        // Passes on whatever code the crop screen set, success or failure, together with its
        // result intent.
        shadowOf(start).receiveResult(cropRequest.intent, shadowOf(cropper).getResultCode(), result);
        return result;
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha. For example, (250, 5,
     * 0) against red gives 5 + 5 + 0 = 10, which is near; a total of 40 or more is not.
     */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    @Test
    public void galleryCropOpensEditorOnCroppedPhotoAndEditorTakesLaterCrops() throws Exception {
        CropImageActivity cropper = cropper(new Intent().setData(TestImages.photo(start.getFilesDir(), 60, 30)));
        // The picked photo is shown with the guidelines on: a grid line crosses the photo's middle row.
        View cropView = ((ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        Bitmap shown = TestImages.drawn(cropView);
        // A twelfth of the width in and 5 pixels above the middle falls in the top-left quarter,
        // which is expected to be red.
        assertTrue(near(Color.RED, shown.getPixel(cropView.getWidth() / 12, cropView.getHeight() / 2 - 5)));
        boolean line = false;
        // A near-white pixel anywhere along that row, within the left half and 10 pixels in from
        // each end, counts as a guideline.
        for (int x = 10; x < cropView.getWidth() / 2 - 10; x++) line |= near(Color.WHITE, shown.getPixel(x, cropView.getHeight() / 2 - 5));
        assertTrue(line);

        crop(cropper);
        Intent editor = shadowOf(start).getNextStartedActivity();
        assertEquals(TattooEditorActivity.class.getName(), editor.getComponent().getClassName());
        File cropped = new File(Uri.parse(editor.getStringExtra("imgUri")).getPath());
        // The cropped image is expected in the app's cache directory, not beside the picked photo.
        assertEquals(start.getCacheDir(), cropped.getParentFile());
        Bitmap image = BitmapFactory.decodeFile(cropped.getPath());
        // The default crop keeps the full 60-pixel width, and each quarter's colour must survive
        // near its corner.
        assertEquals(60, image.getWidth());
        assertTrue(near(Color.RED, image.getPixel(5, 5)) && near(Color.GREEN, image.getPixel(55, 5))
                && near(Color.BLUE, image.getPixel(5, 25)) && near(Color.YELLOW, image.getPixel(55, 25)));

        // A crop result delivered to the editor replaces its photo.
        TattooEditorActivity ed = Robolectric.buildActivity(TattooEditorActivity.class,
                new Intent().putExtra("imgUri", TestImages.photo(start.getFilesDir(), 40, 40).toString())).setup().get();
        Intent second = crop(cropper(new Intent().setData(TestImages.photo(start.getFilesDir(), 80, 20))));
        // The crop result is delivered straight to the editor under request code 203.
        shadowOf(ed).callOnActivityResult(203, Activity.RESULT_OK, second);
        Bitmap preview = ((BitmapDrawable) ((ImageView) ed.findViewById(R.id.stickerShow)).getDrawable()).getBitmap();
        // An 80 by 20 photo gives a ratio of 4. Integer division also accepts a preview scaled to,
        // for example, 402 by 100.
        assertEquals(4, preview.getWidth() / preview.getHeight());
        // A cancelled crop puts nothing into the device's images.
        int inserts = shadowOf(ed.getContentResolver()).getInsertStatements().size();
        shadowOf(ed).callOnActivityResult(203, Activity.RESULT_CANCELED, null);
        // The number of recorded inserts must not change on a cancelled result that carries no
        // data.
        assertEquals(inserts, shadowOf(ed.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void unreadablePickFailsAndBackingOutStaysHome() throws Exception {
        File notImage = new File(start.getFilesDir(), "notes.jpg");
        // Text bytes under a .jpg name give the picker a uri that cannot be decoded as an image.
        java.nio.file.Files.write(notImage.toPath(), "not an image".getBytes());
        CropImageActivity cropper = cropper(new Intent().setData(Uri.fromFile(notImage)));
        crop(cropper);
        // A failed crop still finishes the screen and passes code 204 on to start, which must then
        // launch nothing.
        assertEquals(204, shadowOf(cropper).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Image cropping failed"));
        assertNull(shadowOf(start).getNextStartedActivity());

        cropper = cropper(null);
        // Cancelling the picker finishes the crop screen with RESULT_CANCELED on its own, before
        // any Crop press.
        assertTrue(cropper.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
        shadowOf(start).receiveResult(cropRequest.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
