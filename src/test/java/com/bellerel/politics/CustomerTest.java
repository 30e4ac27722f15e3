/*
 * Robolectric tests of the resident's home screen after a customer logs in. customer(verified)
 * seeds a councillor's ward and signs a customer into it, and tests then add groups, announcements
 * and problems through api() or through real multipart posts built with OkHttp. Each test logs in,
 * switches tabs or opens the drawer, and polls with waitFor until the RecyclerView inside
 * frame_layout shows the expected descriptions. Server records are read from Backend.state(),
 * inside synchronized(Backend.class) where the test walks the lists. The helpers find bottom-bar
 * items by position, step the drawer's animation by hand and fire the refresh listener through
 * reflection.
 */
package com.bellerel.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLanguage;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.User.Activities.ActivityAnnouncementDetails;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.bellerel.politics.User.Activities.Problem.ActivityEditProblem;
import com.bellerel.politics.User.Activities.Problem.ActivityNewProblem;
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

/** J8–J14: the resident's home (CustomerActivity) after a customer logs in. */
public class CustomerTest extends AppTest {
    /**
     * The councillor's mobile is also that councillor's password in token(COUNCILLOR, COUNCILLOR);
     * the customer signs up with PASSWORD.
     */
    static final String COUNCILLOR = "9100000001", CUSTOMER = "9200000001", PASSWORD = "secret1";

    // ------------------------------------------------------------------ the jobs

    @Test
    public void verifiedCustomerGetsTheTabs() {
        customer(true);
        CustomerActivity home = login(CUSTOMER, PASSWORD, CustomerActivity.class);
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        // The test polls for the bar rather than asserting at once, since it becomes visible only
        // some time after the activity starts.
        waitFor(() -> nav.getVisibility() == View.VISIBLE);
        // Three items, with Problems second, and the announcement list is the tab shown first.
        assertEquals(3, nav.getMenu().size());
        assertEquals("Problems", nav.getMenu().getItem(1).getTitle().toString());
        assertEquals("Announcements", text(home, R.id.tv_title));
        assertNotNull(fragment(home, "FragmentAnnouncementList"));
    }

    @Test
    public void unverifiedOrBlockedCustomerWaits() {
        String id = customer(false);
        CustomerActivity home = login(CUSTOMER, PASSWORD, CustomerActivity.class);
        // Unverified users get FragmentImage with a message instead of the tab bar.
        waitFor(() -> fragment(home, "FragmentImage") != null);
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());
        assertEquals(home.getString(R.string.waiting_verification), text(home, R.id.tv_message));

        // Setting verified to 1 and enabled to 0 still keeps the user out, now with the
        // account_blocked message.
        api("POST", "user", token(COUNCILLOR, COUNCILLOR), "{\"id\":\"" + id + "\",\"verified\":\"1\",\"enabled\":\"0\"}");
        CustomerActivity blocked = login(CUSTOMER, PASSWORD, CustomerActivity.class);
        waitFor(() -> fragment(blocked, "FragmentImage") != null);
        assertEquals(View.GONE, blocked.findViewById(R.id.nav_view).getVisibility());
        assertEquals(blocked.getString(R.string.account_blocked), text(blocked, R.id.tv_message));
    }

    @Test
    public void announcementsOfTheWardAndTheirDetails() throws Exception {
        String id = customer(true), councillor = token(COUNCILLOR, COUNCILLOR);
        String market = group(councillor, "Market"), school = group(councillor, "School");
        // The customer joins Market only, so the School announcement must not reach them.
        api("POST", "updateGroup", councillor, "{\"userIds\":[\"" + id + "\"],\"group_id\":\"" + market + "\"}");
        // The group_id "0" post, with one photo, and the Market post are listed for this customer,
        // and the School post is not.
        multipart("announcement", councillor, "uploads[0][file]", "description", "Water cut on Monday", "group_id", "0");
        multipart("announcement", councillor, null, "description", "Market meeting", "group_id", market);
        multipart("announcement", councillor, null, "description", "School day", "group_id", school);
        // A fixed created_at is written into the record so the date format on the details screen
        // can be asserted.
        Backend.state().announcements.get(0).addProperty("created_at", "2024-03-05 14:30:00");

        CustomerActivity home = login(CUSTOMER, PASSWORD, CustomerActivity.class);
        waitFor(() -> rows(home).size() == 2);
        // The later post comes first.
        assertEquals(List.of("Market meeting", "Water cut on Monday"), rows(home));

        click(list(home).getChildAt(1));
        ActivityAnnouncementDetails details = next(home, ActivityAnnouncementDetails.class);
        assertEquals("Water cut on Monday", text(details, R.id.tv_announcement));
        // The stored timestamp is shown as day, short month name and year, with a 12-hour clock
        // and AM/PM.
        assertEquals("05/Mar/2024 02:30 PM", text(details, R.id.tv_date));
        RecyclerView images = details.findViewById(R.id.recycler_view);
        assertEquals(1, images.getChildCount());
        // Tapping the thumbnail opens the full-size slide; its Glide model is BASE +
        // "storage/app/" + the stored path, and its touch listener gives pinch-to-zoom.
        click(images.getChildAt(0).findViewById(R.id.iv_item));
        View slide = details.findViewById(R.id.iv_slide);
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_image_slide).getVisibility());
        String path = Backend.state().announcements.get(0).getAsJsonArray("images").get(0).getAsJsonObject().get("path").getAsString();
        assertTrue(picture(slide).contains("[model=" + BASE + "storage/app/" + path + ","));
        assertTrue(shadowOf(slide).getOnTouchListener() instanceof ImageMatrixTouchHandler);
    }

    @Test
    public void fileAProblemWithTwoPhotos() throws Exception {
        customer(true);
        CustomerActivity home = home();
        tab(home, 1);
        // An empty problem list shows tv_empty, and the test waits for it so the list has loaded
        // before it taps add.
        waitFor(() -> home.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        click(home, R.id.fb_add);
        ActivityNewProblem form = next(home, ActivityNewProblem.class);
        click(form, R.id.btn_send);
        // An empty description is refused on the device with the problem_empty toast.
        assertEquals(form.getString(R.string.problem_empty), toast());

        type(form, R.id.et_problem, "Street light broken");
        RecyclerView photos = form.findViewById(R.id.recycler_view);
        pickPhoto(form, photos, 0);
        pickPhoto(form, photos, 1);
        assertEquals(3, photos.getAdapter().getItemCount()); // two photos and the add tile
        click(form, R.id.btn_send);
        waitFor(form::isFinishing);
        finishInto(home, form);
        waitFor(() -> rows(home).equals(List.of("Street light broken")));
        // A new problem is stored with status "0", shown as Pending.
        assertEquals("Pending", ((TextView) list(home).getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        JsonObject problem = Backend.state().problems.get(0);
        assertEquals("0", problem.get("status").getAsString());
        assertEquals(2, problem.getAsJsonArray("images").size());
    }

    @Test
    public void editOwnProblem() throws Exception {
        customer(true);
        // The problem is posted with one photo, whose path is kept to prove later that it was
        // replaced.
        multipart("problem", token(CUSTOMER, PASSWORD), "uploads[0][file]", "description", "Garbage not collected");
        String oldPhoto = photoPaths().get(0);
        CustomerActivity home = home();
        tab(home, 1);
        waitFor(() -> rows(home).size() == 1);
        click(list(home).getChildAt(0));
        ActivityEditProblem form = next(home, ActivityEditProblem.class);
        assertEquals("Garbage not collected", text(form, R.id.et_problem));

        RecyclerView photos = form.findViewById(R.id.recycler_view);
        click(photos.getChildAt(0).findViewById(R.id.rl_delete));
        click(dialog().findViewById(R.id.btn_continue));
        // The deletion reaches the server at once; afterwards only the add tile remains, so the
        // adapter holds 1 item.
        waitFor(() -> photoPaths().isEmpty() && photos.getAdapter().getItemCount() == 1);

        // With no photos left, the add tile sits at index 0.
        pickPhoto(form, photos, 0);
        type(form, R.id.et_problem, "Garbage not collected for a week");
        click(form, R.id.btn_send);
        waitFor(form::isFinishing);
        finishInto(home, form);
        waitFor(() -> rows(home).equals(List.of("Garbage not collected for a week")));
        assertEquals(1, photoPaths().size());
        // The one remaining photo is the new one, not the deleted original.
        assertFalse(photoPaths().contains(oldPhoto));
    }

    @Test
    public void deleteOwnProblemBySwipe() throws Exception {
        customer(true);
        multipart("problem", token(CUSTOMER, PASSWORD), null, "description", "Broken pipe");
        multipart("problem", token(CUSTOMER, PASSWORD), null, "description", "Pothole");
        CustomerActivity home = home();
        tab(home, 1);
        // The later problem is listed first, so index 1 is "Broken pipe".
        waitFor(() -> rows(home).equals(List.of("Pothole", "Broken pipe")));
        swipe(list(home), 1);
        click(dialog().findViewById(R.id.btn_continue));
        waitFor(() -> rows(home).equals(List.of("Pothole")));
        assertEquals(1, Backend.state().problems.size());
        assertEquals("Pothole", Backend.state().problems.get(0).get("description").getAsString());
    }

    @Test
    public void editOwnProfileAndPassword() throws Exception {
        customer(true);
        CustomerActivity home = home();
        // The token is kept to prove that profile and password changes leave the session's token
        // untouched.
        String token = SessionLogin.getUser().getApi_token();
        click(openMenu(home).findViewById(R.id.iv_profile)); // the drawer's picture opens the profile
        // The test waits until the drawer has closed again before reading the profile fragment.
        slide(home, false);
        View profile = fragment(home, "FragmentProfile").getView();
        click(profile.findViewById(R.id.btn_edit));
        ((TextView) profile.findViewById(R.id.et_name)).setText("Ravi Kumar");
        ((TextView) profile.findViewById(R.id.et_mobile)).setText("9200000002");
        pickImage(home, profile.findViewById(R.id.iv_profile));
        click(profile.findViewById(R.id.btn_update));
        waitFor(() -> "Ravi Kumar".equals(((TextView) profile.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("9200000002", ((TextView) profile.findViewById(R.id.tv_mobile)).getText().toString());
        // Finding the record under the new mobile proves the mobile change was saved.
        JsonObject me = stored("9200000002");
        assertEquals("Ravi Kumar", me.get("name").getAsString());
        String picture = me.get("profile_picture").getAsString();
        assertTrue(Backend.state().files.containsKey(picture));
        assertEquals(token, SessionLogin.getUser().getApi_token());

        click(profile.findViewById(R.id.btn_change_password));
        ((TextView) profile.findViewById(R.id.et_password)).setText("newpass1");
        ((TextView) profile.findViewById(R.id.et_password_confirm)).setText("newpass1");
        click(profile.findViewById(R.id.btn_update_fp));
        // The password panel hides only after the server answers.
        waitFor(() -> profile.findViewById(R.id.ll_change_password).getVisibility() == View.GONE);
        assertEquals(home.getString(R.string.update_success), toast());
        assertEquals("newpass1", me.get("password").getAsString());
        assertEquals(token, SessionLogin.getUser().getApi_token());

        // Reopening the drawer shows the new name and the new picture.
        View menu = openMenu(home);
        assertEquals("Ravi Kumar", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(picture(menu.findViewById(R.id.iv_profile)).contains(picture));
    }

    @Test
    public void slideMenu() throws Exception {
        String id = customer(true);
        // A PUT through the "_method" field with profile_image gives the user a stored picture
        // before login.
        multipart("user/" + id, token(CUSTOMER, PASSWORD), "profile_image", "name", "Ravi", "mobile", CUSTOMER, "_method", "PUT");
        // The expected start of Glide's request text for that picture: the model and the comma
        // that ends it.
        String picture = "[model=" + BASE + "storage/app/" + stored(CUSTOMER).get("profile_picture").getAsString() + ",";
        CustomerActivity home = home();
        assertTrue(picture(home.findViewById(R.id.iv_profile_header)).contains(picture));
        View menu = openMenu(home);
        assertEquals("Ravi", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(CUSTOMER, ((TextView) menu.findViewById(R.id.tv_mail)).getText().toString());
        assertTrue(picture(menu.findViewById(R.id.iv_profile)).contains(picture));

        click(menu.findViewById(R.id.ll_language));
        next(home, ActivityLanguage.class);
        click(menu.findViewById(R.id.ll_share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.bellerel.politics"));
        click(menu.findViewById(R.id.ll_rating));
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.bellerel.politics", rate.getDataString());

        click(menu.findViewById(R.id.ll_logout));
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        next(home, ActivityLogin.class);
        assertTrue(home.isFinishing());
        assertFalse(SessionLogin.getLoginSession());
    }

    @Test
    public void pullToRefreshReloadsTheVisibleList() throws Exception {
        customer(true);
        String councillor = token(COUNCILLOR, COUNCILLOR), me = token(CUSTOMER, PASSWORD);
        multipart("announcement", councillor, null, "description", "Water cut", "group_id", "0");
        CustomerActivity home = home();
        waitFor(() -> rows(home).equals(List.of("Water cut")));
        // Posted after the list loaded, so it appears only once pull() triggers a reload.
        multipart("announcement", councillor, null, "description", "Road works", "group_id", "0");
        pull(home);
        waitFor(() -> rows(home).equals(List.of("Road works", "Water cut")));

        tab(home, 1);
        waitFor(() -> home.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        multipart("problem", me, null, "description", "Pothole");
        pull(home);
        waitFor(() -> rows(home).equals(List.of("Pothole")));
        // The refresh spinner stops once the reload answers.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void solvedProblemKeepsItsPhotos() throws Exception {
        customer(true);
        multipart("problem", token(CUSTOMER, PASSWORD), "uploads[0][file]", "description", "Drain blocked");
        String problem = Backend.state().problems.get(0).get("id").getAsString();
        // The councillor marks the problem solved with status "1", which the row shows as
        // Completed.
        api("POST", "adminproblem/" + problem, token(COUNCILLOR, COUNCILLOR), "{\"status\":\"1\"}");
        CustomerActivity home = home();
        tab(home, 1);
        waitFor(() -> rows(home).size() == 1);
        assertEquals("Completed", ((TextView) list(home).getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        click(list(home).getChildAt(0));
        ActivityEditProblem form = next(home, ActivityEditProblem.class);
        RecyclerView photos = form.findViewById(R.id.recycler_view);
        click(photos.getChildAt(0).findViewById(R.id.rl_delete));
        // A solved problem's photo delete opens no confirmation, and its photo stays stored.
        assertTrue(dialog() == null || !dialog().isShowing());
        assertEquals(1, photoPaths().size());
    }

    @Test
    public void backAfterDeletingPhotosReloadsTheList() throws Exception {
        customer(true);
        multipart("problem", token(CUSTOMER, PASSWORD), "uploads[0][file]", "description", "Drain blocked");
        CustomerActivity home = home();
        tab(home, 1);
        waitFor(() -> rows(home).size() == 1);
        assertEquals(View.VISIBLE, list(home).getChildAt(0).findViewById(R.id.iv_1).getVisibility());
        click(list(home).getChildAt(0));
        ActivityEditProblem form = next(home, ActivityEditProblem.class);
        RecyclerView photos = form.findViewById(R.id.recycler_view);

        pickPhoto(form, photos, 1); // a picked photo is only local: deleting it calls nobody
        click(photos.getChildAt(1).findViewById(R.id.rl_delete));
        click(dialog().findViewById(R.id.btn_continue));
        // Two items: the server photo and the add tile; the stored paths are untouched.
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(1, photoPaths().size());

        // Deleting the server photo calls the server, so its path disappears from the record.
        click(photos.getChildAt(0).findViewById(R.id.rl_delete));
        click(dialog().findViewById(R.id.btn_continue));
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        assertTrue(photoPaths().isEmpty());
        click(form, R.id.rl_back);
        assertTrue(form.isFinishing());
        finishInto(home, form);
        // Going back reloads the list, and the row hides iv_1 because the problem has no photo
        // left.
        waitFor(() -> list(home).getChildAt(0).findViewById(R.id.iv_1).getVisibility() == View.GONE);
    }

    @Test
    public void swipeCancelledKeepsTheProblem() throws Exception {
        customer(true);
        multipart("problem", token(CUSTOMER, PASSWORD), null, "description", "Pothole");
        CustomerActivity home = home();
        tab(home, 1);
        waitFor(() -> rows(home).size() == 1);
        swipe(list(home), 0);
        // Cancelling keeps the row on screen and the record on the server.
        click(dialog().findViewById(R.id.btn_cancel));
        assertEquals(List.of("Pothole"), rows(home));
        assertEquals(1, Backend.state().problems.size());

        // The second half checks that dismissing the dialog with back notifies the adapter, so the
        // swiped-away row is drawn again.
        AtomicBoolean redrawn = new AtomicBoolean();
        list(home).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn.set(true);
            }
        });
        swipe(list(home), 0);
        dialog().onBackPressed();
        // Idling runs the work the dismissal posted before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the swiped row is drawn again", redrawn.get());
        assertEquals(1, Backend.state().problems.size());
    }

    @Test
    public void profileFormErrorsKeepTheUser() throws Exception {
        customer(true);
        CustomerActivity home = home();
        tab(home, 2);
        View profile = fragment(home, "FragmentProfile").getView();
        click(profile.findViewById(R.id.btn_edit));
        ((TextView) profile.findViewById(R.id.et_mobile)).setText("");
        click(profile.findViewById(R.id.btn_update));
        assertEquals(home.getString(R.string.mobile_is_empty), toast());
        ((TextView) profile.findViewById(R.id.et_mobile)).setText(COUNCILLOR);
        click(profile.findViewById(R.id.btn_update));
        waitFor(() -> "Mobile number already registered".equals(toast()));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_form).getVisibility());

        click(profile.findViewById(R.id.btn_cancel));
        click(profile.findViewById(R.id.btn_change_password));
        ((TextView) profile.findViewById(R.id.et_password)).setText("newpass1");
        ((TextView) profile.findViewById(R.id.et_password_confirm)).setText("newpass2");
        click(profile.findViewById(R.id.btn_update_fp));
        assertEquals(home.getString(R.string.password_not_match), toast());
        // Neither refused change reached the stored record.
        JsonObject me = stored(CUSTOMER);
        assertEquals(PASSWORD, me.get("password").getAsString());
        assertEquals("Ravi", me.get("name").getAsString());
    }

    @Test
    public void tokenTheServerNoLongerKnowsLogsOut() {
        customer(true);
        CustomerActivity home = home();
        // The token is replaced under the same lock the other readers use, so the session's token
        // no longer matches any user.
        synchronized (Backend.class) {
            stored(CUSTOMER).addProperty("api_token", "expired");
        }
        // Switching tab makes a request with the old token; its refusal logs the user out to
        // ActivityLogin and clears the session.
        tab(home, 1);
        next(home, ActivityLogin.class);
        assertTrue(home.isFinishing());
        assertFalse(SessionLogin.getLoginSession());
    }

    // ------------------------------------------------------------------ helpers

    /** A councillor for ward 5 and a customer signed up into it through the API; returns the customer's id. */
    private static String customer(boolean verified) {
        // Every call also creates the councillor, whose ward id the signup uses.
        String ward = councillor(COUNCILLOR, "Meena");
        JsonObject r = api("POST", "signup", null, "{\"name\":\"Ravi\",\"mobile\":\"" + CUSTOMER + "\",\"password\":\""
                + PASSWORD + "\",\"address\":\"1 Main St\",\"ward_id\":\"" + ward + "\"}");
        String id = r.getAsJsonObject("data").get("id").getAsString();
        // Only the councillor's token marks the customer verified; without it the customer stays
        // waiting.
        if (verified) api("POST", "user", token(COUNCILLOR, COUNCILLOR), "{\"id\":\"" + id + "\",\"verified\":\"1\"}");
        return id;
    }

    /** Logs the customer in and waits for the tabs. */
    private static CustomerActivity home() {
        CustomerActivity home = login(CUSTOMER, PASSWORD, CustomerActivity.class);
        // Returns only once the tab bar shows, which the unverified case never reaches.
        waitFor(() -> home.findViewById(R.id.nav_view).getVisibility() == View.VISIBLE);
        return home;
    }

    private static String group(String councillor, String name) {
        return api("POST", "group", councillor, "{\"name\":\"" + name + "\"}").getAsJsonObject("data").get("id").getAsString();
    }

    /** Posts text fields (name, value, ...) and, unless photoPart is null, one photo, as the app's multipart forms do. */
    private static void multipart(String path, String token, String photoPart, String... fields) throws Exception {
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Fields are read in name/value pairs: ("description", "Pothole") gives one part, and an
        // odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) b.addFormDataPart(fields[i], fields[i + 1]);
        // The photo is sent under photoPart with the file name "image" and the bytes from png().
        if (photoPart != null) b.addFormDataPart(photoPart, "image", RequestBody.create(MediaType.parse("image/*"), png()));
        Request request = new Request.Builder().url(BASE + "api/" + path).header("Authorization", "Bearer " + token).post(b.build()).build();
        // The call runs synchronously, so the record exists when this method returns.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // A reply without "status":"1" fails the test, with the body as the message.
        assertTrue(body, body.contains("\"status\":\"1\""));
    }

    private static JsonObject stored(String mobile) {
        synchronized (Backend.class) {
            // Returns the first user whose mobile matches, or throws AssertionError if there is
            // none.
            for (JsonObject u : Backend.state().users) if (mobile.equals(u.get("mobile").getAsString())) return u;
        }
        throw new AssertionError("no user " + mobile);
    }

    /** Paths of the photos of the stand-in's problems. */
    private static List<String> photoPaths() {
        List<String> paths = new ArrayList<>();
        synchronized (Backend.class) {
            for (JsonObject p : Backend.state().problems)
                p.getAsJsonArray("images").forEach(i -> paths.add(i.getAsJsonObject().get("path").getAsString()));
        }
        return paths;
    }

    private static Fragment fragment(CustomerActivity home, String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the bottom bar's item at index (0 announcements, 1 problems, 2 settings). */
    private static void tab(CustomerActivity home, int index) {
        BottomNavigationView nav = home.findViewById(R.id.nav_view);
        // The bar's first child holds one view per item, so index picks the tab by position.
        click(((ViewGroup) nav.getChildAt(0)).getChildAt(index));
    }

    /** Taps the header's picture and lets the drawer slide open; returns the slide menu. */
    private static View openMenu(CustomerActivity home) {
        click(home, R.id.rl_profile_header);
        slide(home, true);
        // The customer's slide menu fragment uses the tag "U_FragmentSlideMenu".
        return fragment(home, "U_FragmentSlideMenu").getView();
    }

    /** Runs the drawer's slide frame by frame (a device draws them) until it rests open or closed. */
    private static void slide(CustomerActivity home, boolean open) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        waitFor(() -> {
            // Each poll advances the drawer's settle animation one step with computeScroll, until
            // it rests in the wanted state.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    /** The pull-to-refresh gesture's end: the layout's refresh listener. */
    private static void pull(CustomerActivity home) throws Exception {
        // The listener is read from SwipeRefreshLayout's private mListener field, so this breaks
        // if that library renames the field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.refresh_layout))).onRefresh();
    }

    /** Taps the photo grid's tile at index (the add tile), then picks a photo from the gallery. */
    private static void pickPhoto(Activity host, RecyclerView photos, int index) throws Exception {
        // index must be an attached child; getChildAt returns null past the visible rows.
        pickImage(host, photos.getChildAt(index).findViewById(R.id.ll_new_image));
    }

    /** What Glide loads into the image view: its request, which names its model (the picture's address). */
    private static String picture(View image) {
        // The tag's string form names the request's model; callers check it with contains.
        return String.valueOf(image.getTag(R.id.glide_custom_view_target_tag));
    }

    private static RecyclerView list(CustomerActivity home) {
        // Searching inside frame_layout finds the list of the tab that is showing.
        return home.findViewById(R.id.frame_layout).findViewById(R.id.recycler_view);
    }

    /** The descriptions of the rows the visible list shows. */
    private static List<String> rows(CustomerActivity home) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(home);
        // A missing or hidden list gives no rows, so waitFor keeps polling instead of failing.
        if (list == null || list.getVisibility() != View.VISIBLE) return rows;
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_desc)).getText().toString());
        return rows;
    }
}
