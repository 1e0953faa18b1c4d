/*
 * Shows the body-data archive screen: a tab strip of category titles bound to a pager with one
 * fragment per category, plus either a horizontal strip of private photos or a placeholder.
 * initData reads the passed id, creates the presenter and asks it for titles. getTitleSucess then
 * builds the titles, fragments, adapter and indicator, and selects the page whose bean id matches
 * that id. onResume reloads photos, and getPrivateImgSucess switches between the photo strip and
 * the placeholder. Adding a photo runs from a click through PhotoDialog, a PermissionX request,
 * PictureSelectHelper and UploadFilePresenter to the archive presenter, with the prompt view as a
 * loading overlay until the upload ends.
 */
package com.calvoria.mine.archives.main.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.adapter.ArchivePagerAdapter;
import com.calvoria.mine.archives.main.adapter.ArchivesAdapter;
import com.calvoria.mine.archives.main.fragment.ArchiveTypeFragment;
import com.calvoria.mine.archives.main.model.ArchiveTitleBean;
import com.calvoria.mine.archives.main.presenter.ArchivePresenter;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoResponse;
import com.calvoria.mine.archives.privatephoto.view.PrivatePhotoActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartArchivesActivity;
import com.calvoria.zbase.data.StartDataSourceActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ArchivesActivity extends BaseActivity implements IArchiveView, View.OnClickListener, PhotoDialog.OnPhotoClickListener, IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener {

    private static final String PRIVATE_IMG = "private_img";
    private static final String IMG_POSITION = "img_position";
    private CommonTitleView mTitleView;
    private ArchivePagerAdapter mPagerAdapter;
    private MagicIndicator magicIndicator;
    /**
     * Stays null until getTitleSucess receives a non-empty list; the navigator adapter's getCount
     * checks for that null.
     */
    private String[] titles;
    private CommonNavigator mNavigator;
    /**
     * Filled by getTitleView in creation order; onPageSelected reads entry i as the view for tab
     * i, so the two orders must match.
     */
    private ArrayList<SimplePagerTitleView> mTitleViews;

    private List<ArchiveTitleBean> archiveTitleBeen;
    private List<Fragment> mFragmentList;
    private int mId;//传过来的id
    private NoScrollViewPager mFragmentPager;
    private ArchiveTitleBean archiveTitleBean;
    private ArchivePresenter mPresenter;
    private ArchiveNoImgView layoutBeat;
    private LinearLayout mLlImg;
    private EasyRecyclerView mPic;
    private ImageView mCamera;
    private PhotoDialog mPhotoDialog;
    private ArchivesAdapter archivesAdapter;
    private PictureSelectHelper mPictureSelectHelper;
    private UploadFilePresenter mUploadFilePresenter;
    private PromptView mPrompt;
    /**
     * Index of the title whose id equals mId. It keeps the default 0 when nothing matches, so the
     * first page is selected then.
     */
    private int mIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_archives;
    }


    /**
     * Needs titles, archiveTitleBeen and the pager adapter to be set first, because the navigator
     * adapter reads titles and the page listener reads archiveTitleBeen by pager position.
     */
    private void initMagicIndicator() {
        mNavigator = new CommonNavigator(this);
        mNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @NonNull
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 14dp line width set below, not a line as wide as
                // each title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(SizeUtils.dp2px(14f));
                indicator.setLineHeight(SizeUtils.dp2px(2f));
                indicator.setRoundRadius(5f);
                indicator.setColors(Color.parseColor("#292931"));
                indicator.setYOffset(SizeUtils.dp2px(6f));
                return indicator;
            }

            @NonNull
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerPagerTitleView titleVoew = new CustomerPagerTitleView(context);
                titleVoew.setNormalColor(R.color.color_656573);
                titleVoew.setSelectedColor(R.color.color_292931);
                titleVoew.setText(titles[index]);
                mTitleViews.add(titleVoew);
                // Tab 0 starts at 15sp to match the size onPageSelected gives the selected tab; a
                // different first page is resized when setCurrentItem(mIndex) fires
                // onPageSelected.
                if (index == 0) {
                    titleVoew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else {
                    titleVoew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                }
                //标题单机点击事件
                titleVoew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager; the indicator follows through the ViewPagerHelper
                        // binding.
                        mFragmentPager.setCurrentItem(index);
                    }
                });
                return titleVoew;
            }
        });
        magicIndicator.setNavigator(mNavigator);
        ViewPagerHelper.bind(magicIndicator, mFragmentPager);

        mFragmentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // ViewPager reports the leftmost visible page here, so while dragging from page 0
                // toward page 1 this still holds bean 0.
                archiveTitleBean = archiveTitleBeen.get(i);
            }

            @Override
            public void onPageSelected(int i) {

                archiveTitleBean = archiveTitleBeen.get(i);


                // With three titles and page 2 selected, view 2 becomes 15sp and views 0 and 1
                // become 13sp.
                for (int index = 0; index < titles.length; index++) {
                    SimplePagerTitleView titleView = mTitleViews.get(index);
                    if (index == i) {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    } else {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Only looks up views; initEvent attaches the listeners and initData fills the content.
     */
    @Override
    public void initView() {
        mTitleView = findView(R.id.titleView);
        magicIndicator = findView(R.id.magic_indicator);
        mFragmentPager = findView(R.id.view_pager);
        layoutBeat = findView(R.id.layout_beat);
        mLlImg = findView(R.id.ll_img);
        mPic = findView(R.id.rv_pic);
        mCamera = findView(R.id.iv_camera);
        mPrompt = findView(R.id.prompt);

    }

    /**
     * Lays out the photo strip horizontally. Tapping any item opens PrivatePhotoActivity without
     * passing which item was tapped.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPic.setLayoutManager(manager);
        archivesAdapter = new ArchivesAdapter(this);
        mPic.setAdapter(archivesAdapter);
        mPic.setHorizontalScrollBarEnabled(false);
        archivesAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(ArchivesActivity.this, PrivatePhotoActivity.class));
            }
        });
    }

    /**
     * The placeholder, the camera icon and the back button share onClick below, which tells them
     * apart by view id and finishes on iv_back.
     */
    @Override
    public void initEvent() {
        layoutBeat.setOnClickListener(this);
        mCamera.setOnClickListener(this);
        mTitleView.setBackListener(this);

        mTitleView.setRightIconClickListener(R.drawable.icon_mine_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the data source screen by class name through WillUriRouter, with an empty
                // StartDataSourceActivity as its argument.
                WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.DataSourceActivity", new StartDataSourceActivity());
            }
        });
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("身体数据");
        //传过来的Id
        mId = ((StartArchivesActivity) getIntent().getParcelableExtra("data")).id;
        // These lists are created before getTitle because getTitleSucess appends to mFragmentList
        // and the navigator appends to mTitleViews.
        mTitleViews = new ArrayList<>();
        mPresenter = new ArchivePresenter(this);
        archiveTitleBeen = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        mPresenter.getTitle();
        initRecycler();

        //上传图片帮助类
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
    }

    @Override
    public void getPrivateImgFail() {

    }

    @Override
    public void getPrivateImgSucess(PrivatePhotoResponse privatePhotoResponse) {
        // A null or empty list hides the strip and shows the placeholder so the user can add a
        // first photo.
        List<PrivatePhotoChildBean> list = privatePhotoResponse.list;
        if (list == null || list.size() == 0) {
            mLlImg.setVisibility(View.GONE);
            layoutBeat.setVisibility(View.VISIBLE);
        } else {
            // Passes the server's total count and the number of items loaded; removeAll before
            // addAll keeps repeated onResume loads from stacking duplicates.
            archivesAdapter.setTotal(privatePhotoResponse.count,privatePhotoResponse.list.size());
            archivesAdapter.removeAll();
            archivesAdapter.addAll(privatePhotoResponse.list);
            layoutBeat.setVisibility(View.GONE);
            mLlImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPrivateImngError() {

    }

    /**
     * An empty list returns before any pager or indicator setup, so titles stays null and no tabs
     * appear.
     */
    @Override
    public void getTitleSucess(List<ArchiveTitleBean> list) {
        if (list.size() == 0) {//判断数据是否为0
            return;
        }
        archiveTitleBeen = list;
        titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ArchiveTitleBean titleBean = list.get(i);
            // If several beans share mId, the last one wins. For example, ids 5, 8 and 12 with mId
            // 8 give mIndex 1.
            if (titleBean.getId() == mId) {
                mIndex = i;
            }
            titles[i] = titleBean.getName();
        }

        for (int i = 0; i < list.size(); i++) {
            // One ArchiveTypeFragment per title, built without arguments; the title list goes to
            // the pager adapter alongside them.
            mFragmentList.add(new ArchiveTypeFragment());
        }
        mPagerAdapter = new ArchivePagerAdapter(getSupportFragmentManager(), mFragmentList, list);
        mFragmentPager.setAdapter(mPagerAdapter);

        // Called only after titles is filled and the adapter is set, since the navigator reads
        // titles when it builds its views.
        initMagicIndicator();

        // A limit equal to the page count keeps every category fragment alive, so switching tabs
        // does not rebuild them.
        mFragmentPager.setOffscreenPageLimit(list.size());

        //判断传过来的ID,选中 viewpager的哪一页
        mFragmentPager.setCurrentItem(mIndex);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The placeholder and the camera icon both open the same photo source dialog.
        if (id == R.id.layout_beat) {//添加体征照片
            showSelectDialog();
        } else if (id == R.id.iv_camera) {//添加体征照片
            showSelectDialog();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null checks cover a destroy that happens before initData created the presenters.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mUploadFilePresenter != null) {
            mUploadFilePresenter.onDestroy();
        }
    }

    /**
     * Shows PermissionReasonDialog only before the system prompt, and only a toast once the user
     * is sent toward settings. The camera opens only when every requested permission is granted; a
     * denial does nothing more.
     */
    private void reqCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA).explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                if (beforeRequest) {
                    scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    mPictureSelectHelper.openCamera(false);
                }
            }
        });
    }


    @Override
    public void onCameraClick() {
        reqCameraPermission();
    }

    /**
     * Same flow as the camera request with the storage permission. A full grant opens the picker
     * through PictureSelectHelper instead of the camera.
     */
    private void reqStoragePermission() {
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                if (beforeRequest) {
                    scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    mPictureSelectHelper.selectImg(1, false);
                }
            }
        });
    }

    /**
     * Creates the dialog once and reuses it; its callbacks come back as onCameraClick and
     * onPhotoClick.
     */
    private void showSelectDialog() {
        if (mPhotoDialog == null) {
            mPhotoDialog = new PhotoDialog();
            mPhotoDialog.setOnPhotoClickListener(this);
        }
        mPhotoDialog.showDilaog(getSupportFragmentManager(), "");
    }

    @Override
    public void onPhotoClick() {
        reqStoragePermission();
    }

    /**
     * Reloads the photo strip each time the screen returns, for example after PrivatePhotoActivity
     * closes. It relies on initData having already created mPresenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getRecordImg();
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> result) {
        // A null or empty result is ignored; otherwise only the first selected item is uploaded.
        if (result != null && result.size() > 0) {
            // The loading prompt stays up through both upload steps until uploadFileFailed or one
            // of the uploadPrivateImg callbacks hides it.
            mPrompt.setVisibility(View.VISIBLE);
            mPrompt.showLoading();
            mUploadFilePresenter.getJDKey(result.get(0).getAvailablePath(), "qd-willpro-img");
        }
    }

    @Override
    public void uploadFileSuccess(String imageUrl) {
        // The file upload only yields a URL; the archive presenter then records that URL as a
        // private photo.
        mPresenter.upload(imageUrl);
    }

    @Override
    public void uploadFileFailed() {
        // Hides the prompt without a message, unlike uploadPrivateImgFail, which also shows a
        // toast.
        mPrompt.setVisibility(View.GONE);
        mPrompt.hidden();
    }


    @Override
    public void uploadPrivateImgSucess() {
        mPrompt.hidden();

        // After a recorded upload, goes straight to the private photo list; the strip here reloads
        // in onResume when the user comes back.
        startActivity(new Intent(this, PrivatePhotoActivity.class));
    }


    @Override
    public void uploadPrivateImgFail() {
        mPrompt.setVisibility(View.GONE);
        mPrompt.hidden();
        ToastUtil.showLong(AppUtils.getApp(), "上传失败");
    }

}
