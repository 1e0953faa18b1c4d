/*
 * Pages a fixed list of fragments in a ViewPager and gives each one a Bundle with the step number
 * when the pager first asks for it.
 */
package com.calvoria.home.train.main.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainTrainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mDataList;
    private int stepNum;

    public MainTrainPagerAdapter(@NonNull FragmentManager fm, List<Fragment> datas, int stepNum) {
        super(fm);
        this.mDataList = datas;
        this.stepNum = stepNum;
    }


    @Override
    public int getCount() {
        // A null list yields an empty pager.
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    public Fragment getItem(int position) {
        // The fragment instance from the list is reused, and its arguments are replaced with a
        // fresh Bundle that holds only stepNum.
        Fragment fragment = mDataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("stepNum", stepNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }
}
