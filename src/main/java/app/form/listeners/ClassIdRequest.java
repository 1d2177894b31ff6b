package app.form.listeners;

import com.pridenia.coppergate.Explorer;

import java.util.HashMap;
import java.util.Map;

/**
 * Request that sends the explorer's current class id as a form parameter.
 */
public class ClassIdRequest extends b.b.b.v.h {

    public final Explorer explorer;

    public ClassIdRequest(Explorer explorer, int method, String url, b.b.b.p.b_2 listener, b.b.b.p.a errorListener) {
        super(method, url, listener, errorListener);
        this.explorer = explorer;
    }

    // Key-value pairs sent with the request.
    @Override
    public Map<String, String> h() {

        // classId is read when the parameters are built, not when the request is created.
        HashMap<String, String> paramV = new HashMap<>();

        paramV.put("class_id",explorer.classId);

        return paramV;
    }

}
