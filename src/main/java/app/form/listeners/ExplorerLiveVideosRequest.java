/*
 * A Volley string request whose POST form body carries the student, class and fallback ids read
 * from Explorer. The fields are read each time Volley asks for the body, not at construction, so
 * they must be set before the request is dispatched.
 */
package app.form.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Explorer;

import java.util.HashMap;
import java.util.Map;

public class ExplorerLiveVideosRequest extends StringRequest {

    public final Explorer explorer;

        public ExplorerLiveVideosRequest(Explorer explorerScreen, int i, String str, Response.Listener<String> bVar, Response.ErrorListener aVar) {
            super(i, str, bVar, aVar);
            explorer = explorerScreen;
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on every call, so later changes to the Explorer fields show up in
            // the next body that is built.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("student_id", explorer.studentId);
            hashMap.put("class_id", explorer.classId);
            hashMap.put("code", explorer.fallbackId);
            return hashMap;
        }

    }
