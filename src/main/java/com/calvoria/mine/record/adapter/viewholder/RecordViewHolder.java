/*
 * Binds one Record to the item_record layout. The constructor looks up the five text views once,
 * and each bind copies the five same-named Record fields into them.
 */
package com.calvoria.mine.record.adapter.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.record.bean.Record;

public class RecordViewHolder extends BaseViewHolder<Record> {

  private TextView title;
  private TextView date;
  private TextView count;
  private TextView time;
  private TextView state;

  public RecordViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_record);
      title = $(R.id.title);
      time = $(R.id.time);
      date = $(R.id.date);
      count = $(R.id.count);
      state =  $(R.id.state);
  }

  @Override
  public void setData(Record bean) {
    // No formatting is applied; each view shows the field's string exactly as it was parsed.
    title.setText(bean.title);
    time.setText(bean.time);
    date.setText(bean.date);
    count.setText(bean.count);
    state.setText(bean.state);
  }
}
