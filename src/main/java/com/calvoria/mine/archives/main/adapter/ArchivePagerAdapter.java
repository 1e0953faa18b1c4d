/*
 * Supplies a ViewPager with a fixed list of fragments and gives each fragment its matching title
 * bean as an argument under the "title_position" key. The fragment list and the title list are
 * paired by index, so the title list needs at least as many entries as the fragment list.
 */
package com.calvoria.mine.archives.main.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvoria.mine.archives.main.model.ArchiveTitleBean;

import java.util.List;

public class ArchivePagerAdapter extends FragmentPagerAdapter {

    private static final String TITLE_POSITION = "title_position";

    private List<Fragment> mDataList;
    private List<ArchiveTitleBean> archiveTitleBeen;

    public ArchivePagerAdapter (FragmentManager fm, List<Fragment> mDataList, List<ArchiveTitleBean> archiveTitleBeen) {
        super(fm);
        this.mDataList = mDataList;
        this.archiveTitleBeen = archiveTitleBeen;
    }

    @Override
    public int getCount() {
        // A null fragment list yields an empty pager instead of a NullPointerException.
        if(mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mDataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_POSITION,archiveTitleBeen.get(position));

        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Empty override with no super call, so a page that leaves the offscreen range keeps its
     * fragment instead of having it detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
