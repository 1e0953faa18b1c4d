/*
 * Shows a set of club album photos passed in through the intent as a swipeable full-screen pager,
 * one fragment per photo, opened at a given index. initData reads the extras, decides whether the
 * delete button is visible and builds the pager, and initEvent wires the delete, download,
 * page-change and view-original buttons. clubPhotoImgBeanList, mFragmentList and the pager
 * positions share the same indexing, and mPosition tracks the shown page for deletion, the counter
 * and hideSeeBig. Deletion goes through one of two presenters depending on whether the "type"
 * extra is empty, and a successful delete edits the list and rebuilds every page. Leaving returns
 * "needFresh" to the caller.
 */
package com.calvoria.rungroup.club;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.fragment.ClubSeePhotoImgFragment;
import com.calvoria.rungroup.club.presenter.ClubDeleteImgPresenter;
import com.calvoria.rungroup.club.presenter.ClubImgStatisticsPresenter;
import com.calvoria.rungroup.club.view.IClubDeleteImgView;
import com.calvoria.rungroup.club.view.IClubImgStatisticsView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubDeleteImgPresenter;
import com.calvoria.zbase.adapter.UpdateFragmentPagerAdapter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.MD5Util;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//跑团 相册图片
public class ClubPhotoImgActivity extends BaseActivity implements IClubDeleteImgView, IClubImgStatisticsView {

    /**
     * Top bar that hides together with llBottom when the image is zoomed; it is padded by the
     * status bar height in initView.
     */
    private RelativeLayout rlTop;
    private ImageView ivDelete;
    private ImageView ivDownload;
    private NoScrollViewPager vpImg;

    private TextView tvCount;
    private ImageView ivSeeBig;
    private TextView tvName;
    private LinearLayout llBottom;

    /**
     * Received as a Parcelable list from the intent; each index here matches the fragment and
     * pager page at the same index, and deleteImgSuccess removes entries from it.
     */
    private List<ClubPhotoImgBean> clubPhotoImgBeanList;
    private int club_id;
    private int company_id;
    private int photo_id;
    /**
     * Starts from the "position" extra, is updated in onPageSelected, and gives the index removed
     * when a delete succeeds.
     */
    private int mPosition;
    private List<Fragment> mFragmentList;
    private UpdateFragmentPagerAdapter mCommonPagerAdapter;
    private ClubDeleteImgPresenter mClubDeleteImgPresenter;
    private ClubImgStatisticsPresenter mClubImgStatisticsPresenter;

    private String club_type_name;
    private int club_vip_status;
    /**
     * Becomes true after any successful delete and goes back to the caller as "needFresh".
     */
    private boolean needFresh;

    //是否是从小程序那边过来的
    private String type;

    //小程序删除图片对象
    private MiniClubDeleteImgPresenter mMiniClubDeleteImgPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_photo_img;
    }

    @Override
    public void initView() {

        StatusBarUtils.hideStatusBarBackground(this);
        rlTop = (RelativeLayout) findViewById(R.id.rlTop);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        ivDownload = (ImageView) findViewById(R.id.ivDownload);
        vpImg = (NoScrollViewPager) findViewById(R.id.vpImg);
        // The status bar background is hidden, so the top controls are pushed down by its height
        // to avoid drawing beneath it.
        rlTop.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

        ivSeeBig = (ImageView) findViewById(R.id.ivSeeBig);
        tvName = (TextView) findViewById(R.id.tvName);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        tvCount = (TextView) findViewById(R.id.tvCount);

    }

    private boolean firstInit = true;

    @Override
    public void initData() {
        club_id = getIntent().getIntExtra("club_id", 0);
        company_id = getIntent().getIntExtra("company_id", 0);
        photo_id = getIntent().getIntExtra("photo_id", 0);
        mPosition = getIntent().getIntExtra("position", 0);
        clubPhotoImgBeanList = getIntent().getParcelableArrayListExtra("clubPhotoImgBeanList");

        RunGroupDetailBean runGroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();
        // Without current run group info the name falls back to a fixed label and the status to 0;
        // in the non-mini flow a status of 0 blocks both delete and download, since those handlers
        // require exactly 1.
        club_type_name = runGroupInfo != null ? runGroupInfo.club_type_name : "俱乐部";
        club_vip_status = runGroupInfo != null ? runGroupInfo.club_vip_status : 0;

        mFragmentList = new ArrayList<>();

        type = getIntent().getStringExtra("type");
        // The extra is only used in the mini flow; when type is empty and club info exists, the
        // value is replaced by whether group_info.can_up equals 1.
        boolean canManage = getIntent().getBooleanExtra("canManage", false);;
        if(TextUtils.isEmpty(type)){
            ClubDetailBean runGroupClubInfo = BaseApplication.instance().getCurrentClubInfo();
            if(runGroupClubInfo != null){
                canManage = runGroupClubInfo.group_info.can_up==1;
            }
        }

        if (canManage) {
            ivDelete.setVisibility(View.VISIBLE);
        }

        mClubDeleteImgPresenter = new ClubDeleteImgPresenter(this);
        mMiniClubDeleteImgPresenter = new MiniClubDeleteImgPresenter(this);

        // The fragment list is filled first because the adapter is built on it.
        initPagerAdapter();
        mCommonPagerAdapter = new UpdateFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vpImg.setAdapter(mCommonPagerAdapter);
        mClubImgStatisticsPresenter = new ClubImgStatisticsPresenter(this);
        // If the list is null or the position is out of range, get throws here and the catch skips
        // the title and the entry statistics; changeIndex still runs afterwards.
        try {
            vpImg.setCurrentItem(mPosition);
            ClubPhotoImgBean clubPhotoImgBean = clubPhotoImgBeanList.get(mPosition);
            if (clubPhotoImgBean.hasSeeBig) {
                ivSeeBig.setVisibility(View.GONE);
            }

            if (clubPhotoImgBeanList != null && clubPhotoImgBeanList.size() >= mPosition) {
                tvName.setText(clubPhotoImgBean.username + "上传于" + clubPhotoImgBean.created);
            }
            //统计  进入页面
            mClubImgStatisticsPresenter.add_photo_view(club_id, photo_id, clubPhotoImgBean.id, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        changeIndex();
    }

    //修改页数
    private void changeIndex() {
        // Shows a one-based counter: int addition happens before string joining, so mPosition 2
        // with 5 photos shows "3/5".
        tvCount.setText(mPosition + 1 + "/" + clubPhotoImgBeanList.size());
    }

    /**
     * Rebuilds every page from scratch. A cached original is looked up under the app's external
     * files directory in img/clubimg/, named by the MD5 of the pics value; if it is found, its
     * path is stored and hasSeeBig is set, which hides the view-original button for that page.
     */
    private void initPagerAdapter() {
        mFragmentList.clear();
        for (ClubPhotoImgBean clubPhotoImgBean : clubPhotoImgBeanList) {
            String filePath = AppUtils.getApp().getExternalFilesDir("") + "/img/clubimg/";
            String md5fileName = MD5Util.md5(clubPhotoImgBean.pics);
            boolean fileExists = FileUtils.isFileExists(filePath + md5fileName);
            if (fileExists) {
                clubPhotoImgBean.filePath = filePath + md5fileName;
            }
            clubPhotoImgBean.hasSeeBig = fileExists;
            ClubSeePhotoImgFragment clubSeePhotoImgFragment = new ClubSeePhotoImgFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("ClubPhotoImgBean", clubPhotoImgBean);
            clubSeePhotoImgFragment.setArguments(bundle);
            mFragmentList.add(clubSeePhotoImgFragment);
        }
    }

    @Override
    public void initEvent() {
        // The club-status check applies only in the non-mini flow, where type is empty; the mini
        // flow always reaches the confirm dialog.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(type)) {
                    if (club_vip_status != 1) {
                        ToastUtil.showShort(club_type_name + "已停用，不可操作");
                        return;
                    }
                }

                CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog();
                commonConfirmDialog.initData(new CommonConfirmDialog.InitBean("删除", "确定要删除此图片吗？", "删除", "取消"));
                commonConfirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(type)) {
                            // The photo is read from the pager's current item when the user
                            // confirms. The mini presenter takes no company_id.
                            mClubDeleteImgPresenter.deleteImg(company_id, club_id, photo_id, clubPhotoImgBeanList.get(vpImg.getCurrentItem()).id);
                        } else {
                            mMiniClubDeleteImgPresenter.deleteImg(club_id, photo_id, clubPhotoImgBeanList.get(vpImg.getCurrentItem()).id);
                        }
                        commonConfirmDialog.dismiss();
                        // The waiting dialog is closed by deleteImgSuccess or deleteImgFailed.
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    }
                });
                commonConfirmDialog.show();

            }
        });
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(type)) {
                    if (club_vip_status != 1) {
                        ToastUtil.showShort(club_type_name + "已停用，不可操作");
                        return;
                    }
                }
                // Downloading requires the same status check, then storage permission, before
                // anything is saved.
                reqStoragePermission();

            }
        });
        vpImg.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection updates mPosition, the uploader line, the original button and the
                // counter, and records a view. Reaching the first or last index shows a toast
                // saying there is no earlier or later photo.
                try {
                    //统计  滑动图片
                    mClubImgStatisticsPresenter.add_photo_view(club_id, photo_id, clubPhotoImgBeanList.get(position).id, 1);
                    tvName.setText(clubPhotoImgBeanList.get(position).username + "上传于" + clubPhotoImgBeanList.get(position).created);
                    mPosition = position;
                    if (position == 0) {
                        ToastUtil.showShort("没有上一张了~");
                    }
                    if (position == clubPhotoImgBeanList.size() - 1) {
                        ToastUtil.showShort("没有下一张了~");
                    }

                    // Photos with a cached original hide the button with INVISIBLE, keeping its
                    // layout space, while initData uses GONE for the first photo.
                    if (clubPhotoImgBeanList.get(position).hasSeeBig) {
                        ivSeeBig.setVisibility(View.INVISIBLE);
                    } else {
                        ivSeeBig.setVisibility(View.VISIBLE);
                    }
                    changeIndex();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ivSeeBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because initPagerAdapter adds only ClubSeePhotoImgFragment
                // instances; the fragment receives mPosition as its index.
                ClubSeePhotoImgFragment clubSeePhotoImgFragment = (ClubSeePhotoImgFragment) mFragmentList.get(vpImg.getCurrentItem());
                clubSeePhotoImgFragment.seeBig(mPosition);
                //统计  原图查看
                mClubImgStatisticsPresenter.add_photo_view(club_id, photo_id, clubPhotoImgBeanList.get(vpImg.getCurrentItem()).id, 2);
            }
        });
    }

    /**
     * The button is hidden only if the given index is still the shown page, so a call for another
     * page leaves the current button alone.
     */
    public void hideSeeBig(int position) {
        if (position == mPosition) {
            ivSeeBig.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes the flag to NoScrollViewPager, which turns swiping between photos on or off.
     */
    public void setViewPagerScrollable(boolean scrollable) {
        vpImg.setScrollable(scrollable);
    }

    /**
     * The bars are visible only when the scale is exactly 1.0f; any other value, whether larger or
     * smaller, hides both.
     */
    public void setImgScale(float scale) {
        boolean b = scale == 1.0f;
        if (b) {
            rlTop.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        } else {
            rlTop.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 请求相册权限
     */
    private void reqStoragePermission() {
        // Asks for WRITE_EXTERNAL_STORAGE. The reason dialog appears only before the system
        // request, and a permanent denial only shows a toast instead of opening settings.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(),
                                    4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // On full grant, the current page's pics value is saved through
                            // GlideUtils, and a download with code 3 is recorded; a partial grant
                            // does nothing.
                            GlideUtils.saveImgToLocal(getActivity(), clubPhotoImgBeanList.get(vpImg.getCurrentItem()).pics, "成功保存到相册");
                            //统计  图片下载
                            mClubImgStatisticsPresenter.add_photo_view(club_id, photo_id, clubPhotoImgBeanList.get(vpImg.getCurrentItem()).id, 3);
                        }
                    }
                });
    }

    /**
     * Entry for the regular club flow: no type is sent, so initData derives management rights from
     * the current club info. Request code 1 lets the caller read "needFresh" from the result.
     */
    public static void startAct(Activity context, int company_id, int club_id, int photo_id, int position, List<ClubPhotoImgBean> clubPhotoImgBeanList) {
        Intent intent = new Intent(context, ClubPhotoImgActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("club_id", club_id);
        intent.putExtra("photo_id", photo_id);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("clubPhotoImgBeanList", (ArrayList<? extends Parcelable>) clubPhotoImgBeanList);
        context.startActivityForResult(intent, 1);
    }

    /**
     * Entry for the mini flow: type and canManage come from the caller, and company_id is not
     * sent, so it reads as 0.
     */
    public static void startAct(Activity context, boolean canManage, String type, int club_id, int photo_id, int position, List<ClubPhotoImgBean> clubPhotoImgBeanList) {
        Intent intent = new Intent(context, ClubPhotoImgActivity.class);
        intent.putExtra("canManage", canManage);
        intent.putExtra("type", type);
        intent.putExtra("club_id", club_id);
        intent.putExtra("photo_id", photo_id);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("clubPhotoImgBeanList", (ArrayList<? extends Parcelable>) clubPhotoImgBeanList);
        context.startActivityForResult(intent, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubDeleteImgPresenter != null) {
            mClubDeleteImgPresenter.onDestroy();
        }
    }

    //删除图片成功
    @Override
    public void deleteImgSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "删除成功");
        //发送通知  刷新跑团相册列表
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        needFresh = true;
        // Removes the photo at mPosition; the pager index stays the same, so the next photo takes
        // its place.
        clubPhotoImgBeanList.remove(mPosition);
        if (clubPhotoImgBeanList.size() > 0) {
            // With photos left, all fragments are rebuilt and handed to the adapter. Deleting
            // index 2 of 5 leaves 4, and the former index 3 then shows as "3/4".
            initPagerAdapter();
            mCommonPagerAdapter.updateData(mFragmentList);
            // Title and counter change only when mPosition is still a valid index, which fails
            // after deleting the last photo in the list.
            if (mPosition < clubPhotoImgBeanList.size()) {
                ClubPhotoImgBean currentBean = clubPhotoImgBeanList.get(mPosition);
                tvName.setText(currentBean.username + "上传于" + currentBean.created);
                changeIndex();
            }
        } else {
            // Once the last photo is gone, the screen closes through onBackPressed, so the caller
            // still gets needFresh true.
            onBackPressed();
        }
    }

    @Override
    public void deleteImgFailed() {
        // A failed delete only closes the waiting dialog; the list and pages are unchanged.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK; "needFresh" is what tells the caller whether anything
        // was deleted.
        Intent intent = new Intent();
        intent.putExtra("needFresh", needFresh);
        setResult(Activity.RESULT_OK, intent);
        finish();
        //页面结束切换的时候的动画
        overridePendingTransition(R.anim.clu_img_fade_in, R.anim.clu_img_fade_out);
    }

}
