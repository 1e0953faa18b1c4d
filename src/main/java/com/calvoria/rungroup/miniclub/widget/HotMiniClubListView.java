/*
 * Lists hot clubs in a paged RecyclerView and also serves as a search result list, letting the
 * user join or leave a club from each row. initView builds the adapter and both presenters and
 * picks the request location. setFrom then decides whether a city/nearby header is added and how
 * the paging footers behave, and requestData asks HotMiniClubPresenter for a page whose results
 * come back through setHotMiniCLub. Join changes go through JoinMiniClubPresenter and are posted
 * as FollowStateChangeEventBus events, which onEvent also consumes to keep the join state of each
 * row in step. Search keywords are kept as a JSON history list in shared preferences.
 */
package com.calvoria.rungroup.miniclub.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.HotMiniClubListAdapter;
import com.calvoria.rungroup.miniclub.presenter.JoinMiniClubPresenter;
import com.calvoria.rungroup.miniclub.view.IJoinMiniClubView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.FollowStateChangeEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HotMiniClubListBean;
import com.calvoria.zbase.bean.HotMiniClubResultBean;
import com.calvoria.zbase.bean.SearchMiniClubHistoryBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.homeviews.presenter.HotMiniClubPresenter;
import com.calvoria.zbase.widget.homeviews.view.IHotMiniClubView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotMiniClubListView extends BaseWidget implements IHotMiniClubView, IJoinMiniClubView, HotMiniClubListAdapter.OnStateClickListener {

    private ConstraintLayout clHot;
    private RecyclerView rrvHotMiniClubListList;
    private LinearLayout llEmpty;
    private HotMiniClubListAdapter mHotMiniClubListAdapter;
    private HotMiniClubPresenter mHotMiniClubPresenter;
    private JoinMiniClubPresenter mJoinMiniClubPresenter;
    /**
     * This header holds the city/nearby switch. It is created only when from is neither 1 nor 2,
     * or through addHistoryHeader; otherwise clHot and the other header views stay null.
     */
    private RecyclerArrayAdapter.ItemView mHeaderTop;

    private ImageView ivType1, ivType2;
    private TextView tvAreaCity, tvAreaNear;

    /**
     * Holds the size of the most recent page only, not the adapter total; getTeamCount returns
     * this value.
     */
    private int dataCount;
    /**
     * False while a request is in flight. It goes back to true only two seconds after a page of at
     * least 10 items arrives.
     */
    public boolean complete = true;
    public boolean hasChange;
    /**
     * The area mode sent with each request: 1 for city, 2 for nearby. initView starts it at 1.
     */
    private int type;
    private double lat;
    private double lon;
    private String area_code;
    private String keys;
    /**
     * The host mode, set through setFrom. Values 1 and 2 leave out the area header and stop
     * load-more requests, and 2 also never shows the empty view.
     */
    private int from;
    private OnTeamDataListener mOnTeamDataListener;


    public HotMiniClubListView(Context context) {
        super(context);
    }

    public HotMiniClubListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_hot_miniclub_list;
    }

    @Override
    public void initView() {
        // Registration lets onEvent receive join-state changes. The adapter and presenters created
        // below must exist before setFrom, createHeader or any request runs.
        EventBusUtil.registerEventBus(this);
        rrvHotMiniClubListList = (RecyclerView) getView().findViewById(R.id.rvHotMiniClubList);
        llEmpty = (LinearLayout) getView().findViewById(R.id.llEmpty);
        mHotMiniClubListAdapter = new HotMiniClubListAdapter(getContext(), this);
        rrvHotMiniClubListList.setLayoutManager(new LinearLayoutManager(getContext()));
        rrvHotMiniClubListList.setAdapter(mHotMiniClubListAdapter);
        rrvHotMiniClubListList.setVerticalScrollBarEnabled(false);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(4));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        rrvHotMiniClubListList.addItemDecoration(itemDecoration);
        mHotMiniClubListAdapter.setNoMore(R.layout.view_common_nomore);
        mHotMiniClubPresenter = new HotMiniClubPresenter(this);
        mJoinMiniClubPresenter = new JoinMiniClubPresenter(this);
        type = 1;
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean selectedLocation = BaseApplication.instance().getSelectedLocation();
        // Location comes from the user-picked city when that option is on, and otherwise from the
        // current location. If the chosen bean is null, lat and lon stay 0.0 and area_code stays
        // null.
        if (BaseApplication.instance().isUseSelectedCity()) {
            if (selectedLocation != null) {
                lat = selectedLocation.lat;
                lon = selectedLocation.lon;
                area_code = selectedLocation.id;
            }
        } else {
            if (currentLocation != null) {
                lat = currentLocation.lat;
                lon = currentLocation.lon;
                area_code = currentLocation.id;
            }
        }

    }

    public void hideHot() {
    }

    /**
     * Clears the keyword and reloads from page 1. It touches clHot, which belongs to the area
     * header, so it relies on createHeader having built that header.
     */
    public void cancelBtn() {
        clHot.setVisibility(View.VISIBLE);
        mHotMiniClubListAdapter.clear();
        mHotMiniClubPresenter.setPages(1);
        keys = "";
        requestData();
    }

    public void setFrom(int from) {
        this.from = from;
        // For example, from 0 adds the area header and keeps normal paging. From 2 adds no header
        // and swaps both footers for view_nomore_0 with an empty load-more listener, so reaching
        // the end fetches nothing.
        if (from == 1 || from == 2) {

        } else {
            createHeader();
        }
        if (from == 2) {
            if (mHotMiniClubListAdapter != null) {
                mHotMiniClubListAdapter.setNoMore(R.layout.view_nomore_0);
                mHotMiniClubListAdapter.setMore(R.layout.view_nomore_0, new RecyclerArrayAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {

                    }
                });
            }
        }
    }

    /**
     * The header views are looked up inside onCreateView, so clHot, tvAreaCity and the icons are
     * only assigned once the adapter actually creates the header view.
     */
    private void createHeader() {
        mHeaderTop = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = LayoutInflater.from(getContext()).inflate(R.layout.activity_search_mini_club_hot_header, null);
                clHot = (ConstraintLayout) headerView.findViewById(R.id.clHot);
                ivType1 = (ImageView) headerView.findViewById(R.id.ivType1);
                ivType2 = (ImageView) headerView.findViewById(R.id.ivType2);
                tvAreaCity = (TextView) headerView.findViewById(R.id.tvAreaCity);
                tvAreaNear = (TextView) headerView.findViewById(R.id.tvAreaNear);
                tvAreaCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching area resets paging to page 1 and empties the list before
                        // requesting, so results for the new area are not appended to the old
                        // ones.
                        type = 1;
                        tvAreaCity.setTextColor(Color.parseColor("#77F99B"));
                        tvAreaNear.setTextColor(Color.parseColor("#292931"));
                        ivType1.setImageResource(R.drawable.icon_hot_miniclub_type1);
                        ivType2.setImageResource(0);
                        mHotMiniClubPresenter.setPages(1);
                        mHotMiniClubListAdapter.clear();
                        requestData();
                    }
                });
                tvAreaNear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = 2;
                        tvAreaCity.setTextColor(Color.parseColor("#292931"));
                        tvAreaNear.setTextColor(Color.parseColor("#77F99B"));
                        ivType1.setImageResource(0);
                        ivType2.setImageResource(R.drawable.icon_hot_miniclub_type2);
                        mHotMiniClubPresenter.setPages(1);
                        mHotMiniClubListAdapter.clear();
                        requestData();
                    }
                });
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };
        mHotMiniClubListAdapter.addHeader(mHeaderTop);
    }

    /**
     * The caller's header is added first and the area header second. The area header is created
     * here whatever from is.
     */
    public void addHistoryHeader(RecyclerArrayAdapter.ItemView headerView) {
        mHotMiniClubListAdapter.addHeader(headerView);
        createHeader();
    }


    public void requestData() {
        // Cleared here and restored only by the delayed check in setHotMiniCLub. keys, area_code
        // and the location are passed exactly as they stand, including when never set.
        complete = false;
        mHotMiniClubPresenter.getHotMiniClubList(type, keys, area_code, lat, lon);
    }

    @Override
    public void initInnerEvent() {
        mHotMiniClubListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more fetches the next page only in the header mode; the page counter itself
                // lives in the presenter.
                if (from != 1 && from != 2) {
                    requestData();
                }
            }
        });
        mHotMiniClubListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HotMiniClubListBean item = mHotMiniClubListAdapter.getItem(position);
                // Each row opens club details by the item's id through the router; position is an
                // adapter item index.
                WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(item.id));
            }
        });
    }


    @Override
    public void setHotMiniCLub(HotMiniClubResultBean hotMiniCLub) {
        // Pages are appended, so the empty check uses the adapter total. For example, a third page
        // of 0 items after 15 earlier rows still takes the non-empty branch and keeps the normal
        // footer.
        dataCount = hotMiniCLub.list.size();
        mHotMiniClubListAdapter.addAll(hotMiniCLub.list);
        if (mHotMiniClubListAdapter.getCount() == 0) {
            if (from != 2) {
                llEmpty.setVisibility(View.VISIBLE);
            }
            mHotMiniClubListAdapter.setNoMore(R.layout.view_nomore_0);
        } else {
            if (from != 2) {
                llEmpty.setVisibility(View.GONE);
            }
            mHotMiniClubListAdapter.setNoMore(R.layout.view_common_nomore);
        }
        // After a 2000 ms delay, complete is set back to true only if dataCount is 10 or more. A
        // page of, say, 7 items leaves it false.
        rrvHotMiniClubListList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dataCount >= 10){
                    complete = true;
                }
            }
        }, 2000);
        if (mOnTeamDataListener != null) {
            mOnTeamDataListener.onTeamDataSuccess();
        }


    }

    public void setNestScroll() {
        rrvHotMiniClubListList.setNestedScrollingEnabled(false);
    }

    public int getTeamCount() {
        return dataCount;
    }


    @Override
    public void setHotMiniCLubFailed() {
        if (mOnTeamDataListener != null) {
            mOnTeamDataListener.onTeamDataFailed();
        }
    }

    @Override
    public void joinMiniClubSuccess(int isJoin, int position) {
        // The position comes back from onFollowClick. The row is updated in place, and the change
        // is posted on the default EventBus with the club id so subscribers can match it.
        mHotMiniClubListAdapter.getItem(position).is_join = isJoin;
        mHotMiniClubListAdapter.notifyItemChanged(position);
        EventBus.getDefault().post(new FollowStateChangeEventBus(mHotMiniClubListAdapter.getItem(position).id, isJoin));
    }

    @Subscribe
    public void onEvent(FollowStateChangeEventBus event) {
        // Only the first row with a matching id is updated, and the whole list is refreshed even
        // when no row matched.
        List<HotMiniClubListBean> cacheData = mHotMiniClubListAdapter.getAllData();
        for (HotMiniClubListBean hotMiniFollowStateChangeEventBus : cacheData) {
            if (hotMiniFollowStateChangeEventBus.id == event.id) {
                hotMiniFollowStateChangeEventBus.is_join = event.is_join;
                break;
            }
        }
        mHotMiniClubListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowClick(int position, int id, int isJoin) {
        // Joining (isJoin 0) happens at once and sends state 1. Leaving shows a confirmation
        // dialog first and sends state 0 only when the user confirms.
        if (isJoin == 0) {
            mJoinMiniClubPresenter.joinMiniClub(id, 1, position);
        } else {
            final CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("取消关注", "确定要取消关注该俱乐部吗？", "确定", "再想想"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mJoinMiniClubPresenter.joinMiniClub(id, 0, position);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    public void searchTeam(String keys) {
        this.keys = keys;
        mHotMiniClubListAdapter.clear();
        mHotMiniClubPresenter.setPages(1);
        requestData();
    }

    /**
     * Does nothing until initView has created the adapter. Unlike searchTeam, it resets paging
     * without issuing a request.
     */
    public void clearData() {
        if (mHotMiniClubListAdapter != null) {
            mHotMiniClubListAdapter.clear();
            mHotMiniClubPresenter.setPages(1);
        }
    }

    /**
     * Releases both presenters; the null checks cover a view whose initView never ran.
     */
    public void destroy() {
        if (mHotMiniClubPresenter != null) {
            mHotMiniClubPresenter.onDestroy();
        }
        if (mJoinMiniClubPresenter != null) {
            mJoinMiniClubPresenter.onDestroy();
        }
    }


    public void clearHistory() {
        keys = "";
        // Only the stored history and the keyword are cleared; rows already shown in the list are
        // left as they are.
        SharedPreferencesUtil.getInstance().putString("KEY_MINI_CLUB_SEARCH_HISTORY", "");
    }

    /**
     * Records keys in the history and sets the keyword, but does not request results; searchTeam
     * does that.
     */
    public void search(String keys) {
        if (TextUtils.isEmpty(keys)) {
            return;
        }
        this.keys = keys;
        String history = SharedPreferencesUtil.getInstance().getString("KEY_MINI_CLUB_SEARCH_HISTORY", "");
        Type type = new TypeToken<List<SearchMiniClubHistoryBean>>() {
        }.getType();
        List<SearchMiniClubHistoryBean> list = WillJsonParseUtils.fromJson(history, type);
        // A key already in the history is neither re-added nor moved. A new key is appended at the
        // end, and when that makes 11 entries, the oldest one at index 0 is dropped, leaving 10.
        if (list != null && list.size() > 0) {
            boolean has = false;
            for (SearchMiniClubHistoryBean priorBean : list) {
                if (priorBean.text.equals(keys)) {
                    has = true;
                    break;
                }
            }
            if (!has) {
                list.add(new SearchMiniClubHistoryBean(keys));
            }
            // 只保留最近的10条记录
            if (list.size() > 10) {
                list.remove(0);
            }
        } else {
            list = new ArrayList<>();
            list.add(new SearchMiniClubHistoryBean(keys));
        }
        // The list is saved back as JSON under the same preference key that clearHistory empties.
        String lstStr = WillJsonParseUtils.obj2Json(list);
        SharedPreferencesUtil.getInstance().putString("KEY_MINI_CLUB_SEARCH_HISTORY", lstStr);
    }


    /**
     * The listener is told when each page load succeeds or fails; an empty result counts as a
     * success.
     */
    public void setOnTeamDataListener(OnTeamDataListener onTeamDataListener) {
        mOnTeamDataListener = onTeamDataListener;
    }

    public interface OnTeamDataListener {
        void onTeamDataSuccess();

        void onTeamDataFailed();
    }

}
