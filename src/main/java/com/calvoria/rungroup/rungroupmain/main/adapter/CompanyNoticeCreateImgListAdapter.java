/*
 * Shows the thumbnails picked for a notice being created, where an empty string entry stands for
 * the add-image slot. Each row hides its delete button for that slot. For a real image, a delete
 * tap is reported by data position to the listener given at construction, which must change the
 * list itself.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.utils.GlideUtils;

public class CompanyNoticeCreateImgListAdapter extends RecyclerArrayAdapter<String> {
	
	private OnImgDeleteClickListener mOnImgDeleteClickListener;
	
	public interface OnImgDeleteClickListener {
		void onImgDeleteClick(int position);
	}
	
	public CompanyNoticeCreateImgListAdapter(Context context, OnImgDeleteClickListener onImgDeleteClickListener) {
		super(context);
		mOnImgDeleteClickListener = onImgDeleteClickListener;
	}
	
	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyHolder(parent);
	}
	
	public class MyHolder extends BaseViewHolder<String> {
		private ImageView ivImg = $(R.id.ivImg);
		private ImageView ivDel = $(R.id.ivDel);
		
		public MyHolder(ViewGroup parent) {
			super(parent, R.layout.item_company_notice_create_img_list);
		}
		
		@Override
		public void setData(String data) {
			// An empty or null entry shows the grey picker image. INVISIBLE, unlike GONE, keeps
			// the delete button's space in the layout.
			if (TextUtils.isEmpty(data)) {
				ivDel.setVisibility(View.INVISIBLE);
				ivImg.setImageResource(R.drawable.img_select_pic_gray);
			} else {
				ivDel.setVisibility(View.VISIBLE);
				GlideUtils.loadRoundImageView(getContext(), ivImg, data, 8);
			}
			
			ivDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener may be null, and taps on the add slot are ignored. The position
					// is read at tap time, so it reflects the row's current place in the data.
					if (mOnImgDeleteClickListener != null && !TextUtils.isEmpty(data)) {
						mOnImgDeleteClickListener.onImgDeleteClick(MyHolder.this.getDataPosition());
					}
				}
			});
		}
	}
}
