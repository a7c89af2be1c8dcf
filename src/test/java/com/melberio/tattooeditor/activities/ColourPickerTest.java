/*
 * Drives the add-text path end to end. An editor opened on a 40 by 40 photo starts AddTextActivity
 * for a result. The text screen is then taken through its empty-box check, a font card, and the
 * colour dialog with one confirmed and one cancelled pick. Its returned extras must become a text
 * sticker that the editor draws in the picked colour. The expected colour is read from the wheel's
 * own drawing at the touch point, so the test holds whatever colours the wheel paints.
 */
package com.melberio.tattooeditor.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.TestImages;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColourPickerTest {

    @Test
    public void pickedColourColoursTextBoxAndEditorsTextSticker() throws Exception {
        TattooEditorActivity editor = Robolectric.buildActivity(TattooEditorActivity.class, new Intent()
                .putExtra("imgUri", TestImages.photo(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), 40, 40).toString()))
                .setup().get();
        // After this click the editor is expected to have started an activity for a result with
        // request code 2, and that intent builds the text screen.
        editor.findViewById(R.id.b2).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        AddTextActivity text = Robolectric.buildActivity(AddTextActivity.class, request.intent).setup().get();

        text.findViewById(R.id.btnDone).performClick();
        // Done on an empty box must only toast, leaving the text screen open.
        assertEquals("TextBox is empty!", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());

        EditText box = text.findViewById(R.id.edText);
        box.setText("Ink");
        text.findViewById(R.id.card_view3).performClick();
        text.findViewById(R.id.btnColor).performClick();
        // Runs pending main-looper tasks so the colour dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The wheel is taken as the first child of the dialog's custom view.
        View wheel = ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        float x = wheel.getWidth() * 0.93f, y = wheel.getHeight() / 2f;
        // The pixel is sampled before any touch, from a fresh drawing of the wheel at its laid-out
        // size; it is the colour the OK press should apply.
        int underFinger = TestImages.drawn(wheel).getPixel((int) x, (int) y);
        // Sends a down and an up at the same point; MotionEvent.obtain takes down time, event
        // time, action, x, y and meta state.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text box takes the confirmed colour at once, before Done is pressed.
        assertEquals(underFinger, box.getCurrentTextColor());

        // another colour touched, then cancel: the ok'd colour stays
        text.findViewById(R.id.btnColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        wheel = ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() * 0.07f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wheel.getWidth() * 0.07f, y, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(underFinger, box.getCurrentTextColor());

        text.findViewById(R.id.btnDone).performClick();
        Intent result = shadowOf(text).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // The colour travels as "#" plus Integer.toHexString, in lower case with the alpha byte
        // first: opaque green, 0xFF00FF00, becomes "#ff00ff00".
        assertEquals("#" + Integer.toHexString(underFinger), result.getStringExtra("color"));
        assertEquals("Ink", result.getStringExtra("msg"));
        // font3.ttf is expected because card_view3 was clicked before the colour was chosen.
        assertEquals("font3.ttf", result.getStringExtra("style"));
        // The result is delivered against the original request intent, as the system would do once
        // the text screen finishes.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.stickerView.getCurrentSticker() instanceof com.xiaopo.flying.sticker.TextSticker);
        Bitmap shown = TestImages.drawn(editor.stickerView);
        boolean found = false;
        for (int px = 0; px < shown.getWidth(); px++)
            for (int py = 0; py < shown.getHeight(); py++) found |= shown.getPixel(px, py) == underFinger;
        assertTrue(found);
    }
}
