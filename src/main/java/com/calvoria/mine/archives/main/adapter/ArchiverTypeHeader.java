/*
 * Builds the list header for one body-measure type, showing its title, target, initial and current
 * values, the date span of its records and a line chart of those records. onCreateView inflates
 * the layout and onBindView looks up every view and then calls setData, so setData, refreshData
 * and setAimsText depend on onBindView having run first. The record list is kept newest first, and
 * chartLabels and chartDataSet walk it backwards so the chart reads from oldest to newest.
 * chartDataSet leaves padded bounds in maxValue and minValue, which setLineChart uses for the Y
 * axis and the target limit line uses for its cap. refreshData and setAimsText update the same
 * views and chart after a record is added or the target changes.
 */
package com.calvoria.mine.archives.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.listener.OnSettingAimsListener;
import com.calvoria.mine.archives.main.model.ArchiveTitleBean;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.zbase.widget.charting.charts.LineChart;
import com.calvoria.zbase.widget.charting.components.AxisBase;
import com.calvoria.zbase.widget.charting.components.LimitLine;
import com.calvoria.zbase.widget.charting.components.XAxis;
import com.calvoria.zbase.widget.charting.components.YAxis;
import com.calvoria.zbase.widget.charting.data.Entry;
import com.calvoria.zbase.widget.charting.data.LineData;
import com.calvoria.zbase.widget.charting.data.LineDataSet;
import com.calvoria.zbase.widget.charting.formatter.IAxisValueFormatter;
import com.calvoria.zbase.widget.charting.formatter.IValueFormatter;
import com.calvoria.zbase.widget.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ArchiverTypeHeader implements RecyclerArrayAdapter.ItemView {

    private Context mContext;
    private RelativeLayout mLayout;                 //头部的整个布局
    private TextView mEmpty;                        //还没有记录数据显示的文字
    private TextView mAimsLine;                     //标题（名称和单位）
    private TextView mAimsText;                     //目标
    private TextView tvODataTxt,tvCDataTxt;         //控件的label
    private TextView tvOData,tvCData;               //最早的数据,最新数据
    private TextView mTime;                         //日期
    private TextView mAimsContext;                  //目标值
    private TextView mRecordText;                   //记录
    private TextView mUnSetting;                    //未设置
    private LineChart mChart;
    /**
     * Axis bounds written by chartDataSet. Besides setting the Y axis they cap the target limit
     * line at maxValue + 50.
     */
    private float maxValue, minValue;               //最大值，最小值
    private TextView mTvEmptyHint;
    private LinearLayout llTarget;
    /**
     * Short X-axis labels in oldest-first order. They share indexes with linePoint1, so the entry
     * at x = i is labelled labels[i].
     */
    private LinkedList<String> labels = new LinkedList<>();
    private List<Float> linePoint1;                 //第一条线的点
    /**
     * Last target drawn as a limit line. A value of 0 means no line.
     */
    private float limitValue = 0f;
    private OnSettingAimsListener settingAimsListener;
    /**
     * Record data for this type. When it is null, setData still fills the text labels, shows "--"
     * for the initial and current values and draws no chart.
     */
    private ArchiveTypeBean mBean;
    private ArchiveTitleBean mTitleBean;

    public ArchiverTypeHeader(Context context, ArchiveTitleBean titleBean, ArchiveTypeBean bean, OnSettingAimsListener listener) {
        this.mContext = context;
        this.settingAimsListener = listener;
        this.mBean = bean;
        this.mTitleBean = titleBean;
    }

    /**
     * 提供数据集
     */
    private void chartDataSet(List<ArchiveTypeBean.ListBean> point){
        // A fresh list on each call, so a redraw after refreshData does not add points to the
        // previous run.
        linePoint1 = new ArrayList<>();
        linePoint1.clear();

        //最大值赋个初始值
        if (point != null && point.size() >0) {
            // Seeds both bounds from the first (newest) record so the loop compares against a real
            // value. A parameter that is not numeric makes Float.parseFloat throw
            // NumberFormatException.
            maxValue = Float.parseFloat(point.get(0).getParameter());
            minValue = Float.parseFloat(point.get(0).getParameter());
        }

        // Walks from the last index down, so a list stored as [70 newest, 68, 65 oldest] gives
        // points [65, 68, 70].
        for (int i = point.size() - 1; i >= 0; i--) {
            String s = point.get(i).getParameter();
            float val1 = Float.parseFloat(s);
            float val2 = Float.parseFloat(s);

            //取最大值
            if (val1 > maxValue) {
                maxValue = val1;
            }
            if (val2 < minValue) {
                minValue = val2;
            }
            linePoint1.add(val1);
        }
        //最高点加2
        if (maxValue > 0) {
            // The axis gets 2 of headroom at each end: values 60..70 give an axis of 58..72. A max
            // of 0 or less makes the top 80; a min of 2 or less makes the bottom 0. With no
            // records both keep their old values, which start at 0, giving 80 and 0.
            maxValue = maxValue + 2;
        } else {
            maxValue = 80;
        }

        //最低点减2
        if (minValue > 2) {
            minValue = minValue - 2;
        } else {
            minValue = 0;
        }
    }


    /**
     * 获取日期
     */

    private void chartLabels(List<ArchiveTypeBean.ListBean> labelsMap){
        labels.clear();
        for (int i = labelsMap.size() - 1; i >= 0; i--) {
            // Drops the first five characters of each date to shorten the axis label. A date
            // shorter than five characters throws StringIndexOutOfBoundsException.
            String time = labelsMap.get(i).getDate().substring(5);
            labels.add(time);
        }
    }


    /**
     * 设置数据
     */
    private void setData(){

        //设置类型头部的标题
        String texttitle = mTitleBean.getName();
        String titleUnit = mTitleBean.getUnit();
        String archivetitle = "";
        // When the unit is empty, the title line is set to an empty string rather than the bare
        // name.
        if (!TextUtils.isEmpty(titleUnit)){
            archivetitle = texttitle + "（" + titleUnit + "）";
        }

        if (mBean != null) {
            //设置标题的文字
            mAimsLine.setText(archivetitle);

            List<ArchiveTypeBean.ListBean> beanList = mBean.getDate_list();
            // The chart is drawn whenever the list exists, even when it is empty. A null list
            // leaves the chart untouched.
            if (beanList != null) {
                if (beanList.size() != 0) {
                    mTime.setVisibility(View.VISIBLE);
                    ArchiveTypeBean.ListBean startDateBean = beanList.get(0);
                    ArchiveTypeBean.ListBean endDateBean = beanList.get(beanList.size() - 1);
                    // The list is newest first, so the label shows the oldest date, a dash, then
                    // the newest date.
                    mTime.setText(endDateBean.getDate()+"-"+startDateBean.getDate());
                    mUnSetting.setVisibility(View.GONE);
                    mTvEmptyHint.setVisibility(View.GONE);
                    mEmpty.setVisibility(View.GONE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                    mTvEmptyHint.setVisibility(View.VISIBLE);
                    mTime.setVisibility(View.GONE);
                }

                //设置图表中的数据
                setLineChart(mBean);
            }

            // A target of 0 counts as unset and shows "--". Otherwise the value is followed by the
            // unit, and a span shrinks the last unit.length() characters to 12dp.
            if (mBean.getTarget() == 0) {
                mAimsContext.setText("--");
            } else {
                String strAim = mBean.getTarget()+mTitleBean.getUnit();
                SpannableString spannableString = new SpannableString(strAim);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                spannableString.setSpan(sizeSpan, spannableString.length() - mTitleBean.getUnit().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mAimsContext.setText(spannableString);
                limitValue = mBean.getTarget();

                // This runs after setLineChart, so maxValue is already the padded axis top. With
                // an axis top of 72 and a target of 200, the line is drawn at 122 instead of 200.
                // removeAllLimitLines runs first, so only one target line exists at a time.
                if (limitValue != 0.0f) {
                    YAxis leftAxis = mChart.getAxisLeft();
                    leftAxis.removeAllLimitLines();
                    LimitLine limitLine = new LimitLine(limitValue);
                    if (limitValue > maxValue + 50) {
                        limitLine = new LimitLine(maxValue + 50);
                    }
                    limitLine.setLineColor(Color.parseColor("#0FE6A3"));
                    limitLine.setLineWidth(1f);
                    limitLine.setTextColor(Color.RED);
                    limitLine.setTextSize(10f);
                    limitLine.enableDashedLine(10f, 10f, 0f);
                    //自定义显示位置
                    leftAxis.addLimitLine(limitLine);
                    // The dashed target line is drawn beneath the data line and its fill.
                    leftAxis.setDrawLimitLinesBehindData(true);
                    mChart.invalidate();
                }
            }
        }
        // These labels are set even when mBean is null, because they depend only on the title
        // bean.
        mEmpty.setText("记录" + texttitle + "后在这里会看到变化趋势");
        mTvEmptyHint.setText("还没有记录过" + texttitle + "，开始记录吧");
        mAimsText.setText("目标" + texttitle);
        mRecordText.setText(texttitle + "记录");
        tvODataTxt.setText("初始" + texttitle);
        tvCDataTxt.setText("当前" + texttitle);

        //最初数据
        if (mBean == null || mBean.getInitial() == 0){
            tvOData.setText("--");
        }else{
            String strOData = mBean.getInitial()+"";
            SpannableString spannableString = new SpannableString(strOData+mTitleBean.getUnit());
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(sizeSpan, spannableString.length() - mTitleBean.getUnit().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvOData.setText(spannableString);
        }

        //最新的数据
        if (mBean == null || mBean.getCurrent() == 0){
            tvCData.setText("--");
        }else{
            String strCData = mBean.getCurrent()+"";
            SpannableString spannableString = new SpannableString(strCData+titleUnit);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(sizeSpan, spannableString.length() - titleUnit.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCData.setText(spannableString);
        }
    }

    /**
     * 设置折线图
     */
    private void setLineChart(ArchiveTypeBean archiveTypeBean) {
        List<ArchiveTypeBean.ListBean> recodeInfoList = archiveTypeBean.getDate_list();

        //图表数据点
        chartLabels(recodeInfoList);
        // Both helpers must run before the axes are set up. The X range uses labels.size(), and
        // the Y range uses the bounds that chartDataSet leaves.
        chartDataSet(recodeInfoList);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(10);
        xAxis.setGranularity(1f); // only intervals of 1 day
        // The X axis runs from -1 to labels.size(), leaving one empty slot on each side. With 3
        // records, points sit at 0, 1 and 2 on an axis from -1 to 3.
        xAxis.setAxisMinimum(-1f);
        xAxis.setAxisMaximum(labels.size());
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(Color.parseColor("#8989A1"));
        //设置左右所留X值空间
        xAxis.setSpaceMin(0.5f);
        xAxis.setSpaceMax(0.5f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to an index. Values outside the label list, such as the
                // padding slots, get a blank label.
                int index = (int) value;
                if (index < 0 || index >= labels.size()) {
                    return "";
                }
                return labels.get(index);
            }
        });

        // Guards against min not being below max. If all values are 1, max becomes 3 and min 0,
        // so this block does not change them.
        if (minValue >= maxValue) {
            maxValue = minValue + 2;
            minValue = minValue * 0.8f;
        }
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setAxisMinimum(minValue);
        leftAxis.setAxisMaximum(maxValue);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        // Forces four evenly spaced Y labels between minValue and maxValue.
        leftAxis.setLabelCount(4, true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Ticks at zero or below are left blank, and others are truncated to whole
                // numbers, so 58.7 shows as "58".
                if (value <= 0)
                    return "";
                return (int) value + "";
            }
        });


        List<Entry> values = new ArrayList<>();
        // The x value is the position in oldest-first order, matching the index that the X-axis
        // formatter uses for the date labels.
        for (int i = 0; i < linePoint1.size(); i++) {
            values.add(new Entry(i, linePoint1.get(i)));
        }

        LineDataSet lineDataSet;
        lineDataSet = new LineDataSet(values, "");
        lineDataSet.setLineWidth(2f);
        //圆点
        lineDataSet.setDrawCircles(true);
        //线上的label
        lineDataSet.setDrawValues(true);
         //线的上端显示的数据的字体颜色和大小
        lineDataSet.setValueTextSize(10f);
        lineDataSet.setValueTextColor(Color.parseColor("#292931"));
        lineDataSet.setDrawIcons(false);
        lineDataSet.setDrawFilled(true);
        // Draws a smoothed curve through the points, with a translucent fill below it in the line
        // colour.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//贝塞尔曲线
        lineDataSet.setColor(Color.parseColor("#0FE6A3"));//设置折线线条与圆点颜色一致
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setCircleColor(Color.parseColor("#0FE6A3"));//设置实心圆点颜色
        lineDataSet.setCircleHoleRadius(2.5f);//设置实心圆点半径
        lineDataSet.setCircleHoleColor(Color.parseColor("#FFFFFF"));//设置圆点空心颜色
        lineDataSet.setFillColor(Color.parseColor("#0FE6A3"));//设置折现下边色度颜色
        lineDataSet.setFillAlpha(20);//过渡色透明度

        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Point labels are shown with one decimal place, so 65 appears as "65.0".
                return String.format("%.1f", value);
            }
        });
        LineData lineData = new LineData(lineDataSet);
        // Replaces any earlier chart data, so each call redraws from the current list alone.
        mChart.setData(lineData);
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);
        // Touch, drag and zoom are all off, so the chart is display only.
        mChart.setTouchEnabled(false); //点击
        mChart.setDragEnabled(false);//拖动
        mChart.setScaleEnabled(false);//缩放
        mChart.setPinchZoom(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);//隐藏右侧
        mChart.setExtraTopOffset(50f);

        mChart.invalidate();//刷新
    }

    @Override
    public void onBindView(View view) {
        mLayout = view.findViewById(R.id.rl_layout);
        mEmpty = view.findViewById(R.id.tv_empty);
        mAimsText = view.findViewById(R.id.tv_aims_text);
        tvODataTxt = view.findViewById(R.id.tvODataTxt);
        tvCDataTxt = view.findViewById(R.id.tvCDataTxt);
        tvOData = view.findViewById(R.id.tvOData);
        tvCData = view.findViewById(R.id.tvCData);
        mTime = view.findViewById(R.id.tv_time);
        mAimsContext = view.findViewById(R.id.tv_aims_content);
        mRecordText = view.findViewById(R.id.tv_record_text);
        mAimsLine =  view.findViewById(R.id.tv_aims_line);
        mUnSetting = view.findViewById(R.id.tv_unsetting);
        mChart =  view.findViewById(R.id.chart);
        mTvEmptyHint = view.findViewById(R.id.tv_empty_hint);
        llTarget = view.findViewById(R.id.llTarget);

        // Must come after every findViewById above, because setData writes to these views.
        setData();

        llTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the target row hands off to the listener passed to the constructor.
                settingAimsListener.settingAims();
            }
        });
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the header itself.
        return LayoutInflater.from(mContext).inflate(R.layout.header_archives_type, parent, false);
    }

    /**
     * 新增一条记录后,刷新数据
     */
    public void refreshData(ArchiveTypeBean.ListBean bean){

        if (mBean != null) {
            List<ArchiveTypeBean.ListBean> recodeInfoList = mBean.getDate_list();
            //第一条数据与新数据同一天时先移除,再把新数据放到最前面
            if(recodeInfoList.size() != 0){
                ArchiveTypeBean.ListBean lastDateBean = recodeInfoList.get(0);
                if (lastDateBean.getDate().equals(bean.getDate())){
                    recodeInfoList.remove(0);
                }
            }
            recodeInfoList.add(0,bean);

            ArchiveTypeBean.ListBean startDateBean = recodeInfoList.get(0);
            ArchiveTypeBean.ListBean endDateBean = recodeInfoList.get(recodeInfoList.size()-1);
            mTime.setText(endDateBean.getDate() +"-" +startDateBean.getDate());
            mTime.setVisibility(View.VISIBLE);
            mUnSetting.setVisibility(View.GONE);
            mTvEmptyHint.setVisibility(View.GONE);
            mEmpty.setVisibility(View.GONE);

            //设置当前的数据
            String titleUnit = mTitleBean.getUnit();
            // The current value comes from the new record's getValue, not from getParameter as
            // elsewhere.
            String strCData = startDateBean.getValue()+"";
            SpannableString spannableString = new SpannableString(strCData+titleUnit);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            spannableString.setSpan(sizeSpan, spannableString.length() - titleUnit.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCData.setText(spannableString);
        }else{
            // Without a bean, only the date label and visibility change. The chart and the current
            // value stay as they were.
            String curDate = bean.getDate();
            mTime.setText(curDate+"-"+curDate);
            mTime.setVisibility(View.VISIBLE);
            mUnSetting.setVisibility(View.GONE);
            mTvEmptyHint.setVisibility(View.GONE);
            mEmpty.setVisibility(View.GONE);
        }

        if (mBean != null) {
            // Rebuilds labels, points and axis bounds from the changed list.
            setLineChart(mBean);
        }
    }

    /**
     * Shows a new target with a shrunken unit and redraws the limit line. Float.parseFloat throws
     * on text that is not numeric. The maxValue + 50 cap uses the bounds from the latest chart
     * build. Before onBindView, mChart is null and no line is drawn.
     */
    public void setAimsText(String target){
        String strAim = target+mTitleBean.getUnit();
        SpannableString spannableString = new SpannableString(strAim);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(sizeSpan, spannableString.length() - mTitleBean.getUnit().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAimsContext.setText(spannableString);
        limitValue=Float.parseFloat(target);
        if (mChart != null && limitValue != 0.0f) {
            YAxis leftAxis = mChart.getAxisLeft();
            leftAxis.removeAllLimitLines();
            LimitLine limitLine = new LimitLine(limitValue);
            if (limitValue > maxValue + 50) {
                limitLine = new LimitLine(maxValue + 50);
            }
            limitLine.setLineColor(Color.parseColor("#0FE6A3"));
            limitLine.setLineWidth(1f);
            limitLine.setTextColor(Color.RED);
            limitLine.setTextSize(10f);
            limitLine.enableDashedLine(10f, 10f, 0f);
            //自定义显示位置
            leftAxis.addLimitLine(limitLine);
            leftAxis.setDrawLimitLinesBehindData(true);
            mChart.invalidate();
        }
    }
}
