/*
 * Serves a fixed list of fragments to a ViewPager: FragmentPagerAdapter asks getCount for the
 * number of pages and getItem for the fragment at each page.
 */
package com.calvoria.mine.collection.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of MyCollectionActivity, one per fragment in the given order (0 topic, 1 music).
 */
public class MyCollectionPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as given, not copied; a null list gives zero pages.
     */
    private List<Fragment> mFragments;

    public MyCollectionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
