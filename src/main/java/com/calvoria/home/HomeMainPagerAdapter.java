/*
 * Feeds a fixed list of fragments to a ViewPager. Every fragment gets the same page and child page
 * numbers as arguments when the pager asks for it. The adapter also records which fragment is
 * currently primary.
 */
package com.calvoria.home;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeMainPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private int page = 0;
    private int childPage = 1;

    public HomeMainPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments, int page, int childPage) {
        super(supportFragmentManager);
        this.fragments = fragments;
        this.page = page;
        this.childPage = childPage;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an exception.
        return fragments == null ? 0 : fragments.size();
    }

    private Fragment mCurrentFragment;

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the list's own instance, so setArguments replaces any arguments that fragment
        // already had. Every position gets identical values under current_page and child_page.
        Fragment f = fragments.get(i);
        Bundle data = new Bundle();
        data.putInt("current_page", page);
        data.putInt("child_page", childPage);
        f.setArguments(data);
        return f;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Stored before calling super. getCurrentFragment returns null until the pager first calls
        // this method.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
