/*
 * Writes each raw response string to the debug log under the tag resssnew. It keeps no reference
 * to the Verification passed in.
 */
package app.form.listeners;

import android.util.Log;

import com.android.volley.Response;

import com.pridenia.coppergate.Verification;

public class ResponseLogger implements Response.Listener<String> {

        public ResponseLogger(Verification verification) {
        }

        @Override
        public void onResponse(String obj) {
            Log.d("resssnew", obj);
        }
    }
