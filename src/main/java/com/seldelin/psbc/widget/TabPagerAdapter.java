/*
 * Serves a fragment list as pages of a FragmentStatePagerAdapter, with a count of zero when no
 * list is set and empty titles when no title list is set.
 */
package com.seldelin.psbc.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same position as fragments.
        return titles == null ? "" : titles.get(position);
    }

    protected TabPagerAdapter() {
        super(null);
    }
}
