package com.pridenia.coppergate;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitFor;
import static com.pridenia.coppergate.AppTestSupport.waitForNextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.form.listeners.VideoDatabaseHelper;
import backend.StubServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login: storage permissions, sign in to the stored packs, remember-me, password toggle, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    private static Login openLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.buildActivity(Login.class).setup().get();
    }

    private static EditText field(Login login, int id) {
        return login.findViewById(id);
    }

    private static void signIn(Login login, String email, String password) {
        field(login, R.id.edtxt_email).setText(email);
        field(login, R.id.edtxt_pass).setText(password);
        login.findViewById(R.id.btn_signin).performClick();
    }

    @Test
    public void signInUploadsWatchedTimesStoresPacksAndOpensExplorer() {
        VideoDatabaseHelper db = new VideoDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertVideo("101", "1", "old", "00:00:03", "30", "7", "1", "Science", "Physics", "Motion");
        Login login = openLogin();
        field(login, R.id.edtxt_packkey).setText("MATH-2024");
        ((CheckBox) login.findViewById(R.id.remember_me)).setChecked(true);
        signIn(login, "asha@student.example", "secret1");

        assertEquals(Explorer.class.getName(), waitForNextScreen(login));
        assertEquals("7", StubServer.watchedTime("1", "101"));
        assertEquals("10", prefs().getString("class_id", ""));
        try (Cursor packs = db.getReadableDatabase().rawQuery("select pack_id from pack order by pack_id", null)) {
            assertEquals(2, packs.getCount());
        }
        assertEquals(5, db.getVideoCount());
        try (Cursor video = db.getVideoById("101")) {
            assertTrue(video.moveToFirst());
            assertEquals("Lesson1.vsl", video.getString(3));
            assertEquals("7", video.getString(6));
        }

        Login again = openLogin();
        assertEquals("asha@student.example", field(again, R.id.edtxt_email).getText().toString());
        assertEquals("", field(again, R.id.edtxt_pass).getText().toString());
        assertFalse(prefs().getAll().containsValue("secret1"));
        assertTrue(((CheckBox) again.findViewById(R.id.remember_me)).isChecked());
    }

    @Test
    public void failedWatchedTimeUploadKeepsTheLocalVideos() {
        VideoDatabaseHelper db = new VideoDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertVideo("101", "1", "old", "00:00:03", "30", "7", "1", "Science", "Physics", "Motion");
        Login login = openLogin();
        StubServer.failNext(500);
        login.sync_watched_time();
        waitFor(() -> "Something went wrong. Please try again later!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, db.getVideoCount());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInErrorsAreShown() {
        Login login = openLogin();
        signIn(login, "", "");
        assertEquals("Enter EmailAddress", field(login, R.id.edtxt_email).getError().toString());
        assertEquals("Enter Password", field(login, R.id.edtxt_pass).getError().toString());
        assertNull(login.progressDialog);

        signIn(login, "asha@student.example", "wrong");
        waitFor(() -> !login.progressDialog.isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txt_message);
        assertEquals("Invalid email or password", message.getText().toString());

        StubServer.failNext(500);
        signIn(login, "asha@student.example", "secret1");
        waitFor(() -> "Server is not responding.Please try Again Later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void passwordToggleShowsAndHidesThePassword() {
        Login login = openLogin();
        EditText password = field(login, R.id.edtxt_pass);
        password.setText("secret1");
        login.findViewById(R.id.img_pass).performClick();
        assertNull(password.getTransformationMethod());
        login.findViewById(R.id.img_pass).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals("secret1", password.getText().toString());
    }

    @Test
    public void storageDenialShowsToastAndRationale() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(Arrays.equals(STORAGE, shadowOf(login).getLastRequestedPermission().requestedPermissions));
        login.onRequestPermissionsResult(1, STORAGE,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You need to allow access to both the permissions",
                shadowOf(rationale).getMessage().toString());
    }

    @Test
    public void noConnectionShowsRetryLayout() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Login login = openLogin();
        assertNull(login.findViewById(R.id.btn_signin));
        login.findViewById(R.id.btn_tryagain).performClick();
        assertEquals(Login.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordLinkSendsTheResetAndReturnsToLogin() {
        Login login = openLogin();
        login.findViewById(R.id.forget_pass_txt).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Forgotpassword.class.getName(), next.getComponent().getClassName());
        Forgotpassword screen = Robolectric.buildActivity(Forgotpassword.class, next).setup().get();
        EditText email = screen.findViewById(R.id.edtxt_email);

        email.setText("nobody@student.example");
        screen.findViewById(R.id.btn_reset).performClick();
        waitFor(() -> "This email is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        email.setText("asha@student.example");
        screen.findViewById(R.id.btn_reset).performClick();
        assertEquals(Login.class.getName(), waitForNextScreen(screen));
        assertEquals("Your password has been sent to asha@student.example", ShadowToast.getTextOfLatestToast());
    }
}
