package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.StubServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtpVerificationTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        // an installed app is signed; Robolectric's package has no signatures (Otp hashes them)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123abcd")};
    }

    private static void sendOtp(Otp otp, String mobile) {
        ((EditText) otp.findViewById(R.id.edttext_number)).setText(mobile);
        otp.findViewById(R.id.btn_otp).performClick();
    }

    private static Verification verification(Intent intent) {
        return Robolectric.buildActivity(Verification.class, intent).setup().get();
    }

    private static void enter(Verification screen, String code) {
        int[] boxes = {R.id.otp_edtext_1, R.id.otp_edtext_2, R.id.otp_edtext_3, R.id.otp_edtext_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        screen.findViewById(R.id.btn_verify).performClick();
    }

    @Test
    public void otpThenResentCodeOpensRegistration() throws Exception {
        Otp otp = Robolectric.buildActivity(Otp.class).setup().get();
        sendOtp(otp, "9876500001");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(otp).getNextStartedActivity()) != null);
        assertEquals(Verification.class.getName(), next[0].getComponent().getClassName());
        Verification screen = verification(next[0]);
        assertEquals("9876500001", ((TextView) screen.findViewById(R.id.otp2_txt3)).getText().toString());

        TextView resend = screen.findViewById(R.id.resend_otptxt);
        assertFalse("resend works only after the countdown", resend.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Resend Otp", resend.getText().toString());
        resend.performClick();
        waitFor(() -> !ShadowLog.getLogsForTag("resssnew").isEmpty());
        // the code that the resend's reply carries, as a user would read it from the SMS
        String resent = new JSONObject(ShadowLog.getLogsForTag("resssnew").get(0).msg).getString("otp");

        String wrong = resent.equals("0000") ? "1111" : "0000";
        enter(screen, wrong);
        assertEquals("Otp not correct", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        enter(screen, resent);
        assertEquals(Registration.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Yes", prefs().getString("OTPKey", ""));
        assertEquals("9876500001", prefs().getString("mobile_number", ""));
    }

    @Test
    public void serverRefusalAndRequestErrorsAreToasts() {
        Otp otp = Robolectric.buildActivity(Otp.class).setup().get();
        sendOtp(otp, "12345");
        waitFor(() -> "Enter a valid 10 digit mobile number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());

        StubServer.failNext(500);
        sendOtp(otp, "9876500001");
        waitFor(() -> "Server is not responding.Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(otp).getNextStartedActivity());

        Verification screen = verification(new Intent().putExtra("otp", "1234").putExtra("mobile", "9876500001"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        StubServer.stop();
        screen.findViewById(R.id.resend_otptxt).performClick();
        waitFor(() -> "Server is not connected to internet.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
