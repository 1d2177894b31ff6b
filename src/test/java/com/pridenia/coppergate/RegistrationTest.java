package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static com.pridenia.coppergate.AppTestSupport.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import backend.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    private static Registration open() {
        Registration screen = Robolectric.buildActivity(Registration.class).setup().get();
        waitFor(() -> shows(screen.citySpinner, "Kochi")); // the first state's cities: no request left in flight
        return screen;
    }

    private static void type(Registration screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        field.setError(null); // as typing a key does
    }

    private static String error(Registration screen, int id) {
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static void fill(Registration screen, String password, String code) {
        type(screen, R.id.uedtxt_fname, "Ravi Kumar");
        type(screen, R.id.uedtxt_emailadd, "ravi@student.example");
        type(screen, R.id.uedtxt_mob_no, "9876500001");
        type(screen, R.id.uedtxt_pass, password);
        type(screen, R.id.uedtxt_classcode, code);
        type(screen, R.id.uedtxt_pincode, "600001");
    }

    private static boolean shows(Spinner spinner, String item) {
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void statesCitiesAndSignUpStoreTheStudent() throws Exception {
        prefs().edit().putString("mobile_number", "9876500001").commit();
        Registration screen = open();
        assertEquals("9876500001", ((TextView) screen.findViewById(R.id.uedtxt_mob_no)).getText().toString());
        assertEquals(2, screen.stateSpinner.getAdapter().getCount());
        screen.stateSpinner.setSelection(1);
        waitFor(() -> shows(screen.citySpinner, "Chennai") && !shows(screen.citySpinner, "Kochi"));
        screen.citySpinner.setSelection(1);
        waitFor(() -> "Madurai".equals(ShadowToast.getTextOfLatestToast()));

        fill(screen, "secret9", "CG10");
        type(screen, R.id.uedtxt_packkey, "MATH-2024");
        screen.findViewById(R.id.btn_signup).performClick();
        assertEquals(Login.class.getName(), waitForNextScreen(screen));
        JSONObject student = StubServer.student("ravi@student.example");
        assertEquals("Ravi Kumar", student.getString("student_name"));
        assertEquals("secret9", student.getString("password"));
        assertEquals("9876500001", student.getString("mobile"));
        assertEquals("10", student.getString("class_id"));
        assertEquals("31", student.getString("state"));
        assertEquals("3102", student.getString("city"));
        assertEquals("600001", student.getString("pincode"));
        assertEquals("2", student.getJSONArray("packs").getString(0));
    }

    @Test
    public void fieldChecksStopSignUpAndRefusalsShowTheirMessage() {
        Registration screen = open();
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_signup).performClick();
        assertEquals("Enter Fullname", error(screen, R.id.uedtxt_fname));
        assertEquals("Enter Emailaddress", error(screen, R.id.uedtxt_emailadd));
        assertEquals("Enter Mobilenumber", error(screen, R.id.uedtxt_mob_no));
        assertEquals("Enter Pincode", error(screen, R.id.uedtxt_pincode));
        assertEquals("Password length should be at least 5 characters", error(screen, R.id.uedtxt_pass));
        assertEquals("Enter Classcode", error(screen, R.id.uedtxt_classcode));
        assertSame("no sign-up request", before, ShadowDialog.getLatestDialog());

        fill(screen, "abcd", "CG10");
        screen.findViewById(R.id.btn_signup).performClick();
        assertNull(error(screen, R.id.uedtxt_fname));
        assertEquals("Password length should be at least 5 characters", error(screen, R.id.uedtxt_pass));
        assertSame("no sign-up request", before, ShadowDialog.getLatestDialog());

        fill(screen, "secret9", "NOPE");
        screen.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> {
            TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
            return message != null && "Invalid class code".equals(message.getText().toString());
        });
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(StubServer.student("ravi@student.example"));

        StubServer.failNext(500);
        screen.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> "Server is not responding.Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));

        StubServer.failNext(200);
        screen.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> "Something went wrong. Please try again later!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void statesRequestErrorIsToastAndNoConnectionShowsRetry() {
        StubServer.failNext(500);
        Robolectric.buildActivity(Registration.class).setup();
        waitFor(() -> "Server is not responding.Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Registration offline = Robolectric.buildActivity(Registration.class).setup().get();
        offline.findViewById(R.id.btn_tryagain).performClick();
        assertEquals(Registration.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }
}
