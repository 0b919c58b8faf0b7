/*
 * Feeds a FragmentStatePagerAdapter from two lists owned by the caller, where the fragment at
 * index i pairs with the title at index i. The page count comes from fragments alone, so titles
 * needs at least as many entries as there are pages.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyRecordViewpageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MyRecordViewpageAdapter(@NonNull FragmentManager fm, int behavior,List<Fragment> fragments,List<String> titles) {
        super(fm, behavior);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages, so the pager shows nothing instead of calling
        // into the list.
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
