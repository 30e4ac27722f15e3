/*
 * Hosts the user-side home screen: a slide-in drawer menu, a bottom navigation bar and a content
 * frame holding one of the announcement list, problem list, profile or image fragments. On start
 * it loads the profile picture and asks the server for the user's status. The menus and the first
 * tab are built only when that call succeeds, or when it fails and the stored user is both
 * verified and enabled. An unverified or disabled user sees only FragmentImage. Fragments are
 * found again by the string tags they were added with. The tag passed to setFragent therefore
 * picks the screen title and is how the refresh, result and permission callbacks reach their
 * target.
 */
package com.bellerel.politics.User.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.bellerel.politics.SuperAdmin.WebServices.API_Get_UserStatus;
import com.bellerel.politics.User.Fragments.FragmentAnnouncementList;
import com.bellerel.politics.User.Fragments.FragmentImage;
import com.bellerel.politics.User.Fragments.FragmentProblemList;
import com.bellerel.politics.User.Fragments.FragmentProfile;
import com.bellerel.politics.User.Fragments.U_FragmentSlideMenu;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CustomerActivity extends BaseActivityBack implements API_Get_UserStatus.ListenerUserStatus {
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.nav_view) BottomNavigationView navView;
    @BindView(R.id.iv_profile_header) ImageView iv_profile_header;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;

    // Item ids match the menu items added in setMenus()
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        // Returning true shows the tapped item as selected; any other id returns false and leaves
        // the selection unchanged.
        switch (item.getItemId()) {
            case 1:
                setAnnouncement();
                return true;
                
            case 2:
                setProblem();
                return true;
                
            case 3:
                setProfile();
                return true;
        }
        return false;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer);
        initUI();
    }

    public void initUI() {
        // The toggle is registered as a drawer listener and synced so its state matches whether
        // the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer,
                null, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // onDrawerSlide uses this tag to find the menu fragment again.
        setSlideMenuFragent(U_FragmentSlideMenu.newInstance("", ""), "U_FragmentSlideMenu");

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Runs on every slide step, so the menu data is refreshed whenever the drawer
                // moves, not just once when it opens.
                U_FragmentSlideMenu menu = (U_FragmentSlideMenu) getSupportFragmentManager()
                        .findFragmentByTag("U_FragmentSlideMenu");
                menu.setData();
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        setProfileImage();
        showProfile();

        // The rest of the UI setup waits for statusSuccess or statusFailure.
        getUserStatus();

        refreshLayout.setOnRefreshListener(() -> {
            try {
                refresh();
                refreshLayout.setRefreshing(false);
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    /**
     * Only a list fragment that exists and is visible is reloaded; while the profile is shown,
     * nothing is reloaded.
     */
    private void refresh() {
        FragmentProblemList f_problem = (FragmentProblemList) getSupportFragmentManager()
                .findFragmentByTag("FragmentProblemList");
        if (f_problem != null && f_problem.isVisible()) {
            f_problem.getList();
        }
        FragmentAnnouncementList f_announcement_list = (FragmentAnnouncementList) getSupportFragmentManager()
                .findFragmentByTag("FragmentAnnouncementList");
        if (f_announcement_list != null && f_announcement_list.isVisible()) {
            f_announcement_list.getList();
        }
    }

    private void setProfileImage() {
        String profile_picture = SessionLogin.getUser().getExtras().getProfile_picture();

        // Treats null, the literal text "null" and an empty string alike as having no picture.
        if(!(profile_picture == null || profile_picture.equals("null") || profile_picture.length() <= 0)) {
            String image_url = Constants_api.imageBaseURL + profile_picture;

            Glide.with(mActivity).load(image_url)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.drawable.menu_user)
                            .error(R.drawable.menu_user)).into(iv_profile_header);
        }
        else {
            // An empty path still goes through Glide so the circular menu_user fallback image is
            // shown.
            Glide.with(mActivity).load("")
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions().placeholder(R.drawable.menu_user)
                            .error(R.drawable.menu_user)).into(iv_profile_header);
        }
    }

    /**
     * Unlike setFragent, this adds the drawer fragment to the back stack under its tag.
     */
    public void setSlideMenuFragent(Fragment fragment, String tag) {
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frag_nav_drawer, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void getUserStatus() {
        // The progress indicator is shown here and hidden in whichever status callback fires.
        utils.showProgress();
        new API_Get_UserStatus(mActivity, this).get();
    }

    private void setMenus() {
        setAnnouncement();
        navView.setVisibility(View.VISIBLE);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        setCustomTheme();
        // Ids 1, 2 and 3 are the values the navigation listener switches on: announcements,
        // problems and settings (profile).
        navView.getMenu().add(0, 1, 0, R.string.title_announcement).setIcon(R.drawable.ic_announcement);
        navView.getMenu().add(0, 2, 0, R.string.title_problems).setIcon(R.drawable.ic_problem);
        navView.getMenu().add(0, 3, 0, R.string.settings).setIcon(R.drawable.ic_settings);
    }

    /**
     * Checked items use the session's theme colour and unchecked ones gray. States are matched in
     * order, so the checked row must come before the unchecked one.
     */
    private void setCustomTheme() {
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked
        };

        int[] colors = new int[] {
                SessionLogin.getThemeColor(),
                Color.GRAY
        };

        ColorStateList myList = new ColorStateList(states, colors);
        navView.setItemIconTintList(myList);
        navView.setItemTextColor(myList);
    }

    /**
     * Replaces the content only when the announcement list isn't already showing, so tapping the
     * current tab again doesn't reload it; setProblem and setProfile follow the same rule.
     */
    public void setAnnouncement() {
        FragmentAnnouncementList f_announcementList = (FragmentAnnouncementList) getSupportFragmentManager()
                .findFragmentByTag("FragmentAnnouncementList");
        if (f_announcementList == null || !f_announcementList.isVisible()) {
            setFragent(FragmentAnnouncementList.newInstance("", ""),
                    "FragmentAnnouncementList");
        }
    }

    public void setProblem() {
        FragmentProblemList f_problemList = (FragmentProblemList) getSupportFragmentManager()
                .findFragmentByTag("FragmentProblemList");
        if (f_problemList == null || !f_problemList.isVisible()) {
            setFragent(FragmentProblemList.newInstance("", ""),
                    "FragmentProblemList");
        }
    }

    public void setProfile() {
        FragmentProfile f_profile = (FragmentProfile) getSupportFragmentManager()
                            .findFragmentByTag("FragmentProfile");
            if (f_profile == null || !f_profile.isVisible()) {
                setFragent(FragmentProfile.newInstance("", ""),
                            "FragmentProfile");
        }
    }

    /**
     * The tag drives both the title and later lookups. Content fragments replace each other
     * without a back stack entry. Exceptions from the transaction, such as committing after the
     * state is saved, are printed and the screen is left unchanged.
     */
    public void setFragent(Fragment fragment, String tag){
        try {
            setCustomTitle(tag);
            FragmentTransaction ft = getSupportFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.frame_layout, fragment, tag);
            ft.commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Any tag not listed, such as "FragmentImage", falls back to the app name.
     */
    private void setCustomTitle(String tag){
        if(tag.equals("FragmentAnnouncementList")){
            setMyTitle(getString(R.string.title_announcement));
        }
        else if(tag.equals("FragmentProblemList")){
            setMyTitle(getString(R.string.problems));
        }
        else if(tag.equals("FragmentProfile")){
            setMyTitle(getString(R.string.settings));
        }
        else{
            setMyTitle(getString(R.string.app_name));
        }

    }

    /**
     * Status call succeeded: the navigation is built without checking the stored flags.
     */
    @Override
    public void statusSuccess() {
        utils.hideProgress();
        setMenus();
    }

    @Override
    public void statusFailure(String error) {
        utils.hideProgress();

        // On failure the decision falls back to the cached session user. The string "0" in either
        // flag blocks the menus; for example, verified "1" with enabled "0" still shows
        // FragmentImage.
        String verified = SessionLogin.getUser().getVerified();
        String enabled = SessionLogin.getUser().getEnabled();

        if(verified.equals("0") || enabled.equals("0")){
            setFragent(FragmentImage.newInstance("", ""), "FragmentImage");
        }
        else {
            setMenus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 123 go to the problem list. Any other result goes to the
        // profile fragment, but only if it is visible.
        if(requestCode == 123 && resultCode == RESULT_OK) {
            FragmentProblemList f_problemList = (FragmentProblemList) getSupportFragmentManager()
                    .findFragmentByTag("FragmentProblemList");
            f_problemList.onActivityResult(requestCode, resultCode, data);
        }
        else {
            FragmentProfile f_profile = (FragmentProfile) getSupportFragmentManager()
                    .findFragmentByTag("FragmentProfile");
            if (f_profile != null && f_profile.isVisible()) {
                f_profile.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded to the profile fragment found by its tag.
        FragmentProfile f_profile = (FragmentProfile) getSupportFragmentManager()
                .findFragmentByTag("FragmentProfile");
        f_profile.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Closes the drawer only if it is open, so calling this with the drawer closed does nothing.
     */
    public void hideSlideMenu() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Tapping the profile header opens the drawer from the start edge.
     */
    @OnClick(R.id.rl_profile_header) void profile() {
        drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Back never pops fragments here; it always asks whether to exit, and only OK finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }
    private void confirmExit(){
        // The dialog can't be dismissed by an outside touch or by back, so the user must choose OK
        // or Cancel.
        new MaterialDialog.Builder(mActivity)
                .content(R.string.exit)
                .backgroundColorRes(R.color.white)
                .contentColorRes(R.color.black)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .canceledOnTouchOutside(false)
                .onPositive((dialog, which) -> finish())
                .show().setCancelable(false);
    }
}
