/*
 * Shows a full-width dialog at the bottom of the screen listing all cities, read from a JSON
 * string in shared preferences. When the stored recent-city list is non-empty, a recent section is
 * prepended to the list and to the side index bar. Picking a side index scrolls the list to that
 * section; tapping a city, the search area or the locate area is reported to OnCityClickListener.
 * The code requires initView to run before initData and initData to run before initEvent, because
 * each step uses the views or adapter created by the one before.
 */
package com.calvoria.zbase.widget.citybar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CityBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

import java.util.List;

public class CityBarDialog extends WillBaseDialog {
    private List<CityBean> allCityList;
    private ImageView ivClose;
    private List<CityBean> recentlyUseDataList;
    private RecyclerView rvList;
    private LinearLayout llToLocation;
    private RelativeLayout rlSearch;
    private CityListAdapter mAdapter;
    private SideIndexBar sideBar;
    private TextView tvCurrentCity;
    private Context mContext;
    private OnCityClickListener mOnCityClickListener;

    public CityBarDialog(Context context, OnCityClickListener listener) {
        super(context);
        this.mContext = context;
        mOnCityClickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_city_bar;
    }

    /**
     * If the recent list parses to a non-empty list, allCityList must also parse to a non-null
     * list, because the header is inserted into it. The adapter and the section decoration share
     * this one list instance, header included.
     */
    @Override
    public void initData() {
        //全部城市列表
        String allCityJson = SharedPreferencesUtil.getInstance().getString("KEY_ALL_FIRST_CITY_JSON", "");
        String searchCityJson =
                SharedPreferencesUtil.getInstance().getString("KEY_SEARCH_FIRST_CITY_JSON", "");
        allCityList = (List<CityBean>) WillJsonParseUtils.fromJson(allCityJson, new TypeToken<List<CityBean>>() {
        }.getType());
        //最近访问城市列表
        recentlyUseDataList =
                (List<CityBean>) WillJsonParseUtils.fromJson(searchCityJson, new TypeToken<List<CityBean>>() {
                }.getType());
        if (recentlyUseDataList != null && recentlyUseDataList.size() > 0) {
            // The side-bar entry "最近" resolves through scrollToSection by its first character, so
            // it reaches the first list item whose section also starts with "最".
            sideBar.addCustom("最近");//右侧边栏的最近几个字
            allCityList.add(0, new CityBean("最近访问"));
        }
        mAdapter = new CityListAdapter(getContext(), allCityList, recentlyUseDataList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        // The decoration is inserted at index 0 so that it is applied before any other decoration.
        rvList.addItemDecoration(new SectionItemDecoration(mContext, allCityList), 0);
        mAdapter.setLayoutManager(manager);
        rvList.setAdapter(mAdapter);
        updateCurrentCity();
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCityClickListener != null) {
                    mOnCityClickListener.onSearchClick();
                }
            }
        });
        llToLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCityClickListener != null) {
                    mOnCityClickListener.onLocateClick();
                }
            }
        });
        // A city tap from a plain row or from the recent-city grid goes to onCityClick. The dialog
        // itself is not closed here; that is left to the outer listener.
        mAdapter.setInnerListener(new InnerListener() {
            @Override
            public void dismiss(int position, CityBean data) {
                if (mOnCityClickListener != null) {
                    mOnCityClickListener.onCityClick(data);
                }
            }

            @Override
            public void locate() {

            }
        });
        sideBar.setOnIndexChangedListener(new SideIndexBar.OnIndexTouchedChangedListener() {
            @Override
            public void onIndexChanged(String section, int position) {
                mAdapter.scrollToSection(section);
            }
        });
    }

    @Override
    public void initView() {
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        rvList = getmView().findViewById(R.id.rvList);
        rlSearch = getmView().findViewById(R.id.rlSearch);
        llToLocation = getmView().findViewById(R.id.llToLocation);
        tvCurrentCity = getmView().findViewById(R.id.tvCurrentCity);
        sideBar = getmView().findViewById(R.id.sideBar);
    }

    /**
     * Shows the live location's city unless the selected-city flag is set, and the selected city
     * when it is. A location counts only if it is non-null with lat above 0; otherwise the text
     * falls back to "全国". It may be called again after the location changes, but only once
     * initView has found tvCurrentCity.
     */
    public void updateCurrentCity() {
        String currentCity = "全国";
        boolean useSelectedCity = BaseApplication.instance().isUseSelectedCity();
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedLocation = BaseApplication.instance().getSelectedLocation();
        if (!useSelectedCity && currentLocation != null && currentLocation.lat > 0) {
            currentCity = currentLocation.cityName;
        } else if (useSelectedCity && selectedLocation != null && selectedLocation.lat > 0) {
            currentCity = selectedLocation.cityName;
        }
        tvCurrentCity.setText("当前：" + currentCity);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Receives the dialog's three outcomes: a chosen city, a locate request and a search request.
     */
    public interface OnCityClickListener {
        void onCityClick(CityBean city);

        void onLocateClick();

        void onSearchClick();
    }
}
