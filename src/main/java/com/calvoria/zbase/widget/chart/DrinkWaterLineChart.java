/*
 * Scrollable line chart of one month of daily values, built on an XCL LineChart. Every constructor
 * runs initView, which configures padding, axes, grid and horizontal panning once and binds touch
 * to the chart. setData then fixes how many days to show and resizes the chart range to match. It
 * also rebuilds the day labels and the single data series, with a rounded label for each non-zero
 * day, and optionally caps the value axis before invalidating so render draws it.
 * dispatchTouchEvent decides for each gesture whether horizontal drags stay with the chart or pass
 * to the parent.
 */
package com.calvoria.zbase.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calvoria.zbase.bean.HistoryHabitBean;
import com.calvoria.zbase.utils.NumberPointUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.IFormatterTextCallBack;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.Axis;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.info.AnchorDataPoint;
import org.xclcharts.renderer.plot.PlotGrid;

public class DrinkWaterLineChart extends DemoView {
    private String TAG = "LineChart01View";
    private LineChart chart = new LineChart();
    private LinkedList<String> labels = new LinkedList<String>();
    private LinkedList<LineData> chartData = new LinkedList<LineData>();
    /**
     * Anchor labels drawn at data points; emptied and refilled on every chartDataSet call, then
     * handed to the chart.
     */
    public List<AnchorDataPoint> mAnchorSet = new ArrayList<AnchorDataPoint>();
    private float downX;
    private LinkedList<Double> dataSeries1;
    /**
     * Day of month mapped to that day's raw value, recreated on each chartDataSet call.
     */
    private HashMap<Integer, Integer> days;
    /**
     * Number of days plotted; it stays zero until setData runs, which makes onSizeChanged pick the
     * narrowest range.
     */
    private int dayOfMonth;


    public DrinkWaterLineChart(Context context) {
        super(context);
        initView();
    }

    public DrinkWaterLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DrinkWaterLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Builds one value per day from 1 to dayOfMonth. A null or empty list gives all zeros, and a
     * day listed twice keeps the later value because put overwrites.
     */
    private void chartDataSet(List<HistoryHabitBean.HabitListBean> habitList, int dayOfMonth) {
        dataSeries1 = new LinkedList<>();
        days = new HashMap<>();
        dataSeries1.clear();
        days.clear();
        if (habitList != null && habitList.size() != 0) {
            for (int i = 0; i < habitList.size(); i++) {
                HistoryHabitBean.HabitListBean habitListBean = habitList.get(i);
                int val = habitListBean.getVal();
                int day = habitListBean.getDay();
                days.put(day, val);
            }
        }
        final int[] i = {1};
        mAnchorSet.clear();

        for (; i[0] <= dayOfMonth; i[0]++) {
            if (days.size() != 0) {
                Integer integer = days.get(i[0]);
                if (integer != null && integer != 0) {
                    // Raw values are divided by 1000 and rounded to two decimals, so 1250 becomes
                    // "1.25", plotted as 1.25 and labelled "1.25L".
                    String numPoint = NumberPointUtils.getNumPoint("0.00", (float)(integer/1000.0));
                    dataSeries1.add(Double.parseDouble(numPoint));

                    // The anchor belongs to series 0 at the zero-based point index, so day 1 is
                    // point 0.
                    AnchorDataPoint anchorPoint = new AnchorDataPoint(0, i[0]-1, XEnum.AnchorStyle.ROUNDRECT);
                    anchorPoint.setAnchor(numPoint+"L");
                    anchorPoint.setRoundRadius(SizeUtils.dp2px(2));
                    anchorPoint.setCapRectHeight(SizeUtils.dp2px(11));
                    anchorPoint.setBgColor(Color.parseColor("#3FB6DC"));
                    anchorPoint.setAreaStyle(XEnum.DataAreaStyle.FILL);
                    anchorPoint.setTextColor(Color.WHITE);
                    anchorPoint.setTextSize(SizeUtils.dp2px(8));
                    mAnchorSet.add(anchorPoint);
                } else {
                    // A day with no entry or a zero value plots at 0 and gets no anchor.
                    dataSeries1.add(0D);
                }
            } else {
                dataSeries1.add(0D);
            }
        }
        LineData lineData = new LineData("", dataSeries1, Color.parseColor("#8989a1"));
        lineData.setDotStyle(XEnum.DotStyle.DOT);
        Paint dotPaint = lineData.getDotPaint();
        dotPaint.setTextSize(SizeUtils.dp2px(8));
        dotPaint.setColor(Color.parseColor("#8989a1"));
        // Cleared first so it only ever holds the one series built for the current call.
        chartData.clear();
        chartData.add(lineData);
        chart.setAnchorDataPoint(mAnchorSet);
    }

    private void chartRender() {
        try {
            //设置绘图区默认缩进px值,留置空间显示Axis,Axistitle....
            int[] ltrb = getBarLnDefaultSpadding();
            chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]);
            //隐藏边框
            chart.hideBorder();
            chart.setCategories(labels);
            chart.setDataSource(chartData);//设置数据
            chart.disableHighPrecision();
            // Panning is on and restricted to the horizontal direction with scaling off, so a
            // month wider than the view is scrolled sideways.
            chart.enablePanMode();
            chart.enabledCtlPanRange();
            chart.disableScale();
            chart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);
            //轴
            Axis Axis = chart.getDataAxis();
            Axis.hideAxisLine();
            Axis.hideTickMarks();
            Axis.getTickLabelPaint().setColor(Color.parseColor("#9B9B9B"));
            Axis.getTickLabelPaint().setTextSize(SizeUtils.dp2px(7));

            CategoryAxis categoryAxis = chart.getCategoryAxis();

            categoryAxis.hideAxisLine();
            categoryAxis.setAxisBuildStd(true);
            categoryAxis.hideTickMarks();
            categoryAxis.getTickLabelPaint().setColor(Color.parseColor("#9B9B9B"));
            categoryAxis.getTickLabelPaint().setTextSize(SizeUtils.dp2px(8));
            categoryAxis.setTickLabelMargin(SizeUtils.dp2px(10));

            //网格
            PlotGrid plotGrid = chart.getPlotGrid();
            // Vertical grid lines are dashed white at alpha 30 of 255, so they appear faint.
            Paint verticalLinePaint = plotGrid.getVerticalLinePaint();
            plotGrid.showVerticalLines();
            plotGrid.setVerticalLineStyle(XEnum.LineStyle.DASH);
            verticalLinePaint.setStrokeWidth(SizeUtils.dp2px(1));
            verticalLinePaint.setColor(Color.WHITE);
            verticalLinePaint.setAlpha(30);

            //设置绘图区扩展宽
            chart.getPlotArea().extWidth(100);
            chart.setDataAxisLocation(XEnum.AxisLocation.LEFT);//左侧
            chart.setCategoryAxisLocation(XEnum.AxisLocation.BOTTOM);
            chart.getClipExt().setExtRight(0);
        } catch (Exception e) {
        }
    }

    //定义图表使用
    private void initView() {
        // Runs once per construction; later setData calls change only the range, labels, data and
        // value axis.
        chartRender();
        bindTouch(this, chart);
    }

    private int startX;
    private int startY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Parent interception is blocked at the start of every event, so the down event always
        // reaches the chart; a later move can release it.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch ((ev.getAction())) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int abX = Math.abs(endX - startX);
                int abY = Math.abs(endY - startY);
                // A drag of 30 px across and 10 px down keeps the parent out so the chart pans.
                // Equal distances count as vertical and hand the gesture to the parent.
                if (abY < abX) {//判断左右滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Range width grows by 960 for each ten days: 7 days give 960, 15 give 1920 and 31 give
        // 2880, while the height stays 747.
        if (dayOfMonth<=10){
            chart.setChartRange(960, 747);
        }else if (dayOfMonth<=20){
            chart.setChartRange(1920, 747);
        }else {
            chart.setChartRange(2880, 747);
        }
    }

    @Override
    public void render(Canvas canvas) {
        try {
            // Drawing exceptions are logged under TAG rather than propagated out of the draw pass.
            chart.render(canvas);
        } catch (Exception e) {
            WillLogger.e(TAG, e.toString());
        }
    }

    /**
     * year and month select the month shown, and mYear, mMonth and mDay give the current date.
     * Type 2 also reshapes the value axis.
     */
    public void setData(int year, int month, List<HistoryHabitBean.HabitListBean> habitList, int type, int mYear, int mMonth, int mDay) {
        labels.clear();
        // For the current month only days up to today are plotted, so day 12 gives 12 points; any
        // other month plots every day from TimeUtils.getDayOfMonth.
        if (mYear == year && mMonth == month) {
            dayOfMonth = mDay;
        } else {
            dayOfMonth = TimeUtils.getDayOfMonth(year, month);
        }
        // Called with zero sizes only to reapply the chart range for the new dayOfMonth, which has
        // to be set before this call.
        onSizeChanged(0, 0, 0, 0);
        for (int i = 1; i <= dayOfMonth; i++) {
            // One label per plotted point, such as 3/7 for day 7 when month is 3.
            labels.add(month + "/" + i);
        }
        chartDataSet(habitList, dayOfMonth);
        DataAxis dataAxis = chart.getDataAxis();
        if (type == 2) {
            // Caps the value axis at 3.0 with ticks every 0.25 and appends L to each tick label;
            // any other type leaves the axis as it was configured.
            dataAxis.setAxisMax(3.0D);
            dataAxis.setAxisSteps(0.25D);
            chart.getDataAxis().setLabelFormatter(new IFormatterTextCallBack() {
                @Override
                public String textFormatter(String s) {
                    return s + "L";
                }
            });
        }
        // Schedules a redraw, which reaches the chart through render.
        invalidate();
    }

}
