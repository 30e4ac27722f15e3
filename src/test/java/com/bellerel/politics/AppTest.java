package com.bellerel.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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

    /** The text of the TextView `id` in the activity. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the TextView `id` under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lays the list out (1080×4000) and returns the view holder at the position (null when it has none). */
    public static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Taps a row of the latest MaterialDialog's list, once the list holds it. */
    public static void choose(int position) {
        RecyclerView items = ((MaterialDialog) dialog()).getRecyclerView();
        waitFor(() -> holder(items, position) != null);
        click(holder(items, position).itemView);
    }

    /** Swipes a row away through the list's ItemTouchHelper callback. */
    public static void swipe(RecyclerView rv, int position) throws Exception {
        RecyclerView.ViewHolder row = holder(rv, position);
        assertNotNull("no row " + position, row);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        boolean swiped = false;
        for (int i = 0; i < rv.getItemDecorationCount(); i++)
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(i))).onSwiped(row, ItemTouchHelper.LEFT);
                swiped = true;
            }
        assertTrue("no ItemTouchHelper", swiped);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A real 40×30 PNG in the app's cache folder. */
    public static File png() throws Exception {
        File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /**
     * Taps the view; if storage is not granted yet, grants the request it makes (through Nammu);
     * then chooses the gallery and answers its intent with a real image file. The permission screen
     * and the gallery it starts are taken off both started-activity stacks, so next() never meets them.
     */
    public static void pickImage(Activity host, View view) throws Exception {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        boolean ask = host.checkSelfPermission(storage) != PackageManager.PERMISSION_GRANTED;
        click(view);
        if (ask) {
            ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
            assertEquals(List.of(storage), List.of(request.requestedPermissions));
            Intent screen = shadowOf(host).getNextStartedActivityForResult().intent;
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen.getAction());
            assertSame(screen, shadowOf(host).getNextStartedActivity());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            shadowOf(Looper.getMainLooper()).idle();
        }
        choose(0);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertSame(pick, shadowOf(host).getNextStartedActivity());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png())));
        shadowOf(Looper.getMainLooper()).idle();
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
