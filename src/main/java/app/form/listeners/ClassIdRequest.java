/*
 * A Volley string request that sends the Explorer's class id as its single form parameter,
 * "class_id". The caller supplies the method, URL and listeners.
 */
package app.form.listeners;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.pridenia.coppergate.Explorer;

import java.util.HashMap;
import java.util.Map;

public class ClassIdRequest extends StringRequest {

    public final Explorer explorer;

    public ClassIdRequest(Explorer explorer, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.explorer = explorer;
    }

    // Key-value pairs sent with the request.
    @Override
    public Map<String, String> getParams() {

        HashMap<String, String> paramV = new HashMap<>();

        // classId is read when Volley asks for the params, not when the request is built. Volley
        // encodes this map into the body for POST or PUT requests.
        paramV.put("class_id",explorer.classId);

        return paramV;
    }

}
