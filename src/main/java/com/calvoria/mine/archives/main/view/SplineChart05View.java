/*
 * Draws a scrollable, dash-lined area chart of one numeric series, with a date label for each
 * point. The constructors call initView, which styles the chart once through chartRender and wires
 * touch. setData then fills the label list, the series and the anchors from the same list, hands
 * them to the chart and calls invalidate. setData walks its input from last element to first, so
 * the labels, the values and the anchors all line up by index. Touch events go to the chart for
 * horizontal panning, and dispatchTouchEvent keeps the parent from taking them.
 */
package com.calvoria.mine.archives.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.zbase.utils.WillLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.AreaChart;
import org.xclcharts.chart.AreaData;
import org.xclcharts.chart.LnData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.info.AnchorDataPoint;
import org.xclcharts.renderer.plot.PlotGrid;
import org.xclcharts.renderer.plot.PlotLabel;
import org.xclcharts.view.ChartView;

public class SplineChart05View extends ChartView {
    private String TAG = "SplineChart05View";
    private AreaChart chart = new AreaChart();
    /**
     * Refilled by chartLabels and given to the chart as its categories, so the chart reads this
     * same list.
     */
    private LinkedList<String> labels = new LinkedList<>();
    /**
     * Passed to the chart as its data source in setData; chartDataSet appends one AreaData to it
     * per call.
     */
    private LinkedList<AreaData> chartData = new LinkedList<>();
    /**
     * Reset to 0 at the start of each chartDataSet call, so it holds the largest value of the
     * current data. It starts at 0, so the axis top is never below 30.
     */
    private double maxValue;
    private int defPadding;

    private int bgColor;

    public Paint pToolTip = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SplineChart05View(Context context) {
        super(context);
        initView();
    }

    public SplineChart05View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplineChart05View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Adds one anchor for each point of series 0, at point index k. The anchor draws a solid line
     * down to the bottom of the plot. Indices run from size-1 down to 0, so every point gets one.
     */
    private void chartAnchor(List<ArchiveTypeBean.ListBean> data) {
        //设置图例的触点
        chart.ActiveListenItemClick();
        // Touches up to 5 px away from a point still count as hits on it.
        chart.extPointClickRange(5); //扩展图例的触点容错范围 px
        chart.showClikedFocus();
        List<AnchorDataPoint> mAnchorSet = new ArrayList<AnchorDataPoint>();
        mAnchorSet.clear();
        for (int k = data.size() - 1; k >= 0; k--) {
            AnchorDataPoint anchor = new AnchorDataPoint(0, k, XEnum.AnchorStyle.TOBOTTOM);
            anchor.setBgColor(Color.parseColor("#D5DAE6"));
            anchor.setLineStyle(XEnum.LineStyle.SOLID);
            mAnchorSet.add(anchor);
        }
        chart.setAnchorDataPoint(mAnchorSet);
    }

    /**
     * Turns each item's parameter string into a double and keeps the largest in maxValue while it
     * builds the list. A string that can't be parsed throws NumberFormatException, which setData
     * doesn't catch. The line ring's inner colour is bgColor, so the dots look hollow against the
     * plot background.
     */
    private void chartDataSet(List<ArchiveTypeBean.ListBean> data) {
        List<Double> dataSet = new ArrayList<>();
        dataSet.clear();
        maxValue = 0;
        // Goes from last to first, as chartLabels does, so value i matches label i.
        for (int i = data.size() - 1; i >= 0; i--) {
            double paramValue = Double.parseDouble(data.get(i).getParameter());
            if (paramValue > maxValue) {
                maxValue = paramValue;
            }
            dataSet.add(paramValue);
        }
        LnData lnData = new AreaData("Go", dataSet, -1, bgColor);
        lnData.getLinePaint().setStrokeWidth(6);
        lnData.setLineStyle(XEnum.LineStyle.DASH);
        PlotLabel labelOptions = lnData.getLabelOptions();
        labelOptions.setLabelBoxStyle(XEnum.LabelBoxStyle.TEXT);
        labelOptions.setOffsetX(DensityUtil.dip2px(getContext(), 5));
        lnData.setDotStyle(XEnum.DotStyle.RING);
        lnData.getPlotLine().getDotPaint().setColor(Color.WHITE);
        lnData.getPlotLine().getDotLabelPaint().setTextSize(DensityUtil.dip2px(getContext(), 10));
        lnData.setLabelVisible(true);
        lnData.getPlotLine().getPlotDot().setRingInnerColor(bgColor);
        chartData.add((AreaData) lnData);
    }

    /**
     * Builds one category label per item by dropping the first five characters of its date string.
     * For example, a 10-character string keeps its last 5. A date shorter than five characters
     * throws StringIndexOutOfBoundsException.
     */
    private void chartLabels(List<ArchiveTypeBean.ListBean> data) {
        labels.clear();
        for (int i = data.size() - 1; i >= 0; i--) {
            String date = data.get(i).getDate();
            date = date.substring(5);
            labels.add(date);
        }
    }

    /**
     * Sets fixed styling once: padding, empty and transparent titles, no border, grid, legend or
     * data axis, and white bold category labels. Panning is horizontal only, and zoom is off. Any
     * exception is logged and swallowed, so a styling failure leaves the chart partly styled but
     * the view still works.
     */
    private void chartRender() {
        try {
            PlotGrid plotGrid = chart.getPlotGrid();

            //设置边距
            chart.setPadding(defPadding, defPadding, defPadding, defPadding);

            //除空数据标题
            chart.setTitle("");
            // The title text is empty and its paints are transparent, so no title space shows on
            // screen.
            chart.addSubtitle("");
            chart.getPlotTitle().setVerticalAlign(XEnum.VerticalAlign.BOTTOM);
            chart.getPlotTitle().getTitlePaint().setColor(Color.TRANSPARENT);
            chart.getPlotTitle().getSubtitlePaint().setColor(Color.TRANSPARENT);

            //隐藏边框
            chart.hideBorder();

            //隐藏表格线
            plotGrid.hideHorizontalLines();
            plotGrid.hideVerticalLines();
            chart.getPlotArea().setBackgroundColor(true, bgColor);

            //轴隐藏
            chart.getCategoryAxis().getAxisPaint().setColor(Color.TRANSPARENT);
            chart.getCategoryAxis().getAxisPaint().setTextSize(10);
            chart.getCategoryAxis().hideTickMarks();
            chart.getCategoryAxis().getTickLabelPaint().setColor(Color.WHITE);
            chart.getCategoryAxis().getTickLabelPaint().setFakeBoldText(true);
            chart.getCategoryAxis().setTickLabelMargin(20);
            chart.getCategoryAxis().getTickLabelPaint().setTextSize(25);
            chart.disableHighPrecision();

            chart.enablePanMode(); //启用移动模式
            chart.disableScale(); //禁用缩放

            //设置支持在X轴方向平移
            chart.setPlotPanMode(XEnum.PanMode.HORIZONTAL);

            //不显示图例
            chart.getPlotLegend().hide();

            //数据轴隐藏
            chart.getDataAxis().setAxisSteps(10);
            chart.getDataAxis().hide();

        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(TAG, e.toString());
        }
    }

    /**
     * Sets bgColor and defPadding before chartRender, because chartRender uses both, for the
     * padding and the plot-area background.
     */
    private void initView() {
        bgColor = Color.parseColor("#262A32");
        defPadding = DensityUtil.dip2px(getContext(), 20);
        chartRender();
        // Links this view's touch events to the chart so panning and point clicks reach it.
        bindTouch(this, chart);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This runs on every event, so a scrolling parent never takes a horizontal drag away from
        // the chart's pan.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The chart draws into the view's current size, so it needs the new bounds whenever the
        // view is resized.
        chart.setChartRange(w, h);
    }

    @Override
    public void render(Canvas canvas) {
        try {
            //填充背景
            canvas.drawColor(bgColor);

            //绘制
            chart.render(canvas);
        } catch (Exception e) {
            WillLogger.e(TAG, e.toString());
        }
    }

    /**
     * The call order matters: chartDataSet must run before setAxisMax, because it computes
     * maxValue. The labels and the series come from the same list walked in the same order.
     */
    public void setData(ArchiveTypeBean archiveTypeBean) {
        List<ArchiveTypeBean.ListBean> data = archiveTypeBean.getList();

        if (chart.getDataSource() != null) {
            chart.getDataSource().clear();
        }

        chartLabels(data);
        chartDataSet(data);
        chartAnchor(data);
        chart.setCategories(labels);
        chart.getCategoryAxis().setAxisBuildStd(true);
        //设置数据源
        chart.setDataSource(chartData);
        // Leaves 30 units of room above the highest point for its label. For example, a maximum of
        // 120 gives an axis top of 150.
        chart.getDataAxis().setAxisMax(maxValue + 30);

        //超过的部分需要延长
        if (data.size() > 6) {
            int size = data.size() - 6;
            chart.getPlotArea().extWidth(size * DensityUtil.dip2px(getContext(), 20));
        }
        //重绘
        invalidate();
    }
}
