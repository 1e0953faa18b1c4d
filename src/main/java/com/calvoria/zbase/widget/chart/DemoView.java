/*
 * Base chart view that the chart widgets here extend, adding helpers that turn fixed dip margins
 * into pixels for the current screen density; DrinkWaterLineChart passes the bar and line set to
 * its chart padding.
 */
package com.calvoria.zbase.widget.chart;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

/**
*图表基本视图
*/
public class DemoView extends ChartView{

	public DemoView(Context context) {
		super(context);
		
	}

	public DemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DemoView(Context context, AttributeSet attrs, int i) {
		super(context, attrs, i);
	}
	
	//柱形、线形图、等的默认边距
	public int[] getBarLnDefaultSpadding()
	{
		// Four margins in dip, converted one by one; DrinkWaterLineChart passes them to setPadding
		// in index order, so index 2 being 0 leaves no margin on that side.
		int[] ret=new int[4];
		ret[0] = DensityUtil.dip2px(getContext(), 30);
		ret[1] = DensityUtil.dip2px(getContext(), 20);
		ret[2] = DensityUtil.dip2px(getContext(), 0);
		ret[3] = DensityUtil.dip2px(getContext(), 20);
		return ret;

	}
	//饼、环形图、雷达 等的默认边距
	public int[] getPieDefaultSpadding()
	{
		// The second value, 65 dip, is much larger than the other three, leaving extra room on
		// that side for round charts.
		int [] ret = new int[4];
		ret[0] = DensityUtil.dip2px(getContext(), 20);
		ret[1] = DensityUtil.dip2px(getContext(), 65);
		ret[2] = DensityUtil.dip2px(getContext(), 20);
		ret[3] = DensityUtil.dip2px(getContext(), 20);
		return ret;

	}
	
	//尺寸变更
	 @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
  	 {
  		super.onSizeChanged(w, h, oldw, oldh);
  	 }
	
	
}
