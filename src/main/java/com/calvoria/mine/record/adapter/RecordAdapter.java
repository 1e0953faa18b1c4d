/*
 * Turns a mixed list of String headers and Record rows into two kinds of list rows. getViewType
 * picks a view type from each item's runtime type, and OnCreateViewHolder builds the matching
 * holder: a title holder for strings and a record holder for Record objects.
 */
package com.calvoria.mine.record.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.record.adapter.viewholder.RecordTitleViewHolder;
import com.calvoria.mine.record.adapter.viewholder.RecordViewHolder;
import com.calvoria.mine.record.bean.Record;

import java.security.InvalidParameterException;

public class RecordAdapter extends RecyclerArrayAdapter<Object> {

  public static final int TYPE_INVALID = 0;
  public static final int TYPE_TITLE = 1;
  public static final int TYPE_RECOMMEND = 2;

  public RecordAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_TITLE:
        return new RecordTitleViewHolder(parent);
      case TYPE_RECOMMEND:
        return new RecordViewHolder(parent);
      default:
        throw new InvalidParameterException();
    }
  }

  @Override
  public int getViewType(int position) {
    if (getItem(position) instanceof String) {
      return TYPE_TITLE;
    } else if (getItem(position) instanceof Record) {
      return TYPE_RECOMMEND;
    }
    // Any item that is neither a String nor a Record gets this type, and OnCreateViewHolder then
    // throws InvalidParameterException, so only those two types may be added.
    return TYPE_INVALID;
  }
}
