/*
 * Lets a member pick activities from a club's calendar and share them either as a text list copied
 * to the clipboard or as a picture through MiniClubActiveCalendarShareDialog. The presenter's
 * calendar result fills the adapter through setMiniCLubCalendar, and the five filter check boxes
 * and item taps only flip each bean's selected flag. Both share buttons first call getSelectData
 * to collect the selected beans. The link share then runs a chain: requestUrls asks for one scheme
 * link at a time, and setMiniclubActiveUrl or setMiniclubActiveUrlFailed continues or ends it,
 * copying shareText once every link is in.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.adapter.MiniClubCalendarActiveAdapter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubCalendarPresenter;
import com.calvoria.rungroup.miniclub.view.IMiniClubCalendarView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubCalendarActiveListBean;
import com.calvoria.zbase.bean.MiniClubCalendarActiveResultBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.MiniClubActiveCalendarShareDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class ActiveCalendarActivity extends BaseActivity implements IMiniClubCalendarView,CompoundButton.OnCheckedChangeListener{
    private CommonTitleView titleView;
    private TextView tvShareLink;
    private TextView tvSharePic;
    private RecyclerView rvList;
    private CheckBox rbAll;
    private CheckBox rbCount3;
    private CheckBox rbCount5;
    private CheckBox rbDay3;
    private CheckBox rbDay7;
    private LinearLayout llEmpty;

    private int club_id;
    private String club_name, club_logo, club_qrcode;
    private MiniClubCalendarPresenter mMiniClubCalendarPresenter;
    private MiniClubCalendarActiveAdapter mMiniClubCalendarActiveAdapter;

    /**
     * Index in needList of the item whose link is requested next; after each accepted reply it
     * also equals the number of entries written, which gives their 1-based numbers.
     */
    private int urlCount;
    private StringBuilder shareText;
    // Link requests sent and not yet answered, and how many of those belong to an earlier chain.
    private int pendingUrls;
    private int staleReplies;

    /**
     * Selected beans in adapter order, one link request each, for the text share; activeList holds
     * the same beans grouped into date sections for the picture dialog and for the empty check.
     */
    private List<MiniClubActiveListBean> needList;
    private List<MiniClubCalendarActiveListBean> activeList;

    /**
     * Code of the filter last turned on: 1 all, 2 first three, 3 first five, 4 three days, 5 seven
     * days, 0 after a manual item tap. An unchecked box clears the selections only when its own
     * code matches this value.
     */
    private int lastClickFilter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_calendar;
    }

    @Override
    public void initData() {
        titleView.setTitleText("选择要分享的活动");
        club_id = getIntent().getIntExtra("club_id",0);
        club_name = getIntent().getStringExtra("club_name");
        club_logo = getIntent().getStringExtra("club_logo");
        club_qrcode = getIntent().getStringExtra("club_qrcode");
        activeList = new ArrayList<>();
        needList = new ArrayList<>();
        shareText = new StringBuilder();
        mMiniClubCalendarPresenter = new MiniClubCalendarPresenter(this);
        mMiniClubCalendarPresenter.getMiniClubCalendar(club_id);
        mMiniClubCalendarActiveAdapter = new MiniClubCalendarActiveAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mMiniClubCalendarActiveAdapter);
        mMiniClubCalendarActiveAdapter.setNoMore(R.layout.view_common_nomore);

        // setChecked only reaches onCheckedChanged if the listener is already attached, which
        // happens in initEvent.
        rbAll.setChecked(true);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectData resets urlCount, needList and activeList and marks replies still
                // in flight as stale, so a repeated click starts a fresh chain.
                getSelectData();
                if(activeList!=null&&activeList.size()>0){
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    // Emptied before the header is written, so a second click does not append to
                    // the previous text.
                    shareText.setLength(0);
                    shareText.append("【" + club_name + "】" + "报名中活动：");
                    shareText.append("\n");
                    requestUrls();
                }else {
                    ToastUtil.showShort("请选择要分享的活动");
                }
            }
        });
        tvSharePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also runs getSelectData, so a link chain still waiting for a reply is ended:
                // that reply is counted as stale and dropped, and no further link is requested.
                getSelectData();
                if(activeList!=null&&activeList.size()>0){
                    MiniClubActiveCalendarShareDialog miniClubActiveCalendarShareDialog = new MiniClubActiveCalendarShareDialog(getActivity(), club_name, club_logo, club_qrcode, activeList);
                    miniClubActiveCalendarShareDialog.show();
                }else {
                    ToastUtil.showShort("请选择要分享的活动");
                }
            }
        });
        mMiniClubCalendarActiveAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {
                // Toggles the tapped item, then clearSelect unchecks every filter box while
                // leaving all item selections as they are.
                mMiniClubCalendarActiveAdapter.getItem(position).selected = !mMiniClubCalendarActiveAdapter.getItem(position).selected;
                mMiniClubCalendarActiveAdapter.notifyItemChanged(position);
                clearSelect();
            }
        });
        rbAll.setOnCheckedChangeListener(this);
        rbCount3.setOnCheckedChangeListener(this);
        rbCount5.setOnCheckedChangeListener(this);
        rbDay3.setOnCheckedChangeListener(this);
        rbDay7.setOnCheckedChangeListener(this);
    }

    /**
     * lastClickFilter is zeroed before the unchecks, so no box's code matches in the callbacks
     * they trigger and none of them clears the selections.
     */
    private void clearSelect(){
        lastClickFilter = 0;
        rbAll.setChecked(false);
        rbCount3.setChecked(false);
        rbCount5.setChecked(false);
        rbDay3.setChecked(false);
        rbDay7.setChecked(false);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.titleView);
        tvShareLink = (TextView) findView(R.id.tvShareLink);
        tvSharePic = (TextView) findView(R.id.tvSharePic);
        rvList = (RecyclerView) findView(R.id.rvList);
        rbAll = (CheckBox) findView(R.id.rbAll);
        rbCount3 = (CheckBox) findView(R.id.rbCount3);
        rbCount5 = (CheckBox) findView(R.id.rbCount5);
        rbDay3 = (CheckBox) findView(R.id.rbDay3);
        rbDay7 = (CheckBox) findView(R.id.rbDay7);
        llEmpty = (LinearLayout) findView(R.id.llEmpty);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            buttonView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            buttonView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if(buttonView==rbAll){
            if(isChecked){
                lastClickFilter = 1;
                rbCount3.setChecked(false);
                rbCount5.setChecked(false);
                rbDay3.setChecked(false);
                rbDay7.setChecked(false);
                setAllSelected(isChecked);
            }
            // Reached both when the user unchecks All and when another filter unchecks it; only in
            // the first case is lastClickFilter still 1, so only then is everything deselected.
            if(!isChecked){
                if(lastClickFilter == 1){
                    setAllSelected(isChecked);
                }
            }
        }
        if(buttonView==rbCount3){
            if(isChecked){
                // Same order as above; setAllSelected(false) then clears every item so the
                // first-three pick starts from nothing.
                lastClickFilter = 2;
                rbAll.setChecked(false);
                rbCount5.setChecked(false);
                rbDay3.setChecked(false);
                rbDay7.setChecked(false);
                setAllSelected(false);
                selectFirstThree();
            }
            if(!isChecked){
                if(lastClickFilter == 2){
                    setAllSelected(false);
                }
            }
        }
        if(buttonView==rbCount5){
            if(isChecked){
                lastClickFilter = 3;
                rbAll.setChecked(false);
                rbCount3.setChecked(false);
                rbDay3.setChecked(false);
                rbDay7.setChecked(false);
                setAllSelected(false);
                selectFirstFive();
            }
            if(!isChecked){
                if(lastClickFilter == 3){
                    setAllSelected(false);
                }
            }
        }
        if(buttonView==rbDay3){
            if(isChecked){
                lastClickFilter = 4;
                rbAll.setChecked(false);
                rbCount3.setChecked(false);
                rbCount5.setChecked(false);
                rbDay7.setChecked(false);
                setAllSelected(false);
                selectWithinThreeDays();
            }
            if(!isChecked){
                if(lastClickFilter == 4){
                    setAllSelected(false);
                }
            }
        }
        if(buttonView==rbDay7){
            if(isChecked){
                lastClickFilter = 5;
                rbAll.setChecked(false);
                rbCount3.setChecked(false);
                rbCount5.setChecked(false);
                rbDay3.setChecked(false);
                setAllSelected(false);
                selectWithinSevenDays();
            }
            if(!isChecked){
                if(lastClickFilter == 5){
                    setAllSelected(false);
                }
            }
        }
    }

    /**
     * Sets every loaded bean and redraws the whole list; called with false to reset before each
     * narrower filter applies its own picks.
     */
    private void setAllSelected(boolean isChecked){
        for(MiniClubActiveListBean bean : mMiniClubCalendarActiveAdapter.getAllData()){
            bean.selected = isChecked;
        }
        mMiniClubCalendarActiveAdapter.notifyDataSetChanged();
    }

    private void selectFirstThree(){
        // count rises for every bean, so the loop visits the whole list but marks only the first
        // three in adapter order; with two items, both are marked.
        int count = 0;
        for(MiniClubActiveListBean bean : mMiniClubCalendarActiveAdapter.getAllData()){
            count++;
            if(count<=3){
                bean.selected = true;
            }
        }
        mMiniClubCalendarActiveAdapter.notifyDataSetChanged();
    }

    private void selectFirstFive(){
        int count = 0;
        for(MiniClubActiveListBean bean : mMiniClubCalendarActiveAdapter.getAllData()){
            count++;
            if(count<=5){
                bean.selected = true;
            }
        }
        mMiniClubCalendarActiveAdapter.notifyDataSetChanged();
    }

    private void selectWithinThreeDays(){
        // Start of today in epoch seconds, the unit of bean.starttime, which is multiplied by 1000
        // wherever millis are needed.
        int current = (int) (TimeChaneUtils.getStartTimeOfDay(System.currentTimeMillis()) / 1000);
        // Cut-off is midnight four days on (4*86400 = 345600 s): with today starting at T, an
        // activity at T+3.5 days is selected and one at T+4.2 days is not. There is no lower
        // bound, so earlier start times qualify too.
        int thThird = current + 4*24*60*60;
        for(MiniClubActiveListBean bean : mMiniClubCalendarActiveAdapter.getAllData()){
            if(bean.starttime<=thThird){
                bean.selected = true;
            }
        }
        mMiniClubCalendarActiveAdapter.notifyDataSetChanged();
    }

    private void selectWithinSevenDays(){
        int current = (int) (TimeChaneUtils.getStartTimeOfDay(System.currentTimeMillis()) / 1000);
        // As in selectWithinThreeDays with 8 days (691200 s): today and the next seven days.
        int thSeven = current + 8*24*60*60;
        for(MiniClubActiveListBean bean : mMiniClubCalendarActiveAdapter.getAllData()){
            if(bean.starttime<=thSeven){
                bean.selected = true;
            }
        }
        mMiniClubCalendarActiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMiniCLubCalendar(MiniClubCalendarActiveResultBean miniClubCalendarActiveResultBean) {
        // Appends to what the adapter already holds; if it is still empty afterwards, the list is
        // replaced by the empty view.
        mMiniClubCalendarActiveAdapter.addAll(miniClubCalendarActiveResultBean.activity_list);
        if(mMiniClubCalendarActiveAdapter.getCount()==0){
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMiniclubActiveUrl(String url) {
        // Every reply, current or stale, lowers the in-flight count first, keeping it equal to
        // requests sent by requestUrls that have not been answered.
        pendingUrls--;
        // Replies to requests of an earlier chain are dropped.
        if(staleReplies>0){
            staleReplies--;
            return;
        }
        // urlCount still points at the item this link was requested for, because requestUrls sends
        // one request per chain and waits for its reply.
        MiniClubActiveListBean data = needList.get(urlCount);
        urlCount++;
        // Numbering is 1-based: the second item's entry starts with "2." followed by its title.
        shareText.append(urlCount+"."+data.title);
        shareText.append("\n");
        String newstime = TimeUtils.millis2MMdd(data.starttime * 1000L);
        String newsWeek = WeekTextUtils.getWeekFromDate(data.starttime * 1000L);
        String newsTime1 = TimeUtils.mil2HHmm(data.starttime);
        String newstime2 = TimeUtils.millis2MMdd(data.endtime * 1000L);
        String newsTime2 = TimeUtils.mil2HHmm(data.endtime);
        String newTime = "";
        // When isSameDay reports one day, the date and weekday appear once before both times;
        // otherwise each end gets its own date and no weekday is shown.
        if(TimeUtils.isSameDay(data.starttime,data.endtime)){
            newTime = newstime + " " + newsWeek + " " + newsTime1 + "-" + newsTime2;
        }else {
            newTime = newstime + " " + newsTime1 + "-"+newstime2+" "+newsTime2;
        }
        shareText.append("时间："+newTime);
        shareText.append("\n");
        if(!TextUtils.isEmpty(data.address)){
            shareText.append("地点："+data.address);
            shareText.append("\n");
        }
        // Sign-ups over capacity, for example 3/10.
        String apply = "" + data.apply_user + "/" + data.apply_user_count;
        shareText.append("已报名："+apply);
        shareText.append("\n");
        shareText.append("🙋🏻‍♂️报名链接："+url);
        shareText.append("\n");
        // A blank line separates entries but is left off after the last one.
        if(urlCount<needList.size()){
            shareText.append("\n");
        }

        requestUrls();
    }

    private void requestUrls(){
        // Only one request per chain is out at a time; pendingUrls counts it so that getSelectData
        // can mark it stale if the user starts again.
        if(urlCount<needList.size()){
            pendingUrls++;
            // group_pay_type 2 links to the activity detail page; any other value links to the
            // purchase page, whose query also carries club_id.
            if(needList.get(urlCount).group_pay_type==2){
                mMiniClubCalendarPresenter.getSchemeLink("/packageMiniClub/pages/activity/detail","activity_id="+needList.get(urlCount).activity_id);
            }else {
                mMiniClubCalendarPresenter.getSchemeLink("/packageBuys/pages/prize/prize", "activity_id=" + needList.get(urlCount).activity_id + "&club_id=" + club_id);
            }
        }else {
            // Reached on the reply for the last item, or straight away when needList is empty.
            LoadingDialogUtil.getInstance().dismiss();
            CopyUtils.copyTextToClipBoard(AppUtils.getApp(),shareText.toString(),"复制成功");
        }
    }

    @Override
    public void setMiniclubActiveUrlFailed() {
        pendingUrls--;
        if(staleReplies>0){
            staleReplies--;
            return;
        }
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort("分享失败");
    }

    private void getSelectData(){
        urlCount = 0;
        // Any request still awaiting a reply belongs to the earlier chain, and the callbacks will
        // drop its reply.
        staleReplies = pendingUrls;
        activeList.clear();
        needList.clear();
        String newsdate = "";
        int index = 0;
        // Selected beans are grouped by comparing each one's date with the previous selected
        // bean's date, so only neighbours merge: dates A, A, B give sections of two and one, while
        // A, B, A give three sections.
        for(MiniClubActiveListBean item : mMiniClubCalendarActiveAdapter.getAllData()){
            if(item.selected) {
                needList.add(item);
                String newstime = TimeUtils.millis2MMdd(item.starttime * 1000L);
                String newsWeek = WeekTextUtils.getWeekFromDate2(item.starttime * 1000L);
                if(activeList.size()==0){
                    createNewData(item, newstime + " " + newsWeek);
                    // index always points at the last section in activeList, the one a bean with
                    // the same date joins.
                    index = 0;
                }else {
                    if(newsdate.equals(newstime)){
                        activeList.get(index).datas.add(item);
                    }else {
                        createNewData(item, newstime + " " + newsWeek);
                        index++;
                    }
                }
                newsdate = newstime;
            }
        }
    }

    /**
     * Opens a new date section holding just this bean, labelled with its date and weekday.
     */
    private void createNewData(MiniClubActiveListBean item,String time){
        MiniClubCalendarActiveListBean bean = new MiniClubCalendarActiveListBean();
        List<MiniClubActiveListBean> data = new ArrayList<>();
        data.add(item);
        bean.time = time;
        bean.datas = data;
        activeList.add(bean);
    }

    /**
     * The extra keys must match the ones read in initData.
     */
    public static void startAction(Context context, int clubId, String name, String logo,String qrCode) {
        Intent mIntent = new Intent(context, ActiveCalendarActivity.class);
        mIntent.putExtra("club_id", clubId);
        mIntent.putExtra("club_name",name);
        mIntent.putExtra("club_logo",logo);
        mIntent.putExtra("club_qrcode",qrCode);
        context.startActivity(mIntent);
    }
}
