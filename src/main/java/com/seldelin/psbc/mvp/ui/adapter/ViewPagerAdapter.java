/*
 * Feeds a fixed list of fragments and titles to a ViewPager through FragmentPagerAdapter, with
 * only the current page's fragment resumed. It also keeps a loaded flag for each position, which
 * callers set with markPageLoaded and read with isPageLoaded. removeFragments can remove every
 * page fragment from the FragmentManager by tag.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter{
    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    private List<Fragment> fragments; //存储的是fragment
    private List<String> titles;      //存储的是tab的名字
    /**
     * Every index starts false in the constructor, and a position never put reads as false.
     */
    private SparseArray<Boolean> loadedPages = new SparseArray<>(); //跟踪页面加载状态
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String>titles) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
        // 初始化页面状态
        for (int i = 0; i < fragments.size(); i++) {
            loadedPages.put(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tag that FragmentPagerAdapter gives its fragments, container id then item id,
     * so removeFragments can find them.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    public void removeFragments(ViewGroup container){
        if(transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        for(int i=0; i < fragments.size(); ++i) {
            long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment f = fragmentManager.findFragmentByTag(name);
            if(f != null) {
                transaction.remove(f);
            }
        }
        // Commits at once even after state is saved, then drops the transaction so the next call
        // begins a new one.
        transaction.commitNowAllowingStateLoss();
        transaction = null;
    }
    // 页面加载状态检查
    public boolean isPageLoaded(int position) {
        return loadedPages.get(position, false);
    }

    public void markPageLoaded(int position) {
        loadedPages.put(position, true);
    }
    /**
     * Left empty, so a page that leaves the ViewPager's kept range keeps its fragment attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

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

    /**
     * After each notifyDataSetChanged this tells the ViewPager that no page kept its position, so
     * every page is set up again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
