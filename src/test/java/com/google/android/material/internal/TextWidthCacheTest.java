/*
 * Builds f around a delegate that counts onTextSizeChange calls. It then checks getTextWidth
 * results against the paint's own measurement before and after setTextWidthDirty, and checks the
 * count and paint size after setting the same TextAppearance twice.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.google.android.material.resources.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextWidthCacheTest {
    /**
     * Counts onTextSizeChange calls; JUnit's fresh instance per test starts it at zero.
     */
    private int changes;

    private final f.TextDrawableDelegate callback = new f.TextDrawableDelegate() {
        @Override
        public void onTextSizeChange() {
            changes++;
        }

        @Override
        public int[] getState() {
            // Returns an empty state array, and onStateChange reports no change; only the size
            // callback is counted.
            return new int[0];
        }

        @Override
        public boolean onStateChange(int[] state) {
            return false;
        }
    };

    @Test
    public void keepsTheMeasuredWidthUntilMarkedDirtyAndTellsOfANewAppearance() {
        Context context = RuntimeEnvironment.getApplication();
        f helper = new f(callback);
        float width = helper.getTextWidth("tattoo");
        assertEquals(helper.getTextPaint().measureText("tattoo"), width, 0f);
        // The assertion expects the width measured for "tattoo" back even for a longer string,
        // until setTextWidthDirty(true) is called.
        assertEquals(width, helper.getTextWidth("a much longer text"), 0f);
        helper.setTextWidthDirty(true);
        assertNotEquals(width, helper.getTextWidth("a much longer text"), 0f);

        TextAppearance appearance = new TextAppearance(context,
                com.google.android.material.R.style.TextAppearance_MaterialComponents_Headline1);
        helper.setTextAppearance(appearance, context);
        assertEquals(1, changes);
        assertEquals(appearance.textSize, helper.getTextPaint().getTextSize(), 0f);
        // Setting the identical appearance a second time must leave changes at 1.
        helper.setTextAppearance(appearance, context);
        assertEquals(1, changes);
    }
}
