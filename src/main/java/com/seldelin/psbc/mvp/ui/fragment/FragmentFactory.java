/*
 * Hands out one fragment per tab index, building it on the first request and caching it in a
 * static SparseArray. Later calls return the same instance until clearFragments empties the cache.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.util.SparseArray;

import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;

public class FragmentFactory {
    private static SparseArray<BaseFragment> fragments = new SparseArray<>();

    public static void clearFragments() {
        fragments.clear();
    }

    public static BaseFragment getFragment(int type) {

        BaseFragment baseFragment = fragments.get(type);
        if (baseFragment != null) {
            return baseFragment;
        }
        // Indexes 0 to 3 map to the four tab fragments; any other index leaves baseFragment null,
        // which is returned and never cached.
        switch (type) {
            case 0:
                baseFragment = new NewHomeFragment();
                break;
            case 1:
                baseFragment = new MyFragment();
                break;
            case 2:
                baseFragment = new TravelFragment();
                break;
            case 3:
                baseFragment = new NewsFragment();
                break;
        }

        if (baseFragment != null) {
            fragments.put(type, baseFragment);
        }
        return baseFragment;
    }
}
