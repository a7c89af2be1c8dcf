/*
 * Exercises the home screen under Robolectric: the permission rationale and request, opening My
 * Work behind an interstitial, recreation on a configuration change, the share, rate and privacy
 * links, and pressing back twice to leave. Permissions are granted on the application's shadow
 * before each activity is built, because the activity's setup decides whether to ask for them.
 * Started activities and toasts are read back from Robolectric's shadows. The main looper is idled
 * or advanced by hand to run posted work and to move its clock.
 */
package com.melberio.tattooeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.melberio.tattooeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Home, for a user who has granted the permissions it asks for. */
    private StartActivity start() {
        // Grants the three runtime permissions home asks for, so that setup shows no rationale and
        // starts no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA");
        return startWithInstallTimePermissions();
    }

    private StartActivity startWithInstallTimePermissions() {
        // The network permissions are granted in every case; the rationale test calls this alone,
        // which leaves storage and camera missing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET",
                "android.permission.ACCESS_NETWORK_STATE");
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void missingPermissionsAreAskedAfterTheRationaleWhenOneIsDue() {
        // A due rationale for the camera alone is enough for home to show the dialog before it
        // asks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        StartActivity home = startWithInstallTimePermissions();
        // Nothing is requested or started until the rationale's positive button is tapped.
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.permission_message), shadowOf(rationale).getMessage());

        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is idled so that anything the button posted runs before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the permission request as a started activity; all three missing
        // permissions are asked for together, in this order.
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"),
                Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
    }

    @Test
    public void myWorkOpensOnceTheLoadedInterstitialIsShownOrFailsToShowThenAtOnce() {
        // an ad shown more than an hour after its load has expired and fails to show
        for (Duration sinceLoad : new Duration[] {Duration.ZERO, Duration.ofHours(2)}) {
            // A fresh home on each pass, idled for the given time after its ad loaded.
            StartActivity home = start();
            shadowOf(Looper.getMainLooper()).idleFor(sinceLoad);
            home.findViewById(R.id.btnMyWork).performClick();
            // The first tap starts nothing by itself; My Work starts only after the idle lets the
            // ad's shown or failed callback run.
            assertNull(shadowOf(home).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(MyWorkActivty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

            // The second tap starts My Work at once, with no further ad in the way.
            home.findViewById(R.id.btnMyWork).performClick();
            assertEquals(MyWorkActivty.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeIsRecreatedOnAConfigurationChange() {
        // Built with no permissions granted, since only the recreation is checked here.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity before = controller.get();
        // recreate destroys the old instance and builds a new one; isShown requires the button and
        // all of its ancestors to be visible.
        controller.recreate();
        assertTrue(before.isDestroyed());
        assertTrue(controller.get().findViewById(R.id.btnMyWork).isShown());
    }

    @Test
    public void shareRateAndPrivacyStartTheirIntents() {
        StartActivity home = start();
        home.findViewById(R.id.btnShare).performClick();
        // The started intent carries the send intent under EXTRA_INTENT, as a chooser does; the
        // shared text must end with the store details path of the package.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melberio.tattooeditor"));

        home.findViewById(R.id.btnStar).performClick();
        // While Robolectric does not check activities, the market intent counts as started even
        // though nothing handles it.
        assertEquals("market://details?id=com.melberio.tattooeditor", shadowOf(home).getNextStartedActivity().getDataString());
        // with no app for market: links, the web store page opens instead
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.melberio.tattooeditor"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web store intent resolves, and it resolves to this made-up browser entry.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        home.findViewById(R.id.btnStar).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
        // Checking is turned off again so the privacy link below needs no resolver.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        home.findViewById(R.id.txtPrivacy).performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals("https://app-policy.example", privacy.getDataString());
        assertTrue(privacy.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        StartActivity home = start();
        home.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        // 2001 ms is just past the two-second window, so the next press counts as a first press
        // again: it only toasts and leaves the activity open. The press right after it, with no
        // time passing in between, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
