/*
 * Adapter for a plain list of activity beans that gives every row a CompanyActiveHolder, which
 * does all the binding and click routing, while the base adapter keeps the data.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;

public class CompanyActiveAdapter extends RecyclerArrayAdapter<MyActivityBean> {
	
	public CompanyActiveAdapter(Context context) {
		super(context);
	}
	
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new CompanyActiveHolder(parent);
	}
}
