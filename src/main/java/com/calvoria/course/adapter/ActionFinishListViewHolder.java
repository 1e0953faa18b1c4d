/*
 * Fills one finished-action row with a 1-based index, the action name and a formatted duration.
 * Only entries flagged isAICourse == 1 also show calories and score.
 */
package com.calvoria.course.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActionFinishData;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;

public class ActionFinishListViewHolder extends BaseViewHolder<ActionFinishData> {
    private TextView number;
    private TextView title;
    private TextView duration;
    private TextView kcal;
    private TextView score;

    public ActionFinishListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_actionfinish_list);
        number = $(R.id.number);
        title = $(R.id.title);
        duration = $(R.id.duration);
        kcal = $(R.id.kcal);
        score = $(R.id.score);
    }

    @Override
    public void setData(ActionFinishData data) {
        super.setData(data);
        // getDataPosition is 0-based, so the first row shows 1. Appending an empty string turns
        // the int sum into text, because TextView.setText with a plain int would be read as a
        // string resource id.
        number.setText(getDataPosition() + 1 + "");
        title.setText(data.name);
        duration.setText(DateUtils.secToTime(data.duration));
        // Visibility is set in both branches because holders are recycled. Without the else
        // branch, a row reused from an AI course entry would keep showing its old kcal and score.
        if (data.isAICourse == 1) {//是ai课程
            kcal.setVisibility(View.VISIBLE);
            score.setVisibility(View.VISIBLE);
            kcal.setText(NumberUtils.formatFloatToInteger(data.kcal));
            score.setText(data.score + "");
        } else {
            kcal.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
        }
    }
}
