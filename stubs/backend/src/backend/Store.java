// Store: the data and rules of the in-memory stand-in for the Politics app's REST server
// (tests and local runs only; see Backend.java). Records are Gson JsonObjects holding string
// values; every response is built from them.
package backend;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps users, wards, groups, ward settings, announcements and problems as lists of JsonObjects,
 * and keeps uploaded bytes in a map keyed by storage path. handle finds the caller by matching the
 * token against each user's api_token. It serves version, master, login, signup and memberDetail
 * without a caller; every other known route needs one, and routes outside ROUTES answer "Not
 * found". Each check goes through need, which throws Fail, and handle turns that into a status "0"
 * reply. Every new record id, image id and file name comes from the one counter seq, which starts
 * at 100 or the highest seeded user id if that is larger.
 */
public final class Store {
    /** One parsed request: route name, optional path id, effective method (GET/POST/PUT/DELETE). */
    static final class Req {
        String name, id, method;
        boolean multipart;
        JsonObject p = new JsonObject();
        List<byte[]> files = new ArrayList<>();
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String m) { super(m); }
    }

    static final String[][] LOC = {{"1", "Corporation", "corporation"}, {"2", "Municipality", "municipality"},
            {"3", "Townpanjayat", "town_panchayat"}, {"4", "Villagepanjayat", "village_panchayat"}};
    static final Set<String> ROUTES = new HashSet<>(Arrays.asList("userStatus", "ward", "update", "user",
            "admin_settings", "announcement", "problem", "adminproblem", "group", "getUsers", "updateGroup"));

    public final JsonObject seed;
    public final List<JsonObject> users = new ArrayList<>(), wards = new ArrayList<>(), groups = new ArrayList<>(),
            settings = new ArrayList<>(), announcements = new ArrayList<>(), problems = new ArrayList<>();
    /** Uploaded files by path relative to storage/app/. */
    public final Map<String, byte[]> files = new HashMap<>();
    int seq = 100;

    Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            for (String k : new String[]{"verified", "enabled", "mobile_verified"}) if (!u.has(k)) u.addProperty(k, "1");
            if (!u.has("created_at")) u.addProperty("created_at", now());
            users.add(u);
            seq = Math.max(seq, Integer.parseInt(s(u, "id")));
        }
    }

    /** Reads the seed from -Dbackend.seed, else the first stubs/backend/seed.json found from the working dir up. */
    static Store load() {
        try {
            String prop = System.getProperty("backend.seed");
            Path f = prop != null ? Paths.get(prop) : null;
            for (Path d = Paths.get("").toAbsolutePath(); f == null && d != null; d = d.getParent())
                if (Files.exists(d.resolve("stubs/backend/seed.json"))) f = d.resolve("stubs/backend/seed.json");
            if (f == null) throw new IllegalStateException("stubs/backend/seed.json not found; set -Dbackend.seed");
            return new Store(JsonParser.parseString(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Trimmed request value; missing, null and the text "null" all read as "". */
    static String str(JsonObject o, String k) {
        String v = s(o, k);
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject ok(Object... kv) {
        Object[] a = new Object[kv.length + 2];
        a[0] = "status";
        a[1] = "1";
        System.arraycopy(kv, 0, a, 2, kv.length);
        return obj(a);
    }

    static JsonObject err(String m) { return obj("status", "0", "error", m, "message", m); }

    static void need(boolean c, String m) { if (!c) throw new Fail(m); }

    static JsonArray arr(Collection<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    static String now() {
        return LocalDateTime.now(ZoneId.of("Asia/Kolkata")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static boolean is(JsonObject u, String type) { return type.equals(s(u, "user_type_id")); }

    static boolean eq(JsonObject a, String ka, JsonObject b, String kb) { return s(a, ka) != null && s(a, ka).equals(s(b, kb)); }

    static String norm(String n) { return n.trim().toLowerCase().replaceFirst("^0+(?=.)", ""); }

    String next() { return String.valueOf(++seq); }

    static JsonObject find(List<JsonObject> l, String id) {
        for (JsonObject o : l) if (id != null && id.equals(s(o, "id"))) return o;
        return null;
    }

    static List<JsonObject> where(List<JsonObject> l, Predicate<JsonObject> f) {
        return l.stream().filter(f).collect(Collectors.toList());
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }

    String token(JsonObject u) {
        if (s(u, "api_token") == null)
            u.addProperty("api_token", (UUID.randomUUID() + "" + UUID.randomUUID()).replace("-", "").substring(0, 60));
        return s(u, "api_token");
    }

    String admin(JsonObject me) {
        need(is(me, "2") && s(me, "ward_id") != null, "Permission denied");
        return s(me, "ward_id");
    }

    JsonObject place(String type, String ref) {
        for (String[] l : LOC)
            if (l[0].equals(type)) for (JsonElement e : seed.getAsJsonObject("master").getAsJsonArray(l[1]))
                if (ref.equals(s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    JsonObject findWard(String type, String ref, String num, String exceptId) {
        for (JsonObject w : wards)
            if (type.equals(s(w, "ward_type_id")) && ref.equals(s(w, "reference_id"))
                    && norm(num).equals(norm(s(w, "ward_number"))) && !w.get("id").getAsString().equals(exceptId)) return w;
        return null;
    }

    void checkWard(String type, String ref, String num, String exceptId) {
        need(place(type, ref) != null, "Invalid ward type or location");
        need(!num.isEmpty(), "Ward number is required");
        need(findWard(type, ref, num, exceptId) == null, "Ward already exists");
    }

    void checkMobile(String mobile, JsonObject self) {
        need(!mobile.isEmpty(), "Mobile number is required");
        for (JsonObject u : users) need(u == self || !mobile.equals(s(u, "mobile")), "Mobile number already registered");
    }

    static String ext(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "png";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "webp";
        return "jpg";
    }

    String saveFile(String dir, byte[] data) {
        String path = dir + "/" + next() + "." + ext(data);
        files.put(path, data);
        return path;
    }

    void addImages(JsonObject o, List<byte[]> fs, String dir) {
        for (byte[] f : fs) o.getAsJsonArray("images").add(obj("id", next(), "path", saveFile(dir, f), "is_deleted", "0"));
    }

    void dropImages(JsonObject o) {
        for (JsonElement i : o.getAsJsonArray("images")) files.remove(s(i.getAsJsonObject(), "path"));
    }

    void deleteImage(JsonObject o, String imageId) {
        JsonArray imgs = o.getAsJsonArray("images");
        for (int i = 0; i < imgs.size(); i++)
            if (imageId.equals(s(imgs.get(i).getAsJsonObject(), "id"))) {
                files.remove(s(imgs.remove(i).getAsJsonObject(), "path"));
                return;
            }
        throw new Fail("Image not found");
    }

    // ---------------------------------------------------------------- output shapes

    JsonObject userOut(JsonObject u, boolean self) {
        JsonObject w = find(wards, s(u, "ward_id")), g = find(groups, s(u, "group_id"));
        JsonObject o = obj("id", s(u, "id"), "mobile", s(u, "mobile"), "user_type_id", s(u, "user_type_id"),
                "ward_id", s(u, "ward_id"), "verified", s(u, "verified"), "enabled", s(u, "enabled"),
                "mobile_verified", s(u, "mobile_verified"), "created_at", s(u, "created_at"),
                "problems_count", where(problems, p -> eq(p, "user_id", u, "id")).size(),
                "extras", obj("name", s(u, "name"), "address", s(u, "address") == null ? "" : s(u, "address"),
                        "profile_picture", s(u, "profile_picture")),
                "ward", w == null ? null : wardOut(w), "group", g == null ? null : groupOut(g));
        if (self) o.addProperty("api_token", token(u));
        return o;
    }

    JsonObject settingsOf(String wardId) {
        for (JsonObject st : settings) if (wardId.equals(s(st, "ward_id"))) return st;
        return null;
    }

    JsonObject wardOut(JsonObject w) {
        JsonObject st = settingsOf(s(w, "id"));
        return obj("id", s(w, "id"), "user_id", s(w, "user_id"), "ward_type_id", s(w, "ward_type_id"),
                "reference_id", s(w, "reference_id"), "ward_number", s(w, "ward_number"),
                "admin_settings", st == null ? null : st.deepCopy());
    }

    JsonObject wardDetail(JsonObject w) {
        JsonObject o = wardOut(w), c = find(users, s(w, "user_id"));
        o.add("councillor", c == null ? JsonNull.INSTANCE : userOut(c, false));
        for (String[] l : LOC) {
            JsonObject pl = l[0].equals(s(w, "ward_type_id")) ? place(l[0], s(w, "reference_id")) : null;
            o.add(l[2], pl == null ? JsonNull.INSTANCE : pl.deepCopy());
        }
        return o;
    }

    JsonObject groupOut(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("users_count", String.valueOf(where(users, u -> eq(u, "group_id", g, "id")).size()));
        return o;
    }

    JsonObject problemOut(JsonObject p) {
        JsonObject o = p.deepCopy(), u = find(users, s(p, "user_id"));
        o.add("user", u == null ? JsonNull.INSTANCE : userOut(u, false));
        return o;
    }

    JsonArray problemList(List<JsonObject> l) {
        return arr(newestFirst(l).stream().map(this::problemOut).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- routes

    JsonObject handle(Req r, String token) {
        try {
            JsonObject me = null;
            for (JsonObject u : users) if (token != null && token.equals(s(u, "api_token"))) me = u;
            JsonObject p = r.p;
            boolean get = r.method.equals("GET"), del = r.method.equals("DELETE");
            switch (r.name) {
                case "version": return ok("data", seed.get("version").deepCopy());
                case "master": return master();
                case "login": return login(p);
                case "signup": return signup(p, me);
                case "memberDetail": return memberDetail(p);
            }
            if (!ROUTES.contains(r.name)) return err("Not found");
            need(me != null, "Unauthenticated");
            switch (r.name) {
                case "userStatus": return userStatus(me);
                case "ward": return ward(me, p);
                case "update": return updateCouncillor(me, p);
                case "user": return get ? userList(me) : updateUser(me, r);
                case "admin_settings": return adminSettings(me, r);
                case "announcement": return get ? announcements(me) : del ? deleteAnnouncement(me, r.id) : saveAnnouncement(me, r);
                case "problem": return get ? ownProblems(me) : del ? deleteProblem(me, r.id, false) : saveProblem(me, r);
                case "adminproblem":
                    if (del) return deleteProblem(me, r.id, true);
                    return get || (r.id == null && !r.multipart) ? adminProblems(me, r) : problemStatus(me, r);
                case "group": return get ? groupList(me) : del ? deleteGroup(me, r.id) : saveGroup(me, r);
                case "getUsers": return groupUsers(me, p);
                default: return assignGroup(me, p);
            }
        } catch (Fail f) {
            return err(f.getMessage());
        }
    }

    JsonObject master() {
        JsonObject m = seed.getAsJsonObject("master"), d = new JsonObject();
        for (String k : new String[]{"District", "Block", "Corporation", "Municipality", "Townpanjayat", "Villagepanjayat"})
            d.add(k, m.has(k) ? m.get(k).deepCopy() : new JsonArray());
        return ok("data", d);
    }

    JsonObject login(JsonObject p) {
        String m = str(p, "mobile"), pw = str(p, "password");
        for (JsonObject u : users)
            if (!m.isEmpty() && m.equals(s(u, "mobile")) && pw.equals(s(u, "password"))) {
                if (!str(p, "device_token").isEmpty()) u.addProperty("device_token", str(p, "device_token"));
                JsonObject w = find(wards, s(u, "ward_id"));
                return ok("message", "Login successful", "data", userOut(u, true), "ward", w == null ? new JsonObject() : wardDetail(w));
            }
        throw new Fail("Invalid mobile number or password");
    }

    JsonObject newUser(String type, String mobile, String pw, String name, String flags) {
        JsonObject u = obj("id", next(), "user_type_id", type, "mobile", mobile, "password", pw, "name", name,
                "verified", flags.substring(0, 1), "enabled", flags.substring(1, 2), "mobile_verified", flags.substring(2),
                "created_at", now());
        token(u);
        users.add(u);
        return u;
    }

    JsonObject signup(JsonObject p, JsonObject me) {
        String type = str(p, "user_type_id").isEmpty() ? "3" : str(p, "user_type_id");
        String mobile = str(p, "mobile"), name = str(p, "name"), pw = str(p, "password");
        String wt = str(p, "ward_type_id"), ref = str(p, "reference_id"), num = str(p, "ward_number");
        if (type.equals("2")) {
            need(me != null, "Unauthenticated");
            need(is(me, "1"), "Permission denied");
            need(!name.isEmpty(), "Name is required");
            checkMobile(mobile, null);
            checkWard(wt, ref, num, null);
            JsonObject u = newUser("2", mobile, pw.isEmpty() ? mobile : pw, name, "111");
            JsonObject w = obj("id", next(), "user_id", s(u, "id"), "ward_type_id", wt, "reference_id", ref, "ward_number", num);
            wards.add(w);
            u.addProperty("ward_id", s(w, "id"));
            return ok("message", "Councillor created", "data", userOut(u, false));
        }
        need(type.equals("3"), "Invalid user type");
        need(!name.isEmpty(), "Name is required");
        need(!pw.isEmpty(), "Password is required");
        JsonObject w = str(p, "ward_id").isEmpty() ? findWard(wt, ref, num, null) : find(wards, str(p, "ward_id"));
        need(w != null, "Invalid ward");
        checkMobile(mobile, null);
        JsonObject u = newUser("3", mobile, pw, name, "010");
        u.addProperty("address", str(p, "address"));
        u.addProperty("device_type", str(p, "device_type"));
        u.addProperty("ward_id", s(w, "id"));
        return ok("message", "Registered successfully", "data", userOut(u, true));
    }

    JsonObject memberDetail(JsonObject p) {
        JsonObject w = null;
        if (!str(p, "ward_id").isEmpty()) w = find(wards, str(p, "ward_id"));
        else if (!str(p, "mobile").isEmpty()) {
            for (JsonObject u : users) if (is(u, "2") && str(p, "mobile").equals(s(u, "mobile"))) w = find(wards, s(u, "ward_id"));
        } else w = findWard(str(p, "ward_type_id"), str(p, "reference_id"), str(p, "ward_number"), null);
        need(w != null && find(users, s(w, "user_id")) != null, "No councillor found");
        return ok("data", wardDetail(w));
    }

    JsonObject userStatus(JsonObject me) {
        JsonObject r = ok("data", userOut(me, true));
        if (is(me, "3") && !"1".equals(s(me, "verified"))) r = err("Your account is awaiting verification");
        else if (is(me, "3") && !"1".equals(s(me, "enabled"))) r = err("Your account has been blocked");
        r.add("data", userOut(me, true));
        return r;
    }

    JsonObject ward(JsonObject me, JsonObject p) {
        need(is(me, "1"), "Permission denied");
        JsonObject w = find(wards, str(p, "ward_id"));
        need(w != null, "Ward not found");
        return ok("data", wardDetail(w));
    }

    JsonObject updateCouncillor(JsonObject me, JsonObject p) {
        need(is(me, "1"), "Permission denied");
        JsonObject u = find(users, str(p, "user_id"));
        need(u != null && is(u, "2"), "Councillor not found");
        JsonObject w = find(wards, s(u, "ward_id"));
        need(str(p, "ward_id").isEmpty() || str(p, "ward_id").equals(s(w, "id")), "Ward does not belong to this councillor");
        String mobile = str(p, "mobile"), name = str(p, "name");
        String wt = str(p, "ward_type_id").isEmpty() ? s(w, "ward_type_id") : str(p, "ward_type_id");
        String ref = str(p, "reference_id").isEmpty() ? s(w, "reference_id") : str(p, "reference_id");
        String num = str(p, "ward_number").isEmpty() ? s(w, "ward_number") : str(p, "ward_number");
        need(!name.isEmpty(), "Name is required");
        checkMobile(mobile, u);
        checkWard(wt, ref, num, s(w, "id"));
        u.addProperty("mobile", mobile);
        u.addProperty("name", name);
        w.addProperty("ward_type_id", wt);
        w.addProperty("reference_id", ref);
        w.addProperty("ward_number", num);
        return ok("message", "Councillor updated", "data", userOut(u, false));
    }

    JsonObject userList(JsonObject me) {
        need(!is(me, "3"), "Permission denied");
        List<JsonObject> l = is(me, "1") ? where(users, u -> is(u, "2")) : where(users, u -> is(u, "3") && eq(u, "ward_id", me, "ward_id"));
        return ok("data", arr(l.stream().map(u -> userOut(u, false)).collect(Collectors.toList())));
    }

    /** POST user (JSON: flags with "id", or own password/mobile) and POST user/{id} (multipart profile). */
    JsonObject updateUser(JsonObject me, Req r) {
        JsonObject p = r.p;
        String tid = r.id != null ? r.id : str(p, "id");
        JsonObject t = tid.isEmpty() ? me : find(users, tid);
        need(t != null, "User not found");
        boolean self = t == me;
        need(self || is(me, "1") || (is(me, "2") && is(t, "3") && eq(t, "ward_id", me, "ward_id")), "Permission denied");
        for (String k : new String[]{"name", "mobile", "password"}) need(!p.has(k) || !str(p, k).isEmpty(), k + " is required");
        if (p.has("mobile")) checkMobile(str(p, "mobile"), t);
        if (!self) for (String k : new String[]{"verified", "enabled", "mobile_verified"})
            need(!p.has(k) || str(p, k).matches("[01]"), "Invalid " + k);
        for (String k : new String[]{"name", "mobile", "password", "address"}) if (p.has(k)) t.addProperty(k, str(p, k));
        if (!self) for (String k : new String[]{"verified", "enabled", "mobile_verified"}) if (p.has(k)) t.addProperty(k, str(p, k));
        if (!r.files.isEmpty()) {
            if (s(t, "profile_picture") != null) files.remove(s(t, "profile_picture"));
            t.addProperty("profile_picture", saveFile("profiles", r.files.get(r.files.size() - 1)));
        }
        return ok("message", "User updated", "data", userOut(t, self));
    }

    static String color(String v) {
        String h = v.startsWith("#") ? v.substring(1) : v;
        need(h.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}"), "Invalid theme colour");
        return "#" + h.toLowerCase();
    }

    JsonObject adminSettings(JsonObject me, Req r) {
        String wid = admin(me);
        need(str(r.p, "ward_id").isEmpty() || str(r.p, "ward_id").equals(wid), "Permission denied");
        String c1 = str(r.p, "theme_color1"), c2 = str(r.p, "theme_color2");
        c1 = c1.isEmpty() ? null : color(c1);
        c2 = c2.isEmpty() ? null : color(c2);
        JsonObject st = settingsOf(wid);
        if (st == null) settings.add(st = obj("id", next(), "ward_id", wid, "theme_color1", "", "theme_color2", "", "logo", null));
        if (c1 != null) st.addProperty("theme_color1", c1);
        if (c2 != null) st.addProperty("theme_color2", c2);
        if (!r.files.isEmpty()) {
            if (s(st, "logo") != null) files.remove(s(st, "logo"));
            st.addProperty("logo", saveFile("logos", r.files.get(r.files.size() - 1)));
        }
        return ok("message", "Settings saved", "data", st.deepCopy());
    }

    JsonObject announcements(JsonObject me) {
        need(!is(me, "1"), "Permission denied");
        List<JsonObject> l = where(announcements, a -> eq(a, "ward_id", me, "ward_id") && (is(me, "2")
                || "0".equals(s(a, "group_id")) || eq(a, "group_id", me, "group_id")));
        return ok("data", arr(newestFirst(l).stream().map(JsonObject::deepCopy).collect(Collectors.toList())));
    }

    JsonObject saveAnnouncement(JsonObject me, Req r) {
        String wid = admin(me);
        JsonObject p = r.p, a = r.id == null ? null : find(announcements, r.id);
        need(r.id == null || (a != null && eq(a, "ward_id", me, "ward_id")), "Announcement not found");
        if (p.has("is_delete")) {
            need(a != null, "Announcement id is required");
            deleteImage(a, str(p, "id"));
            return ok("message", "Image deleted", "data", arr(Collections.singletonList(a.deepCopy())));
        }
        need(str(p, "ward_id").isEmpty() || str(p, "ward_id").equals(wid), "Permission denied");
        String g = p.has("group_id") || a == null ? str(p, "group_id") : s(a, "group_id");
        if (g.isEmpty()) g = "0";
        JsonObject grp = find(groups, g);
        need(g.equals("0") || (grp != null && eq(grp, "ward_id", me, "ward_id")), "Invalid group");
        need((a != null && !p.has("description")) || !str(p, "description").isEmpty(), "Description is required");
        if (a == null) {
            announcements.add(a = obj("id", next(), "ward_id", wid, "created_at", now()));
            a.add("images", new JsonArray());
        }
        a.addProperty("group_id", g);
        if (p.has("description")) a.addProperty("description", str(p, "description"));
        addImages(a, r.files, "announcements");
        return ok("message", r.id == null ? "Announcement created" : "Announcement updated", "data", arr(Collections.singletonList(a.deepCopy())));
    }

    JsonObject deleteAnnouncement(JsonObject me, String id) {
        admin(me);
        JsonObject a = find(announcements, id);
        need(a != null && eq(a, "ward_id", me, "ward_id"), "Announcement not found");
        dropImages(a);
        announcements.remove(a);
        return ok("message", "Announcement deleted");
    }

    JsonObject ownProblems(JsonObject me) {
        return ok("data", problemList(where(problems, p -> eq(p, "user_id", me, "id"))));
    }

    boolean canManage(JsonObject me, JsonObject pr) {
        return pr != null && (eq(pr, "user_id", me, "id") || (is(me, "2") && eq(pr, "ward_id", me, "ward_id")));
    }

    JsonObject saveProblem(JsonObject me, Req r) {
        need(s(me, "ward_id") != null, "Permission denied");
        JsonObject p = r.p, pr = r.id == null ? null : find(problems, r.id);
        need(r.id == null || canManage(me, pr), "Problem not found");
        if (p.has("is_delete")) {
            need(pr != null, "Problem id is required");
            deleteImage(pr, str(p, "id"));
            return ok("message", "Image deleted", "data", arr(Collections.singletonList(problemOut(pr))));
        }
        need((pr != null && !p.has("description")) || !str(p, "description").isEmpty(), "Description is required");
        if (pr == null) {
            problems.add(pr = obj("id", next(), "ward_id", s(me, "ward_id"), "user_id", s(me, "id"), "status", "0", "created_at", now()));
            pr.add("images", new JsonArray());
        }
        if (p.has("description")) pr.addProperty("description", str(p, "description"));
        addImages(pr, r.files, "problems");
        return ok("message", r.id == null ? "Problem created" : "Problem updated", "data", arr(Collections.singletonList(problemOut(pr))));
    }

    /** DELETE problem/{id} (owner) and DELETE adminproblem/{id} (admin of the problem's ward). */
    JsonObject deleteProblem(JsonObject me, String id, boolean asAdmin) {
        if (asAdmin) admin(me);
        JsonObject pr = find(problems, id);
        need(pr != null && (asAdmin ? eq(pr, "ward_id", me, "ward_id") : eq(pr, "user_id", me, "id")), "Problem not found");
        dropImages(pr);
        problems.remove(pr);
        return ok("message", "Problem deleted");
    }

    JsonObject adminProblems(JsonObject me, Req r) {
        admin(me);
        String uid = r.id != null ? r.id : str(r.p, "user_id");
        return ok("data", problemList(where(problems, p -> eq(p, "ward_id", me, "ward_id") && (uid.isEmpty() || uid.equals(s(p, "user_id"))))));
    }

    JsonObject problemStatus(JsonObject me, Req r) {
        admin(me);
        need(r.id != null, "Problem id is required");
        JsonObject pr = find(problems, r.id);
        need(pr != null && eq(pr, "ward_id", me, "ward_id"), "Problem not found");
        need(str(r.p, "status").matches("[01]"), "Invalid status");
        pr.addProperty("status", str(r.p, "status"));
        return ok("message", "Status updated", "data", problemOut(pr));
    }

    JsonObject groupList(JsonObject me) {
        admin(me);
        return ok("data", arr(where(groups, g -> eq(g, "ward_id", me, "ward_id")).stream().map(this::groupOut).collect(Collectors.toList())));
    }

    JsonObject saveGroup(JsonObject me, Req r) {
        String wid = admin(me), name = str(r.p, "name");
        JsonObject g = r.id == null ? null : find(groups, r.id);
        need(r.id == null || (g != null && eq(g, "ward_id", me, "ward_id")), "Group not found");
        need(r.id != null || str(r.p, "ward_id").isEmpty() || str(r.p, "ward_id").equals(wid), "Permission denied");
        need(!name.isEmpty(), "Group name is required");
        for (JsonObject o : groups)
            need(o == g || !wid.equals(s(o, "ward_id")) || !name.equalsIgnoreCase(s(o, "name")), "Group name already exists");
        if (g == null) groups.add(g = obj("id", next(), "ward_id", wid, "created_at", now()));
        g.addProperty("name", name);
        return ok("message", r.id == null ? "Group created" : "Group updated", "data", groupOut(g));
    }

    JsonObject deleteGroup(JsonObject me, String id) {
        admin(me);
        JsonObject g = find(groups, id);
        need(g != null && eq(g, "ward_id", me, "ward_id"), "Group not found");
        for (JsonObject u : users) if (eq(u, "group_id", g, "id")) u.remove("group_id");
        for (JsonObject a : announcements) if (eq(a, "group_id", g, "id")) a.addProperty("group_id", "0");
        groups.remove(g);
        return ok("message", "Group deleted");
    }

    JsonObject groupUsers(JsonObject me, JsonObject p) {
        admin(me);
        JsonObject g = find(groups, str(p, "group_id"));
        need(g != null && eq(g, "ward_id", me, "ward_id"), "Group not found");
        return ok("data", arr(where(users, u -> eq(u, "group_id", g, "id")).stream().map(u -> userOut(u, false)).collect(Collectors.toList())));
    }

    /** updateGroup: {"userIds":[..],"group_id":g}; group_id "" or "0" takes the users out of their group. */
    JsonObject assignGroup(JsonObject me, JsonObject p) {
        admin(me);
        String gid = str(p, "group_id");
        JsonObject g = find(groups, gid);
        need(gid.isEmpty() || gid.equals("0") || (g != null && eq(g, "ward_id", me, "ward_id")), "Group not found");
        List<String> ids = new ArrayList<>();
        JsonElement e = p.get("userIds");
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        else for (String x : str(p, "userIds").replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!x.isEmpty()) ids.add(x);
        need(!ids.isEmpty(), "No users selected");
        List<JsonObject> l = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = find(users, id);
            need(u != null && is(u, "3") && eq(u, "ward_id", me, "ward_id"), "User not found");
            l.add(u);
        }
        for (JsonObject u : l) if (g == null) u.remove("group_id"); else u.addProperty("group_id", gid);
        return ok("message", "Group updated");
    }
}
