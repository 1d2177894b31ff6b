// Stands in for Volley's StringRequest (com.android.volley.toolbox).
package b.b.b.v;

import b.b.b.n;
import b.b.b.p;

/**
 * A request whose reply is handed on as a String.
 */
public class h extends n<String> {

    private final p.b_2<String> listener;

    public h(int method, String url, p.b_2<String> listener, p.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parse(String body) {
        return body;
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}
