/*
 * Shows a message category screen: three summary rows for order, activity and function notices,
 * each with an unread marker, above a scrolling list of messages fetched through a presenter.
 * initData reads the type and title extras, requests the first page and marks small types 4, 5 and
 * 6 as read. Results arrive in setMessageType, which sets the markers and appends messages to the
 * adapter. Tapping a list item picks a destination from the item's small_type and app_path_code;
 * one branch fetches mini club details first and completes navigation in setMiniCLubInfo. initView
 * must run before initData, and initData before initEvent, because each uses views or the adapter
 * created by the one before.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.MessageType3ListAdapter;
import com.calvoria.home.message.presenter.MessageTypePresenter;
import com.calvoria.home.message.presenter.ReadAllMessagePresenter;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.home.message.view.IReadAllMessageView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.bean.MessageType3TopBean;
import com.calvoria.zbase.bean.MessageTypeBean;
import com.calvoria.zbase.bean.MiniClubInfoBean;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniClubStateActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.im.IMVipBuyRecordActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

/**
 * @Describe:消息类型列表
 */
public class MessageType3Activity extends BaseActivity implements View.OnClickListener, IMessageTypeView, RecyclerArrayAdapter.OnLoadMoreListener, IReadAllMessageView, IMiniClubInfoView {

    /**
     * Holds every message loaded so far; setMessageType appends to it and the item click handler
     * reads from it by position.
     */
    private MessageType3ListAdapter mMessageType3ListAdapter;
    /**
     * Sends the first request and each load-more request; its results come back through
     * setMessageType on this activity.
     */
    private MessageTypePresenter mMessageTypePresenter1;
    private MessageTypePresenter mMessageTypePresenter2;
    private ReadAllMessagePresenter mReadAllMessagePresenter;
    private MiniClubInfoPresenter mMiniClubInfoPresenter;
    /**
     * Message category from the launching intent, passed unchanged to every presenter request and
     * to the list screens opened from the summary rows.
     */
    private int type;
    private String title;
    private ImageView ivOrderTip;
    private ImageView ivActiveTip;
    private ImageView ivFunctionTip;
    private EasyRecyclerView rvList;
    private LinearLayout llSetting;
    private ImageView ivBack;
    private LinearLayout llOrderNotice;
    private LinearLayout llActiveNotice;
    private LinearLayout llFunctionNotice;
    private TextView tvTitle;

    /**
     * Launches this screen; initData reads both extras back, using 0 for a missing type and null
     * for a missing title.
     */
    public static void startAct(Context context, int type,String title) {
        Intent intent = new Intent(context, MessageType3Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_typ3;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        title= getIntent().getStringExtra("title");
        // setMessageType dereferences the adapter, so this request works only if its result is
        // delivered after the adapter below has been created.
        mMessageTypePresenter1 = new MessageTypePresenter(this);
        mMessageTypePresenter1.getMessageType(type, 0);

        mMessageTypePresenter2 = new MessageTypePresenter(this);

        tvTitle.setText(title);
        mMessageType3ListAdapter = new MessageType3ListAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMessageType3ListAdapter);
        // Layout shown at the end of the list once the adapter is told that no more data remain.
        mMessageType3ListAdapter.setNoMore(R.layout.view_nomore);
        mMiniClubInfoPresenter = new MiniClubInfoPresenter(this);
        mReadAllMessagePresenter = new ReadAllMessagePresenter(this);
        // Marks small types 4, 5 and 6 read, the same codes the summary rows and item branches
        // use; readAllMessageSuccess ignores the outcome.
        mReadAllMessagePresenter.readAllMessage(2, 4);
        mReadAllMessagePresenter.readAllMessage(2, 5);
        mReadAllMessagePresenter.readAllMessage(2, 6);
    }

    @Override
    public void initEvent() {
        llSetting.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llOrderNotice.setOnClickListener(this);
        llActiveNotice.setOnClickListener(this);
        llFunctionNotice.setOnClickListener(this);

        // Routes a tapped message by small_type, then by app_path_code; a combination that no
        // branch matches does nothing.
        mMessageType3ListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MessageHomeListBean bean = mMessageType3ListAdapter.getItem(position);
                int companyId = bean.msg_info.company_id;
                // Company id is passed on only when positive: 37 becomes "37", while 0 or a
                // negative id becomes an empty string.
                String defaultCompanyIdStr = companyId > 0 ? companyId + "" : "";

                if (bean.small_type == 4) {//订单消息
                    if (bean.msg_info.app_path_code == 1) {
                        // Codes 1 to 4 each put a different web URL in front of the order number;
                        // code 3 also inserts club_id, so club 8 and order A1 give the merchant
                        // URL followed by "8/A1".
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_ORDER_DETAIL + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 2) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ORDER_DETAIL + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 3) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ORDER_DETAIL_MERCHANT + bean.msg_info.club_id + "/" + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 4) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_MOVE_ORDER_DETAIL  + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 5) {
                        // Code 5 opens a native screen instead of a web page, and code 6 opens a
                        // fixed URL without the order number.
                        IMVipBuyRecordActivity.startAct(getActivity());
                    } else if (bean.msg_info.app_path_code == 6) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_VIP_RECORD, "", defaultCompanyIdStr);
                    }
                } else if (bean.small_type == 5) {//活动消息
                    // Code 1 opens the message's own jump_url and passes bg_color where the other
                    // web pages pass an empty string.
                    if (bean.msg_info.app_path_code == 1) {
                        //h5
                        WebViewActivity.startFromInside(getActivity(), bean.msg_info.jump_url, bean.msg_info.bg_color, defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 2 && (bean.msg_info.type == 2 || bean.msg_info.type == 6)) {
                        //小程序跳转
                        OpenAppUtils.openMiniProgramWithPrompt(getActivity(), "YOUR_MINI_PROGRAM_ID", bean.msg_info.xcx_path);
                    } else if (bean.msg_info.app_path_code == 2 && bean.msg_info.type == 4) {
                        //组团活动h5
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + bean.msg_info.activity_id + "/" + 0, "", defaultCompanyIdStr);
                    } else {
                        //活动通知
                        double lat = 0;
                        double lon = 0;
                        // Coordinates stay 0 when no location is known, so the URL then ends in
                        // "/0.0/0.0"; with a location, longitude comes before latitude.
                        HomeLocationBean locationBean = BaseApplication.instance().getCurrentLocation();
                        if (locationBean != null) {
                            lat = locationBean.lat;
                            lon = locationBean.lon;
                        }
                        // Example: activity 12 at lon 120.5, lat 30.25 gives
                        // URL_CLUB_ACTIVE_DETAIL followed by "12/0/0/9/120.5/30.25".
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + bean.msg_info.activity_id + "/0/0/9" + "/" + lon + "/" + lat, "", defaultCompanyIdStr);
                    }
                }else if (bean.small_type == 6) {//功能通知
                    // Codes 1 and 2 lead to the same run group screen; these targets are named by
                    // class-name strings, which must match the target activities because nothing
                    // checks them at compile time.
                    if (bean.msg_info.app_path_code == 1 ||bean.msg_info.app_path_code == 2 ) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",
                                new StartRunGroupDetailActivity(bean.msg_info.company_id));
                    } else if (bean.msg_info.app_path_code == 3) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubDetailActivity",
                                new StartClubDetailActivity(bean.msg_info.company_id, bean.msg_info.club_id));
                    } else if (bean.msg_info.app_path_code == 4) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                                new StartMiniClubInfoActivity(bean.msg_info.club_id));
                    } else if (bean.msg_info.app_path_code == 5) {
                        // Code 5 does not navigate directly: it requests the mini club's details,
                        // and setMiniCLubInfo picks the screen once they arrive.
                        mMiniClubInfoPresenter.getMiniClubInfo(bean.msg_info.club_id);
                    }
                }
            }
        });
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMore.
        mMessageType3ListAdapter.setMore(R.layout.view_more, this);
    }

    @Override
    public void initView() {
        // Binds every view the other methods use; must run before initData and initEvent touch
        // them.
        llSetting = (LinearLayout) findViewById(R.id.llSetting);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        llOrderNotice = (LinearLayout) findViewById(R.id.llOrderNotice);
        llActiveNotice = (LinearLayout) findViewById(R.id.llActiveNotice);
        llFunctionNotice = (LinearLayout) findViewById(R.id.llFunctionNotice);
        ivOrderTip = (ImageView) findViewById(R.id.ivOrderTip);
        ivActiveTip = (ImageView) findViewById(R.id.ivActiveTip);
        ivFunctionTip = (ImageView) findViewById(R.id.ivFunctionTip);
        rvList = (EasyRecyclerView) findViewById(R.id.rvList);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    @Override
    public void onClick(View v) {
        // The checks are independent ifs, but a click comes from a single view, so at most one
        // branch runs.
        if (v == llSetting) {
            MessageTyp3SwitchActivity.startAct(this);
        }
        if (v == ivBack) {
            finish();
        }
        if (v == llOrderNotice) {
            // Each row opens the filtered list for one small type, passing the current type along
            // with a fixed title.
            MessageType3ListActivity.startAct(MessageType3Activity.this, type, 4,"订单通知");
        }
        if (v == llActiveNotice) {
            MessageType3ListActivity.startAct(MessageType3Activity.this, type, 5,"活动通知");
        }
        if (v == llFunctionNotice) {
            MessageType3ListActivity.startAct(MessageType3Activity.this, type, 6,"功能通知");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is released only if it was created, which covers a destroy that happens
        // before initData ran.
        if (mMessageTypePresenter1 != null) {
            mMessageTypePresenter1.onDestroy();
        }
        if (mMessageTypePresenter2 != null) {
            mMessageTypePresenter2.onDestroy();
        }
        if (mReadAllMessagePresenter != null) {
            mReadAllMessagePresenter.onDestroy();
        }
        if (mMiniClubInfoPresenter != null) {
            mMiniClubInfoPresenter.onDestroy();
        }
    }

    @Override
    public void onLoadMore() {
        // Repeats the same request as the first load, with small type 0; setMessageType appends
        // whatever comes back.
        mMessageTypePresenter1.getMessageType(type, 0);
        System.out.println("=====:加载更多");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMessageType(MessageTypeBean bean) {
        // Only categories present in top update their marker; a marker whose small type is absent,
        // or a null top list, keeps its current visibility.
        List<MessageType3TopBean> top = bean.top;
        if (top != null) {//TOP
            for (MessageType3TopBean topBean : top) {
                if (topBean.small_type == 4) {//订单
                    // A positive count, such as num 3, shows the marker, and 0 removes it from the
                    // layout.
                    if (topBean.num > 0) {
                        ivOrderTip.setVisibility(View.VISIBLE);
                    } else {
                        ivOrderTip.setVisibility(View.GONE);
                    }
                }
                if (topBean.small_type == 5) {//活动
                    if (topBean.num > 0) {
                        ivActiveTip.setVisibility(View.VISIBLE);
                    } else {
                        ivActiveTip.setVisibility(View.GONE);
                    }
                }
                if (topBean.small_type == 6) {//功能
                    if (topBean.num > 0) {
                        ivFunctionTip.setVisibility(View.VISIBLE);
                    } else {
                        ivFunctionTip.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Results are appended rather than replacing earlier pages; the empty view appears only
        // when nothing at all has been loaded.
        mMessageType3ListAdapter.addAll(bean.msg_list);
        if (mMessageType3ListAdapter.getCount() == 0) {
            rvList.showEmpty();
        }
    }

    /**
     * Nothing happens on success; the markers follow only the top counts delivered to
     * setMessageType.
     */
    @Override
    public void readAllMessageSuccess() {

    }

    /**
     * Completes the app_path_code 5 route: status 2 opens the club info page, and any other status
     * opens the state page with a type string.
     */
    @Override
    public void setMiniCLubInfo(MiniClubInfoBean bean) {
        //mini跑团状态
        if (bean.status == 2) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                    new StartMiniClubInfoActivity(bean.id));
        } else {
            //进入状态页面
            String type_str = "";
            // Mapping: 1 gives "mini_club", 2 "match", 3 "venue", and any other value, such as 0
            // or 7, falls through to "brand".
            if (bean.type == 1) {
                type_str = "mini_club";
            } else if (bean.type == 2) {
                type_str = "match";
            } else if (bean.type == 3) {
                type_str = "venue";
            } else {
                type_str = "brand";
            }
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubStateActivity",
                    new StartMiniClubStateActivity(bean.id, type_str));
        }
    }
}
