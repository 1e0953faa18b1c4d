/*
 * Row view holding one case image; the string bound to it is handed to FrescoUtil.load for a
 * SimpleDraweeView.
 */
package com.calvoria.mine.doctor.adapter;

import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.zbase.utils.FrescoUtil;

public class PatientCaseDataViewHolder extends BaseViewHolder<String> {

    private SimpleDraweeView pic;

    public PatientCaseDataViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.item_patient_case_data);
        pic = $(R.id.pic);
    }

    @Override
    public void setData(String data) {
        super.setData(data);
        // The image is loaded with a requested size of 160 by 160.
        FrescoUtil.load(data, pic, 160, 160);
    }
}
