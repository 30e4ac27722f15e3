/*
 * Feeds a ViewPager a set of fragments, each with a tab title, held in two lists that share index
 * positions.
 */
package com.bellerel.politics.SuperAdmin.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class ViewPagerAdapterWithTitle extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles=new ArrayList<>();

    public ViewPagerAdapterWithTitle(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Adds to both lists together, so getPageTitle(i) names getItem(i); pages should be added
     * before the pager first reads getCount.
     */
    public void add(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
}
