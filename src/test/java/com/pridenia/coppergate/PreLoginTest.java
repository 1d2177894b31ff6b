package com.pridenia.coppergate;

import static com.pridenia.coppergate.AppTestSupport.prefs;
import static com.pridenia.coppergate.AppTestSupport.waitForNextScreen;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import backend.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @Test
    public void registeredEmailOpensLoginAndAuthorizes() {
        PreLogin screen = Robolectric.buildActivity(PreLogin.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtxt_email)).setText("asha@student.example");
        screen.findViewById(R.id.btn_verify).performClick();
        assertEquals(Login.class.getName(), waitForNextScreen(screen));
        assertEquals("Yes", prefs().getString("Authorize", ""));
        assertEquals("1", prefs().getString("student_id", ""));
    }
}
