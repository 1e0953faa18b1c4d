/*
 * Renders a list of club activities as calendar rows, one MiniClubActiveListBean per row. The
 * adapter only supplies the view holder. The holder looks up its views once at creation, and
 * setData rewrites each of them on every bind, so a recycled row keeps nothing from its previous
 * item. Dates and times come from TimeUtils and WeekTextUtils, and the bean's selected flag picks
 * the check icon.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WeekTextUtils;

public class MiniClubCalendarActiveAdapter extends RecyclerArrayAdapter<MiniClubActiveListBean> {
  public MiniClubCalendarActiveAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new MiniClubActiveListViewHolder(parent);
  }


  public class MiniClubActiveListViewHolder extends BaseViewHolder<MiniClubActiveListBean> {
    private TextView tvWeek, tvTime, tvName, tvStartTime, tvAddress;
    private ImageView iv2, ivSelect;

    public MiniClubActiveListViewHolder(ViewGroup parent) {
      super(parent, R.layout.item_mini_club_calendar_active);
      tvWeek = $(R.id.tvWeek);
      tvTime = $(R.id.tvTime);
      tvName = $(R.id.tvName);
      tvStartTime = $(R.id.tvStartTime);
      tvAddress = $(R.id.tvAddress);
      ivSelect = $(R.id.ivSelect);
      iv2 = $(R.id.iv2);
    }

    @Override
    public void setData(MiniClubActiveListBean data) {
      super.setData(data);
      // The first four helpers take the timestamps multiplied by 1000, while mil2HHmm and
      // isSameDay below take the raw values, so each helper's expected unit must be kept when
      // these calls change.
      String startY = TimeUtils.mil2Y(data.starttime * 1000L);
      String endY = TimeUtils.mil2Y(data.endtime * 1000L);
      String startTimeStr = TimeUtils.longTimeToStrYYMM(data.starttime * 1000L);
      String startTimeStr2 = WeekTextUtils.getWeekFromDate(data.starttime * 1000L);
      String startTimeStr3 = TimeUtils.mil2HHmm(data.starttime);
      String endTimeStr3 = TimeUtils.longTimeToStrYYMM(data.endtime * 1000L);
      String endTimeStr = TimeUtils.mil2HHmm(data.endtime);
      String txt = "";

      // A same-day range gives "{startY}.{startDate} {startHHmm}~{endHHmm}". Otherwise the end
      // year and date are repeated, giving "{startY}.{startDate} {startHHmm}~{endY}.{endDate}
      // {endHHmm}".
      boolean sameDay = TimeUtils.isSameDay(data.starttime, data.endtime);
      if(sameDay){
        txt = startY + "." + startTimeStr + " " + startTimeStr3 + "~" + endTimeStr;
      }else{
        txt = startY + "." + startTimeStr + " " + startTimeStr3 + "~" + endY + "." + endTimeStr3 + " " + endTimeStr;

      }
      tvWeek.setText(startTimeStr2);
      tvTime.setText(startTimeStr);
      tvStartTime.setText(txt);
      tvName.setText(data.title);
      tvAddress.setText(data.address);
      // TextUtils.isEmpty is true for both a null and an empty address, so the icon beside the
      // address is hidden in either case.
      if(TextUtils.isEmpty(data.address)){
        iv2.setVisibility(View.GONE);
      }else{
        iv2.setVisibility(View.VISIBLE);
      }
      // Both branches set an image, so a recycled row never shows the previous item's selection
      // state.
      if(data.selected){
        ivSelect.setImageResource(R.drawable.icon_black_selected);
      }else{
        ivSelect.setImageResource(R.drawable.icon_selected_normal);
      }
    }
  }
}
