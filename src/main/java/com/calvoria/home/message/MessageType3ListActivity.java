/*
 * Shows the messages of one small type in a list that asks for more each time the load-more footer
 * appears or is tapped. It is opened from the summary rows with a type, a small type and a title;
 * initData shows the title and requests messages for that pair, and setMessageType appends each
 * result. Item taps route as on the summary screen, except that only activity type 2 opens a mini
 * program, using the code carried by the message. initView must run before initData, and initData
 * before initEvent.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.message.adapter.MessageType3ListAdapter;
import com.calvoria.home.message.presenter.MessageTypePresenter;
import com.calvoria.home.message.view.IMessageTypeView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubInfoPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MessageHomeListBean;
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
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * Implements OnMoreListener rather than OnLoadMoreListener, so both the footer appearing and a tap
 * on it trigger a request.
 */
public class MessageType3ListActivity extends BaseActivity implements IMessageTypeView, RecyclerArrayAdapter.OnMoreListener, IMiniClubInfoView {

    private MessageType3ListAdapter mMessageType3ListAdapter;
    private MessageTypePresenter mMessageTypePresenter;
    private MiniClubInfoPresenter mMiniClubInfoPresenter;
    /**
     * type and small_type are set once in initData and sent with every request.
     */
    private int type;
    private int small_type;
    private String title;

    private CommonTitleView titleView;
    private EasyRecyclerView rvList;


    /**
     * Both ints read back as 0 if absent, and the title as null.
     */
    public static void startAct(Context context, int type, int small_type, String title) {
        Intent intent = new Intent(context, MessageType3ListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("small_type", small_type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_typ3_list;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        small_type = getIntent().getIntExtra("small_type", 0);
        title = getIntent().getStringExtra("title");

        titleView.setTitleText(title);
        mMessageTypePresenter = new MessageTypePresenter(this);
        // The adapter is created below, so this works only when the result is delivered after
        // initData returns.
        mMessageTypePresenter.getMessageType(type, small_type);

        mMessageType3ListAdapter = new MessageType3ListAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMessageType3ListAdapter);
        // The same transparent layout serves as both the no-more and the more footer; see
        // initEvent.
        mMessageType3ListAdapter.setNoMore(R.layout.no_more_25_transparent);
        mMiniClubInfoPresenter = new MiniClubInfoPresenter(this);
    }

    @Override
    public void initEvent() {
        mMessageType3ListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MessageHomeListBean bean = mMessageType3ListAdapter.getItem(position);
                int companyId = bean.msg_info.company_id;
                // A positive company id such as 37 becomes "37"; zero or a negative id becomes an
                // empty string.
                String defaultCompanyIdStr = companyId > 0 ? companyId + "" : "";

                if (bean.small_type == 4) {//订单消息
                    if (bean.msg_info.app_path_code == 1) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_ORDER_DETAIL + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 2) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ORDER_DETAIL + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 3) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ORDER_DETAIL_MERCHANT + bean.msg_info.club_id + "/" + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 4) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_MOVE_ORDER_DETAIL  + bean.msg_info.order_no, "", defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 5) {
                        IMVipBuyRecordActivity.startAct(getActivity());
                    } else if (bean.msg_info.app_path_code == 6) {
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_VIP_RECORD, "", defaultCompanyIdStr);
                    }
                } else if (bean.small_type == 5) {//活动消息
                    // Unlike the summary screen, a type 6 message with code 2 is not treated as a
                    // mini program here; it falls to the final branch and opens the activity
                    // detail page.
                    if (bean.msg_info.app_path_code == 1) {
                        //h5
                        WebViewActivity.startFromInside(getActivity(), bean.msg_info.jump_url, bean.msg_info.bg_color, defaultCompanyIdStr);
                    } else if (bean.msg_info.app_path_code == 2 && bean.msg_info.type == 2) {
                        //小程序跳转
                        OpenAppUtils.openMiniProgramWithPrompt(getActivity(), bean.msg_info.xcx_yuanshi_code, bean.msg_info.xcx_path);
                    } else if (bean.msg_info.app_path_code == 2 && bean.msg_info.type == 4) {
                        //组团活动h5
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + bean.msg_info.activity_id + "/" + 0, "", defaultCompanyIdStr);
                    } else {
                        //活动通知
                        double lat = 0;
                        double lon = 0;
                        // With no location, both coordinates stay 0 and the URL ends in
                        // "/0.0/0.0"; longitude comes before latitude.
                        HomeLocationBean locationBean = BaseApplication.instance().getCurrentLocation();
                        if (locationBean != null) {
                            lat = locationBean.lat;
                            lon = locationBean.lon;
                        }
                        WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + bean.msg_info.activity_id + "/0/0/9" + "/" + lon + "/" + lat, "", defaultCompanyIdStr);
                    }
                } else if (bean.small_type == 6) {//功能通知
                    // Codes 1 and 2 share the run group screen; the class-name strings must match
                    // the target activities, since nothing checks them at compile time.
                    if (bean.msg_info.app_path_code == 1 ||bean.msg_info.app_path_code == 2) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",
                                new StartRunGroupDetailActivity(bean.msg_info.company_id));
                    } else if (bean.msg_info.app_path_code == 3) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubDetailActivity",
                                new StartClubDetailActivity(bean.msg_info.company_id, bean.msg_info.club_id));
                    } else if (bean.msg_info.app_path_code == 4) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                                new StartMiniClubInfoActivity(bean.msg_info.club_id));
                    } else if (bean.msg_info.app_path_code == 5) {
                        // Code 5 leaves navigation to setMiniCLubInfo, which runs after the club
                        // details arrive.
                        mMiniClubInfoPresenter.getMiniClubInfo(bean.msg_info.club_id);
                    }
                }
            }
        });
        // Registers this activity for both onMoreShow and onMoreClick.
        mMessageType3ListAdapter.setMore(R.layout.no_more_25_transparent, this);

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (EasyRecyclerView) findViewById(R.id.rvList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only if initData created it.
        if (mMessageTypePresenter != null) {
            mMessageTypePresenter.onDestroy();
        }
    }

    /**
     * Fires when the footer becomes visible; repeats the request with the same type pair, and the
     * result is appended in setMessageType.
     */
    @Override
    public void onMoreShow() {
        mMessageTypePresenter.getMessageType(type, small_type);
    }

    /**
     * A tap on the footer sends the same request as onMoreShow.
     */
    @Override
    public void onMoreClick() {
        mMessageTypePresenter.getMessageType(type, small_type);
    }

    @Override
    public void setMessageType(MessageTypeBean bean) {
        // Appends rather than replaces; the empty view appears only when no response has yielded
        // any message.
        mMessageType3ListAdapter.addAll(bean.msg_list);
        if (mMessageType3ListAdapter.getCount() == 0) {
            rvList.showEmpty();
        }
    }

    /**
     * Status 2 opens the info page; otherwise types 1, 2 and 3 map to "mini_club", "match" and
     * "venue", and any other value, such as 0, maps to "brand" for the state page.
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
