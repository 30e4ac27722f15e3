/*
 * These tests cover the councillor's side: the ward residents list with its filter menu, search,
 * verify, block, group and dial actions, and the ward problems list with filter, search, mark
 * solved, edit, delete and filing a new problem. Each test seeds a councillor, then residents
 * (signup plus a councillor update of verified and enabled), then problems (multipart uploads
 * posted to BASE). It then logs in as the councillor and waits on recycler rows. rows and row read
 * texts from laid-out child views, and the tall h1200dp screen lets the seeded rows be laid out as
 * children. stored and storedProblem read Backend.state() while holding the Backend.class monitor.
 */
package com.bellerel.politics;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.bellerel.politics.Admin.Activities.ActivityProblemDetails;
import com.bellerel.politics.Admin.Activities.ActivityProblemList;
import com.bellerel.politics.Admin.Activities.ActivityUserDetails;
import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.SuperAdmin.Activities.ActivityPick;
import com.bellerel.politics.User.Activities.Problem.ActivityEditProblem;
import com.bellerel.politics.User.Activities.Problem.ActivityNewProblem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J15–J17: the councillor's ward users and problems. */
@Config(qualifiers = "h1200dp")
public class WardTest extends AppTest {
    /**
     * The councillor's password is its own mobile number. Residents are signed up with "pw", and
     * problem posts their tokens with it.
     */
    static final String COUNCILLOR = "9100000001", ANBU = "9200000001", BALA = "9200000002", CHITRA = "9200000003";

    @Test
    public void wardUsersFilterSearchAndVerify() {
        // Returns the ward id the residents sign up under.
        String ward = councillor(COUNCILLOR, "Councillor");
        // Anbu is unverified, Bala is verified and enabled, and Chitra is verified but blocked.
        String anbu = customer(ward, ANBU, "Anbu", "0", "1");
        customer(ward, BALA, "Bala", "1", "1");
        customer(ward, CHITRA, "Chitra", "1", "0");
        AdminActivity admin = login(COUNCILLOR, COUNCILLOR, AdminActivity.class);
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_name).size() == 3);
        // The newest signup comes first, the reverse of seeding order.
        assertEquals(asList("Chitra", "Bala", "Anbu"), rows(list, R.id.tv_name));
        // The pending button marks the unverified resident, and tv_blocked marks the blocked one.
        assertEquals(View.VISIBLE, row(list, R.id.tv_name, "Anbu").findViewById(R.id.btn_pending).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.tv_name, "Chitra").findViewById(R.id.tv_blocked).getVisibility());

        click(admin, R.id.btn_sort);
        // Filter 1 keeps only unverified residents.
        choose(1);
        assertEquals(asList("Anbu"), rows(list, R.id.tv_name));
        click(admin, R.id.btn_sort);
        // Filter 2 keeps verified, enabled residents, so Chitra, verified but blocked, is left
        // out.
        choose(2);
        assertEquals(asList("Bala"), rows(list, R.id.tv_name));
        click(admin, R.id.btn_sort);
        choose(3);
        assertEquals(asList("Chitra"), rows(list, R.id.tv_name));
        // The sort button shows the chosen filter's label.
        assertEquals("Blocked", ((TextView) admin.findViewById(R.id.btn_sort)).getText().toString());
        click(admin, R.id.btn_sort);
        choose(0);
        assertEquals(3, rows(list, R.id.tv_name).size());

        SearchView search = admin.findViewById(R.id.sv_item);
        // Search ignores case against the name.
        search.setQuery("bAL", false);
        waitFor(() -> rows(list, R.id.tv_name).equals(asList("Bala")));
        // A mobile number also matches, which shows search covers the mobile field.
        search.setQuery(ANBU, false);
        waitFor(() -> rows(list, R.id.tv_name).equals(asList("Anbu")));

        click(row(list, R.id.tv_name, "Anbu"));
        ActivityUserDetails details = next(admin, ActivityUserDetails.class);
        assertEquals("Anbu", text(details, R.id.tv_name));
        assertEquals("Anbu street", text(details, R.id.tv_address));
        // This unverified resident gets a Verify action, and the problem list button is hidden.
        assertEquals("Verify", text(details, R.id.btn_status));
        assertEquals(View.GONE, details.findViewById(R.id.btn_problem_list).getVisibility());
        click(details, R.id.btn_status);
        click(dialog().findViewById(R.id.btn_continue));
        waitFor(() -> details.findViewById(R.id.ll_complete).getVisibility() == View.VISIBLE);
        // Confirming the dialog stores verified as "1".
        assertEquals("1", stored(anbu).get("verified").getAsString());

        click(details, R.id.btn_finish);
        finishInto(admin, details);
        // On return the list holds all three residents again, so neither the search nor the filter
        // survives the reload. Anbu's pending button is gone.
        waitFor(() -> rows(list, R.id.tv_name).size() == 3
                && row(list, R.id.tv_name, "Anbu").findViewById(R.id.btn_pending).getVisibility() == View.GONE);
        assertEquals("All", ((TextView) admin.findViewById(R.id.btn_sort)).getText().toString());
    }

    @Test
    public void blockAVerifiedUserAndUnblockABlockedOne() {
        String ward = councillor(COUNCILLOR, "Councillor");
        String bala = customer(ward, BALA, "Bala", "1", "1");
        String chitra = customer(ward, CHITRA, "Chitra", "1", "0");
        AdminActivity admin = login(COUNCILLOR, COUNCILLOR, AdminActivity.class);
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_name).size() == 2);

        click(row(list, R.id.tv_name, "Bala"));
        ActivityUserDetails details = next(admin, ActivityUserDetails.class);
        assertEquals("Block user", text(details, R.id.btn_status));
        click(details, R.id.btn_status);
        // Cancelling the confirmation changes nothing and leaves the screen open.
        click(dialog().findViewById(R.id.btn_cancel));
        assertEquals("1", stored(bala).get("enabled").getAsString());
        assertFalse(details.isFinishing());
        click(details, R.id.btn_status);
        click(dialog().findViewById(R.id.btn_continue));
        // Blocking finishes the details screen with a toast. Unblocking below shows the completion
        // panel instead.
        waitFor(details::isFinishing);
        assertEquals("Updated successfully", toast());
        assertEquals("0", stored(bala).get("enabled").getAsString());
        finishInto(admin, details);
        waitFor(() -> row(list, R.id.tv_name, "Bala") != null
                && row(list, R.id.tv_name, "Bala").findViewById(R.id.tv_blocked).getVisibility() == View.VISIBLE);

        click(row(list, R.id.tv_name, "Chitra"));
        ActivityUserDetails blocked = next(admin, ActivityUserDetails.class);
        assertEquals("Unblock user", text(blocked, R.id.btn_status));
        click(blocked, R.id.btn_status);
        click(dialog().findViewById(R.id.btn_continue));
        waitFor(() -> blocked.findViewById(R.id.ll_complete).getVisibility() == View.VISIBLE);
        assertEquals("1", stored(chitra).get("enabled").getAsString());
    }

    @Test
    public void assignAGroupOnlyOnceTheWardHasOne() {
        String ward = councillor(COUNCILLOR, "Councillor");
        String bala = customer(ward, BALA, "Bala", "1", "1");
        AdminActivity admin = login(COUNCILLOR, COUNCILLOR, AdminActivity.class);
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_name).size() == 1);
        click(row(list, R.id.tv_name, "Bala"));
        ActivityUserDetails details = next(admin, ActivityUserDetails.class);
        assertEquals("Add to group", text(details, R.id.btn_grouping));

        click(details, R.id.btn_grouping);
        // With no groups in the ward, grouping only toasts and starts no picker.
        waitFor(() -> "No groups yet. Please create a group first.".equals(toast()));
        assertNull(shadowOf(details).getNextStartedActivity());

        // A group is created through the API using the councillor's token. Its id is kept to
        // compare with the stored group_id.
        String youth = api("POST", "group", token(COUNCILLOR, COUNCILLOR), "{\"name\":\"Youth\"}")
                .getAsJsonObject("data").get("id").getAsString();
        click(details, R.id.btn_grouping);
        ActivityPick pick = next(details, ActivityPick.class);
        RecyclerView groups = pick.findViewById(R.id.recycler_view);
        assertEquals(asList("Youth"), rows(groups, R.id.tv_item));
        click(groups.getChildAt(0));
        click(pick, R.id.btn_select);
        finishInto(details, pick);
        waitFor(() -> details.findViewById(R.id.tv_group_name).getVisibility() == View.VISIBLE);
        assertEquals("Youth", text(details, R.id.tv_group_name));
        assertEquals(youth, stored(bala).get("group_id").getAsString());

        click(details, R.id.rl_back);
        // Leaving after a change returns RESULT_OK, so the caller can tell something changed.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void callingAUserOpensTheDialer() {
        String ward = councillor(COUNCILLOR, "Councillor");
        customer(ward, BALA, "Bala", "1", "1");
        AdminActivity admin = login(COUNCILLOR, COUNCILLOR, AdminActivity.class);
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_name).size() == 1);

        // Tapping the mobile text on a row opens the dialer without opening the details screen.
        click(row(list, R.id.tv_name, "Bala").findViewById(R.id.tv_mobile));
        Intent dial = shadowOf(admin).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer URI is "tel:" followed by the raw mobile number.
        assertEquals("tel:" + BALA, dial.getData().toString());

        click(row(list, R.id.tv_name, "Bala"));
        ActivityUserDetails details = next(admin, ActivityUserDetails.class);
        click(details, R.id.tv_mobile);
        dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + BALA, dial.getData().toString());
    }

    @Test
    public void oneUsersProblems() {
        String ward = councillor(COUNCILLOR, "Councillor");
        customer(ward, BALA, "Bala", "1", "1");
        customer(ward, CHITRA, "Chitra", "1", "1");
        problem(BALA, "Broken street lamp");
        problem(CHITRA, "Garbage not collected");
        problem(BALA, "Water leak");
        AdminActivity admin = login(COUNCILLOR, COUNCILLOR, AdminActivity.class);
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_name).size() == 2);
        // The row counts only Bala's problems, 2 of the 3 filed.
        assertEquals("2", text(row(list, R.id.tv_name, "Bala"), R.id.tv_problems_count));

        click(row(list, R.id.tv_name, "Bala"));
        ActivityUserDetails details = next(admin, ActivityUserDetails.class);
        click(details, R.id.btn_problem_list);
        ActivityProblemList problems = next(details, ActivityProblemList.class);
        RecyclerView rows = problems.findViewById(R.id.recycler_view);
        waitFor(() -> rows(rows, R.id.tv_desc).size() == 2);
        // The list shows Bala's problems only, newest first.
        assertEquals(asList("Water leak", "Broken street lamp"), rows(rows, R.id.tv_desc));
        assertEquals(asList("Bala", "Bala"), rows(rows, R.id.tv_name));
    }

    @Test
    public void wardProblemsFilterSearchAndMarkSolved() {
        String ward = councillor(COUNCILLOR, "Councillor");
        customer(ward, BALA, "Bala", "1", "1");
        customer(ward, CHITRA, "Chitra", "1", "1");
        String lamp = problem(BALA, "Broken street lamp");
        problem(CHITRA, "Garbage not collected");
        // Each problem here is filed with one photo, the default count.
        AdminActivity admin = problemsTab();
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_desc).size() == 2);
        // Problems are listed newest first, and new ones start as Pending.
        assertEquals(asList("Garbage not collected", "Broken street lamp"), rows(list, R.id.tv_desc));
        assertEquals(asList("Pending", "Pending"), rows(list, R.id.tv_status));

        click(admin, R.id.btn_sort);
        // Filter 2 shows completed problems, so at first the list is hidden and the empty view
        // appears.
        choose(2);
        assertEquals(asList(), rows(list, R.id.tv_desc));
        assertEquals(View.VISIBLE, admin.findViewById(R.id.tv_empty).getVisibility());
        click(admin, R.id.btn_sort);
        // Filter 1 shows pending problems.
        choose(1);
        assertEquals(2, rows(list, R.id.tv_desc).size());
        SearchView search = admin.findViewById(R.id.sv_item);
        // Search ignores case against the description.
        search.setQuery("LAMP", false);
        waitFor(() -> rows(list, R.id.tv_desc).equals(asList("Broken street lamp")));

        click(row(list, R.id.tv_desc, "Broken street lamp"));
        ActivityProblemDetails details = next(admin, ActivityProblemDetails.class);
        assertEquals("Bala", text(details, R.id.tv_name));
        assertEquals(BALA, text(details, R.id.tv_mobile));
        assertEquals("Pending", text(details, R.id.tv_status));
        // The date reads as two-digit day, month word, four-digit year, then a 12-hour time with
        // AM or PM in either case.
        assertTrue(text(details, R.id.tv_date).matches("\\d\\d/\\w+/\\d{4} \\d\\d:\\d\\d (AM|PM|am|pm)"));
        assertEquals("Broken street lamp", text(details, R.id.tv_problem));
        // The single uploaded photo gives one image item.
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        click(details, R.id.btn_status);
        click(dialog().findViewById(R.id.btn_continue));
        waitFor(() -> details.findViewById(R.id.ll_complete).getVisibility() == View.VISIBLE);
        assertEquals("Completed", text(details, R.id.tv_status));
        // Once completed, the status action is hidden, and the stored status becomes "1".
        assertEquals(View.GONE, details.findViewById(R.id.btn_status).getVisibility());
        assertEquals("1", storedProblem(lamp).get("status").getAsString());

        click(details, R.id.btn_finish);
        finishInto(admin, details);
        // The reloaded list keeps its order, with the lamp now shown as Completed.
        waitFor(() -> rows(list, R.id.tv_status).equals(asList("Pending", "Completed")));
        click(admin, R.id.btn_sort);
        choose(2);
        assertEquals(asList("Broken street lamp"), rows(list, R.id.tv_desc));
    }

    @Test
    public void editAWardProblem() {
        String ward = councillor(COUNCILLOR, "Councillor");
        customer(ward, BALA, "Bala", "1", "1");
        // Four photos fill the row's image slots, up to iv_3.
        String lamp = problem(BALA, "Broken street lamp", 4);
        AdminActivity admin = problemsTab();
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_desc).size() == 1);
        assertEquals(View.VISIBLE, row(list, R.id.tv_desc, "Broken street lamp").findViewById(R.id.iv_3).getVisibility());

        click(row(list, R.id.tv_desc, "Broken street lamp").findViewById(R.id.btn_edit));
        ActivityEditProblem edit = next(admin, ActivityEditProblem.class);
        assertEquals("Broken street lamp", text(edit, R.id.et_problem));
        type(edit, R.id.et_problem, "Broken street lamp near the school");
        click(edit, R.id.btn_send);
        waitFor(edit::isFinishing);
        // Sending the edit stores the new description on the same problem id.
        assertEquals("Broken street lamp near the school", storedProblem(lamp).get("description").getAsString());

        finishInto(admin, edit);
        waitFor(() -> rows(list, R.id.tv_desc).equals(asList("Broken street lamp near the school")));
    }

    @Test
    public void deleteAWardProblem() {
        String ward = councillor(COUNCILLOR, "Councillor");
        customer(ward, BALA, "Bala", "1", "1");
        String lamp = problem(BALA, "Broken street lamp");
        problem(BALA, "Water leak");
        AdminActivity admin = problemsTab();
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_desc).size() == 2);

        click(row(list, R.id.tv_desc, "Broken street lamp"));
        ActivityProblemDetails details = next(admin, ActivityProblemDetails.class);
        click(details, R.id.btn_delete);
        // The delete button asks for confirmation before anything is sent.
        assertEquals("Are you sure you want to delete this?", text(dialog().findViewById(R.id.tv_txt1)));
        click(dialog().findViewById(R.id.btn_continue));
        waitFor(details::isFinishing);
        assertEquals("Updated successfully", toast());
        // storedProblem returns null once the problem is gone from the backend.
        assertNull(storedProblem(lamp));

        finishInto(admin, details);
        waitFor(() -> rows(list, R.id.tv_desc).equals(asList("Water leak")));
    }

    @Test
    public void fileAProblemAsTheCouncillor() {
        String ward = councillor(COUNCILLOR, "Councillor");
        customer(ward, BALA, "Bala", "1", "1");
        problem(BALA, "Broken street lamp");
        AdminActivity admin = problemsTab();
        RecyclerView list = admin.findViewById(R.id.recycler_view);
        waitFor(() -> rows(list, R.id.tv_desc).size() == 1);

        click(admin, R.id.fb_add);
        ActivityNewProblem add = next(admin, ActivityNewProblem.class);
        click(add, R.id.btn_send);
        // An empty description is refused with a toast before any request is sent.
        assertEquals("Please describe the problem", toast());
        type(add, R.id.et_problem, "Drain blocked on main road");
        click(add, R.id.btn_send);
        waitFor(add::isFinishing);
        // The backend now holds the seeded problem and the councillor's new one.
        assertEquals(2, Backend.state().problems.size());

        finishInto(admin, add);
        waitFor(() -> rows(list, R.id.tv_desc).size() == 2);
        // The councillor's new problem is listed first, under the councillor's own name.
        assertEquals(asList("Councillor", "Bala"), rows(list, R.id.tv_name));
        click(admin, R.id.btn_sort);
        // Filter 3 keeps only the problem the councillor filed.
        choose(3);
        assertEquals(asList("Drain blocked on main road"), rows(list, R.id.tv_desc));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs the councillor in and opens the problems tab. */
    private AdminActivity problemsTab() {
        AdminActivity admin = login(COUNCILLOR, COUNCILLOR, AdminActivity.class);
        ((BottomNavigationView) admin.findViewById(R.id.nav_view)).setSelectedItemId(2);
        // The add button is looked up because it shows once the problems tab is in place.
        waitFor(() -> admin.findViewById(R.id.fb_add) != null);
        return admin;
    }

    /** A resident who signed up in the ward, then set verified/enabled by the councillor; returns the id. */
    private String customer(String ward, String mobile, String name, String verified, String enabled) {
        // The resident signs up without a token, naming the ward id and using the password "pw".
        // The address is the name plus " street".
        JsonObject r = api("POST", "signup", null, "{\"ward_id\":\"" + ward + "\",\"mobile\":\"" + mobile
                + "\",\"password\":\"pw\",\"name\":\"" + name + "\",\"address\":\"" + name + " street\"}");
        String id = r.getAsJsonObject("data").get("id").getAsString();
        // The councillor's token is used to set verified and enabled on the new resident.
        api("POST", "user", token(COUNCILLOR, COUNCILLOR),
                "{\"id\":\"" + id + "\",\"verified\":\"" + verified + "\",\"enabled\":\"" + enabled + "\"}");
        return id;
    }

    private String problem(String mobile, String description) {
        return problem(mobile, description, 1);
    }

    /** A problem the resident files with the given number of photos, as the app sends it (multipart); returns its id. */
    private String problem(String mobile, String description, int photos) {
        // These image bytes are sent as the file content for each photo.
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("description", description);
        for (int i = 0; i < photos; i++)
            form.addFormDataPart("uploads[" + i + "][file]", "image", RequestBody.create(MediaType.parse("image/*"), png));
        RequestBody body = form.build();
        // The request is signed with the resident's bearer token, so the problem belongs to that
        // resident.
        Request request = new Request.Builder().url(BASE + "api/problem").post(body)
                .addHeader("Authorization", "Bearer " + token(mobile, "pw")).build();
        // try-with-resources closes the response once its body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject r = new com.google.gson.Gson().fromJson(response.body().string(), JsonObject.class);
            // The response's data is an array, and the first element carries the new problem's id.
            return r.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        } catch (java.io.IOException e) {
            // IOException is rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    private static JsonObject stored(String userId) {
        // The state is read while holding the Backend.class monitor, so this read does not
        // interleave with other code synchronized on it.
        synchronized (Backend.class) {
            return Backend.state().users.stream()
                    .filter(u -> u.get("id").getAsString().equals(userId)).findFirst().get();
        }
    }

    private static JsonObject storedProblem(String id) {
        synchronized (Backend.class) {
            // Returns null when the id is absent, so a deletion can be asserted.
            return Backend.state().problems.stream().filter(p -> p.get("id").getAsString().equals(id)).findFirst().orElse(null);
        }
    }

    /** The texts the shown rows hold in the view `id`, top to bottom (none when the list is hidden). */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // A hidden list yields no texts, so an empty filter result reads as empty even if old
        // children remain.
        if (list.getVisibility() != View.VISIBLE) return texts;
        // Rows are read top to bottom in child order, which matches display order.
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    private static View row(RecyclerView list, int id, String text) {
        // Returns the first child whose view id holds exactly text, or null if there is none. The
        // block test waits on that null.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text.equals(text(list.getChildAt(i), id))) return list.getChildAt(i);
        return null;
    }

    private static String text(View view) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view).getText().toString();
    }
}
