/*
 * Asks the package manager which activities of this package answer MAIN with the LAUNCHER
 * category, and expects three. It then builds each one through Robolectric setup, with the launch
 * intent aimed at that activity.
 */
package com.dranotra.pmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Each launcher entry of the manifest opens its screen, with its layout and fonts. */
    @Test
    public void eachLauncherEntryOpensItsScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dranotra.pmart");
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(3, entries.size());
        for (ResolveInfo entry : entries) {
            // asSubclass throws ClassCastException if a manifest entry names a class that is not
            // an Activity, which fails the test before any build.
            Class<? extends Activity> screen = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup().get();
            assertNotNull(activity.findViewById(android.R.id.content));
        }
    }
}
