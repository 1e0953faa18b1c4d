/*
 * Pages a list of fragments in a ViewPager and lets that list be swapped at runtime. updateData
 * copies the new list and calls notifyDataSetChanged. getItemPosition then answers POSITION_NONE
 * for fragments that are no longer listed, and destroyItem removes those fragments through the
 * fragment manager. instantiateItem adds or re-attaches the listed fragment whenever the fragment
 * the base class returns for a position is a different one. saveState returns null, so the adapter
 * keeps no state of its own.
 */
package com.calvoria.zbase.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：重写适配器，可动态更新界面。
 */
public class UpdateFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The adapter's own copy of the pages. Count, lookup and position all read from it, so later
     * changes to the caller's list have no effect until updateData is called.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private FragmentManager mFragmentManager;

    public UpdateFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        mFragmentManager = fragmentManager;
        // A null list leaves the adapter empty, with a count of zero.
        if (fragments == null) {
            return;
        }
        mFragments.addAll(fragments);
    }


    /**
     * Fragments still in the list go to the base class, which detaches them so they can be
     * attached again later. Fragments dropped by updateData are removed outright, committed at
     * once and allowing state loss.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 包含对象，交给父类移除视图和删除fragment
        if (mFragments.contains((Fragment) object)) {
            super.destroyItem(container, position, object);
            return;
        }
        // 不包含对象，自己移除fragment
        mFragmentManager.beginTransaction()
                .remove((Fragment)object)
                .commitNowAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy the page and rebuild it. This is how fragments
        // removed by updateData, or not yet added, get replaced.
        if (((Fragment)object).isAdded() && mFragments.contains(object)) {
            return mFragments.indexOf(object);
        }
        return POSITION_NONE;
    }

    /**
     * After updateData the base class may return the old fragment for this position. In that case
     * the listed fragment is attached if it is detached, or added otherwise. It is then returned
     * so the pager tracks the right object.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 原视图所在位置
        Fragment oldFragment = (Fragment)super.instantiateItem(container, position);
        // 原视图和对应fragment相等时，直接返回oldFragment。
        // 原视图和对应fragment不相等时，此时position中为新增的tab，需要把新的fragment添加到容器中。
        Fragment fragment = mFragments.get(position);
        if (oldFragment == fragment) {
            return oldFragment;
        }
        if (fragment.isDetached()) {
            mFragmentManager.beginTransaction().attach(fragment).commitNowAllowingStateLoss();
        } else {
            mFragmentManager.beginTransaction().add(container.getId(), fragment).commitNowAllowingStateLoss();
        }
        // 要返回tab对应的正确视图，否则无法正常添加
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * A null list is ignored and keeps the current pages, while an empty list clears them. The
     * copy must happen before notifyDataSetChanged, because getItemPosition compares against the
     * new list.
     */
    public void updateData(List<Fragment> fragments) {
        if (fragments == null) {
            return;
        }
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }
}
