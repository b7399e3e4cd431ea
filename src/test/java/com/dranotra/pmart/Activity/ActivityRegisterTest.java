/*
 * Robolectric tests for the registration screen, posting to a local RegisterServer on the port
 * parsed from R.string.url_register. A new server runs for each test and is stopped afterwards, so
 * stored members last only within one test. register clicks the button and waits out the
 * background post before the test reads the started activity.
 */
package com.dranotra.pmart.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.dranotra.pmart.Proccesser.ChechPhone;
import com.dranotra.pmart.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import server.RegisterServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityRegisterTest {
    private HttpServer server;
    private ActivityRegister activity;

    @Before
    public void start() throws Exception {
        activity = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        server = RegisterServer.start(Uri.parse(activity.getString(R.string.url_register)).getPort());
    }

    @After
    public void stop() {
        // A delay of 0 closes the listener at once, freeing the port for the next test's start.
        server.stop(0);
    }

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void fillForm(String phone) {
        fill(R.id.edtdkname, "Nguyễn Văn A");
        // Email is left empty on purpose; the first test still expects a registration, so a blank
        // email must pass.
        fill(R.id.edtdkemail, "");
        fill(R.id.edtdksdt, phone);
        fill(R.id.edtdktencuahang, "Cửa hàng A");
        fill(R.id.edtdktennv, "Bình");
        fill(R.id.edtdkdiachi, "1 Lê Lợi");
    }

    /** Taps "Đăng ký" and runs the main looper until the server's answer has come back. */
    private Intent register() throws InterruptedException {
        activity.findViewById(R.id.btndkdk).performClick();
        // Polls at most 250 times at 20 ms, about five seconds, while the progress dialog is up,
        // idling the main looper each round.
        for (int i = 0; i < 250 && ShadowProgressDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last idle runs main-looper work queued once the dialog has closed, such as the
        // handler's result message.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the screen started nothing, which is how the refused case is detected.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void filledFormRegistersSavesAndOpensWait() throws Exception {
        fillForm("0912345678");
        Intent next = register();
        assertEquals(Activity_Wait.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPreferences saved = activity.getSharedPreferences("memberinfor", Context.MODE_PRIVATE);
        assertEquals("Nguyễn Văn A", saved.getString("tench", null));
        assertEquals("0912345678", saved.getString("sdt", null));
        assertEquals("1 Lê Lợi", saved.getString("diachi", null));
    }

    @Test
    public void phoneAlreadyRegisteredLeavesFormOpen() throws Exception {
        fillForm("0912345678");
        register();
        // The same server already holds this phone from the first register call, so the second
        // screen's post is answered 0: nothing starts and the form stays open.
        activity = Robolectric.buildActivity(ActivityRegister.class).setup().get();
        fillForm("0912345678");
        assertNull(register());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongFieldShowsMessageFocusesAndSendsNothing() {
        fillForm("0912345678");
        // Whitespace only, so a trimmed-empty check rejects it; no progress dialog means nothing
        // was posted.
        fill(R.id.edtdktennv, "  ");
        activity.findViewById(R.id.btndkdk).performClick();
        assertEquals("Vui lòng nhập tên nhân viên.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.edtdktennv).isFocused());
        assertNull(ShadowProgressDialog.getLatestDialog());

        // The staff field is still blank here, yet the phone message shows, and next the network
        // message shows with both fields wrong. So the test expects the network check first, then
        // the phone, then the staff name.
        fill(R.id.edtdksdt, "912345678");
        activity.findViewById(R.id.btndkdk).performClick();
        assertEquals("Vui lòng nhập đúng số điện thoại.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.edtdksdt).isFocused());

        // Clearing the shadow's active network makes getActiveNetworkInfo return null, the
        // no-connection case.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btndkdk).performClick();
        assertEquals("Không Có Kết Nối Mạng, Xin Vui Lòng Kiểm Tra Lại", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowProgressDialog.getLatestDialog());
    }

    @Test
    public void nhapLaiClearsAllFields() {
        fillForm("0912345678");
        fill(R.id.edtdkemail, "a@shop.example");
        activity.findViewById(R.id.btndknl).performClick();
        for (int id : new int[]{R.id.edtdkname, R.id.edtdktennv, R.id.edtdkemail, R.id.edtdksdt, R.id.edtdktencuahang, R.id.edtdkdiachi}) {
            assertEquals("", ((EditText) activity.findViewById(id)).getText().toString());
        }
    }

    @Test
    public void phoneRuleTakesTenOrElevenDigitsFromZero() {
        ChechPhone rule = new ChechPhone();
        assertTrue(rule.checkPhoneNumber("0912345678"));
        // Eleven digits from 0 pass, while nine or twelve digits, a leading 1 or a letter fail, as
        // the 0 plus nine or ten digits rule requires.
        assertTrue(rule.checkPhoneNumber("01234567890"));
        assertFalse(rule.checkPhoneNumber("091234567"));
        assertFalse(rule.checkPhoneNumber("012345678901"));
        assertFalse(rule.checkPhoneNumber("1912345678"));
        assertFalse(rule.checkPhoneNumber("09123a5678"));
    }
}
