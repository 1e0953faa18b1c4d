/*
 * Binds one activity card in a company's activity list and decides where a tap on it leads.
 * setData picks the image and text lines by activity_type, sets the status badge and the time
 * icon, and attaches a click listener. That listener routes by skip_type first, then act_type,
 * then the form of jumpurl. Taps that do not go to the season screen are also reported through a
 * StatisticsPresenter that each holder creates once.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.ActiveUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.URLParamParser;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.Map;

public class CompanyActiveHolder extends BaseViewHolder<MyActivityBean> {
	/**
	 * These $ lookups run as field initialisers, after the base constructor has inflated
	 * item_company_active, so they find this row's views.
	 */
	private RatioImageView pic = $(R.id.pic);
	private TextView mName = $(R.id.name);
	private TextView time = $(R.id.time);
	private TextView active_type = $(R.id.active_type);
	private TextView state = $(R.id.state);
	private ImageView ivShowTime = $(R.id.ivShowTime);
	private StatisticsPresenter mStatisticsPresenter = new StatisticsPresenter(null);

	
	public CompanyActiveHolder(ViewGroup parent) {
		super(parent, R.layout.item_company_active);
	}
	
	@Override
	public void setData(MyActivityBean data) {
		// Type 1 prefers the logo and falls back to a stock background chosen by bg_style when the
		// logo is empty. The label maps sport_type 3 and 4 to the two step labels and any other
		// value to mileage ranking, and user_type 2 to team and any other value to individual.
		if (data.activity_type == 1) {
			if (TextUtils.isEmpty(data.logo)) {
				GlideUtils.loadRoundImageView(getContext(), pic, ActiveUtil.getBg(data.bg_style), 8);
			} else {
				GlideUtils.loadRoundImageView(getContext(), pic, data.logo, 8);
			}
			
			mName.setText(data.title);
			time.setText("活动时间：" + data.start_time + "-" + data.end_time);
			String sportType = "";
			if (data.sport_type == 3) {
				sportType = "步数排位";
			} else if (data.sport_type == 4) {
				sportType = "步数达标";
			} else {
				sportType = "里程排位";
			}
			String users = "";
			if (data.user_type == 2) {
				users = "团队赛";
			} else {
				users = "个人赛";
			}
			active_type.setText(sportType + " • " + users);
			mName.setVisibility(View.VISIBLE);
			time.setVisibility(View.VISIBLE);
			active_type.setVisibility(View.VISIBLE);
		} else {
			GlideUtils.loadRoundImageView(getContext(), pic, data.logo, 8);
			if (data.is_show_activity_type_new == 1) {
				mName.setText(data.title);
				time.setText("活动时间：" + data.start_time + "-" + data.end_time);
				active_type.setText(data.show_activity_type_new + "");
				mName.setVisibility(View.VISIBLE);
				time.setVisibility(View.VISIBLE);
				active_type.setVisibility(View.VISIBLE);
			} else {
				mName.setVisibility(View.GONE);
				time.setVisibility(View.GONE);
				active_type.setVisibility(View.GONE);
			}
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtils.isFastClick()) {
					return;
				}
				// This branch opens the season screen for the activity's companyid directly and
				// skips the statistics call below.
				if (data.skip_type == 2) { // 跳转到四季赛
					WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",
							new StartSeasonActiveActivity(data.companyid));
				} else {
					if (data.act_type == 8) { //俱乐部短赛
						// The detail URL is base + id + "/0/0/30/" + lon + "/" + lat. With no
						// known location both stay 0.0, so id 12 gives a URL ending in
						// 12/0/0/30/0.0/0.0.
						HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
						double lat = 0d;
						double lon = 0d;
						if (currentLocation != null) {
							lat = currentLocation.lat;
							lon = currentLocation.lon;
						}
						WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.id + "/0/0/30/" + lon + "/" + lat, "", "");
					} else {
						// A jumpurl containing "openMiniProgram?" is parsed for its gh_id and path
						// query values and opened as a mini program instead of a web page. Any
						// exception from parsing or opening is caught and printed, and the
						// statistics call still runs.
						if (data.jumpurl.contains("openMiniProgram?")) {
							try {
								Map<String, String> map = URLParamParser.parseQueryString(data.jumpurl);
								String gh_id = map.get("gh_id");
								String path = map.get("path");
								OpenAppUtils.openMiniProgram(getContext(), gh_id, path);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							WebViewActivity.startFromInside(getContext(), data.jumpurl, data.bg_color, data.companyid + "");
						}
					}
					// Every non-season tap is recorded with the fixed arguments 4 and "2" plus the
					// activity id as text.
					mStatisticsPresenter.statisticsData(4, "2", data.id + "");
				}
			}
		});
		// Status 0 and 1 get white text on their own backgrounds; any other status is shown as
		// ended, with grey text.
		if (data.status == 0) {
			state.setText("待开始");
			state.setTextColor(Color.parseColor("#FFFFFF"));
			state.setBackgroundResource(R.drawable.bg_active_list_unstart);
		} else if (data.status == 1) {
			state.setText("进行中");
			state.setTextColor(Color.parseColor("#FFFFFF"));
			state.setBackgroundResource(R.drawable.bg_active_list_start);
		} else {
			state.setText("已结束");
			state.setTextColor(Color.parseColor("#DDDDDD"));
			state.setBackgroundResource(R.drawable.bg_active_list_end);
		}
		
		// The time icon shows only when is_show_time is 1; both branches set visibility so that a
		// reused holder does not keep the previous row's state.
		if (data.is_show_time == 1) {
			ivShowTime.setVisibility(View.VISIBLE);
		} else {
			ivShowTime.setVisibility(View.GONE);
		}
	}
}
