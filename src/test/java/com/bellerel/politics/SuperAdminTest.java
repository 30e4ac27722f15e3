/*
 * These tests drive the super admin's councillor screens step by step against an in-process
 * backend, whose stored users and wards they read back through Backend.state(). Each test seeds
 * councillors, either with the inherited councillor helper or by posting the same signup the
 * create screen sends. It then logs in as the super admin and waits on the list, the create or
 * edit form and the place picker before checking rows, toasts and stored ward fields. list only
 * returns once the adapter count and the laid-out children both match, so row can read child views
 * directly. The last test uses reflection to check that each listed web-service class turns a
 * message-less network error into the no-internet text.
 */
package com.bellerel.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.SuperAdmin.Activities.ActivityCreateUser;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Activities.ActivityPick;
import com.bellerel.politics.SuperAdmin.Activities.ActivityUpdateUser;
import com.bellerel.politics.SuperAdmin.Activities.SuperAdminActivity;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.google.gson.JsonObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J23–J25: the super admin's councillors. */
public class SuperAdminTest extends AppTest {

    @Test
    public void councillorListShowsEveryCouncillorWithTheWard() {
        // The inherited helper gives Kumar ward number 5, as the first row's "Ward No: 5" shows.
        // Lakshmi's ward is posted directly with ward type 2, reference 22 and number 3.
        councillor("9100000001", "Kumar");
        signupCouncillor("9100000002", "Lakshmi", "2", "22", "3");

        SuperAdminActivity home = login(SUPER_MOBILE, SUPER_PASSWORD, SuperAdminActivity.class);
        // Waits until both councillors are adapter items and laid-out children, so row can index
        // them.
        RecyclerView list = list(home, 2);

        // Rows keep the seeding order. Each reads name, mobile and ward text joined by "|".
        assertEquals("Kumar|9100000001|Ward No: 5", row(list, 0));
        assertEquals("Lakshmi|9100000002|Ward No: 3", row(list, 1));
    }

    @Test
    public void createCouncillorWithWardThenListedAndCanLogIn() {
        SuperAdminActivity home = login(SUPER_MOBILE, SUPER_PASSWORD, SuperAdminActivity.class);
        // A count of 0 waits for the empty view, so the list has finished loading before add is
        // pressed.
        list(home, 0);
        click(home, R.id.fb_add);
        ActivityCreateUser create = next(home, ActivityCreateUser.class);
        // The create screen loads the district list into SessionLogin in the background. Picking a
        // district before it arrives would find no rows to choose.
        waitFor(() -> SessionLogin.getDistricts().size() > 0);

        type(create, R.id.et_mobile, "9100000003");
        type(create, R.id.et_name, "Meena");
        // Dialog position 1 is stored as ward_type_id "2", and the district and municipality
        // fields apply to it.
        pickWardType(create, 1);
        pick(create, R.id.et_district, "Madurai");
        pick(create, R.id.et_municipality, "Thirumangalam");
        type(create, R.id.et_ward_number, "12");
        click(create, R.id.btn_create);
        // On success the create screen finishes itself, and its success toast is the latest one.
        waitFor(create::isFinishing);
        assertEquals(create.getString(R.string.created_successful), toast());

        // After the result is handed back, the list is expected to reload with the new councillor.
        finishInto(home, create);
        assertEquals("Meena|9100000003|Ward No: 12", row(list(home, 1), 0));
        // No ward existed before this test, so index 0 is the one just created.
        JsonObject ward = Backend.state().wards.get(0);
        assertEquals("2", ward.get("ward_type_id").getAsString());
        // Thirumangalam under Madurai is sent as reference 22, the same value test one posts for
        // its ward type 2 ward.
        assertEquals("22", ward.get("reference_id").getAsString());

        // The new councillor's password is their mobile number, and logging in opens the
        // councillor's AdminActivity.
        login("9100000003", "9100000003", AdminActivity.class);
    }

    @Test
    public void createShowsTheMissingFieldAndTheStandInsErrorAndSendsNothing() {
        councillor("9100000001", "Kumar");
        SuperAdminActivity home = login(SUPER_MOBILE, SUPER_PASSWORD, SuperAdminActivity.class);
        list(home, 1);
        click(home, R.id.fb_add);
        ActivityCreateUser create = next(home, ActivityCreateUser.class);
        waitFor(() -> SessionLogin.getDistricts().size() > 0);
        type(create, R.id.et_mobile, "9100000003");
        type(create, R.id.et_name, "Meena");
        type(create, R.id.et_ward_number, "5");

        // Mobile, name and number are filled, yet the missing ward type is reported first.
        click(create, R.id.btn_create);
        assertEquals(create.getString(R.string.select_ward_type), toast());
        pickWardType(create, 1);
        // The municipality picker refuses to open until a district is chosen.
        click(create, R.id.et_municipality);
        assertEquals(create.getString(R.string.select_district), toast());
        // Ward type 0 uses the corporation field instead of district and municipality.
        pickWardType(create, 0);
        pick(create, R.id.et_corporation, "Coimbatore");
        pickWardType(create, 2); // another ward type drops the corporation and the ward number
        assertEquals("", text(create, R.id.et_corporation));
        assertEquals("", text(create, R.id.et_ward_number));
        type(create, R.id.et_ward_number, "5");
        click(create, R.id.btn_create);
        // With type 2 chosen but no place picked, the error is select_ward.
        assertEquals(create.getString(R.string.select_ward), toast());
        // Two users, the super admin and Kumar, means no signup reached the backend.
        assertEquals(2, Backend.state().users.size());

        pickWardType(create, 0);
        pick(create, R.id.et_corporation, "Coimbatore");
        // "05" in Coimbatore clashes with Kumar's ward 5, so the backend treats the numbers as the
        // same ward.
        type(create, R.id.et_ward_number, "05");
        click(create, R.id.btn_create);
        // The clash text comes back from the backend, so the test waits for it rather than reading
        // it at once.
        waitFor(() -> "Ward already exists".equals(toast()));
        // A rejected create keeps the form open for correction.
        assertFalse(create.isFinishing());
        assertEquals(2, Backend.state().users.size());
    }

    @Test
    public void editCouncillorLoadsTheWardAndSavesTheChange() {
        councillor("9100000001", "Kumar");
        SuperAdminActivity home = login(SUPER_MOBILE, SUPER_PASSWORD, SuperAdminActivity.class);
        click(list(home, 1).getChildAt(0));
        ActivityUpdateUser edit = next(home, ActivityUpdateUser.class);
        // The edit screen fills the corporation field after a background load, so the test waits
        // before checking it.
        waitFor(() -> !text(edit, R.id.et_corporation).isEmpty());
        assertEquals("Corporation", text(edit, R.id.et_ward_type));
        // Only the label prefix is fixed, and some text follows " - ".
        assertTrue(text(edit, R.id.et_corporation).startsWith("Coimbatore Corporation - "));
        assertEquals("Kumar", text(edit, R.id.et_name));
        assertEquals("5", text(edit, R.id.et_ward_number));

        type(edit, R.id.et_name, "Kumar R");
        type(edit, R.id.et_ward_number, "7");
        click(edit, R.id.btn_create);
        waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.update_success), toast());

        finishInto(home, edit);
        // The list reloads in the background after the edit returns, so the test polls for the
        // changed row.
        waitFor(() -> row(list(home, 1), 0).equals("Kumar R|9100000001|Ward No: 7"));
        // The edit updates Kumar's ward in place, so it stays at index 0.
        assertEquals("7", Backend.state().wards.get(0).get("ward_number").getAsString());
    }

    @Test
    public void editVillageWardPicksFromTheLoadedDistrictAndReportsAClash() {
        // Both wards use ward type 4 with number 1, but have different references, 41 and 42, so
        // they do not clash yet.
        signupCouncillor("9100000001", "Kumar", "4", "41", "1");
        signupCouncillor("9100000002", "Lakshmi", "4", "42", "1");
        SuperAdminActivity home = login(SUPER_MOBILE, SUPER_PASSWORD, SuperAdminActivity.class);
        // A fresh install: the create screen was never opened, so the edit screen loads the place lists itself.
        assertEquals(0, SessionLogin.getDistricts().size());
        // Row 0 is Kumar, whose ward has reference 41.
        click(list(home, 2).getChildAt(0));
        ActivityUpdateUser edit = next(home, ActivityUpdateUser.class);
        waitFor(() -> SessionLogin.getDistricts().size() > 0);
        // District, block and village fields fill only after the edit screen has loaded the place
        // lists and matched Kumar's reference.
        waitFor(() -> !text(edit, R.id.et_village_panchayat).isEmpty());
        assertTrue(text(edit, R.id.et_district).startsWith("Coimbatore - "));
        assertTrue(text(edit, R.id.et_block).startsWith("Sulur - "));
        assertTrue(text(edit, R.id.et_village_panchayat).startsWith("Kaniyur - "));

        pick(edit, R.id.et_block, "Annur");
        // Kunnathur under Annur is Lakshmi's reference, and Kumar's number is still 1, so saving
        // should clash.
        pick(edit, R.id.et_village_panchayat, "Kunnathur");
        click(edit, R.id.btn_create);
        waitFor(() -> "Ward already exists".equals(toast()));
        assertFalse(edit.isFinishing());

        // Number 2 is unused at that village, so the same save now succeeds.
        type(edit, R.id.et_ward_number, "2");
        click(edit, R.id.btn_create);
        waitFor(edit::isFinishing);
        JsonObject ward = Backend.state().wards.get(0);
        // Kumar's ward, still at index 0, now points at reference 42.
        assertEquals("42", ward.get("reference_id").getAsString());
        assertEquals("2", ward.get("ward_number").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** The signup the super admin's screen sends, for a ward of any type. */
    private static void signupCouncillor(String mobile, String name, String wardType, String reference, String number) {
        // The JSON is joined by hand, so the arguments must not contain quotes. The password is
        // the mobile number, matching how created councillors log in.
        JsonObject r = api("POST", "signup", token(SUPER_MOBILE, SUPER_PASSWORD),
                "{\"user_type_id\":\"2\",\"mobile\":\"" + mobile + "\",\"password\":\"" + mobile + "\",\"name\":\"" + name
                        + "\",\"ward_type_id\":\"" + wardType + "\",\"reference_id\":\"" + reference
                        + "\",\"ward_number\":\"" + number + "\"}");
        // The whole response is the failure message, so a rejected signup shows the backend's
        // reason.
        assertEquals(r.toString(), "1", r.get("status").getAsString());
    }

    /** The councillors' list once it shows `count` rows. */
    private static RecyclerView list(SuperAdminActivity home, int count) {
        // For count 0 the empty view must be visible. Otherwise both the adapter's item count and
        // the laid-out child count must equal count, because row reads children, not adapter data.
        waitFor(() -> {
            RecyclerView rv = home.findViewById(R.id.recycler_view);
            return rv != null && (count == 0 ? home.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE
                    : rv.getAdapter() != null && rv.getAdapter().getItemCount() == count && rv.getChildCount() == count);
        });
        // The recycler is looked up again once the condition holds.
        return home.findViewById(R.id.recycler_view);
    }

    private static String row(RecyclerView list, int i) {
        View v = list.getChildAt(i);
        // Only laid-out children can be read, so i must be below the count list waited for.
        return text(v, R.id.tv_name) + "|" + text(v, R.id.tv_mobile) + "|" + text(v, R.id.tv_ward_number);
    }

    /** Chooses a ward type in the dialog the ward-type field opens. */
    private static void pickWardType(Activity form, int which) {
        click(form, R.id.et_ward_type);
        // The latest dialog is a MaterialDialog, and its items are clicked by position.
        RecyclerView items = ((MaterialDialog) dialog()).getRecyclerView();
        click(items.getChildAt(which));
    }

    /** Opens the picker from a field, checks the row whose label starts with `label`, and hands the choice back. */
    private static void pick(Activity form, int field, String label) {
        click(form, field);
        ActivityPick pick = next(form, ActivityPick.class);
        RecyclerView rows = pick.findViewById(R.id.recycler_view);
        // Every row whose label starts with label is clicked, so the label should be specific
        // enough to match one row.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i), R.id.tv_item).startsWith(label)) click(rows.getChildAt(i));
        // Select is expected to finish the picker. finishInto then hands its result to the form,
        // which shows the chosen label.
        click(pick, R.id.btn_select);
        assertTrue(pick.isFinishing());
        finishInto(form, pick);
        assertTrue(text(form, field).startsWith(label));
    }

    @Test
    public void aNetworkErrorWithoutAMessageReachesTheFailureCallback() throws Exception {
        Activity activity = launch(ActivityLogin.class);
        // The class names are joined onto the API_ prefix below, and each is loaded by name.
        for (String name : List.of("Assign_Group", "Create_Group", "Create_User", "Delete_AdminProblem", "Delete_Announcement",
                "Get_Group", "Get_GroupUser", "Get_Master", "Get_MemberDetails", "Update_Group", "Update_User")) {
            Class<?> api = Class.forName("com.bellerel.politics.SuperAdmin.WebServices.API_" + name);
            // Takes the first public constructor, which is expected to accept the activity and
            // then the listener.
            Constructor<?> constructor = api.getConstructors()[0];
            List<Object> heard = new ArrayList<>();
            // The proxy implements the constructor's second parameter type. Each call records its
            // first argument, or the method name if it had no arguments, so any extra callback
            // shows up in heard.
            Object listener = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{constructor.getParameterTypes()[1]},
                    (proxy, method, args) -> {
                        heard.add(args == null ? method.getName() : args[0]);
                        return null;
                    });
            // The error listener is a private field, read directly so the error can be fed in
            // without any network call.
            Field errors = api.getDeclaredField("responseErrorListener");
            errors.setAccessible(true);
            ((Response.ErrorListener) errors.get(constructor.newInstance(activity, listener))).onErrorResponse(new NetworkError());
            // Expects exactly one callback carrying msg_no_internet. The class name labels any
            // failure.
            assertEquals(name, List.of(activity.getString(R.string.msg_no_internet)), heard);
        }
    }
}
