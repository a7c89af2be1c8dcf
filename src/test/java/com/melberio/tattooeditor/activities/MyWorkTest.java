/*
 * Checks the saved-work gallery under Robolectric. Images written into the external storage's
 * Pictures/Tattoos Album folder must be counted by the grid's adapter and drawn once Glide
 * delivers them. Tapping a cell starts DetailActivity with that file's absolute path under "id",
 * and that activity, built from the same intent, must show the picture at the file's own size.
 * Without the album folder, the test expects a No Image Found toast, an empty grid and a back
 * button that finishes the activity.
 */
package com.melberio.tattooeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.melberio.tattooeditor.R;
import com.melberio.tattooeditor.TestImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    @Test
    public void listsTheSavedFilesAndOpensTheTappedOne() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), "Pictures/Tattoos Album");
        // mkdirs returns false if the folder already exists, so this also proves the album started
        // out absent and holds only the two images below.
        assertTrue(album.mkdirs());
        TestImages.photo(album, 40, 30);
        File second = new File(TestImages.photo(album, 60, 20).getPath());

        MyWorkActivty myWork = Robolectric.buildActivity(MyWorkActivty.class).setup().get();
        final GridView grid = myWork.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // each cell's image comes through Glide, off the main thread
        TestImages.waitFor(() -> grid.getChildCount() == 2
                && ((ImageView) grid.getChildAt(0)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1)).getDrawable() != null);

        // The adapter's order is not assumed: the test taps the position whose item equals the 60
        // by 20 file's path.
        int position = grid.getAdapter().getItem(0).equals(second.getAbsolutePath()) ? 0 : 1;
        grid.performItemClick(grid.getChildAt(position), position, 0);
        Intent detail = shadowOf(myWork).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), detail.getStringExtra("id"));

        DetailActivity shown = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        Bitmap image = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.detailImage)).getDrawable()).getBitmap();
        // 60 by 20 tells this image apart from the other one, which is 40 by 30, and matches the
        // size of the written file.
        assertEquals(60, image.getWidth());
        assertEquals(20, image.getHeight());
    }

    @Test
    public void saysNoImageFoundWithoutTheAlbumAndBackLeaves() {
        MyWorkActivty myWork = Robolectric.buildActivity(MyWorkActivty.class).setup().get();
        assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) myWork.findViewById(R.id.gridview)).getAdapter().getCount());
        myWork.findViewById(R.id.btnBack).performClick();
        assertTrue(myWork.isFinishing());
    }
}
