/*
 * Robolectric tests for the contact screen's taps on a phone number, a mail line and the logo.
 * Each test clicks a view and reads the intent the shadow activity recorded as started.
 */
package com.dranotra.pmart.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.dranotra.pmart.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityThongTinTest {
    private ActivityThongTin activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ActivityThongTin.class).setup().get();
    }

    @Test
    public void tapOnNumberAsksForGrantThenCalls() {
        // Without the CALL_PHONE grant, the tap must request that permission and must not start a
        // call. The same request is checked on the second ActivityThongTin class through its
        // phone1 view.
        activity.findViewById(R.id.phone4).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        Activity older = Robolectric.buildActivity(
                com.example.mrgiang.examplewebservice.Activity.ActivityThongTin.class).setup().get();
        older.findViewById(R.id.phone1).performClick();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(older).getLastRequestedPermission().requestedPermissions);
        // Granting on the application's shadow lets the next tap through, and the test expects
        // ACTION_CALL with the number as a tel: URI.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.phone4).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0900000004", call.getDataString());
    }

    @Test
    public void tapOnMailOpensChooserForSupportMail() {
        activity.findViewById(R.id.email1).performClick();
        // The mail intent arrives wrapped in a chooser, so the test unwraps it from EXTRA_INTENT
        // before checking its type, recipients and subject.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Hỗ Trợ", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void tapOnLogoOpensWebPage() {
        activity.findViewById(R.id.imgvmgs).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The VIEW intent must also carry CATEGORY_BROWSABLE.
        assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("http://company.example/", web.getDataString());
    }
}
