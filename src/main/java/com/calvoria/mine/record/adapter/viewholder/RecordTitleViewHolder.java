/*
 * Holds one header row from item_record_title and shows the string given to setData in its
 * record_title text view.
 */
package com.calvoria.mine.record.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;

public class RecordTitleViewHolder extends BaseViewHolder<String> {

  private TextView mTv_title;

  public RecordTitleViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_record_title);
    mTv_title = $(R.id.record_title);
  }

  @Override
  public void setData(String date) {
    mTv_title.setText(date);
  }
}
