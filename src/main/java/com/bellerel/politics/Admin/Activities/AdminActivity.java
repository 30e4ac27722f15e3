/*
 * Runs the admin home screen, built from a navigation drawer holding a slide-menu fragment, a
 * bottom bar with three items, and a swipe-to-refresh area around a frame that shows one of three
 * list fragments. initUI wires these together after the layout is set and ends by showing the
 * users list. Fragments are found again only by string tag, so the tags given to setFragent must
 * match the ones used by refresh, the set methods, setCustomTitle and onActivityResult. The back
 * key opens an exit confirmation instead of closing the screen directly.
 */
package com.bellerel.politics.Admin.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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
import com.bellerel.politics.Admin.Fragments.A_FragmentSlideMenu;
import com.bellerel.politics.Admin.Fragments.FragmentAnnouncementList;
import com.bellerel.politics.Admin.Fragments.FragmentProblemListNew;
import com.bellerel.politics.Admin.Fragments.FragmentWardUserNew;
import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Activities.BaseActivityBack;
import com.bellerel.politics.SuperAdmin.Constants.Constants_api;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AdminActivity extends BaseActivityBack{

    @BindView(R.id.iv_profile_header)
    ImageView iv_profile_header;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Not bound by annotation; initUI looks it up with findViewById, so it is null until then.
     */
    BottomNavigationView navView;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        initUI();
    }

    public void initUI(){


        // The same app_name string serves as both the open and the close description; syncState
        // matches the toggle to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,  drawer,    null,R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The tag "FragmentSlideMenu" must match the lookup in onDrawerSlide below.
        setSlideMenuFragent(A_FragmentSlideMenu.newInstance("", ""), "FragmentSlideMenu");
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override public void onDrawerOpened(View drawerView) {}
            @Override public void onDrawerClosed(View drawerView) {}
            @Override public void onDrawerStateChanged(int newState) {}

            // Slide events fire many times while the drawer is dragged, so the menu's setData runs
            // on every step of each open or close.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                A_FragmentSlideMenu slideMenu = (A_FragmentSlideMenu)getSupportFragmentManager().findFragmentByTag("FragmentSlideMenu");
                slideMenu.setData();
            }
        });

        setProfileImage();
        showProfile();
        showSettings();

        // Must be assigned before setMenus, which tints this bar and adds its items.
        navView = findViewById(R.id.nav_view);
        setMenus();
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Shows the users list first, matching item 1, the first item added to the bar.
        setUser();

        // The spinner is turned off as soon as refresh() returns; if refresh throws, the exception
        // is only printed and setRefreshing(false) is skipped.
        refreshLayout.setOnRefreshListener(() -> {
            try {
                refresh();
                refreshLayout.setRefreshing(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Every list fragment is placed in the same frame, so at most one of them is visible, and only
     * that one reloads; on the problems tab, for example, only FragmentProblemListNew.getData
     * runs.
     */
    private void refresh() {

        FragmentWardUserNew fwun = ((FragmentWardUserNew)getSupportFragmentManager().findFragmentByTag("FragmentWardUserNew"));
        if(fwun != null && fwun.isVisible()){
            fwun.getData();
        }

        FragmentAnnouncementList fal = ((FragmentAnnouncementList)getSupportFragmentManager().findFragmentByTag("FragmentAnnouncementList"));
        if(fal != null && fal.isVisible()){
            fal.getList();
        }

        FragmentProblemListNew fpfl = ((FragmentProblemListNew)getSupportFragmentManager().findFragmentByTag("FragmentProblemListNew"));
        if(fpfl != null && fpfl.isVisible()){
            fpfl.getData();
        }
    }

    private void setProfileImage() {
        String profile_picture = SessionLogin.getUser()
                .getExtras().getProfile_picture();
        // A null value, the literal text "null" and an empty string all count as no picture.
        if (profile_picture != null && !profile_picture.equals("null") && profile_picture.length() > 0) {
            // The stored picture is a relative path; a value of "a.jpg" gives imageBaseURL
            // followed by "a.jpg".
            String url = Constants_api.imageBaseURL + profile_picture;
            Glide.with(mActivity).load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.menu_user)
                            .error(R.drawable.menu_user))
                    .into(iv_profile_header);
        } else {
            // Loading an empty string fails, so the menu_user error drawable is drawn, still with
            // the circle crop.
            Glide.with(mActivity).load("")
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.menu_user)
                            .error(R.drawable.menu_user))
                    .into(iv_profile_header);
        }
    }

    /**
     * Item ids 1, 2 and 3 must stay equal to the cases in mOnNavigationItemSelectedListener.
     */
    private void setMenus() {
        setCustomTheme();
        navView.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.title_users).setIcon(R.drawable.ic_users);
        navView.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.title_problems).setIcon(R.drawable.ic_problem);
        navView.getMenu().add(Menu.NONE, 3, Menu.NONE, R.string.title_announcement).setIcon(R.drawable.ic_announcement);

    }

    /**
     * Unlike setFragent, this adds the transaction to the back stack; onBackPressed goes to
     * confirmExit, so the back key does not pop it here.
     */
    public void setSlideMenuFragent(Fragment fragemnt, String tag) {
        try {
            // Replace the contents of the container with the new fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frag_nav_drawer, fragemnt, tag);
            ft.addToBackStack(tag);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCustomTheme() {

        // ColorStateList uses the first state set that matches, so checked items take the session
        // theme color and all others gray.
        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked}, // checked
                new int[] {-android.R.attr.state_checked}, // unchecked
        };

        int[] colors = new int[] {
                SessionLogin.getThemeColor(),
                Color.GRAY};

        ColorStateList myList = new ColorStateList(states, colors);

        navView.setItemIconTintList(myList);
        navView.setItemTextColor(myList);
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true marks the item as selected; any id outside 1 to 3 returns false and the
        // selection does not change.
        switch (item.getItemId()) {
                case 1:
                    setUser();
                    return true;
                case 2:
                    setProblem();
                    return true;
                case 3:
                    setAnnouncement();
                    return true;
            }
            return false;
        }
    };

    public void setProblem(){
        FragmentProblemListNew fragment = (FragmentProblemListNew)getSupportFragmentManager().findFragmentByTag("FragmentProblemListNew");
        // Pressing the current tab again keeps the visible fragment instead of building a new one.
        if(  fragment == null || !fragment.isVisible()) {
            setFragent(FragmentProblemListNew.newInstance("", ""), "FragmentProblemListNew");
        }
    }

    public void setAnnouncement(){
        FragmentAnnouncementList fragment = (FragmentAnnouncementList)getSupportFragmentManager().findFragmentByTag("FragmentAnnouncementList");
        if( fragment == null || !fragment.isVisible()) {
            setFragent(FragmentAnnouncementList.newInstance("", ""), "FragmentAnnouncementList");
        }
    }

    public void setUser(){
        FragmentWardUserNew fragment = (FragmentWardUserNew) getSupportFragmentManager().findFragmentByTag("FragmentWardUserNew");
        if( fragment == null || !fragment.isVisible()){
            setFragent(FragmentWardUserNew.newInstance("", ""), "FragmentWardUserNew");
        }
    }

    /**
     * The title is set from the tag before the swap; the transaction is not put on the back stack,
     * so switching tabs does not grow it.
     */
    public void setFragent(Fragment fragemnt, String tag) {
        try {
            setCustomTitle(tag);
            // Replace the contents of the container with the new fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_layout, fragemnt, tag);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Titles are chosen by fragment tag.
     */
    private void setCustomTitle(String tag) {
        // Matching uses exact, case-sensitive equals, and any other tag falls back to the app
        // name.
        if(tag.equals("FragmentAnnouncementList"))
            setMyTitle(getString(R.string.title_announcement));
        else if(tag.equals("FragmentWardUserNew"))
            setMyTitle(getString(R.string.ward_users));
        else if(tag.equals("FragmentProblemListNew"))
            setMyTitle(getString(R.string.problems));
        else
            setMyTitle(getString(R.string.app_name));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 333 re-tints the bottom bar with the session theme color and then calls setTheme;
        // each check also requires RESULT_OK.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            setCustomTheme();
            setTheme();
        }

        // Codes 123, 222 and 566 are passed on to the announcement, problem and user list
        // fragments, each found by its tag.
        if(requestCode == 123 && resultCode == RESULT_OK){
            FragmentAnnouncementList fragment = (FragmentAnnouncementList)
                    getSupportFragmentManager().findFragmentByTag("FragmentAnnouncementList");
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == 222 && resultCode == RESULT_OK){
            FragmentProblemListNew fragment = (FragmentProblemListNew)
                    getSupportFragmentManager().findFragmentByTag("FragmentProblemListNew");
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if(requestCode == 566 && resultCode == RESULT_OK){
            FragmentWardUserNew fragment = (FragmentWardUserNew)
                    getSupportFragmentManager().findFragmentByTag("FragmentWardUserNew");
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideSlideMenu() {
        // Closes the drawer on the start edge only when it is open.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @OnClick(R.id.rl_profile_header)
    void profile(){
        drawer.openDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * setCancelable(false) and canceledOnTouchOutside(false) keep the dialog up on back presses
     * and outside taps, so it closes only through OK, which finishes the activity, or Cancel.
     */
    private void confirmExit(){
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
