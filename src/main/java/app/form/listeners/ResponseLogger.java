package app.form.listeners;

import android.util.Log;

import com.pridenia.coppergate.Verification;

/**
 * Success listener that only writes the response to the debug log; the Verification argument is
 * not kept.
 */
public class ResponseLogger implements b.b.b.p.b_2 {

        public ResponseLogger(Verification verification) {
        }

        @Override
        public void a(Object obj) {
            Log.d("resssnew", (String) obj);
        }
    }
