/*
 * Shows a month calendar of sign-in days in a centered, heavily dimmed dialog. The constructor
 * keeps the caller's day list, and initView looks up the views. initData pads the list so day one
 * falls under its weekday column, finds today's index, and hands both to AdSignDaysAdapter in a
 * seven-column grid. initEvent wires the close and receive buttons, and both only dismiss the
 * dialog.
 */
package com.calvoria.zbase.ad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ADSignDaysDialog extends WillBaseDialog implements View.OnClickListener {

    private final Context mContext;
    private RecyclerView rvDays;
    private TextView title;
    private TextView receive;
    private ImageView close;

    private List<AdSingDaysBean> mAdSingDaysBeanList;
    /**
     * Index of the is_today entry in the padded list; it stays 0 if no entry has is_today 1.
     */
    private int todayPosition;
    private int next_receive_days;

    /**
     * The list is kept by reference, and initData inserts blank entries at its front. It therefore
     * must be mutable and non-empty, and the caller sees the padding.
     */
    public ADSignDaysDialog(Context context, List<AdSingDaysBean> adSingDaysBeanList, int next_receive_days) {
        super(context);
        this.mContext = context;
        this.mAdSingDaysBeanList = adSingDaysBeanList;
        this.next_receive_days = next_receive_days;
    }

    private void assignViews() {
        title = (TextView) getmView().findViewById(R.id.title);
        rvDays = (RecyclerView) getmView().findViewById(R.id.rvDays);
        receive = (TextView) getmView().findViewById(R.id.receive);
        close = (ImageView) getmView().findViewById(R.id.close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_ad_golds_days;
    }

    @Override
    public void initData() {
        title.setText("再签"+next_receive_days+"天可获得大额金币");
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext,7);
        rvDays.setLayoutManager(layoutManager);
        // Takes the first entry's date in GMT+8, moves to the first of that month and reads its
        // weekday, where Sunday is 1. A month starting on Wednesday gives 4, so three blank beans
        // are inserted.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        c.setTimeInMillis((TimeUtils.stringY_M_D2Mil(mAdSingDaysBeanList.get(0).times)));
        c.set(Calendar.DAY_OF_MONTH, 1);
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        // 在月初前补空位，使第一天对齐到星期列
        for (int i=0;i<weekDay-1;i++){
            AdSingDaysBean adSingDaysBean = new AdSingDaysBean();
            mAdSingDaysBeanList.add(0,adSingDaysBean);
        }

        // Runs after the padding so the index matches the grid. For example, today as the tenth
        // day is at index 9, which becomes 12 after three blanks.
        for (int i=0;i<mAdSingDaysBeanList.size();i++){
            if (mAdSingDaysBeanList.get(i).is_today == 1){
                todayPosition = i;
                break;
            }
        }

        RecyclerArrayAdapter<AdSingDaysBean> adapter = new AdSignDaysAdapter(mContext,todayPosition);
        rvDays.setAdapter(adapter);

        adapter.addAll(mAdSingDaysBeanList);
    }

    @Override
    public void initEvent() {
        // Both buttons go to onClick, which only dismisses.
        close.setOnClickListener(this);
        receive.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 背景遮罩透明度
        lp.dimAmount = 0.9f;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }
}
