/*
 * Covers start-up: splash routing on first and later runs, the server version check, language
 * choice, login for each user type, and logout. Tests set state through SessionLogin preferences
 * or the Backend seed before launching the splash, which reads that state to pick the next screen.
 * Login and logout tests check both the screen opened and the stored session. serverVersion edits
 * the seeded version row in place, so it must run before the splash is launched.
 */
package com.bellerel.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLanguage;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Activities.ActivitySplash;
import com.bellerel.politics.SuperAdmin.Activities.SuperAdminActivity;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.bellerel.politics.User.Activities.WelcomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** J1–J5: start, version gate, language, log in, log out. */
public class StartTest extends AppTest {

    /**
     * Rewrites the seeded version row that the splash checks; must_update "yes" turns the upgrade
     * prompt into a forced one.
     */
    private static void serverVersion(String version, String mustUpdate) {
        JsonObject row = Backend.state().seed.getAsJsonObject("version");
        row.addProperty("version", version);
        row.addProperty("must_update", mustUpdate);
    }

    @Test
    public void firstRunShowsWelcomeOnceThenTheLanguagePicker() {
        ActivitySplash splash = launch(ActivitySplash.class);
        WelcomeActivity welcome = next(splash, WelcomeActivity.class);
        // The splash hands off and finishes instead of staying on the stack.
        assertTrue(splash.isFinishing());

        click(welcome, R.id.btn_continue);
        // Continue returns to the splash, which now skips welcome and opens the language picker,
        // so welcome shows only once.
        ActivitySplash again = next(welcome, ActivitySplash.class);
        next(again, ActivityLanguage.class);
    }

    @Test
    public void laterRunsRouteToLoginOrTheLoggedInHome() {
        // With first run done and a language saved, the splash skips both welcome and language
        // choice.
        SessionLogin.saveFirstTime();
        SessionLogin.saveLanguage("en");
        ActivityLogin login = next(launch(ActivitySplash.class), ActivityLogin.class);
        type(login, R.id.et_mobile, SUPER_MOBILE);
        type(login, R.id.et_password, SUPER_PASSWORD);
        click(login, R.id.btn_login);
        next(login, SuperAdminActivity.class);

        // A second launch goes straight to the super admin home because the login session
        // persisted.
        next(launch(ActivitySplash.class), SuperAdminActivity.class);
    }

    @Test
    public void newerServerVersionAsksToUpgrade() {
        SessionLogin.saveFirstTime();
        // A newer but optional version prompts; declining lets start-up carry on to the language
        // picker.
        serverVersion("1.4", "no");
        ActivitySplash splash = launch(ActivitySplash.class);
        waitFor(() -> dialog() instanceof MaterialDialog);
        MaterialDialog optional = (MaterialDialog) dialog();
        click(optional.getActionButton(DialogAction.NEGATIVE));
        next(splash, ActivityLanguage.class);

        serverVersion("2.0", "yes");
        ActivitySplash forced = launch(ActivitySplash.class);
        // Waits for a new dialog, not the optional one still held from the first launch.
        waitFor(() -> dialog() != optional);
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.NEGATIVE));
        assertTrue(forced.isFinishing());
        // Declining a forced upgrade finishes the splash without starting any screen.
        assertNull(shadowOf(forced).getNextStartedActivity());
    }

    @Test
    public void chosenLanguageShowsOnTheNextScreen() {
        SessionLogin.saveFirstTime();
        ActivityLanguage language = next(launch(ActivitySplash.class), ActivityLanguage.class);
        // Saving with no language picked is refused with a toast and the screen stays.
        click(language, R.id.btn_save);
        assertEquals(language.getString(R.string.select_language), toast());
        assertFalse(language.isFinishing());

        click(language, R.id.tv_tamil);
        click(language, R.id.btn_save);
        assertEquals("ta", SessionLogin.getLanguage());
        ActivityLogin login = next(language, ActivityLogin.class);
        // The login screen reads the saved language, so its button shows the Tamil label.
        assertEquals("உள்நுழை", ((Button) login.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void loginOpensTheHomeOfEachUserType() {
        login(SUPER_MOBILE, SUPER_PASSWORD, SuperAdminActivity.class);
        // The councillor helper's account uses its mobile as the password.
        String ward = councillor("9000000002", "Councillor");
        login("9000000002", "9000000002", AdminActivity.class);
        // The resident signs up without a token, into the councillor's ward.
        api("POST", "signup", null, "{\"user_type_id\":\"3\",\"mobile\":\"9000000003\",\"password\":\"pw\","
                + "\"name\":\"Resident\",\"address\":\"Street 1\",\"ward_id\":\"" + ward + "\"}");
        login("9000000003", "pw", CustomerActivity.class);
        assertEquals("3", SessionLogin.getUser().getUser_type_id());
    }

    @Test
    public void loginMistakesShowTheirMessage() {
        ActivityLogin login = launch(ActivityLogin.class);
        click(login, R.id.btn_login);
        // Login checks mobile first, then password, before calling the server.
        assertEquals(login.getString(R.string.mobile_is_empty), toast());

        type(login, R.id.et_mobile, SUPER_MOBILE);
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.password_empty), toast());

        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        waitFor(() -> "Invalid mobile number or password".equals(toast()));
        // A refused login leaves no session and keeps the login screen.
        assertFalse(SessionLogin.getLoginSession());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoutAsksThenClearsTheSession() {
        SuperAdminActivity home = login(SUPER_MOBILE, SUPER_PASSWORD, SuperAdminActivity.class);
        click(home, R.id.rl_logout);
        // Only the dialog's positive action logs out; the session is cleared before login reopens.
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertFalse(SessionLogin.getLoginSession());
        next(home, ActivityLogin.class);
    }
}
