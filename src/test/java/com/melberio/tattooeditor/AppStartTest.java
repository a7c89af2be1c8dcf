/*
 * Takes the launch intent from the package manager, so the test follows whichever activity the
 * manifest marks as launcher instead of naming one. Setup drives that activity through create,
 * start, resume and visible. Only then are the home screen's title and buttons inspected and its
 * window drawn.
 */
package com.melberio.tattooeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.melberio.tattooeditor.others.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the app as Android starts it, the manifest's application and then its launcher activity. Writes a PNG
 * of the first screen under the build directory and prints its path. `mvn -q test -Dtest=AppStartTest` runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startOpensTheHomeScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName on the launch component's class name, narrowed to Activity, lets
        // Robolectric build exactly the declared launcher activity; setup leaves its views laid
        // out and drawable.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        TextView title = home.findViewById(R.id.title);
        assertEquals(View.VISIBLE, title.getVisibility());
        // A typeface other than Typeface.DEFAULT shows that a custom font was applied to the
        // title.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        for (int id : new int[] {R.id.btnGallery, R.id.btnMyWork, R.id.btnShare, R.id.btnStar}) {
            // isShown needs the button and all its ancestors to be visible, and
            // hasOnClickListeners needs a listener to be set. Each button must therefore be both
            // on screen and wired.
            assertTrue(home.findViewById(id).isShown() && home.findViewById(id).hasOnClickListeners());
        }

        View screen = home.getWindow().getDecorView();
        Bitmap shot = TestImages.drawn(screen);
        // The buildDir system property picks the folder, falling back to "target" when unset. The
        // folder must already exist for FileOutputStream to create the file.
        File file = new File(System.getProperty("buildDir", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("First screen: " + file.getAbsolutePath());
    }
}
