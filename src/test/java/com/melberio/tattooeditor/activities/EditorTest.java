/*
 * Tests the editor on a 400 by 300 quarter-coloured photo written to external storage before each
 * test. The tests cover the preview and rotation, the tab bars, adding a tattoo from a category
 * grid, saving into the Tattoos Album and sharing the saved file, save failure, missing input and
 * the back confirmation. Each test works on the fresh editor opened in openEditor. The save test
 * carries the editor's outgoing intent into the share screen.
 */
package com.melberio.tattooeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.TestImages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private TattooEditorActivity editor;

    @Before
    public void openEditor() throws Exception {
        // Storage must read as mounted and both storage permissions must be granted, so the editor
        // can read the photo and save into Pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as on a device, Pictures lies in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        // At 400 by 300 the preview has room for the corner samples taken 10 pixels in.
        Uri photo = TestImages.photo(Environment.getExternalStorageDirectory(), 400, 300);
        editor = Robolectric.buildActivity(TattooEditorActivity.class,
                new Intent().putExtra("imgUri", photo.toString())).setup().get();
    }

    @Test
    public void opensWithThePhotoAndRotatesItAQuarterAPress() {
        ImageView preview = editor.findViewById(R.id.stickerShow);
        android.graphics.Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // A red top-left and a yellow bottom-right show that the photo loaded unrotated and
        // unmirrored.
        assertEquals(Color.RED, shown.getPixel(10, 10));
        assertEquals(Color.YELLOW, shown.getPixel(shown.getWidth() - 10, shown.getHeight() - 10));

        editor.findViewById(R.id.btnrotate).performClick();
        editor.findViewById(R.id.btnrotate).performClick();
        // Two presses give 180, a quarter turn each, read from the view's rotation property.
        assertEquals(180f, preview.getRotation(), 0f);
    }

    @Test
    public void photoAndTattooTabsSwapTheirBars() {
        editor.findViewById(R.id.txtTattoo).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tattoo_seekbars).getVisibility());
        // The hidden bar is INVISIBLE rather than GONE, so it keeps its layout space.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.bright_seekbars).getVisibility());
        editor.findViewById(R.id.txtPhoto).performClick();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.tattoo_seekbars).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bright_seekbars).getVisibility());
    }

    @Test
    public void aCategoryShowsItsTattoosAndATapAddsTheTappedOne() {
        editor.findViewById(R.id.s2).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.grid_layout2).getVisibility());
        GridView grid = editor.findViewById(R.id.grid_item2);
        // The grid must hold one cell per entry of dragonIds.
        assertEquals(editor.dragonIds.size(), grid.getAdapter().getCount());

        // Taps position 3 with no view, the fourth cell, which must add dragon4.
        grid.performItemClick(null, 3, 3);
        BitmapDrawable picked = (BitmapDrawable) editor.stickerView.getCurrentSticker().getDrawable();
        BitmapDrawable dragon4 = (BitmapDrawable) ContextCompat.getDrawable(editor, R.drawable.dragon4);
        // sameAs compares size, config and every pixel, so the sticker must hold a bitmap
        // identical to the dragon4 drawable's.
        assertTrue(picked.getBitmap().sameAs(dragon4.getBitmap()));
    }

    @Test
    public void saveOpensTheShareScreenOnTheSavedFileWhichItShares() throws Exception {
        editor.findViewById(R.id.btnSave).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), share.getComponent().getClassName());
        // The saved file's path comes from the "imgshare" extra, which holds a file: uri string.
        File saved = new File(Uri.parse(share.getStringExtra("imgshare")).getPath());
        // The file must sit in a "Tattoos Album" folder inside Pictures.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Tattoos Album"), saved.getParentFile());
        assertEquals("saved in " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // Saving finishes the editor after launching the share screen.
        assertTrue(editor.isFinishing());

        ShareImageActivity screen = Robolectric.buildActivity(ShareImageActivity.class, share).setup().get();
        assertTrue(((ImageView) screen.findViewById(R.id.shareImage)).getDrawable() instanceof BitmapDrawable);
        screen.findViewById(R.id.btnShareImage).performClick();
        // The started activity is the chooser, and the send intent sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        try (InputStream in = screen.getContentResolver().openInputStream(stream)) {
            // The content uri must decode to the same pixels as the saved file, so the provider
            // serves that very file.
            assertTrue(BitmapFactory.decodeStream(in).sameAs(BitmapFactory.decodeFile(saved.getPath())));
        }
    }

    @Test
    public void saveWithNoAlbumToBeMadeSaysSoAndStays() throws Exception {
        // Pictures is a folder in which no folder can be made
        Files.createSymbolicLink(new File(Environment.getExternalStorageDirectory(), "Pictures").toPath(),
                Paths.get("/proc/self/fdinfo"));
        // With no album folder possible, the save is expected to toast "the file is null", start
        // nothing and keep the editor open.
        editor.findViewById(R.id.btnSave).performClick();
        assertEquals("the file is null", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void withNoPhotoToLoadTheEditorSaysSoAndCloses() {
        // Points to a file that does not exist in the cache directory; the loop also tries an
        // intent with no imgUri at all.
        Intent missing = new Intent().putExtra("imgUri", Uri.fromFile(new File(editor.getCacheDir(), "gone.png")).toString());
        for (Intent intent : new Intent[] {missing, new Intent()}) {
            TattooEditorActivity closed = Robolectric.buildActivity(TattooEditorActivity.class, intent).setup().get();
            // Both cases must end the same way, with the toast and a finishing editor.
            assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
            assertTrue(closed.isFinishing());
        }
    }

    @Test
    public void backAsksFirst() {
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only dismisses the dialog, and the editor stays open.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // The on-screen back button opens the same confirmation; Yes must go to StartActivity and
        // finish the editor.
        editor.findViewById(R.id.btnBack).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }
}
