/*
 * Serves fixed lists of fragments and titles given at construction as ViewPager pages. Titles are
 * read by page position, so the title list must be at least as long as the fragment list.
 */
package com.seldelin.psbc.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // intentionally keeps the fragment instead of destroying it
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports POSITION_NONE, so notifyDataSetChanged makes the pager rebuild all of
        // them.
        return POSITION_NONE;
    }

    protected ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }
}
