// Backend: a small in-memory stand-in for the Politics app's Laravel-style REST server, for the
// app's tests and for local runs. It is not the real server. HTTP on the JDK's HttpServer, JSON by
// Gson; data lives in Store (Store.java), seeded from stubs/backend/seed.json, and uploads stay in
// memory. API under /politics/api/<name>[/<id>], files under /politics/storage/app/<path>.
// Every API answer is HTTP 200 JSON {"status":"1"|"0", "data"?, "error"?, "message"?}; bad or
// missing Bearer tokens give {"status":"0","error":"Unauthenticated"} (a non-2xx status would only
// reach the app's Volley error path as a generic message, and OkHttp screens would hang).
// POST <res>/<id> with _method=PUT (form field or JSON key) is an update; _method=DELETE a delete.
// Councillor default password: the app sends password = mobile when the super admin creates one;
// if a request omits it, the server also uses the mobile number.
// Run: javac -d /tmp/bk -cp gson-2.10.1.jar stubs/backend/src/backend/*.java
//      java -cp /tmp/bk:gson-2.10.1.jar backend.Backend 8080   (seed: -Dbackend.seed=<file>)
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

public final class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String base;
    private static Store store;

    /** Starts the server once per JVM on 127.0.0.1 and an ephemeral port; returns http://127.0.0.1:PORT/politics/. */
    public static synchronized String start() {
        if (server == null) serve(0, true);
        return base;
    }

    /** Drops all data (users, wards, groups, problems, announcements, settings, files, tokens) and reloads the seed. */
    public static synchronized void reset() { store = Store.load(); }

    /** The live in-memory data, for assertions. Lock on Backend.class while reading it if the server is busy. */
    public static synchronized Store state() { return store; }

    public static void main(String[] args) {
        synchronized (Backend.class) { serve(args.length > 0 ? Integer.parseInt(args[0]) : 8080, false); }
        System.out.println(base);
    }

    private static void serve(int port, boolean daemon) {
        try {
            if (store == null) store = Store.load();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.createContext("/politics/", Backend::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; }));
            // The dispatcher thread takes its daemon flag from the thread that starts it, so tests can exit.
            Thread t = new Thread(s::start);
            t.setDaemon(daemon);
            t.start();
            t.join();
            server = s;
            base = "http://127.0.0.1:" + s.getAddress().getPort() + "/politics/";
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.startsWith("/politics/storage/app/")) {
                byte[] f;
                synchronized (Backend.class) { f = store.files.get(path.substring(22)); }
                String ext = path.substring(path.lastIndexOf('.') + 1);
                if (f == null) send(x, 404, "Not found".getBytes(StandardCharsets.UTF_8), "text/plain");
                else send(x, 200, f, ext.equals("jpg") ? "image/jpeg" : "image/" + ext);
                return;
            }
            JsonObject out;
            try {
                Store.need(path.startsWith("/politics/api/"), "Not found");
                Store.Req r = parse(x, path.substring(14).split("/"), body);
                String h = x.getRequestHeaders().getFirst("Authorization");
                String token = h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
                synchronized (Backend.class) { out = store.handle(r, token); }
            } catch (Exception e) {
                out = Store.err(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            send(x, 200, GSON.toJson(out).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } finally {
            x.close();
        }
    }

    static Store.Req parse(HttpExchange x, String[] seg, byte[] body) {
        Store.Req r = new Store.Req();
        r.name = seg[0];
        r.id = seg.length > 1 && !seg[1].isEmpty() ? seg[1] : null;
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)").matcher(x.getRequestHeaders().getFirst("Content-Type"));
            Store.need(m.find(), "Missing multipart boundary");
            multipart(body, m.group(1), r);
            r.multipart = true;
        } else if (ct.contains("urlencoded")) form(text, r.p);
        else if (!text.isEmpty()) {
            JsonElement e;
            try { e = JsonParser.parseString(text); } catch (JsonParseException ex) { e = null; }
            Store.need(e != null && e.isJsonObject(), "Invalid JSON body");
            r.p = e.getAsJsonObject();
        }
        JsonObject q = new JsonObject();
        form(x.getRequestURI().getRawQuery(), q);
        for (String k : q.keySet()) if (!r.p.has(k)) r.p.add(k, q.get(k));
        String m = x.getRequestMethod().toUpperCase(), mo = Store.str(r.p, "_method").toUpperCase();
        if (m.equals("POST") && !mo.isEmpty()) m = mo;
        r.method = m.equals("PATCH") ? "PUT" : m;
        return r;
    }

    static void form(String s, JsonObject p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            p.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data as OkHttp's MultipartBody sends it: text parts become fields, parts with a filename files. */
    static void multipart(byte[] b, String boundary, Store.Req r) {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, d, 0), next; i >= 0; i = next) {
            int start = i + d.length;
            next = indexOf(b, d, start);
            int he = indexOf(b, crlf2, start);
            if (next < 0 || he < 0 || he > next) break;
            String head = new String(b, start, he - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) r.files.add(content);
            else if (name != null) r.p.addProperty(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i);\\s*" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    static void send(HttpExchange x, int code, byte[] b, String type) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }
}
