/*
 * Serves a list of fragments to a ViewPager and remembers which fragment is on screen.
 * setFragments removes every old fragment from the FragmentManager before it swaps in the new
 * list. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager
 * rebuild all pages.
 */
package com.calvoria.zbase.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fm;
    private Fragment mCurrentFragment;
    public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragments){
        super(fm);
        this.fragments = fragments;
        this.fm = fm;
    }
    @Override
    public int getCount() {
        if(fragments==null)
            return 0;
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list gives null here instead of throwing, and getCount reports 0 in that
        // case.
        if(fragments==null || fragments.size()==0)
            return null;
        return fragments.get(position);
    }

    /**
     * The removal transaction runs at once through executePendingTransactions, so the old
     * fragments are gone before the pager asks for new items. When the old list is null, the
     * removal step is skipped.
     */
    public void setFragments(List<Fragment> fragments){
        if(this.fragments!=null){
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:this.fragments){
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Updated each time the pager settles on a page. It stays null until the first such call.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
