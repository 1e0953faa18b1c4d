/*
 * A header item for an empty statistics list that inflates a fixed layout and has nothing to bind.
 * The layout is inflated with a null parent, so the layout parameters on its XML root are not
 * applied.
 */
package com.calvoria.home.sportstatistics.fragment.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;

public class SportsStatisticsEmptyHeader implements RecyclerArrayAdapter.ItemView {
    private Context mContext;

    @Override
    public View onCreateView(ViewGroup parent) {
        mContext = parent.getContext();
        return LayoutInflater.from(mContext).inflate(R.layout.sports_statistics_detital_empty, null);
    }

    @Override
    public void onBindView(View headerView) {

    }
}
