/*
 * Builds the home screen as a vertical stack of section views, one for each HomeModuleResultBean
 * whose x_type it recognises, and adds them in list order. setHomeModelData creates each section,
 * attaches it to the LinearLayout and feeds or triggers its data. At the same time it collects ids
 * from type-6 modules for one statistics report. One type-2 HomeActiveView is kept in a field, and
 * onScrollStop, loadMore and setHomeScrollY forward the host's scroll events to it. clear()
 * removes every section and drops that reference, and it should be called before the stack is
 * rebuilt.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.statistics.StatisticsPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeModelView extends BaseWidget {
    private LinearLayout llHomeModelView;

    /**
     * Holds only the last type-2 section created. If the data contains two such modules, the
     * earlier one no longer receives scroll or load-more calls. Each forwarding method does
     * nothing while this is null.
     */
    private HomeActiveView mHomeActiveView;

    public HomeModelView(Context context) {
        super(context);
    }

    public HomeModelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_model;
    }

    @Override
    public void initView() {
        llHomeModelView = (LinearLayout) findViewById(R.id.llHomeModelView);
    }

    @Override
    public void initInnerEvent() {

    }

    /**
     * Adds children after whatever is already in the container and never removes earlier ones. A
     * refresh without clear() would show every section twice. Null or empty input returns early,
     * before any view is added or any statistics call is made.
     */
    public void setHomeModelData(List<HomeModuleResultBean> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        List<Integer> shopIdList = new ArrayList<>();

        for (HomeModuleResultBean bean : data) {

            if (bean.x_type == 1) {
                HomeMenuView homeMenuView = new HomeMenuView(getContext());
                llHomeModelView.addView(homeMenuView);
                homeMenuView.setMenuData(bean.mark_arr);
            }
            if (bean.x_type == 2) {
                mHomeActiveView = new HomeActiveView(getContext());
                llHomeModelView.addView(mHomeActiveView);
                // The active section receives its own bean and also the full module list.
                mHomeActiveView.setActiveData(bean, data);
            }

            if (bean.x_type == 3) {
                HomeAiView homeAiView = new HomeAiView(getContext());
                llHomeModelView.addView(homeAiView);

                homeAiView.setAiData(bean);
            }
            if (bean.x_type == 4) {
                HomeTrainView homeTrainView = new HomeTrainView(getContext());
                llHomeModelView.addView(homeTrainView);

                homeTrainView.setHomeTrainData(bean);
            }
            if (bean.x_type == 5) {
                HomeShopChannelView homeShopChannelView = new HomeShopChannelView(getContext());
                llHomeModelView.addView(homeShopChannelView);
                homeShopChannelView.requestShop(bean);
            }
            // Type 6 builds an ad view only when detail_type is 1, with its title shown and a
            // fixed argument of 15. Its id is still collected further down whatever the
            // detail_type.
            if (bean.x_type == 6 && bean.detail_type == 1) {

                HomeAdView homeAdView = new HomeAdView(getContext());
                llHomeModelView.addView(homeAdView);
                homeAdView.setNeedShowTitle(true);
                homeAdView.setAdData(bean, 15);

            }


            if (bean.x_type == 8) {
                HomeShopThemeView homeShopThemeView = new HomeShopThemeView(getContext());

                // This section is added with no data call, so it receives nothing from the module
                // bean.
                llHomeModelView.addView(homeShopThemeView);
            }
            if (bean.x_type == 9) {
                HomeOtherTrainView otherTrainView = new HomeOtherTrainView(getContext());

                llHomeModelView.addView(otherTrainView);
                otherTrainView.getOtherTrainData();
            }
            if (bean.x_type == 10) {
                HomeMenuView2 homeMenuView = new HomeMenuView2(getContext());
                llHomeModelView.addView(homeMenuView);
                homeMenuView.setMenuData(bean.mark_arr);
            }
            if (bean.x_type == 11) {
                HomeAdHListView homeAdHListView = new HomeAdHListView(getContext());
                // The horizontal ad list gets margin_14 on the left and right and margin_12 on
                // top, with no bottom padding.
                homeAdHListView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),
                        getContext().getResources().getDimensionPixelSize(R.dimen.margin_12), getContext().getResources().getDimensionPixelSize(R.dimen.margin_14), 0);
                llHomeModelView.addView(homeAdHListView);

                homeAdHListView.setAdData(bean.mark_arr);
            }
            if (bean.x_type == 12) {
                HomeVenueView homeVenueView = new HomeVenueView(getContext());
                // Here the data is set before the view is attached, unlike the other sections,
                // which are attached first.
                homeVenueView.setVenueData(bean);
                llHomeModelView.addView(homeVenueView);
            }
            if (bean.x_type == 13) {
                HomeDaZiView homeDaZiView = new HomeDaZiView(getContext());
                llHomeModelView.addView(homeDaZiView);

                homeDaZiView.requestData();
            }

            // Ids come from every type-6 bean that has a mark_obj, including those whose
            // detail_type kept them from getting a view.
            if (bean.x_type == 6 && bean.mark_obj != null) {
                shopIdList.add(bean.mark_obj.id);
            }

        }
        // Example: type-6 ids 3 and 8 give "3,8" and a single statistics call. With no qualifying
        // beans the joined string is empty and the report is skipped.
        String idStr = TextUtils.join(",", shopIdList);
        if (!TextUtils.isEmpty(idStr)) {
            new StatisticsPresenter(null).statisticsData(5, "1", idStr);
        }
    }

    public void onScrollStop() {

        if (mHomeActiveView != null) {
            mHomeActiveView.onScrollStop();
        }
    }

    public void loadMore() {
        if (mHomeActiveView != null) {
            mHomeActiveView.loadMore();
        }
    }

    public void setHomeScrollY(int scrollX, int scrollY) {
        if (mHomeActiveView != null) {
            // The active view's top offset within this container is passed so that it can compare
            // the host scroll position with where it sits.
            mHomeActiveView.onScrolled(scrollX, scrollY, mHomeActiveView.getTop());
        }
    }

    /**
     * Nothing is cleared if initView never found the container. After clearing, the forwarding
     * methods do nothing until another type-2 module is built.
     */
    public void clear() {
        if (llHomeModelView != null) {
            llHomeModelView.removeAllViews();
            if (mHomeActiveView != null) {
                mHomeActiveView = null;
            }
        }
    }
}
