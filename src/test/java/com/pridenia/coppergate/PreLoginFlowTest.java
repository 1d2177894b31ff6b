package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import backend.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PreLogin's links and the error paths of its email check. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginFlowTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    private static String next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void termsAndSignUpTextsOpenTheirScreens() {
        PreLogin screen = Robolectric.buildActivity(PreLogin.class).setup().get();
        screen.findViewById(R.id.terms_txt).performClick();
        assertEquals(Termsandconditions.class.getName(), next(screen));
        screen.findViewById(R.id.signup_txt).performClick();
        assertEquals(Otp.class.getName(), next(screen));
        prefs().edit().putString("OTPKey", "4821").commit();
        screen.findViewById(R.id.signup_txt).performClick();
        assertEquals(Registration.class.getName(), next(screen));
    }

    @Test
    public void emailCheckErrorsAreShown() {
        PreLogin screen = Robolectric.buildActivity(PreLogin.class).setup().get();
        EditText email = screen.findViewById(R.id.edtxt_email);
        screen.findViewById(R.id.btn_verify).performClick();
        assertEquals("Enter Registered Email Id", email.getError().toString());
        assertNull(screen.progressDialog);

        email.setText("nobody@student.example");
        screen.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> !screen.progressDialog.isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals("This email is not registered", message.getText().toString());

        StubServer.failNext(500);
        screen.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> "Server is not responding.Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", prefs().getString("Authorize", ""));
    }

    @Test
    public void noConnectionShowsRetryLayout() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PreLogin screen = Robolectric.buildActivity(PreLogin.class).setup().get();
        assertNull(screen.findViewById(R.id.btn_verify));
        screen.findViewById(R.id.btn_tryagain).performClick();
        assertEquals(PreLogin.class.getName(), next(screen));
    }
}
