/*
 * Renders one company attribute as a coloured tag, and hides the tag when its text is empty.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;

public class CompanyAttributeHolder extends BaseViewHolder<String> {
	private TextView tv_attribute;
	
	public CompanyAttributeHolder(ViewGroup parent) {
		super(parent, R.layout.item_company_attribute);
		tv_attribute = $(R.id.tv_attribute);
	}
	
	@Override
	public void setData(String str) {
		// The style comes from the data position, not the text. Positions 0, 1 and 2 each have
		// their own background and colour, and position 3 onward reuses the first style, so the
		// fourth tag matches the first.
		if (getDataPosition() == 0) {
			tv_attribute.setBackgroundResource(R.drawable.bg_company_attribute1);
			tv_attribute.setTextColor(Color.parseColor("#E59002"));
		} else if (getDataPosition() == 1) {
			tv_attribute.setBackgroundResource(R.drawable.bg_company_attribute2);
			tv_attribute.setTextColor(Color.parseColor("#E45340"));
		} else if (getDataPosition() == 2) {
			tv_attribute.setBackgroundResource(R.drawable.bg_company_attribute3);
			tv_attribute.setTextColor(Color.parseColor("#0088FE"));
		} else {
			tv_attribute.setBackgroundResource(R.drawable.bg_company_attribute1);
			tv_attribute.setTextColor(Color.parseColor("#E59002"));
		}
		
		// Empty or null text hides the tag. Visibility is set in both branches so that a recycled
		// row shows again when it gets text.
		if (TextUtils.isEmpty(str)) {
			tv_attribute.setVisibility(View.GONE);
		} else {
			tv_attribute.setVisibility(View.VISIBLE);
		}
		tv_attribute.setText(str);
	}
}
