/*
 * Shows one club notice with its author, avatar, content, publish time and a horizontal row of
 * tags, and reveals an edit and delete bar when the caller passes canCreate. The detail is
 * requested in onResume, so returning from the edit screen reloads it. Deleting asks for
 * confirmation, shows a loading dialog and calls the presenter. Success posts
 * RefreshClubNoticeEventBus and closes the page, while failure only hides the loading dialog. Both
 * edit and delete are refused unless club_vip_status is 1.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.adapter.ClubMemberMarkAdapter;
import com.calvoria.rungroup.club.presenter.ClubNoticeDetailPresenter;
import com.calvoria.rungroup.club.view.IClubNoticeDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.ClubNoticeListBean;
import com.calvoria.zbase.bean.RefreshClubNoticeEventBus;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 *  团队公告详情页
 */
public class ClubNoticeDetailActivity extends BaseActivity implements IClubNoticeDetailView {
    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvName;
    private ImageView ivFace;
    private TextView tvContent;
    private LinearLayout llBottom;
    private TextView tvEdit;
    private TextView tvDelete;
    /**
     * Ids come from the intent extras and default to 0 when absent.
     */
    private int company_id;
    private int club_id;
    private int notice_id;
    private boolean canCreate;
    private ClubMemberMarkAdapter mClubMemberMarkAdapter;
    private TextView tvTime;
    private ClubNoticeDetailPresenter mClubNoticeDetailPresenter;
    private String club_type_name;
    /**
     * Stays 0 when no run group is stored, so edit and delete are then refused.
     */
    private int club_vip_status;

    public static void startAct(Context context, int company_id, int club_id, int notice_id,boolean canCreate) {
        Intent intent = new Intent(context, ClubNoticeDetailActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        intent.putExtra("notice_id", notice_id);
        intent.putExtra("canCreate", canCreate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_noticedetail;
    }

    @Override
    public void deleteClubNoticeFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void deleteClubNoticeSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(),"删除成功");
        // Subscribers to RefreshClubNoticeEventBus get the chance to reload their notice lists
        // before this page closes.
        EventBus.getDefault().post(new RefreshClubNoticeEventBus());
        finish();
    }



    @Override
    public void getClubNoticeDetail(ClubNoticeListBean clubNoticeListBean) {
        tvName.setText(clubNoticeListBean.username);
        tvContent.setText(clubNoticeListBean.content);
        tvTime.setText("发布于"+clubNoticeListBean.created);
        GlideUtils.loadCircleImage(this, ivFace, clubNoticeListBean.header);
        // Clearing first keeps the tags from being added again, since the detail is reloaded on
        // every resume.
        mClubMemberMarkAdapter.clear();
        mClubMemberMarkAdapter.addAll(clubNoticeListBean.group_name);
    }

    @Override
    public void initData() {
        titleView.setTitleText("公告详情");
        club_id = getIntent().getIntExtra("club_id", 0);
        company_id = getIntent().getIntExtra("company_id", 0);
        notice_id = getIntent().getIntExtra("notice_id", 0);
        canCreate = getIntent().getBooleanExtra("canCreate", false);
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // Without a current run group the fallback club name is used in the toasts.
        club_type_name = null != runGroupDetailBean ? runGroupDetailBean.club_type_name : "俱乐部";
        club_vip_status = null != runGroupDetailBean ? runGroupDetailBean.club_vip_status : 0;
        mClubMemberMarkAdapter = new ClubMemberMarkAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Tags are laid out side by side in a single scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(mClubMemberMarkAdapter);

        mClubNoticeDetailPresenter = new ClubNoticeDetailPresenter(this);

        // Only canCreate reveals the bottom bar; otherwise it keeps the visibility set in the
        // layout.
        if (canCreate) {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(club_vip_status!=1) {
                    ToastUtil.showShort(club_type_name+"已停用，不可操作");
                    return;
                }
                // The edit screen gets the content currently shown, which comes from the most
                // recent detail response.
                ClubCreateNoticeActivity.startAct(getActivity(), company_id, club_id, notice_id, tvContent.getText().toString());
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(club_vip_status!=1) {
                    ToastUtil.showShort(club_type_name+"已停用，不可操作");
                    return;
                }
                // A fresh dialog is built on each tap, so its confirm listener always sends the
                // current ids.
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("温馨提示", "确定要删除公告吗？", "删除", "取消"));
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Both deleteClubNoticeSuccess and deleteClubNoticeFailed dismiss this
                        // loading dialog.
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                        mClubNoticeDetailPresenter.deleteClubNotice(company_id, club_id, notice_id);
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvName = findViewById(R.id.tvName);
        ivFace = findViewById(R.id.ivFace);
        tvContent = findViewById(R.id.tvContent);
        llBottom = findViewById(R.id.llBottom);
        tvEdit = findViewById(R.id.tvEdit);
        tvDelete = findViewById(R.id.tvDelete);
        tvTime = findViewById(R.id.tvTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BasePresenter presenter = mClubNoticeDetailPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initData having created the presenter; it runs on first display and after
        // returning from any other screen.
        mClubNoticeDetailPresenter.getClubNoticeDetail(company_id,club_id,notice_id);
    }
}
