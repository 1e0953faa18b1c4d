/*
 * Binds one entry of the user's activity list to its logo, title, organiser line and category
 * label.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.MineActiveList;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.widget.imageview.RatioImageView;

public class MineActiveListHolder extends BaseViewHolder<MineActiveList> {
	private RatioImageView pic = $(R.id.pic);
	private TextView mName = $(R.id.name);
	private TextView organizations = $(R.id.organizations);
	private TextView type = $(R.id.type);
	
	public MineActiveListHolder(ViewGroup parent) {
		super(parent, R.layout.item_mine_active_list);
		
	}
	
	@Override
	public void setData(MineActiveList data) {
		GlideUtils.loadRoundImageView(getContext(), pic, data.logo, 8);
		mName.setText(data.title);
		// Type 1 marks an official event with a fixed organiser text. Any other type is labelled a
		// group activity, with companyName after the same "发起：" prefix, so type 2 shows the
		// company name there.
		if (data.type == 1) {
			organizations.setText("发起：趣动WillGo");
			type.setText("官方赛事");
		} else {
			organizations.setText("发起：" + data.companyName);
			type.setText("运动团活动");
		}
		
		
	}
}
