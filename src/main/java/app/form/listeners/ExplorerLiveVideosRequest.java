package app.form.listeners;

import com.pridenia.coppergate.Explorer;

import java.util.HashMap;
import java.util.Map;

/**
 * Request for the student's live videos, identified by student, class and code.
 */
public class ExplorerLiveVideosRequest extends b.b.b.v.h {

    public final Explorer explorer;

        public ExplorerLiveVideosRequest(Explorer explorerScreen, int i, String str, b.b.b.p.b_2 bVar, b.b.b.p.a aVar) {
            super(i, str, bVar, aVar);
            explorer = explorerScreen;
        }

        @Override
        public Map<String, String> h() {
            // A null field is sent as a null map value; the request class decides how to encode
            // it.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("student_id", explorer.studentId);
            hashMap.put("class_id", explorer.classId);
            hashMap.put("code", explorer.fallbackId);
            return hashMap;
        }

    }
