/*
 * Adapter for a list of attribute strings in which every row is a CompanyAttributeHolder that
 * colours its tag by position.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CompanyAttributeAdapter extends RecyclerArrayAdapter<String> {
	public CompanyAttributeAdapter(Context context) {
		super(context);
	}
	
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new CompanyAttributeHolder(parent);
	}
}
