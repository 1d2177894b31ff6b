// Stands in for Volley's RequestQueue: sends requests with HttpURLConnection.
package b.b.b;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each request on a background thread and hands its reply body, or its error, to the
 * request's listeners on the main thread. Method 1 is POST with the form-encoded (UTF-8)
 * parameters of h() as body; anything else is a GET. A timed-out attempt is tried again as
 * often as the retry policy m allows.
 */
public class o {

    /** Shared worker threads; daemons, so they never keep the process alive. */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Queues the request; it is sent at once on a worker thread. */
    public <T> n<T> a(final n<T> request) {
        WORKERS.execute(() -> run(request));
        return request;
    }

    private <T> void run(final n<T> request) {
        try {
            final T response = request.parse(send(request));
            mainHandler.post(() -> request.deliverResponse(response));
        } catch (final t error) {
            mainHandler.post(() -> request.deliverError(error));
        } catch (final RuntimeException e) {
            // A failure inside the request's own code (h() or parse) is reported, not thrown.
            mainHandler.post(() -> request.deliverError(new t(e)));
        }
    }

    /** Sends the request, retrying timeouts, and returns the reply body. */
    private String send(n<?> request) throws t {
        byte[] body = request.getMethod() == 1 ? encode(request.h()) : null;
        f policy = request.m != null ? request.m : new f(2500, 1, 1.0f);
        int timeout = policy.timeoutMs;
        for (int attempt = 0; ; attempt++) {
            try {
                return attempt(request, body, timeout);
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.retries) {
                    throw new s(e);
                }
                timeout = (int) (timeout * policy.backoff);
            } catch (UnknownHostException | ConnectException e) {
                throw new m(e);
            } catch (IOException e) {
                throw new k(e);
            }
        }
    }

    /** One try: connects, writes the body if any, and reads the reply. */
    private String attempt(n<?> request, byte[] body, int timeout) throws IOException, t {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED
                    || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new a("HTTP " + status);
            }
            if (status < 200 || status > 299) {
                throw new r("HTTP " + status);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), charset(conn.getContentType()));
            }
        } finally {
            conn.disconnect();
        }
    }

    /** The form body of the parameters, or null when there are none. A null value is sent empty. */
    private static byte[] encode(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The charset named in a Content-Type header, UTF-8 if none. */
    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim().replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toByteArray();
    }
}
