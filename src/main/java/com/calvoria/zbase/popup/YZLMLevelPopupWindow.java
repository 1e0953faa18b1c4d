/*
 * Lets the user pick a level range from a six-column grid and returns it on confirm. The grid
 * holds 18 generated levels. Taps update realStartPos and realEndPos, and updateSelectedData turns
 * them into start, range and end flags on each bean that YZLMSelectLevelListAdapter draws. Confirm
 * resolves the indexes to beans, sends beans and indexes to OnDateSelectListener and dismisses;
 * close dismisses without sending. Reset and setDefaultData change the selection in place, and the
 * indexes survive dismissal, so reopening the same instance shows the last selection.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveDateListBean;
import com.calvoria.zbase.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级筛选 弹窗
 */
public class YZLMLevelPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mPopView;
    private OnDateSelectListener mOnDateSelectListener;

    private YZLMSelectLevelListAdapter mYZLMSelectLevelListAdapter;

    private RecyclerView rvDatePop;
    private TextView tvReset;
    private TextView tvConfirm, tvCloseDatePop;

    /**
     * Taps at positions below this index are ignored.
     */
    private int startPos;//可选项的 起始pos

    /**
     * -1 means nothing is chosen; the first tap sets both indexes together.
     */
    private int realStartPos = -1;//真实选择的 起始pos
    private int realEndPos = -1;//真实选择的 结束pos

    /**
     * Beans resolved from the indexes when confirm is tapped.
     */
    private ActiveDateListBean startDate, endDate;

    public YZLMLevelPopupWindow(Context context, OnDateSelectListener listener) {
        mContext = context;
        mOnDateSelectListener = listener;
        init(context);
        setPopupWindow();
    }

    /**
     * 创建 等级数据（L0.5 ~ L9.0）
     */
    private List<ActiveDateListBean> createDatePopData() {
        // Builds 18 beans for 0.5 through 9.0 in steps of 0.5. For example, i = 3 gives 1.5, which
        // goes through NumberUtils.formatOneDecimalDown; timeStr is L followed by that result.
        List<ActiveDateListBean> dates = new ArrayList<>();
        for (int i = 1; i <= 18; i++) {
            ActiveDateListBean bean = new ActiveDateListBean();
            bean.times = NumberUtils.formatOneDecimalDown(1.0 * i / 2);
            bean.timeStr = "L" + bean.times;
            dates.add(bean);
        }
        return dates;
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_yzlm_level_sort, null);
        rvDatePop = mPopView.findViewById(R.id.rvDatePop);
        tvReset = mPopView.findViewById(R.id.tvReset);
        tvConfirm = mPopView.findViewById(R.id.tvConfirm);
        tvCloseDatePop = mPopView.findViewById(R.id.tvClose);

        tvReset.setOnClickListener(this);
        tvCloseDatePop.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        mYZLMSelectLevelListAdapter = new YZLMSelectLevelListAdapter(mContext);
        // Six columns lay the 18 levels out as three full rows.
        rvDatePop.setLayoutManager(new GridLayoutManager(mContext, 6));
        rvDatePop.setAdapter(mYZLMSelectLevelListAdapter);

        List<ActiveDateListBean> datas = createDatePopData();
        mYZLMSelectLevelListAdapter.addAll(datas);

        mYZLMSelectLevelListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position < startPos) {
                    //不可选择
                    return;
                }
                // The first tap makes a one-item range. After that, a tap at or before the start
                // moves the start, and a tap after it moves the end, even when the tap falls
                // inside the range. Example: tap 2 gives 2..2, tap 5 gives 2..5, tap 0 gives 0..5,
                // then tap 3 gives 0..3.
                if (realStartPos < 0) {
                    realStartPos = position;
                    realEndPos = position;
                } else {
                    if (position <= realStartPos) {
                        realStartPos = position;
                    } else {
                        realEndPos = position;
                    }
                }
                updateSelectedData();
            }
        });
    }

    private void setPopupWindow() {
        setContentView(mPopView);
        // Full width, unlike the fixed-width dropdowns in this package.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    /**
     * Rewrites all three flags on every bean, so no flag from an earlier selection survives. When
     * start equals end the first branch wins, so a single chosen item gets only startFlg. With
     * both indexes at -1 only the last branch matches and every flag is cleared.
     * notifyDataSetChanged then redraws every cell.
     */
    private void updateSelectedData() {
        for (int i = 0; i < mYZLMSelectLevelListAdapter.getAllData().size(); i++) {
            if (i == realStartPos) {
                mYZLMSelectLevelListAdapter.getAllData().get(i).startFlg = true;
                mYZLMSelectLevelListAdapter.getAllData().get(i).endFlg = false;
                mYZLMSelectLevelListAdapter.getAllData().get(i).rangFlg = false;
            } else if (i > realStartPos && i < realEndPos) {
                mYZLMSelectLevelListAdapter.getAllData().get(i).startFlg = false;
                mYZLMSelectLevelListAdapter.getAllData().get(i).endFlg = false;
                mYZLMSelectLevelListAdapter.getAllData().get(i).rangFlg = true;
            } else if (i == realEndPos) {
                mYZLMSelectLevelListAdapter.getAllData().get(i).startFlg = false;
                mYZLMSelectLevelListAdapter.getAllData().get(i).endFlg = true;
                mYZLMSelectLevelListAdapter.getAllData().get(i).rangFlg = false;
            } else {
                mYZLMSelectLevelListAdapter.getAllData().get(i).startFlg = false;
                mYZLMSelectLevelListAdapter.getAllData().get(i).endFlg = false;
                mYZLMSelectLevelListAdapter.getAllData().get(i).rangFlg = false;
            }
        }
        mYZLMSelectLevelListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view == tvReset) {
            resetDate();
        }
        if (view == tvConfirm) {
            // An unset index leaves startDate or endDate as it was, which is null after resetDate
            // or before any confirm; the listener also receives the raw indexes, -1 included.
            if (realStartPos >= 0) {
                startDate = mYZLMSelectLevelListAdapter.getItem(realStartPos);
            }
            if (realEndPos >= 0) {
                endDate = mYZLMSelectLevelListAdapter.getItem(realEndPos);
            }

            mOnDateSelectListener.onDateSelect(startDate, endDate, realStartPos, realEndPos);
            dismiss();
        }
        // Closing keeps the current indexes and flags, so they appear again the next time this
        // instance is shown.
        if (view == tvCloseDatePop) {
            dismiss();
        }
    }

    /**
     * 重置 选择项
     */
    public void resetDate() {
        // Clears the indexes, the beans and every flag, but neither dismisses nor notifies the
        // listener.
        realStartPos = -1;
        realEndPos = -1;
        startDate = null;
        endDate = null;
        for (ActiveDateListBean data : mYZLMSelectLevelListAdapter.getAllData()) {
            data.startFlg = false;
            data.endFlg = false;
            data.rangFlg = false;
        }
        mYZLMSelectLevelListAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the indexes as given, without range checks, and redraws; an index outside the list
     * matches no bean and so flags nothing.
     */
    public void setDefaultData(int startPos, int endPos) {
        realStartPos = startPos;
        realEndPos = endPos;
        updateSelectedData();
    }

    public interface OnDateSelectListener {
        void onDateSelect(ActiveDateListBean startDate, ActiveDateListBean endDate, int startPos, int endPos);
    }

}
