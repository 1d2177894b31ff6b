/*
 * Stand-in for the app's server (the https hosts backend.example, api.server.example,
 * video.example, encryption.example, portal.example and api.example): an HttpsServer on
 * 127.0.0.1:443 that keeps its state in memory, starting from the data file stubs/backend-data.json,
 * and computes each reply from that state and the request. Requests are routed by the last part of
 * the path; form parameters come from the query and the form-encoded body.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** System property holding the stop action of the running copy (shared by every class loader). */
    private static final String RUNNING = "stub.server.running";

    private static HttpsServer server;
    private static ExecutorService executor;
    private static Runnable stopper;
    private static JSONObject data;
    private static final Map<String, String> watched = new HashMap<>();
    private static final Map<String, String> otps = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int failStatus;

    private StubServer() {
    }

    /**
     * Starts the server unless this copy already serves. A copy of this class in another
     * Robolectric sandbox that still holds the port is stopped first; the state starts anew.
     */
    public static synchronized void start() {
        if (server != null && System.getProperties().get(RUNNING) == stopper) {
            return;
        }
        Object other = System.getProperties().get(RUNNING);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        try {
            reset();
            char[] pass = System.getProperty("stub.keystorePassword", "changeit").toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.p12"))) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", StubServer::handle);
            executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
            stopper = StubServer::stop;
            System.getProperties().put(RUNNING, stopper);
        } catch (Exception e) {
            throw new IllegalStateException("the server stand-in did not start", e);
        }
    }

    /** Stops the server; requests are then refused until start() runs again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
        System.getProperties().remove(RUNNING, stopper);
    }

    /** Puts the state back to the data file (path from system property stub.data). */
    public static synchronized void reset() {
        try {
            String path = System.getProperty("stub.data", "stubs/backend-data.json");
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the server stand-in's data file", e);
        }
        watched.clear();
        otps.clear();
        failStatus = 0;
    }

    /** The next request is answered with this HTTP status and no JSON. */
    public static synchronized void failNext(int status) {
        failStatus = status;
    }

    /** The watched time stored for a student's video by update_viewtime_mobile, or null. */
    public static synchronized String watchedTime(String studentId, String videoId) {
        return watched.get(studentId + "/" + videoId);
    }

    /** A copy of the student record with this email (registered ones included), or null. */
    public static synchronized JSONObject student(String email) {
        try {
            JSONObject s = find("students", "email", email);
            return s == null ? null : new JSONObject(s.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            int status = 200;
            String type = "application/json; charset=utf-8";
            String reply;
            synchronized (StubServer.class) {
                Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                if (failStatus != 0) {
                    status = failStatus;
                    failStatus = 0;
                    reply = "failure " + status;
                } else if (name.equals("update_viewtime_mobile")) {
                    reply = updateViewTime(body).toString();
                } else if (name.equals("chat-mobile.php")) {
                    type = "text/html; charset=utf-8";
                    reply = chatPage(p);
                } else {
                    p.putAll(form(body));
                    JSONObject r = answer(name, p);
                    if (r == null) {
                        status = 404;
                        reply = "no such endpoint: " + name;
                    } else {
                        reply = r.toString();
                    }
                }
            }
            send(ex, status, type, reply);
        } catch (Throwable t) {
            try {
                send(ex, 500, "text/plain", String.valueOf(t));
            } catch (IOException ignored) {
                // the reply was already under way
            }
        } finally {
            ex.close();
        }
    }

    /** The reply of a form endpoint, or null for an unknown one. */
    private static JSONObject answer(String name, Map<String, String> p) throws JSONException {
        switch (name) {
            case "student_mobile_auth": {
                JSONObject s = find("students", "email", p.get("email"));
                return s == null ? fail("This email is not registered")
                        : ok("Email verified").put("student_id", s.getString("student_id"));
            }
            case "student_login_new": {
                JSONObject s = find("students", "email", p.get("email"));
                if (s == null || !s.getString("password").equals(p.get("password"))) {
                    return fail("Invalid email or password");
                }
                JSONObject pack = find("packs", "pack_key", p.get("pack_key"));
                if (pack != null && !contains(s.getJSONArray("packs"), pack.getString("pack_id"))) {
                    s.getJSONArray("packs").put(pack.getString("pack_id"));
                }
                s.put("mac", p.get("mac"));
                return ok("Login successful").put("student_id", s.getString("student_id"))
                        .put("class_id", s.getString("class_id")).put("student_name", s.getString("student_name"))
                        .put("student_mobile", s.getString("mobile"));
            }
            case "student_offline_packs": {
                JSONObject s = find("students", "student_id", p.get("student_id"));
                if (s == null) {
                    return fail("Student not found");
                }
                String sid = s.getString("student_id");
                JSONArray out = new JSONArray();
                JSONArray ids = s.getJSONArray("packs");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject pack = find("packs", "pack_id", ids.getString(i));
                    JSONArray videos = new JSONArray();
                    JSONArray vs = pack.getJSONArray("videos");
                    for (int j = 0; j < vs.length(); j++) {
                        JSONObject v = vs.getJSONObject(j);
                        String time = watched.get(sid + "/" + v.getString("video_id"));
                        videos.put(new JSONObject().put("video_id", v.getString("video_id"))
                                .put("title", v.getString("title")).put("video_duration", v.getString("video_duration"))
                                .put("allotted_time", v.getString("allotted_time"))
                                .put("watched_time", time == null ? "0" : time)
                                .put("course_name", v.getString("course_name")).put("subject", v.getString("subject"))
                                .put("chapter", v.getString("chapter")));
                    }
                    out.put(new JSONObject().put("pack_id", pack.getString("pack_id"))
                            .put("pack_name", pack.getString("pack_name"))
                            .put("encryption_key", pack.getString("encryption_key"))
                            .put("class_id", pack.getString("class_id")).put("student_id", sid).put("videos", videos));
                }
                return ok("Packs: " + out.length()).put("data", out);
            }
            case "student_logout":
                return find("students", "student_id", p.get("student_id")) == null ? fail("Student not found")
                        : ok("Logged out successfully");
            case "generate_otp": {
                String mobile = p.getOrDefault("mobile", "");
                if (!mobile.matches("\\d{10}")) {
                    return fail("Enter a valid 10 digit mobile number").put("otp", "").put("mobile", mobile);
                }
                // one pending code per number: a resend gets the code the first reply gave
                String otp = otps.computeIfAbsent(mobile, m -> String.format("%04d", random.nextInt(10000)));
                return ok("OTP sent to " + mobile).put("otp", otp).put("mobile", mobile);
            }
            case "forgot_password":
                return find("students", "email", p.get("email")) == null ? fail("This email is not registered")
                        : ok("Your password has been sent to " + p.get("email"));
            case "states":
                return list("states", "country_id", p.get("country_id"), "No states found");
            case "cities":
                return list("cities", "state_id", p.get("state_id"), "No cities found");
            case "student_registeration_updated": {
                JSONObject cls = find("classes", "code", p.get("code"));
                if (cls == null) {
                    return fail("Invalid class code");
                }
                if (find("students", "email", p.get("email")) != null) {
                    return fail("This email is already registered");
                }
                JSONArray students = data.getJSONArray("students");
                int next = 1;
                for (int i = 0; i < students.length(); i++) {
                    next = Math.max(next, Integer.parseInt(students.getJSONObject(i).getString("student_id")) + 1);
                }
                JSONArray packs = new JSONArray();
                JSONObject pack = find("packs", "pack_key", p.get("pack_key"));
                if (pack != null) {
                    packs.put(pack.getString("pack_id"));
                }
                students.put(new JSONObject().put("student_id", String.valueOf(next))
                        .put("student_name", p.getOrDefault("full_name", "")).put("email", p.get("email"))
                        .put("password", p.getOrDefault("password", "")).put("mobile", p.getOrDefault("mobile_no", ""))
                        .put("class_id", cls.getString("class_id")).put("state", p.getOrDefault("state", ""))
                        .put("city", p.getOrDefault("city", "")).put("pincode", p.getOrDefault("pincode", ""))
                        .put("mac", p.getOrDefault("phone_mac", "")).put("packs", packs));
                return ok("Registration successful");
            }
            case "check_version":
                return ok("Current version").put("current_mobile_version", data.getString("current_mobile_version"));
            case "student_live_videos": {
                JSONObject s = find("students", "student_id", p.get("student_id"));
                JSONObject cls = find("classes", "class_id", s != null ? s.getString("class_id") : p.get("class_id"));
                if (cls == null) {
                    return fail("Class not found");
                }
                JSONArray out = new JSONArray();
                JSONArray live = data.getJSONArray("live_videos");
                for (int i = 0; i < live.length(); i++) {
                    JSONObject v = live.getJSONObject(i);
                    if (v.getString("class_id").equals(cls.getString("class_id"))) {
                        out.put(new JSONObject().put("video_title", v.getString("video_title"))
                                .put("video_url", v.getString("video_url")).put("video_id", v.getString("video_id"))
                                .put("user_id", v.getString("user_id")));
                    }
                }
                return ok("Live videos: " + out.length()).put("data", out);
            }
            default:
                return null;
        }
    }

    /** Stores each {video_id, student_id, watched_time} of a JSON array body. */
    private static JSONObject updateViewTime(String body) throws JSONException {
        JSONArray rows;
        try {
            rows = new JSONArray(body);
        } catch (JSONException e) {
            return fail("Invalid watched time data");
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            watched.put(r.getString("student_id") + "/" + r.getString("video_id"), r.getString("watched_time"));
        }
        return ok("Watched times updated: " + rows.length());
    }

    /** A small page naming the live video, class and student the chat was opened for. */
    private static String chatPage(Map<String, String> p) throws JSONException {
        JSONObject video = find("live_videos", "video_id", p.get("video_id"));
        JSONObject cls = find("classes", "class_id", p.get("class_id"));
        JSONObject s = find("students", "student_id", p.get("student_id"));
        String title = video != null ? video.getString("video_title") : p.getOrDefault("video_id", "");
        return "<html><head><title>Chat</title></head><body><h1>Chat: " + html(title) + "</h1>"
                + "<p>Class: " + html(cls != null ? cls.getString("class_name") : p.getOrDefault("class_id", "")) + "</p>"
                + "<p>Student: " + html(s != null ? s.getString("student_name") : p.getOrDefault("student_id", ""))
                + "</p></body></html>";
    }

    /** "1" and the [{id, name}] of the rows whose key is value, or "0" when there are none. */
    private static JSONObject list(String table, String key, String value, String none) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            if (r.getString(key).equals(value)) {
                out.put(new JSONObject().put("id", r.getString("id")).put("name", r.getString("name")));
            }
        }
        return out.length() == 0 ? fail(none) : ok("Found: " + out.length()).put("data", out);
    }

    /** The first row of a table whose key equals value, or null. */
    private static JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; value != null && i < rows.length(); i++) {
            if (value.equalsIgnoreCase(rows.getJSONObject(i).getString(key))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean contains(JSONArray array, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("success", "1").put("message", message);
    }

    private static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("success", "0").put("message", message);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
