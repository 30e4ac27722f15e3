/*
 * Hosts the super-admin home: the shared header with logout shown, a bottom navigation bar, and a
 * frame that holds the members fragment. onCreate sets the layout, which binds the header through
 * BaseActivityBack, then builds three menu items tinted with the saved theme color. Item 1 shows
 * FragmentCouncillors under the tag "FragmentMembers". Items 2 and 3 are accepted but change
 * nothing. Results for request code 122 are passed on to that fragment.
 */
package com.bellerel.politics.SuperAdmin.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bellerel.politics.R;
import com.bellerel.politics.SuperAdmin.Fragments.FragmentCouncillors;
import com.bellerel.politics.SuperAdmin.Session.SessionLogin;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class SuperAdminActivity extends BaseActivityBack {

    BottomNavigationView navView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI, because the header fields and mActivity are set inside
        // setContentView.
        setContentView(R.layout.activity_super_admin);
        initUI();
    }


    public void initUI() {
        showLogOut();
        navView = findViewById(R.id.nav_view);
        setMenus();
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        setUsers();
    }


    private void setMenus() {
        // A negative attribute means "state not set", and the first matching row wins, so checked
        // items get the theme color and all others gray.
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        int[] color = new int[]{
                SessionLogin.getThemeColor(),
                Color.GRAY
        };

        ColorStateList colorStateList = new ColorStateList(state, color);
        navView.setItemIconTintList(colorStateList);
        navView.setItemTextColor(colorStateList);

        // Item ids 1, 2 and 3 here are the values the listener's switch tests.
        navView.getMenu().add(0, 1, 0, R.string.members).setIcon(R.drawable.ic_users);
        navView.getMenu().add(0, 2, 0, R.string.extra1).setIcon(R.mipmap.ic_launcher);
        navView.getMenu().add(0, 3, 0, R.string.extra2).setIcon(R.mipmap.ic_launcher);
    }


    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        switch (item.getItemId()) {
            case 1:
                setUsers();
                return true;
            case 2:
                return true;
            case 3:
                return true;
        }
        // Returning false for an unknown id leaves that item unselected.
        return false;
    };


    public void setUsers() {
        FragmentCouncillors fragmentMembers = (FragmentCouncillors) getSupportFragmentManager().findFragmentByTag("FragmentMembers");

        // Skips the replace when the members fragment is already shown; on the first call nothing
        // is found, so the fragment is added.
        if (fragmentMembers == null || !fragmentMembers.isVisible())
            setFragent(FragmentCouncillors.newInstance("", ""), "FragmentMembers");
    }


    public void setFragent(Fragment fragment, String tag) {
        try {
            setCustomTitle(tag);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The tag is what setUsers and onActivityResult use to find this fragment again.
            fragmentTransaction.replace(R.id.frame_layout, fragment, tag);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCustomTitle(String tag) {
        // Any tag other than "FragmentMembers" falls back to the app name.
        if (tag.equals("FragmentMembers"))
            setMyTitle(getString(R.string.members));
        else
            setMyTitle(getString(R.string.app_name));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 122) {
            if (resultCode == RESULT_OK) {
                // Only an OK result for request 122 is forwarded, to the fragment found by its
                // tag.
                FragmentCouncillors fragment = (FragmentCouncillors) getSupportFragmentManager().findFragmentByTag("FragmentMembers");
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
