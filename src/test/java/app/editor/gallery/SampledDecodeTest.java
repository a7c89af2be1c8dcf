/*
 * Checks calculateInSampleSize against a 1600 by 1200 image that has only its bounds fields set.
 */
package app.editor.gallery;

import static org.junit.Assert.assertEquals;

import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SampledDecodeTest {

    @Test
    public void sampleIsThePowerOfTwoThatKeepsBothSidesAtLeastTheRequiredSize() {
        ThumbnailGalleryAdapter adapter = new ThumbnailGalleryAdapter(RuntimeEnvironment.getApplication());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 1600;
        options.outHeight = 1200;
        // At 4 the sides are 400 by 300, both at least 200; 8 would give 200 by 150, which is
        // below 200 in height.
        assertEquals(4, adapter.calculateInSampleSize(options, 200, 200));
        // Here the required height of 500 decides: 1200 / 2 is 600, but 1200 / 4 is 300, so the
        // sample is 2.
        assertEquals(2, adapter.calculateInSampleSize(options, 200, 500));
        assertEquals(1, adapter.calculateInSampleSize(options, 1600, 1200));
    }
}
