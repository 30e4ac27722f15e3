package com.bellerel.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the app runs under Robolectric against the backend stand-in
 * (stubs/backend), started in-process before the app's classes read politics.baseURL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String BASE = Backend.start();

    static {
        System.setProperty("politics.baseURL", BASE);
    }

    @Before
    public void freshState() throws Exception {
        Backend.reset();
        // SessionLogin keeps its preference files in static fields, which outlive one test's app.
        for (Field f : SessionLogin.class.getDeclaredFields()) {
            if (f.getType() == SharedPreferences.class) {
                f.setAccessible(true);
                ((SharedPreferences) f.get(null)).edit().clear().commit();
            }
        }
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity that `from` starts, checks its class and brings it up. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Hands the result of the activity `from` started for a result back to it. */
    public static void finishInto(Activity from, Activity started) {
        shadowOf(from).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Logs in through the login screen and returns the home screen that opens. */
    public static <T extends Activity> T login(String mobile, String password, Class<T> home) {
        ActivityLogin login = launch(ActivityLogin.class);
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return next(login, home);
    }

    /** Calls the stand-in directly, to arrange data a job needs (e.g. a councillor for a ward). */
    public static JsonObject api(String method, String path, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(BASE + "api/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            if (json != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return new Gson().fromJson(body, JsonObject.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Token of a stored user, through the stand-in's login. */
    public static String token(String mobile, String password) {
        JsonObject r = api("POST", "login", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}");
        return r.getAsJsonObject("data").get("api_token").getAsString();
    }

    public static final String SUPER_MOBILE = "9000000001", SUPER_PASSWORD = "admin123";

    /** A councillor for ward 5 of the corporation with id 1, made by the super admin; returns the ward id. */
    public static String councillor(String mobile, String name) {
        JsonObject r = api("POST", "signup", token(SUPER_MOBILE, SUPER_PASSWORD),
                "{\"user_type_id\":\"2\",\"mobile\":\"" + mobile + "\",\"password\":\"" + mobile
                        + "\",\"name\":\"" + name + "\",\"ward_type_id\":\"1\",\"reference_id\":\"1\",\"ward_number\":\"5\"}");
        assertEquals(r.toString(), "1", r.get("status").getAsString());
        return r.getAsJsonObject("data").get("ward_id").getAsString();
    }
}
