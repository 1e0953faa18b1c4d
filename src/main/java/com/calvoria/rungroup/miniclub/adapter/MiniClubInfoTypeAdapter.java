/*
 * Displays a list of club type names, one plain string per row, each written into the tvClubType
 * label of item_mini_club_info_type.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;

public class MiniClubInfoTypeAdapter extends RecyclerArrayAdapter<String> {
  public MiniClubInfoTypeAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new MiniClubInfoTypeViewHolder(parent);
  }


  public class MiniClubInfoTypeViewHolder extends BaseViewHolder<String> {
    private TextView tvClubType;

    public MiniClubInfoTypeViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_mini_club_info_type);
      tvClubType = $(R.id.tvClubType);

    }

    @Override
    public void setData(String data) {
      super.setData(data);
      // setText replaces the text on each bind, so a recycled holder shows only the current
      // string.
      tvClubType.setText(data);

    }
  }
}
