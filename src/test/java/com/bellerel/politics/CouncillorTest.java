/*
 * Robolectric tests that drive the councillor's admin screens end to end. Each test seeds a ward,
 * customers, groups or announcements through api calls and logs in to get an AdminActivity. It
 * then taps views and checks both the rows on screen and the JSON records held in Backend.state().
 * Server calls answer later than the tap, so settle() or waitFor must run the main looper before
 * any assertion that depends on a reply. Child screens are taken with next() and left through
 * finishInto(), after which the tests expect the parent's list to show the change.
 */
package com.bellerel.politics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bellerel.politics.Admin.Activities.ActivityAdminProfile;
import com.bellerel.politics.Admin.Activities.ActivitySettings;
import com.bellerel.politics.Admin.Activities.AdminActivity;
import com.bellerel.politics.Admin.Activities.Grouping.ActivityCreateGroup;
import com.bellerel.politics.Admin.Activities.Grouping.ActivityEditGroup;
import com.bellerel.politics.Admin.Activities.Grouping.ActivityGroupUsers;
import com.bellerel.politics.Admin.Activities.Grouping.ActivityGroupingList;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLanguage;
import com.bellerel.politics.SuperAdmin.Activities.ActivityLogin;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.Admin.Activities.Announcement.ActivityEditAnnouncement;
import com.bellerel.politics.Admin.Activities.Announcement.ActivityNewAnnouncement;
import com.bellerel.politics.User.Activities.CustomerActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pl.aprilapps.easyphotopicker.EasyImage;

/** J18–J22: the councillor's announcements, groups, own profile, ward settings and slide menu. */
public class CouncillorTest extends AppTest {
    /**
     * The councillor's mobile, also used as the password: every login(MOBILE, MOBILE, …) and
     * token(MOBILE, MOBILE) in this file signs in as that councillor.
     */
    static final String MOBILE = "9800000001";

    @Test
    public void announcementCreatedEditedAndDeletedReachesItsGroupOnly() throws Exception {
        // councillor() returns the ward id, which customer() needs for each signup.
        String ward = councillor(MOBILE, "Kumar");
        // Anu joins Youth and Bala joins Elders, so at the end the announcement can be checked
        // from a member and a non-member of its group.
        String youth = group("Youth"), elders = group("Elders");
        customer(ward, "9700000001", "Anu", youth);
        customer(ward, "9700000002", "Bala", elders);

        AdminActivity admin = login(MOBILE, MOBILE, AdminActivity.class);
        View list = announcements(admin);
        click(list.findViewById(R.id.fb_add));
        ActivityNewAnnouncement create = next(admin, ActivityNewAnnouncement.class);
        settle();
        // An empty text is refused on the device with the annou_empty toast; the test sends
        // nothing more until the text is typed.
        click(create, R.id.btn_send);
        assertEquals(create.getString(R.string.annou_empty), toast());

        type(create, R.id.et_announcement, "Water cut on Monday");
        click(create, R.id.tv_group);
        // Dialog position 1 gives Youth, as the next assertion pins; position 2 later gives
        // Elders.
        choose(1);
        assertEquals("Youth", text(create, R.id.tv_group));
        // Each call taps the grid's add tile and picks one gallery photo, so two calls attach two
        // photos.
        addImage(create, "FragmentImagesAA");
        addImage(create, "FragmentImagesAA");
        click(create, R.id.btn_send);
        // The screen finishes only after the upload answers; finishInto then hands control back to
        // admin, which reloads the list.
        waitFor(create::isFinishing);
        finishInto(admin, create);
        settle();
        // a is the stored record itself, so later assertions on a only pass if the edit and the
        // photo deletion change this same object in place.
        JsonObject a = Backend.state().announcements.get(0);
        assertEquals("Water cut on Monday", a.get("description").getAsString());
        assertEquals(youth, a.get("group_id").getAsString());
        assertEquals(2, a.getAsJsonArray("images").size());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertEquals("Water cut on Monday", text(row(rows, 0), R.id.tv_desc));

        click(row(rows, 0));
        ActivityEditAnnouncement edit = next(admin, ActivityEditAnnouncement.class);
        settle();
        assertEquals("Youth", text(edit, R.id.tv_group));
        RecyclerView images = fragmentView(edit, "FragmentImagesEA").findViewById(R.id.recycler_view);
        // Three items: the two saved photos plus the add tile.
        assertEquals(3, images.getAdapter().getItemCount());
        click(row(images, 0).findViewById(R.id.rl_delete));
        // Confirming removes the photo on the server at once, before the edit is sent, which is
        // why a already holds one image after settle().
        click(dialog().findViewById(R.id.btn_continue));
        settle();
        assertEquals(1, a.getAsJsonArray("images").size());
        addImage(edit, "FragmentImagesEA");
        type(edit, R.id.et_announcement, "Water cut on Tuesday");
        click(edit, R.id.tv_group);
        choose(2);
        click(edit, R.id.btn_send);
        waitFor(edit::isFinishing);
        finishInto(admin, edit);
        settle();
        assertEquals("Water cut on Tuesday", a.get("description").getAsString());
        assertEquals(elders, a.get("group_id").getAsString());
        // One kept photo plus one newly added gives 2.
        assertEquals(2, a.getAsJsonArray("images").size());
        assertEquals("Water cut on Tuesday", text(row(rows, 0), R.id.tv_desc));

        // Anu (Youth) now sees none and Bala (Elders) sees one: the announcement follows its new
        // group only.
        assertEquals(0, customerAnnouncements("9700000001"));
        assertEquals(1, customerAnnouncements("9700000002"));

        // customerAnnouncements logged customers in meanwhile, so the councillor logs in again for
        // a fresh AdminActivity and list.
        admin = login(MOBILE, MOBILE, AdminActivity.class);
        list = announcements(admin);
        rows = list.findViewById(R.id.recycler_view);
        // Swiping the only row asks to delete; continuing removes it on the server and empties the
        // list, which shows tv_empty.
        swipe(rows, 0);
        click(dialog().findViewById(R.id.btn_continue));
        settle();
        assertEquals(admin.getString(R.string.update_success), toast());
        assertTrue(Backend.state().announcements.isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void groupsCreatedRenamedListedAndDeletedFromTheSlideMenu() throws Exception {
        String ward = councillor(MOBILE, "Kumar");
        // null leaves Anu outside every group, so the new group starts with a member count of 0.
        String anu = customer(ward, "9700000001", "Anu", null);
        AdminActivity admin = login(MOBILE, MOBILE, AdminActivity.class);
        menu(admin, R.id.ll_grouping);
        ActivityGroupingList groups = next(admin, ActivityGroupingList.class);
        settle();
        assertEquals(View.VISIBLE, groups.findViewById(R.id.tv_empty).getVisibility());

        click(groups, R.id.fb_add);
        ActivityCreateGroup create = next(groups, ActivityCreateGroup.class);
        click(create, R.id.btn_send);
        // An empty name is refused on the device with the group_name toast.
        assertEquals(create.getString(R.string.group_name), toast());
        type(create, R.id.et_group_name, "Youth");
        click(create, R.id.btn_send);
        waitFor(create::isFinishing);
        finishInto(groups, create);
        settle();
        RecyclerView rows = groups.findViewById(R.id.recycler_view);
        assertEquals("Youth", text(row(rows, 0), R.id.tv_name));
        assertEquals("0", text(row(rows, 0), R.id.tv_user_count));
        String youth = Backend.state().groups.get(0).get("id").getAsString();
        // Anu is added through the API behind the screen, so the list's count changes only when it
        // reloads after the edit screen returns.
        api("POST", "updateGroup", token(MOBILE, MOBILE), "{\"userIds\":[\"" + anu + "\"],\"group_id\":\"" + youth + "\"}");

        // A long press opens the edit screen; the assertNull proves no second activity was started
        // with it.
        row(rows, 0).performLongClick();
        ActivityEditGroup edit = next(groups, ActivityEditGroup.class);
        assertNull(shadowOf(groups).peekNextStartedActivity());
        assertEquals("Youth", text(edit, R.id.et_group_name));
        type(edit, R.id.et_group_name, "Young voters");
        click(edit, R.id.btn_send);
        waitFor(edit::isFinishing);
        finishInto(groups, edit);
        settle();
        assertEquals("Young voters", text(row(rows, 0), R.id.tv_name));
        // The reload shows both the new name and the member added through the API.
        assertEquals("1", text(row(rows, 0), R.id.tv_user_count));

        // A plain tap opens the member list, titled with the group's current name.
        click(row(rows, 0));
        ActivityGroupUsers members = next(groups, ActivityGroupUsers.class);
        settle();
        assertEquals("Young voters", text(members, R.id.tv_title));
        RecyclerView users = members.findViewById(R.id.recycler_view);
        assertEquals(1, users.getAdapter().getItemCount());
        assertEquals("Anu", text(row(users, 0), R.id.tv_name));

        // Swipe and confirm delete the group; the server record and the row both go, and tv_empty
        // shows again.
        swipe(rows, 0);
        click(dialog().findViewById(R.id.btn_continue));
        settle();
        assertEquals(groups.getString(R.string.update_success), toast());
        assertTrue(Backend.state().groups.isEmpty());
        assertEquals(View.VISIBLE, groups.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void ownProfileShowsTheWardAndChangesNameMobilePictureAndPassword() throws Exception {
        councillor(MOBILE, "Kumar");
        AdminActivity admin = login(MOBILE, MOBILE, AdminActivity.class);
        menu(admin, R.id.iv_profile);
        ActivityAdminProfile profile = next(admin, ActivityAdminProfile.class);
        assertEquals("Kumar", text(profile, R.id.tv_name));
        // The ward fields come from the ward councillor() made; this ward shows the corporation
        // label and hides the district row.
        assertEquals(profile.getString(R.string.corporation), text(profile, R.id.tv_ward_type));
        assertEquals("Coimbatore Corporation - கோயம்புத்தூர் மாநகராட்சி", text(profile, R.id.tv_corporation));
        assertEquals("5", text(profile, R.id.tv_ward_number));
        assertEquals(View.GONE, profile.findViewById(R.id.ll_district).getVisibility());

        click(profile, R.id.btn_edit);
        type(profile, R.id.et_name, "Kumar Raja");
        type(profile, R.id.et_mobile, "9800000002");
        // Picking a new image on the profile picture makes the update carry a file, checked below
        // in the files map.
        pickImage(profile, profile.findViewById(R.id.iv_profile));
        click(profile, R.id.btn_update);
        settle();
        assertEquals(profile.getString(R.string.update_success), toast());
        assertEquals("Kumar Raja", text(profile, R.id.tv_name));
        // rl_content showing again means the edit form closed after the successful update.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rl_content).getVisibility());
        // The test reads the councillor as the second record in users.
        JsonObject me = Backend.state().users.get(1);
        assertEquals("Kumar Raja", me.get("name").getAsString());
        assertEquals("9800000002", me.get("mobile").getAsString());
        assertTrue(Backend.state().files.containsKey(me.get("profile_picture").getAsString()));

        click(profile, R.id.btn_change_password);
        type(profile, R.id.et_password, "secret1");
        type(profile, R.id.et_password_confirm, "secret2");
        click(profile, R.id.btn_update_fp);
        // A mismatched confirmation is refused on the device and nothing is sent.
        assertEquals(profile.getString(R.string.password_not_match), toast());
        type(profile, R.id.et_password_confirm, "secret1");
        click(profile, R.id.btn_update_fp);
        settle();
        assertEquals(profile.getString(R.string.update_success), toast());
        // On success the password panel hides and the stored password takes the new value.
        assertEquals(View.GONE, profile.findViewById(R.id.ll_change_password).getVisibility());
        assertEquals("secret1", me.get("password").getAsString());
    }

    @Test
    public void wardSettingsColourAndLogoTintTheHomeAndReachTheCustomers() throws Exception {
        String ward = councillor(MOBILE, "Kumar");
        customer(ward, "9700000001", "Anu", null);
        AdminActivity admin = login(MOBILE, MOBILE, AdminActivity.class);
        click(admin, R.id.rl_settings);
        // Settings is started for a result, so the admin home can apply the new colour when it
        // comes back; the assertion pins the request code.
        assertEquals(333, shadowOf(admin).peekNextStartedActivityForResult().requestCode);
        ActivitySettings settings = next(admin, ActivitySettings.class);

        click(settings, R.id.view_color);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The swatch is found by its content description, the colour string given.
        click(swatch(picker.getWindow().getDecorView(), "#FF4CAF50"));
        // Alpha 0x0A (10 of 255) replaces the swatch's FF, so #FF4CAF50 becomes ARGB 0x0A4CAF50,
        // saved as "#0a4caf50".
        alphaSlider(picker.getWindow().getDecorView()).setProgress(0x0A);
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        pickImage(settings, settings.findViewById(R.id.iv_logo));
        click(settings, R.id.btn_save);
        settle();
        assertEquals(settings.getString(R.string.update_success), toast());
        JsonObject saved = Backend.state().settings.get(0);
        assertEquals("#0a4caf50", saved.get("theme_color1").getAsString());
        assertTrue(Backend.state().files.containsKey(saved.get("logo").getAsString()));

        click(settings, R.id.rl_back);
        // Returning from settings makes the admin home re-tint its header and the checked state of
        // the bottom bar.
        finishInto(admin, settings);
        assertEquals(0x0A4CAF50, background(admin.findViewById(R.id.rl_header)));
        BottomNavigationView nav = admin.findViewById(R.id.nav_view);
        assertEquals(0x0A4CAF50, nav.getItemIconTintList().getColorForState(new int[]{android.R.attr.state_checked}, 0));

        // A customer of the same ward gets the councillor's colour on their own header.
        CustomerActivity home = login("9700000001", "pass", CustomerActivity.class);
        assertEquals(0x0A4CAF50, background(home.findViewById(R.id.rl_header)));

        // The record is changed in place to "#fff"; on the next login the header shows
        // colorPrimary instead, as asserted.
        saved.addProperty("theme_color1", "#fff");
        AdminActivity again = login(MOBILE, MOBILE, AdminActivity.class);
        assertEquals(again.getColor(R.color.colorPrimary), background(again.findViewById(R.id.rl_header)));
    }

    @Test
    public void slideMenuShowsTheCouncillorAndOpensLanguageShareRateAndLogout() {
        councillor(MOBILE, "Kumar");
        AdminActivity admin = login(MOBILE, MOBILE, AdminActivity.class);
        // Tapping the header opens the drawer holding FragmentSlideMenu.
        click(admin, R.id.rl_profile_header);
        View menu = fragmentView(admin, "FragmentSlideMenu");
        assertEquals("Kumar", text(menu, R.id.tv_name));
        assertEquals(MOBILE, text(menu, R.id.tv_mail));

        click(menu.findViewById(R.id.ll_language));
        next(admin, ActivityLanguage.class);

        click(menu.findViewById(R.id.ll_share));
        // Share starts a chooser that wraps an ACTION_SEND whose text ends with the app's store
        // id.
        Intent share = shadowOf(admin).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.bellerel.politics"));

        click(menu.findViewById(R.id.ll_rating));
        Intent rate = shadowOf(admin).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.bellerel.politics", rate.getDataString());

        click(menu.findViewById(R.id.ll_logout));
        // Confirming logout finishes the home, starts ActivityLogin and clears the login session.
        click(((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE));
        assertTrue(admin.isFinishing());
        next(admin, ActivityLogin.class);
        assertFalse(SessionLogin.getLoginSession());
    }

    @Test
    public void leavingTheEditAfterDeletingAPhotoReloadsTheList() throws Exception {
        councillor(MOBILE, "Kumar");
        AdminActivity admin = login(MOBILE, MOBILE, AdminActivity.class);
        View list = announcements(admin);
        click(list.findViewById(R.id.fb_add));
        ActivityNewAnnouncement create = next(admin, ActivityNewAnnouncement.class);
        settle();
        type(create, R.id.et_announcement, "Road works");
        addImage(create, "FragmentImagesAA");
        addImage(create, "FragmentImagesAA");
        click(create, R.id.btn_send);
        waitFor(create::isFinishing);
        finishInto(admin, create);
        settle();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // iv_2 is visible because the row has a second photo to show.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_2).getVisibility());

        click(row(rows, 0));
        ActivityEditAnnouncement edit = next(admin, ActivityEditAnnouncement.class);
        settle();
        RecyclerView images = fragmentView(edit, "FragmentImagesEA").findViewById(R.id.recycler_view);
        // Deleting the second photo leaves one photo plus the add tile, 2 items.
        click(row(images, 1).findViewById(R.id.rl_delete));
        click(dialog().findViewById(R.id.btn_continue));
        settle();
        assertEquals(2, images.getAdapter().getItemCount());
        // Going back without sending still reloads the list, and the row now hides iv_2 because
        // the server already lost that photo.
        click(edit, R.id.rl_back);
        assertTrue(edit.isFinishing());
        finishInto(admin, edit);
        settle();
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_1).getVisibility());
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.iv_2).getVisibility());
    }

    @Test
    public void serverRefusalsShowTheirMessageAndCancelledSwipesKeepTheRow() throws Exception {
        String ward = councillor(MOBILE, "Kumar");
        customer(ward, "9700000001", "Anu", null);
        group("Youth");
        AdminActivity admin = login(MOBILE, MOBILE, AdminActivity.class);
        menu(admin, R.id.ll_grouping);
        ActivityGroupingList groups = next(admin, ActivityGroupingList.class);
        settle();
        RecyclerView rows = groups.findViewById(R.id.recycler_view);
        // Cancelling the swipe leaves both the row and the stored group in place.
        swipe(rows, 0);
        click(dialog().findViewById(R.id.btn_cancel));
        assertEquals("Youth", text(row(rows, 0), R.id.tv_name));
        assertEquals(1, Backend.state().groups.size());

        click(groups, R.id.fb_add);
        ActivityCreateGroup create = next(groups, ActivityCreateGroup.class);
        // "youth" differs from the existing "Youth" only in case; the server refuses it, its
        // message is shown as the toast and the screen stays open.
        type(create, R.id.et_group_name, "youth");
        click(create, R.id.btn_send);
        settle();
        assertEquals("Group name already exists", toast());
        assertFalse(create.isFinishing());

        menu(admin, R.id.iv_profile);
        ActivityAdminProfile profile = next(admin, ActivityAdminProfile.class);
        click(profile, R.id.btn_edit);
        // The customer's mobile is taken, so the update is refused, the form stays open and the
        // stored mobile keeps its old value.
        type(profile, R.id.et_mobile, "9700000001");
        click(profile, R.id.btn_update);
        settle();
        assertEquals("Mobile number already registered", toast());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_form).getVisibility());
        assertEquals(MOBILE, Backend.state().users.get(1).get("mobile").getAsString());
    }

    // ---------------------------------------------------------------- helpers

    /** A group of the councillor's ward, made through the stand-in; returns its id. */
    private static String group(String name) {
        // The JSON is built by joining strings, so name must hold no quote or backslash.
        JsonObject r = api("POST", "group", token(MOBILE, MOBILE), "{\"name\":\"" + name + "\"}");
        return r.getAsJsonObject("data").get("id").getAsString();
    }

    /** A verified customer of the ward (password "pass"), put into a group when one is given. */
    private static String customer(String ward, String mobile, String name, String group) {
        // Signup needs no token; the councillor's token then marks the user verified and, if group
        // is not null, adds the user to that group.
        JsonObject r = api("POST", "signup", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"pass\",\"name\":\""
                + name + "\",\"ward_id\":\"" + ward + "\"}");
        String id = r.getAsJsonObject("data").get("id").getAsString();
        api("POST", "user", token(MOBILE, MOBILE), "{\"id\":\"" + id + "\",\"verified\":\"1\"}");
        if (group != null)
            api("POST", "updateGroup", token(MOBILE, MOBILE), "{\"userIds\":[\"" + id + "\"],\"group_id\":\"" + group + "\"}");
        return id;
    }

    /** Logs the customer in and counts the rows of the announcement tab. */
    private static int customerAnnouncements(String mobile) {
        CustomerActivity home = login(mobile, "pass", CustomerActivity.class);
        // The tab's fragment appears some time after login, and fragmentView would fail on a
        // missing tag, so the test waits for it first.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("FragmentAnnouncementList") != null);
        View list = fragmentView(home, "FragmentAnnouncementList");
        settle();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // A hidden list or one without an adapter counts as 0 rows, the empty state.
        return rv.getVisibility() == View.VISIBLE && rv.getAdapter() != null ? rv.getAdapter().getItemCount() : 0;
    }

    /** Runs the main looper until no progress dialog shows (every request has answered). */
    private static void settle() {
        // A ProgressDialog that is still showing means a request has not answered yet, so the loop
        // keeps running.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d instanceof ProgressDialog && d.isShowing()) return false;
            return true;
        });
    }

    /** Opens the announcements tab of the admin home; returns its fragment's view once loaded. */
    private static View announcements(AdminActivity admin) {
        click(admin.findViewById(3));
        View list = fragmentView(admin, "FragmentAnnouncementList");
        // settle() lets the list's request answer before callers read its rows.
        settle();
        return list;
    }

    /** Opens the drawer by the header's picture and taps an item of the slide menu. */
    private static void menu(AdminActivity admin, int item) {
        click(admin, R.id.rl_profile_header);
        // The slide menu fragment is looked up only after the tap opened the drawer.
        click(fragmentView(admin, "FragmentSlideMenu").findViewById(item));
    }

    private static View fragmentView(FragmentActivity activity, String tag) {
        // Idling the main looper first lets pending fragment transactions commit; a missing tag or
        // a fragment without a view makes this line throw.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    private static View row(RecyclerView rv, int position) {
        return holder(rv, position).itemView;
    }

    /** Taps the images fragment's "new" tile and picks a photo from the gallery. */
    private static void addImage(FragmentActivity activity, String fragmentTag) throws Exception {
        RecyclerView rv = fragmentView(activity, fragmentTag).findViewById(R.id.recycler_view);
        // The add tile is the last position, count minus one.
        pickImage(activity, row(rv, rv.getAdapter().getItemCount() - 1).findViewById(R.id.ll_new_image));
    }

    /** The colour picker's swatch described by the colour. */
    private static View swatch(View root, String colour) {
        ArrayList<View> found = new ArrayList<>();
        // Only content descriptions are searched; if no swatch matches, get(0) throws.
        root.findViewsWithText(found, colour, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    /** The colour picker's alpha slider, the one that runs to 255. */
    private static SeekBar alphaSlider(View root) {
        // Depth-first search that returns the first SeekBar whose maximum is 255, or null if none
        // is found.
        if (root instanceof SeekBar && ((SeekBar) root).getMax() == 255) return (SeekBar) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                SeekBar found = alphaSlider(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static int background(View view) {
        // Throws ClassCastException if the background is not a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
