/*
 * Adapter for the user's own activity list; each row is a MineActiveListHolder, which shows the
 * logo, the title and who started the activity.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.MineActiveList;

public class MineActiveListAdapter extends RecyclerArrayAdapter<MineActiveList> {
	
	public MineActiveListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new MineActiveListHolder(parent);
	}
}
