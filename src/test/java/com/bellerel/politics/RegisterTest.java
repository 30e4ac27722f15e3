/*
 * Drives resident registration end to end under Robolectric. Each test starts at the login screen
 * and opens registration. It reaches the ward confirmation either through the ward-type picker or
 * by typing a councillor's mobile, then completes the final form. The helpers chain the screens:
 * openRegister waits for districts to load, pick and confirm step into child screens,
 * finishRegistration submits the form, and assertWaiting checks both the home screen and the
 * Backend user list. A councillor must exist before a flow can reach confirmation, and results are
 * handed back up the screen stack with finishInto, innermost screen first.
 */
package com.bellerel.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Activities.ActivityPick;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.bellerel.politics.User.Activities.Register.ActivityConfirmWard;
import com.bellerel.politics.User.Activities.Register.ActivityPickWardType;
import com.bellerel.politics.User.Activities.Register.ActivityRegister;
import com.bellerel.politics.User.Activities.Register.ActivityRegisterFinal;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J6–J7: a resident registers into a ward, by picking it or by the councillor's mobile. */
public class RegisterTest extends AppTest {

    @Test
    public void registersIntoCorporationWard() {
        // The councillor must exist first; the corporation plus ward number 5 picked below is
        // where the confirm screen then finds Kavitha.
        councillor("9100000001", "Kavitha");
        ActivityLogin login = launch(ActivityLogin.class);
        ActivityRegister register = openRegister(login);
        click(register, R.id.tv_corporation);
        click(register, R.id.btn_next);
        ActivityPickWardType where = next(register, ActivityPickWardType.class);
        pick(where, R.id.et_corporation, "Coimbatore Corporation - கோயம்புத்தூர் மாநகராட்சி");
        type(where, R.id.et_ward_number, "5");
        click(where, R.id.btn_create);

        // The ward lookup is expected to resolve to the councillor seeded above, so her name and
        // mobile are checked here.
        ActivityConfirmWard confirm = confirm(where, "Kavitha", "9100000001");
        assertEquals(confirm.getString(R.string.corporation), text(confirm, R.id.tv_ward_type));
        assertEquals("Coimbatore Corporation - கோயம்புத்தூர் மாநகராட்சி", text(confirm, R.id.tv_corporation));
        // The resident's mobile must differ from the councillor's, since the form refuses a mobile
        // already registered.
        finishRegistration(confirm, "9200000001");
        // Unwinds the stack innermost first: picker, then register, then login, so login is the
        // last to get a result and is expected to be finishing in assertWaiting.
        finishInto(where, confirm);
        finishInto(register, where);
        finishInto(login, register);
        assertWaiting(login, "9200000001", "9100000001");
    }

    @Test
    public void registersIntoVillagePanchayatWard() {
        String token = token(SUPER_MOBILE, SUPER_PASSWORD);
        // The village panchayat councillor is created directly through signup with the super admin
        // token, giving the ward by type, reference and number.
        JsonObject r = api("POST", "signup", token, "{\"user_type_id\":\"2\",\"mobile\":\"9100000002\",\"password\":\"9100000002\","
                + "\"name\":\"Murugan\",\"ward_type_id\":\"4\",\"reference_id\":\"44\",\"ward_number\":\"3\"}");
        // Passing the whole response as the message shows what the server said if status is not
        // "1".
        assertEquals(r.toString(), "1", r.get("status").getAsString());
        ActivityLogin login = launch(ActivityLogin.class);
        ActivityRegister register = openRegister(login);
        click(register, R.id.tv_village_panchayat);
        click(register, R.id.btn_next);
        ActivityPickWardType where = next(register, ActivityPickWardType.class);
        pick(where, R.id.et_district, "Madurai - மதுரை");
        pick(where, R.id.et_block, "Vadipatti - வாடிப்பட்டி");
        pick(where, R.id.et_village_panchayat, "Ayyankottai - அய்யங்கோட்டை");
        type(where, R.id.et_ward_number, "3");
        click(where, R.id.btn_create);

        ActivityConfirmWard confirm = confirm(where, "Murugan", "9100000002");
        // The confirm screen shows each level of the picked place in its own field.
        assertEquals("Ayyankottai - அய்யங்கோட்டை", text(confirm, R.id.tv_village_panchayat));
        assertEquals("Vadipatti - வாடிப்பட்டி", text(confirm, R.id.tv_block));
        assertEquals("Madurai - மதுரை", text(confirm, R.id.tv_district));
        finishRegistration(confirm, "9200000002");
        finishInto(where, confirm);
        finishInto(register, where);
        finishInto(login, register);
        assertWaiting(login, "9200000002", "9100000002");
    }

    @Test
    public void registersByCouncillorMobile() {
        councillor("9100000003", "Selvi");
        ActivityLogin login = launch(ActivityLogin.class);
        ActivityRegister register = openRegister(login);
        click(register, R.id.tv_corporation);
        type(register, R.id.et_mobile, "9100000003"); // typing a mobile drops the ward type picked
        click(register, R.id.btn_next);

        // The mobile lookup goes straight from register to confirmation, with no picker screen in
        // between.
        ActivityConfirmWard confirm = confirm(register, "Selvi", "9100000003");
        // The ward number comes from the ward the councillor helper created for Selvi.
        assertEquals("5", text(confirm, R.id.tv_ward_number));
        finishRegistration(confirm, "9200000003");
        // Only two hand-backs are needed here because no picker screen was opened.
        finishInto(register, confirm);
        finishInto(login, register);
        assertWaiting(login, "9200000003", "9100000003");
    }

    @Test
    public void unknownCouncillorMobileShowsTheError() {
        ActivityLogin login = launch(ActivityLogin.class);
        ActivityRegister register = openRegister(login);
        type(register, R.id.et_mobile, "9199999999");
        click(register, R.id.btn_next);
        // An unknown mobile still opens the confirm screen; the failure shows there once the
        // lookup answers.
        ActivityConfirmWard confirm = next(register, ActivityConfirmWard.class);
        waitFor(() -> confirm.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("No councillor found", toast());
        // The details panel stays hidden, so nothing can be confirmed.
        assertEquals(View.GONE, confirm.findViewById(R.id.sv_details).getVisibility());
    }

    @Test
    public void wardPickerChecksItsFields() {
        ActivityLogin login = launch(ActivityLogin.class);
        ActivityRegister register = openRegister(login);
        click(register, R.id.tv_municipality);
        click(register, R.id.btn_next);
        ActivityPickWardType where = next(register, ActivityPickWardType.class);

        // The municipality list depends on the district, so opening it first is refused with the
        // district message.
        click(where, R.id.et_municipality);
        assertEquals(where.getString(R.string.select_district), toast());
        // Create checks fields in order: district, then municipality, then ward number; each click
        // below fixes one and exposes the next message.
        click(where, R.id.btn_create);
        assertEquals(where.getString(R.string.select_district), toast());
        pick(where, R.id.et_district, "Coimbatore - கோயம்புத்தூர்");
        click(where, R.id.btn_create);
        assertEquals(where.getString(R.string.select_ward_type), toast());
        pick(where, R.id.et_municipality, "Mettupalayam - மேட்டுப்பாளையம்");
        click(where, R.id.btn_create);
        assertEquals(where.getString(R.string.ward_no_empty), toast());
        // None of the refused clicks started another screen.
        assertNull(shadowOf(where).peekNextStartedActivity());

        // A ward without a councillor is not found.
        type(where, R.id.et_ward_number, "9");
        // All fields are valid now, so the confirm screen opens, but ward 9 has no councillor.
        click(where, R.id.btn_create);
        ActivityConfirmWard confirm = next(where, ActivityConfirmWard.class);
        waitFor(() -> confirm.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("No councillor found", toast());
    }

    @Test
    public void registrationFormMistakesSendNothing() {
        // The returned ward id is passed to the form as the ward_id extra.
        String ward = councillor("9100000004", "Anbu");
        // The form is launched directly with the ward extras, skipping the lookup screens.
        ActivityRegisterFinal form = launch(ActivityRegisterFinal.class, new Intent()
                .putExtra("reference_id", "1").putExtra("ward_type_id", "1").putExtra("ward_number", "5").putExtra("ward_id", ward));
        // The two passwords differ, the first mistake the form reports.
        fill(form, "9200000004", "secret1", "secret2", "Gandhi Street");
        click(form, R.id.btn_register);
        assertEquals(form.getString(R.string.password_not_match), toast());
        fill(form, "9200000004", "secret1", "secret1", "");
        click(form, R.id.btn_register);
        assertEquals(form.getString(R.string.address_empty), toast());
        // A five-digit mobile fails the ten-digit check.
        fill(form, "92000", "secret1", "secret1", "Gandhi Street");
        click(form, R.id.btn_register);
        assertEquals(form.getString(R.string.enter_10_digit_mobile), toast());
        // No refused attempt reached the backend: the user count stays at the two users present
        // before the form was used.
        assertEquals(2, Backend.state().users.size());

        // The stand-in refuses a mobile already registered: its message shows and the form stays.
        fill(form, "9100000004", "secret1", "secret1", "Gandhi Street");
        // The councillor's own mobile is reused, which the backend already holds.
        click(form, R.id.btn_register);
        // The refusal arrives asynchronously, so the test polls the toast instead of reading it
        // once.
        waitFor(() -> "Mobile number already registered".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(2, Backend.state().users.size());
    }

    // ---------------------------------------------------------------- helpers

    private static ActivityRegister openRegister(ActivityLogin login) {
        click(login, R.id.tv_new_user);
        ActivityRegister register = next(login, ActivityRegister.class);
        // Pickers fill their lists from SessionLogin's districts, so the flow waits until they
        // have loaded.
        waitFor(() -> SessionLogin.getDistricts().size() > 0);
        return register;
    }

    /** Clicks a picker field, checks the row named `row` in ActivityPick and hands the choice back. */
    private static void pick(Activity from, int field, String row) {
        click(from, field);
        ActivityPick pick = next(from, ActivityPick.class);
        RecyclerView list = pick.findViewById(R.id.recycler_view);
        View item = null;
        // Only rows the RecyclerView has laid out are searched; if several match, the last one
        // wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_item);
            if (row.equals(name.getText().toString())) item = list.getChildAt(i);
        }
        // Uses the row text as the failure message, naming the row that was not found.
        assertNotNull(row, item);
        click(item);
        click(pick, R.id.btn_select);
        // Handing the selection back must fill the field with the chosen row's text.
        finishInto(from, pick);
        assertEquals(row, text(from, field));
    }

    /** Brings up the confirm screen started for a result and checks the councillor it shows. */
    private static ActivityConfirmWard confirm(Activity from, String name, String mobile) {
        ActivityConfirmWard confirm = next(from, ActivityConfirmWard.class);
        // Marks the confirm screen as started for a result by from, so code on it that reads its
        // calling activity sees one.
        shadowOf(confirm).setCallingActivity(from.getComponentName());
        // The details panel turns visible only after the councillor lookup answers.
        waitFor(() -> confirm.findViewById(R.id.sv_details).getVisibility() == View.VISIBLE);
        assertEquals(name, text(confirm, R.id.tv_councillor_name));
        assertEquals(mobile, text(confirm, R.id.tv_mobile));
        return confirm;
    }

    /** Confirms the ward, fills the form and waits for the signup to answer. */
    private static void finishRegistration(ActivityConfirmWard confirm, String mobile) {
        click(confirm, R.id.btn_confirm);
        ActivityRegisterFinal form = next(confirm, ActivityRegisterFinal.class);
        // The name is typed before fill, whose empty-name check then keeps it.
        type(form, R.id.et_name, "Lakshmi");
        fill(form, mobile, "pass123", "pass123", "12 Temple Road");
        click(form, R.id.btn_register);
        // The form finishes only after signup answers with success.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Delivering the form's result to the confirm screen makes it finish too.
        finishInto(confirm, form);
        assertTrue(confirm.isFinishing());
    }

    private static void fill(Activity form, String mobile, String password, String confirm, String address) {
        // Only an empty name is filled, so repeated fills keep an earlier name.
        if (text(form, R.id.et_name).isEmpty()) type(form, R.id.et_name, "Lakshmi");
        type(form, R.id.et_mobile, mobile);
        type(form, R.id.et_password, password);
        type(form, R.id.et_password_confirm, confirm);
        type(form, R.id.et_address, address);
    }

    /** The login screen opens the customer home, which waits for verification; the stand-in holds the resident in the councillor's ward. */
    private static void assertWaiting(ActivityLogin login, String mobile, String councillorMobile) {
        // Login finishes once registration succeeds and opens the customer home.
        assertTrue(login.isFinishing());
        CustomerActivity home = next(login, CustomerActivity.class);
        // The fragment is added asynchronously, so the test polls until it exists.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("FragmentImage") != null);
        Fragment image = home.getSupportFragmentManager().findFragmentByTag("FragmentImage");
        assertTrue(image.isVisible());
        // The navigation view stays hidden while the resident awaits verification.
        assertEquals(View.GONE, home.findViewById(R.id.nav_view).getVisibility());

        JsonObject user = null, councillor = null;
        // Reads the user list under the Backend class lock so it is not iterated while it changes.
        synchronized (Backend.class) {
            for (JsonObject u : Backend.state().users) {
                if (mobile.equals(u.get("mobile").getAsString())) user = u;
                if (councillorMobile.equals(u.get("mobile").getAsString())) councillor = u;
            }
        }
        assertNotNull(user);
        // Type 3 is the type whose login opens CustomerActivity in the start tests.
        assertEquals("3", user.get("user_type_id").getAsString());
        assertEquals("Lakshmi", user.get("name").getAsString());
        assertEquals("pass123", user.get("password").getAsString());
        assertEquals("12 Temple Road", user.get("address").getAsString());
        // New residents start unverified, matching the waiting screen checked above.
        assertEquals("0", user.get("verified").getAsString());
        // The resident is placed in the ward of the councillor the lookup found.
        assertEquals(councillor.get("ward_id").getAsString(), user.get("ward_id").getAsString());
        // Registration also leaves the session logged in as the new resident.
        assertEquals(mobile, SessionLogin.getUser().getMobile());
    }
}
