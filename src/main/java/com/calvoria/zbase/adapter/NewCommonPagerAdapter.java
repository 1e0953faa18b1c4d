/*
 * Pager adapter backed by a SparseArray of fragments. A position indexes the array in ascending
 * key order. Each fragment's key is returned as its item id, which FragmentPagerAdapter uses to
 * tag and find fragments it has already added.
 */
package com.calvoria.zbase.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class NewCommonPagerAdapter extends FragmentPagerAdapter {
    private SparseArray<Fragment> fragments;
    public NewCommonPagerAdapter(@NonNull FragmentManager fm, SparseArray<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.valueAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the key instead of the position keeps an id stable when entries are added before
        // it. For example, key 10 keeps id 10 whether the keys are 10, 20 or 5, 10, 20.
        return fragments.keyAt(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop every page and ask for it again after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
