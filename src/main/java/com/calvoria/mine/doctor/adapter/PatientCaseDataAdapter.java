/*
 * Adapter for a list of image URL strings; each entry is shown by a PatientCaseDataViewHolder.
 */
package com.calvoria.mine.doctor.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class PatientCaseDataAdapter extends RecyclerArrayAdapter<String> {
    public PatientCaseDataAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One row type only, so viewType is ignored.
        return new PatientCaseDataViewHolder(parent);

    }
}
