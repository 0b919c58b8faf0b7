/*
 * Hands out one fragment per position index, building it on the first request and reusing it after
 * that. getFragment looks in a static SparseArray and returns any hit; on a miss it builds the
 * fragment for positions 0 to 4 and stores it. clear empties the cache, so later calls build new
 * instances.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.util.SparseArray;

import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.test.TestFunctionFragment;
import com.seldelin.psbc.mvp.ui.fragment.test.TestMyFragment;
import com.seldelin.psbc.mvp.ui.fragment.test.TestWidgetFragment;

public class FragmentCache {

    /**
     * Static, so every caller in the process shares the cached fragments until clear runs.
     */
    private static SparseArray<BaseFragment> fragments=new SparseArray<>();

    public static BaseFragment getFragment(int pos){
        BaseFragment fragment = fragments.get(pos);
        if(fragment != null) {
            return fragment;
        }

        switch (pos) {
            case 0:
                fragment= LynxFragment.newInstance("/home");
                break;
            case 1:
                fragment = TestFunctionFragment.newInstance();
                break;
            case 2:
                fragment =MyLynxFragment.newInstance("/mine");
                break;
            case 3:
                fragment = TestWidgetFragment.newInstance();
                break;
            case 4:
                fragment = TestMyFragment.newInstance();
                break;

        }

        // A position outside 0 to 4 leaves fragment null and is never stored, so getFragment(7)
        // returns null every time.
        if(fragment != null) {
            fragments.put(pos, fragment);
        }

        return fragment;

    }

    public static void clear() {
        fragments.clear();
    }
}
