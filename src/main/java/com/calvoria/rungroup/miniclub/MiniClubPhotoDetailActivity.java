/*
 * Shows one club or organisation photo album as a two-column staggered grid with a header card,
 * and lets managers add photos, delete selected photos or delete the whole album, and share it.
 * initData reads the launch parcel, builds the presenters and calls requestDetail. The presenter
 * answers through all(), which fills shared fields (mDetailBean, name, canManage, timeStr), the
 * header and an off-screen share card. Picked images reach setSelectPicture and upload one at a
 * time through the UploadFilePresenter callbacks before being attached to the album, and
 * needUploadWXPic sends those same callbacks to the WX send flow instead. After a successful
 * change the screen posts RefreshClubPhotoEvent and then reloads or finishes.
 */
package com.calvoria.rungroup.miniclub;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubPhotoImgActivity;
import com.calvoria.rungroup.club.adapter.ClubPhotoImgAdapter;
import com.calvoria.rungroup.club.presenter.ClubImgStatisticsPresenter;
import com.calvoria.rungroup.club.view.IClubDeleteImgView;
import com.calvoria.rungroup.club.view.IClubImgStatisticsView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubCreatePhotoPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubDeleteImgPresenter;
import com.calvoria.rungroup.miniclub.presenter.MiniClubPhotoDetailPresenter;
import com.calvoria.rungroup.miniclub.robot.ClubRobotSendWXPresenter;
import com.calvoria.rungroup.miniclub.robot.IClubRobotSendWXView;
import com.calvoria.rungroup.miniclub.view.IMiniClubCreatePhotoView;
import com.calvoria.rungroup.miniclub.view.IMiniClubPhotoDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;
import com.calvoria.zbase.bean.ClubPhotoDetailBean;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.data.StartMiniClubCreatePhotoActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.data.StartOrganizationInfoActivity;
import com.calvoria.zbase.itemdecoration.StaggeredDividerItemDecorationFind;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.MiniClubPhotoShareWXDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiniClubPhotoDetailActivity extends BaseActivity implements IMiniClubPhotoDetailView, IMiniClubCreatePhotoView, IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, IClubImgStatisticsView, IClubDeleteImgView, IClubRobotSendWXView {
    private ImageView ivBack, ivBack2, iv2;
    private RecyclerView rvList;
    private TextView tvDelete;
    private TextView tvAdd;
    private ClubPhotoImgAdapter mClubPhotoImgAdapter;
    private MiniClubPhotoDetailPresenter mMiniClubPhotoDetailPresenter;
    private MiniClubCreatePhotoPresenter mMiniClubCreatePhotoPresenter;
    private PhotoDialog mPhotoDialog;
    private PictureSelectHelper mPictureSelectHelper;
    /**
     * Local paths of the images picked in the current batch. setSelectPicture fills this list and
     * uploadImgs reads it by index.
     */
    private List<String> mNeedUploadPicList;
    /**
     * Remote URLs returned for the current batch, in upload order. They are joined into one string
     * once every local path has been uploaded.
     */
    private List<String> mAlreadyUploadPicList;
    /**
     * Index of the next path in mNeedUploadPicList to upload. It is reset to 0 for each batch and
     * advanced only in uploadFileSuccess, so a failed upload stops the chain.
     */
    private int uploadPicListPosition;
    private UploadFilePresenter mUploadFilePresenter;
    private ImageView ivSeeActive;
    /**
     * activity_id is set only when the detail response carries activity_info, and stays 0
     * otherwise. club_id holds the organisation id when isOrg is true, since requestDetail,
     * toShare and llClub pass it in both cases.
     */
    private int activity_id, club_id, photo_id;
    /**
     * Launch mode taken from the parcel. A value of 1 sets the title, turns the delete button into
     * an in-place multi-select toggle and adds the fewer-than-3-photos check on back press. Other
     * values make the same button delete the whole album.
     */
    private int from;
    private RecyclerArrayAdapter.ItemView itemHeader;
    /**
     * Guards addHeader so that repeated loads through all() add the header item to the adapter
     * only once.
     */
    private boolean addHeader;
    private TextView tvTitle;
    private View mHeaderView;
    private TextView tvName, tvCount;
    private ImageView ivEdit, ivClubLogo;
    private TextView tvSeeCount, tvTime, tvAddress;
    private ConstraintLayout rlTop;
    private String name;
    private ImageView ivShare, ivShareBg, ivShareClubLogo, ivShareLocation;
    private ConstraintLayout clShareLogo;
    private TextView ivShareClubName, ivShareClubAddress, ivShareActiveTime;
    private ClubPhotoDetailBean mDetailBean;
    private LinearLayout llEmpty, llBack, llTotalCount, llBottom;
    private TextView tvClubName;
    private LinearLayout llClub;
    /**
     * Set from has_manage > 0 on each load. It decides whether the edit icon and the bottom bar
     * appear, and whether the bar animates.
     */
    private boolean canManage;
    /**
     * Ids of the images ticked in delete mode. The item click handler keeps this list and
     * selectCount in step.
     */
    private List<Integer> imgIds;
    private int selectCount;
    /**
     * Comma-joined form of imgIds, built when the delete is confirmed; ids 3 and 12 give "3,12".
     * deleteImgSuccess splits it again to find the rows to drop.
     */
    private String ids;
    /**
     * True while the grid is in multi-select delete mode. It changes what item taps and the add
     * button do.
     */
    private boolean deleteClickStatus;
    private ClubImgStatisticsPresenter mClubImgStatisticsPresenter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Running sum of vertical scroll deltas. It is compared with the header height to decide
     * whether the back-to-top tip is shown.
     */
    private int totalScrollDistance;
    private int lastVisibleItemPosition = 0;
    private String timeStr = "";
    private RelativeLayout llRightTip;
    /**
     * Remembers which side the tip was last sent to, so each crossing of the threshold starts one
     * animation rather than one per scroll event.
     */
    private boolean startAnia;
    private TextView tvGoToCount;
    private LinearLayout llGotoTop;
    /**
     * Horizontal translation that parks llRightTip mostly off-screen: the screen width minus the
     * margin_90 dimension.
     */
    private int offset;
    /**
     * Comes from the launch parcel. It is cleared the first time the WX dialog is shown, so later
     * reloads do not show the dialog again.
     */
    private boolean needShowDlg;
    private MiniClubDeleteImgPresenter mMiniClubDeleteImgPresenter;
    private boolean isOrg;
    private ClubRobotSendWXPresenter mClubRobotSendWXPresenter;
    private String wxShareLogo;
    /**
     * Marks that the next upload result belongs to the WX share image rather than to an album
     * batch. uploadFileSuccess and uploadFileFailed both clear it.
     */
    private boolean needUploadWXPic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_photo_detail;
    }

    @Override
    public void initData() {
        // The "data" extra is required: if it is missing, start is null and the next line throws.
        StartMiniClubPhotoDetailActivity start = getIntent().getParcelableExtra("data");
        club_id = start.club_id;
        photo_id = start.photo_id;
        needShowDlg = start.needShowDlg;
        from = start.from;
        isOrg = start.isOrg;
        // Mode 1 and organisation albums show the standalone back icon in place of the llBack
        // group. These views must already be bound by initView.
        if (from == 1) {
            tvTitle.setText("精彩瞬间");
            ivBack2.setVisibility(View.VISIBLE);
            llBack.setVisibility(View.GONE);
        }
        if (isOrg) {
            ivBack2.setVisibility(View.VISIBLE);
            llBack.setVisibility(View.GONE);
        }
        mNeedUploadPicList = new ArrayList<>();
        mAlreadyUploadPicList = new ArrayList<>();
        imgIds = new ArrayList<>();
        // Two columns, so findMax below compares one last-visible position per column.
        layoutManager = new StaggeredGridLayoutManager(2 , StaggeredGridLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged on a selection toggle redraws the cell without
        // a change animation.
        rvList.setItemAnimator(null);
        StaggeredDividerItemDecorationFind staggeredDividerItemDecoration =
                new StaggeredDividerItemDecorationFind(this, 4);
        rvList.addItemDecoration(staggeredDividerItemDecoration);
        mClubPhotoImgAdapter = new ClubPhotoImgAdapter(this);
        rvList.setAdapter(mClubPhotoImgAdapter);
        mMiniClubPhotoDetailPresenter = new MiniClubPhotoDetailPresenter(this);
        // This call needs the detail presenter built and isOrg already read, because requestDetail
        // chooses the club or the organisation call from isOrg.
        requestDetail();
        mMiniClubCreatePhotoPresenter = new MiniClubCreatePhotoPresenter(this);
        mPhotoDialog = new PhotoDialog();
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mClubImgStatisticsPresenter = new ClubImgStatisticsPresenter(this);
        mMiniClubDeleteImgPresenter = new MiniClubDeleteImgPresenter(this);

        // For example, on a 1080 px wide screen where margin_90 is 270 px the offset is 810 px,
        // which leaves a 270 px strip of the tip visible.
        offset = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_90);
        // Starting positions: the tip is parked to the right, the go-to-top label is lifted out
        // and the counter sits in place.
        toRight(llRightTip);
        llGotoTop.animate().translationY(-llGotoTop.getHeight()).setDuration(200).start();
        tvGoToCount.animate().translationY(0).setDuration(200).start();
        mClubRobotSendWXPresenter = new ClubRobotSendWXPresenter(this);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivSeeActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a WebViewActivity instance already exists, this screen finishes instead of
                // opening another page. Otherwise it opens the activity page using the current
                // location, or 0,0 when none is known.
                if (ActivityUtils.activityIsExit(WebViewActivity.class)) {
                    finish();
                } else {
                    double lat = 0;
                    double lon = 0;
                    HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
                    if (currentLocation != null) {
                        lat = currentLocation.lat;
                        lon = currentLocation.lon;
                    }

                    // The URL is built from the base URL, activity_id, fixed segments, then
                    // longitude followed by latitude.
                    WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + activity_id + "/0/0/26/" + lon + "/" + lat, "", "");
                }
            }
        });
        mClubPhotoImgAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In delete mode a tap flips the item's selected flag and keeps imgIds and
                // selectCount in step. remove(Integer.valueOf(id)) removes the matching value, not
                // the element at index id.
                if (deleteClickStatus) {
                    boolean select = !mClubPhotoImgAdapter.getItem(position).selected;
                    int id = mClubPhotoImgAdapter.getItem(position).id;
                    mClubPhotoImgAdapter.getItem(position).selected = select;
                    mClubPhotoImgAdapter.notifyItemChanged(position);
                    if (select) {
                        selectCount++;
                        imgIds.add(id);
                    } else {
                        selectCount--;
                        imgIds.remove(Integer.valueOf(id));
                    }
                    // The button label shows the count once anything is selected; two ticked
                    // images give "确定删除 (2)".
                    tvAdd.setText(selectCount > 0 ? "确定删除 (" + selectCount + ")" : "确定删除");
                } else {
                    // Outside delete mode a tap opens the image viewer at the tapped position,
                    // passing every loaded image and canManage.
                    ClubPhotoImgActivity.startAct(getActivity(), canManage, "miniclub", club_id, photo_id, position, mClubPhotoImgAdapter.getAllData());
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteBtnClick();
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button confirms the delete in delete mode and opens the camera/gallery
                // chooser otherwise.
                if (deleteClickStatus) {
                    ids = TextUtils.join(",", imgIds);
                    CommonConfirmDialog dialog = new CommonConfirmDialog();
                    dialog.initData(new CommonConfirmDialog.InitBean("确定删除吗？", "确定要删除已选择图片吗？", "删除", "取消"));
                    dialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The listener reads the ids field when the user confirms.
                            // deleteImgSuccess later parses that same field.
                            mMiniClubDeleteImgPresenter.deleteImg(club_id, photo_id, ids);
                        }
                    });
                    dialog.show();
                } else
                    mPhotoDialog.showDilaog(getSupportFragmentManager(), "photo");
            }
        });
        mPhotoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
            @Override
            public void onCameraClick() {
                reqCameraPermission();
            }

            @Override
            public void onPhotoClick() {
                reqStoragePermission();
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toShare();
            }
        });
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollDistance += dy;
                // One slot per span; the layout manager writes the last visible position of each
                // column into it.
                int[] into = new int[layoutManager.getSpanCount()];
                layoutManager.findLastVisibleItemPositions(into);
                lastVisibleItemPosition = findMax(into);
                // The counter shows the highest last-visible adapter position over the number of
                // loaded images.
                tvGoToCount.setText(lastVisibleItemPosition + "/" + mClubPhotoImgAdapter.getAllData().size());

                // Once the accumulated scroll passes the header height, the tip slides in from the
                // right. Scrolling back above that height slides it out again.
                if (totalScrollDistance > mHeaderView.getHeight()) {
                    if (!startAnia) {
                        startAnia = true;
                        toLeft(llRightTip);
                    }
                } else {
                    if (startAnia) {
                        startAnia = false;
                        toRight(llRightTip);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the bottom bar returns (for managers only), the go-to-top
                // label drops in and the counter slides out. While scrolling, the reverse happens.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toTop(llBottom);
                    llGotoTop.animate().translationY(0).setDuration(200).start();
                    tvGoToCount.animate().translationY(tvGoToCount.getHeight()).setDuration(200).start();
                } else {
                    toBottom(llBottom);
                    llGotoTop.animate().translationY(-llGotoTop.getHeight()).setDuration(200).start();
                    tvGoToCount.animate().translationY(0).setDuration(200).start();
                }
            }
        });
        llRightTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tip smoothly scrolls the list back to the header.
                rvList.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Asks for storage write access and shows the reason dialog before the system prompt. When
     * every permission is granted, it opens the picker for up to 9 images, and the picker reports
     * back through setSelectPicture.
     */
    private void reqStoragePermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {

                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    // A permanent denial is only reported with a toast; no settings page is
                    // opened.
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // A partial grant does nothing.
                        if (allGranted)
                            mPictureSelectHelper.selectImg(9, false);
                    }
                });
    }

    /**
     * Same flow as reqStoragePermission, but for the camera. When permission is granted, it opens
     * the camera through the same picture helper.
     */
    private void reqCameraPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {

                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted)
                            mPictureSelectHelper.openCamera(false);
                    }
                });
    }

    /**
     * Returns the largest of the per-span positions; {7, 8} gives 8. The array must have at least
     * one element.
     */
    private int findMax(int[] into) {
        int pos = into[0];
        for (int value : into) {
            if (value > pos) {
                pos = value;
            }
        }
        return pos;
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        ivBack = findViewById(R.id.ivBack);
        rvList = findViewById(R.id.rvList);
        tvDelete = findViewById(R.id.tvDelete);
        tvAdd = findViewById(R.id.tvAdd);
        llBottom = findViewById(R.id.llBottom);
        ivSeeActive = findViewById(R.id.ivSeeActive);
        tvTitle = findViewById(R.id.tvTitle);
        rlTop = findViewById(R.id.rlTop);
        // Top padding is the status bar height plus 6 dp, so the bar's content sits below the
        // status bar area.
        rlTop.setPadding(0, StatusBarUtils.getStatusBarHeight(this) + SizeUtils.dp2px(6), 0, getResources().getDimensionPixelSize(R.dimen.margin_15));
        ivShare = findViewById(R.id.ivShare);
        clShareLogo = findViewById(R.id.clShareLogo);
        ivShareBg = findViewById(R.id.ivShareBg);
        ivShareClubLogo = findViewById(R.id.ivShareClubLogo);
        ivShareLocation = findViewById(R.id.ivShareLocation);
        ivShareClubName = findViewById(R.id.ivShareClubName);
        ivShareClubAddress = findViewById(R.id.ivShareClubAddress);
        ivShareActiveTime = findViewById(R.id.ivShareActiveTime);
        ivBack2 = findViewById(R.id.ivBack2);
        llBack = findViewById(R.id.llBack);
        llEmpty = findViewById(R.id.llEmpty);
        llRightTip = findViewById(R.id.llRightTip);
        tvGoToCount = findViewById(R.id.tvGoToCount);
        llGotoTop = findViewById(R.id.llGotoTop);

        // This only prepares the header factory. The adapter builds the header view itself later.
        createHeader();
    }

    private void createHeader() {
        // The adapter calls onCreateView when it needs the header, so every header field below
        // stays null until then. initHeaderData checks tvName to detect this.
        itemHeader = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_miniclub_photo, null);
                tvName = mHeaderView.findViewById(R.id.tvName);
                ivEdit = mHeaderView.findViewById(R.id.ivEdit);
                tvSeeCount = mHeaderView.findViewById(R.id.tvSeeCount);
                iv2 = mHeaderView.findViewById(R.id.iv2);
                tvTime = mHeaderView.findViewById(R.id.tvTime);
                tvAddress = mHeaderView.findViewById(R.id.tvAddress);
                llTotalCount = mHeaderView.findViewById(R.id.llTotalCount);
                tvCount = mHeaderView.findViewById(R.id.tvCount);
                llClub = mHeaderView.findViewById(R.id.llClub);
                ivClubLogo = mHeaderView.findViewById(R.id.ivClubLogo);
                tvClubName = mHeaderView.findViewById(R.id.tvClubName);
                // Mode 1 hides the address row. The edit icon is offered only to managers outside
                // mode 1, judged by canManage as it stands when the view is built.
                if (from == 1) {
                    iv2.setVisibility(View.GONE);
                    tvAddress.setVisibility(View.GONE);
                }

                if (from != 1 && canManage) {
                    ivEdit.setVisibility(View.VISIBLE);
                }
                ivEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit screen with request code 1 and the current image list.
                        // onActivityResult reloads the album when that screen returns needFresh.
                        WillUriRouter.startActForResult(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubCreatePhotoActivity", new StartMiniClubCreatePhotoActivity(activity_id, club_id, photo_id, name, mClubPhotoImgAdapter.getAllData()), 1);
                    }
                });
                llClub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Club albums open the club page and organisation albums open the
                        // organisation page, both with club_id.
                        if (!isOrg)
                            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id));
                        else
                            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.organization.OrganizationInfoActivity", new StartOrganizationInfoActivity(club_id));
                    }
                });
                // Fills the new header with data that is already loaded, because all() sets
                // mDetailBean before the adapter first asks for the header.
                initHeaderData();
                return mHeaderView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
    }

    /**
     * Returns early while the header view has not been built. Both all() and onCreateView call
     * this method, so whichever runs last fills the header.
     */
    private void initHeaderData() {
        if (tvName == null) return;
        tvName.setText(name);
        if (mDetailBean.img_list != null) {
            tvCount.setText("" + mDetailBean.img_list.size());
        }
        // The address shows only for a non-organisation album whose activity has an address,
        // outside mode 1. Otherwise the row is hidden.
        if (mDetailBean.activity_info != null && !TextUtils.isEmpty(mDetailBean.activity_info.address) && from != 1 && !isOrg) {
            tvAddress.setText(mDetailBean.activity_info.address);
        } else {
            iv2.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
        }
        tvSeeCount.setText("浏览 " + mDetailBean.view_count + "次");
        tvTime.setText(timeStr);

        // Club albums read club_info and organisation albums read org_info; the object that
        // doesn't match isOrg is never touched.
        if (!isOrg) {
            tvClubName.setText(mDetailBean.club_info.name);
            GlideUtils.loadCircleImage(getActivity(), ivClubLogo, mDetailBean.club_info.logo);
        } else {
            tvClubName.setText(mDetailBean.org_info.name);
            GlideUtils.loadCircleImage(getActivity(), ivClubLogo, mDetailBean.org_info.logo);
        }
    }

    /**
     * In mode 1 this toggles multi-select delete. Entering the mode marks every item to show its
     * selector; leaving it clears the selection flags, the counters and the labels. In other modes
     * it asks to delete the whole album, which ends in deleteAllSuccess.
     */
    private void deleteBtnClick() {
        if (from == 1) {
            //精彩瞬间
            deleteClickStatus = !deleteClickStatus;
            if (deleteClickStatus) {
                tvDelete.setText("取消删除");
                tvAdd.setText("确定删除");
                for (ClubPhotoImgBean itemData : mClubPhotoImgAdapter.getAllData()) {
                    itemData.showSelect = true;
                }
            } else {
                selectCount = 0;
                imgIds.clear();
                tvDelete.setText("选择删除");
                tvAdd.setText("上传");
                for (ClubPhotoImgBean itemData : mClubPhotoImgAdapter.getAllData()) {
                    itemData.showSelect = false;
                    itemData.selected = false;
                }
            }
            // A full refresh, because the flags of every item changed.
            mClubPhotoImgAdapter.notifyDataSetChanged();
        } else {
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("温馨提示", "确定要删除" + name + "相册吗？", "删除", "取消"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mMiniClubPhotoDetailPresenter.deleteAll(club_id, photo_id);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code and the needFresh extra are checked. Any child screen that returns
        // RESULT_OK with needFresh triggers a reload, whatever its request code.
        if (resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("needFresh", false)) {
                requestDetail();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In mode 1 with fewer than 3 images a warning dialog appears; only its exit button is
        // wired here, and it finishes the screen. With 3 or more images, or in any other mode, the
        // screen finishes directly.
        if (from == 1) {
            if (mClubPhotoImgAdapter.getAllData().size() < 3) {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("提示", "您当前相册的照片少于3张，无法在主页展示精彩瞬间相册？", "继续上传", "确认离开"));
                dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();
            } else {
                finish();
            }
        } else
            finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the detail, create-photo and upload presenters.
        if (mMiniClubPhotoDetailPresenter != null)
            mMiniClubPhotoDetailPresenter.onDestroy();
        if (mMiniClubCreatePhotoPresenter != null)
            mMiniClubCreatePhotoPresenter.onDestroy();
        if (mUploadFilePresenter != null)
            mUploadFilePresenter.onDestroy();
    }

    @Override
    public void all(ClubPhotoDetailBean bean) {
        mDetailBean = bean;
        name = mDetailBean.name;
        if (mDetailBean.activity_info != null) {
            activity_id = mDetailBean.activity_info.activity_id;
            // starttime and endtime are in seconds, hence the * 1000 for date text. When starttime
            // is 0, the start_time and end_time strings are parsed instead, and Long.parseLong
            // throws if they are not numbers.
            long startTime = mDetailBean.activity_info.starttime;
            long endTime = mDetailBean.activity_info.endtime;
            if (startTime == 0) {
                startTime = Long.parseLong(mDetailBean.activity_info.start_time);
                endTime = Long.parseLong(mDetailBean.activity_info.end_time);
            }
            String startDate = TimeUtils.longTimeToStrYYMM(startTime * 1000);
            String startTimeDate = TimeUtils.mil2HHmm(startTime);
            String startDateWeek = WeekTextUtils.getWeekFromDate(startTime * 1000);

            String endTimeDateAll = TimeUtils.longTimeToStrYYMM(endTime * 1000);
            String endTimeDate = TimeUtils.mil2HHmm(endTime);
            String endDateWeek = WeekTextUtils.getWeekFromDate(endTime * 1000);
            // A same-day range gives "<date> <weekday> <start>-<end>". Otherwise the end part
            // repeats its own date and weekday.
            if (TimeUtils.isSameDay(startTime, endTime)) {
                timeStr = startDate + " " + startDateWeek + " " + startTimeDate + "-" + endTimeDate;
            } else {
                timeStr = startDate + " " + startDateWeek + " " + startTimeDate + "-" + endTimeDateAll + " " + endDateWeek + " " + endTimeDate;
            }

            // With no activity address the share card hides its address row. The club or
            // organisation address set further down replaces this text when it is present.
            if (TextUtils.isEmpty(mDetailBean.activity_info.address)) {
                ivShareLocation.setVisibility(View.GONE);
                ivShareClubAddress.setVisibility(View.GONE);
            } else {
                ivShareClubAddress.setText(mDetailBean.activity_info.address);
            }
        } else {
            // Without an activity, the time line uses the album's updated timestamp followed by an
            // "updated" suffix.
            String clubTimeDateAll = TimeUtils.longTimeToStrYYMM(mDetailBean.updated * 1000L);
            String clubTimeDate = TimeUtils.mil2HHmm(mDetailBean.updated);
            String clubDateWeek = WeekTextUtils.getWeekFromDate(mDetailBean.updated * 1000L);
            timeStr = clubTimeDateAll + " " + clubDateWeek + " " + clubTimeDate + "更新";
        }
        initHeaderData();
        // The images are cleared before being re-added so reloads don't duplicate them, while the
        // header item is added only on the first load.
        mClubPhotoImgAdapter.clear();
        if (!addHeader) {
            addHeader = true;
            mClubPhotoImgAdapter.addHeader(itemHeader);
        }
        mClubPhotoImgAdapter.addAll(mDetailBean.img_list);
        canManage = mDetailBean.has_manage > 0;
        if (canManage) {
            // Managers and other users get different end-of-list footers.
            mClubPhotoImgAdapter.setNoMore(R.layout.view_common_nomore2);
        } else {
            mClubPhotoImgAdapter.setNoMore(R.layout.view_common_nomore);
        }
        // For an empty album the empty view and the empty footer are shown and sharing is hidden;
        // mode 1 also hides the delete button.
        if (mClubPhotoImgAdapter.getAllData().size() == 0) {
            if (from == 1) {
                tvDelete.setVisibility(View.GONE);
            }
            llEmpty.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.GONE);
            mClubPhotoImgAdapter.setNoMore(R.layout.view_empty_0);
        } else {
            ivShare.setVisibility(View.VISIBLE);

            if (from == 1) {
                tvDelete.setText("选择删除");
            }
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
        mClubPhotoImgAdapter.stopMore();

        if (canManage) {
            llBottom.setVisibility(View.VISIBLE);
            if (mClubPhotoImgAdapter.getAllData().size() > 0) {
                tvDelete.setVisibility(View.VISIBLE);
            } else {
                if (from == 1) {
                    tvDelete.setVisibility(View.GONE);
                }
            }
        }


        // The share card's background is the first image's URL with an image-processing query
        // appended. With no images, the background is left unchanged.
        if (mDetailBean.img_list != null && mDetailBean.img_list.size() > 0)
            GlideUtils.loadOriginalCropImageView(this, ivShareBg, mDetailBean.img_list.get(0).pics + "?x-oss-process=img/s/1000/1000");
        ivShareActiveTime.setText(timeStr);
        if (!isOrg) {
            if (TextUtils.isEmpty(mDetailBean.club_info.address)) {
                ivShareLocation.setVisibility(View.GONE);
                ivShareClubAddress.setVisibility(View.GONE);
            } else {
                ivShareClubAddress.setText(mDetailBean.club_info.address);
            }
            GlideUtils.loadCircleImage(this, ivShareClubLogo, mDetailBean.club_info.logo);
            ivShareClubName.setText(mDetailBean.club_info.name);
        } else {
            if (TextUtils.isEmpty(mDetailBean.org_info.address)) {
                ivShareLocation.setVisibility(View.GONE);
                ivShareClubAddress.setVisibility(View.GONE);
            } else {
                ivShareClubAddress.setText(mDetailBean.org_info.address);
            }
            GlideUtils.loadCircleImage(this, ivShareClubLogo, mDetailBean.org_info.logo);
            ivShareClubName.setText(mDetailBean.org_info.name);
        }
        // Waits 200 ms after the share card has been filled before possibly showing the WX dialog,
        // which takes a screenshot of that card.
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                showToWXDlg();
            }
        }, 200);
    }

    /**
     * The dialog is shown at most once per launch, and only when the album has at least one image.
     * The share card is captured and compressed to form the dialog image.
     */
    private void showToWXDlg() {
        if (!needShowDlg) return;
        if (mClubPhotoImgAdapter.getAllData().size() > 0) {
            needShowDlg = false;
            Bitmap bitmap = ScreenShortUtil.viewScreenShot(getActivity(), clShareLogo, true);
            Bitmap logo = BitmapUtils.compressBitmap(bitmap, 120);
            MiniClubPhotoShareWXDialog shareWXDialog = new MiniClubPhotoShareWXDialog(this, logo, mDetailBean.wechat_group_num, new MiniClubPhotoShareWXDialog.OnExportSelectListener() {
                @Override
                public void onSendWXClick() {
                    // The send path sets the flag before uploading, so the shared upload callback
                    // takes the WX branch. It saves the image to a local file, uploads it, and
                    // uploadFileSuccess forwards the remote URL to sendToWX.
                    needUploadWXPic = true;
                    String s = saveToCache(logo);
                    if (!TextUtils.isEmpty(s)) {
                        mUploadFilePresenter.getJDKey(s, "qd-willpro-img");
                    } else {
                        // An empty path means the save failed. Clearing the flag lets the next
                        // upload result go to the album again.
                        needUploadWXPic = false;
                        ToastUtil.showShort("分享失败，请稍后重试");
                    }
                }

                @Override
                public void onShareWXClick() {
                    toShare();
                }
            });
            shareWXDialog.show();
        }
    }

    /**
     * Records a share statistic, captures the share card and shares it as a mini program card. The
     * page path carries club_id, or orgid for organisations, plus photo_id.
     */
    private void toShare() {
        mClubImgStatisticsPresenter.add_photo_view(club_id, photo_id, 0, 4);
        if (mClubPhotoImgAdapter != null) {
            Bitmap bitmap = ScreenShortUtil.viewScreenShot(getActivity(), clShareLogo, true);
            if (!isOrg) {
                ShareMiniProgramUtils.shareMiniProgram(getActivity(), "相册｜" + name, "", bitmap, "YOUR_MINI_PROGRAM_ID", "/packageMiniClub/pages/club/Album?club_id=" + club_id + "&photo_id=" + photo_id);
            } else {
                ShareMiniProgramUtils.shareMiniProgram(getActivity(), "相册｜" + name, "", bitmap, "YOUR_MINI_PROGRAM_ID", "/packageMiniClub/pages/club/Album?orgid=" + club_id + "&photo_id=" + photo_id);
            }
        }
    }

    /**
     * Slides the view back to its laid-out position over 200 ms; toRight moves it out to offset.
     */
    private void toLeft(View target) {
        target.animate()
                .translationX(0)
                .setDuration(200)
                .start();
    }

    private void toRight(final View target) {
        target.animate()
                .translationX(offset)
                .setDuration(200)
                .start();
    }

    private void toBottom(final View target) {
        // Managers only. Moving down by the view's own height slides the bottom bar out; toTop
        // brings it back to 0.
        if (!canManage) return;
        target.animate()
                .translationY(target.getHeight())
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                })
                .start();
    }

    private void toTop(final View target) {
        if (!canManage) return;
        target.animate()
                .translationY(0)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                })
                .start();
    }

    @Override
    public void updatePhotoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void updatePhotoSuccess() {
        // The new images are attached to the album: other screens are notified, the loader closes
        // and the album reloads.
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        LoadingDialogUtil.getInstance().dismiss();
        requestDetail();
    }

    /**
     * Loads the album. Clubs and organisations load through different presenter calls, and isOrg
     * decides which is used.
     */
    private void requestDetail() {
        if (!isOrg) {
            mMiniClubPhotoDetailPresenter.all(club_id, photo_id);
        } else {
            mMiniClubPhotoDetailPresenter.orgAll(club_id, photo_id);
        }
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> mSelectedPictures) {
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");

        mNeedUploadPicList.clear();
        mAlreadyUploadPicList.clear();
        uploadPicListPosition = 0;
        for (LocalMedia path : mSelectedPictures) {
            mNeedUploadPicList.add(path.getAvailablePath());
        }
        if (mNeedUploadPicList.size() > 0)
            uploadImgs();
    }

    /**
     * Each call uploads one path, and uploadFileSuccess advances the index and calls back in, so
     * files go strictly in order. After the last file the URL list is flattened: toString gives
     * "[u1, u2]" and the regex removes brackets, spaces and the text null, leaving "u1,u2". The
     * flattened string is then attached to the album with the create-photo presenter.
     */
    private void uploadImgs() {
        if (mNeedUploadPicList.size() > uploadPicListPosition) {
            mUploadFilePresenter.getJDKey(mNeedUploadPicList.get(uploadPicListPosition), "qd-willpro-img");
        } else {
            String replaceAll = mAlreadyUploadPicList.toString().replaceAll("(?:\\[|null|\\]| +)", "");
            mMiniClubCreatePhotoPresenter.uploadClubPhoto(0, club_id, photo_id, replaceAll);
        }
    }

    @Override
    public void uploadFileFailed() {
        needUploadWXPic = false;
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void uploadFileSuccess(String remoteUrl) {
        // The WX branch stores the uploaded image URL, builds the album page path with auth=1 and
        // passes it to the robot send presenter together with the album title.
        if (needUploadWXPic) {
            needUploadWXPic = false;
            wxShareLogo = remoteUrl;
            String url = "packageMiniClub/pages/club/Album.html?club_id=" + club_id + "&photo_id=" +photo_id + "&auth=1";
            mClubRobotSendWXPresenter.sendToWX(club_id, 2, "相册｜" + name, url, wxShareLogo);
        } else {
            // The batch branch records the URL and moves on to the next file, or to the final
            // attach step.
            uploadPicListPosition++;
            mAlreadyUploadPicList.add(remoteUrl);
            uploadImgs();
        }
    }

    @Override
    public void createPhotoFailed() {

    }

    @Override
    public void createPhotoSuccess(ClubCreatePhotoBean bean) {

    }

    @Override
    public void deleteAllFailed() {

    }

    @Override
    public void deleteAllSuccess() {
        // The whole album is gone: show a toast, notify other screens and close.
        ToastUtil.showShort(AppUtils.getApp(), "删除成功");
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        finish();
    }

    @Override
    public void deleteImgFailed() {

    }

    @Override
    public void deleteImgSuccess() {
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        List<ClubPhotoImgBean> allData = mClubPhotoImgAdapter.getAllData();
        // match whole ids, so that e.g. id 1 is not taken for a part of "12"
        List<String> deletedIds = Arrays.asList(ids.split(","));
        for (ClubPhotoImgBean bean : allData) {
            if (deletedIds.contains(bean.id + "")) {
                mClubPhotoImgAdapter.remove(bean);
            }
        }
        imgIds.clear();
        ids = "";
        selectCount = 0;
        tvAdd.setText("确定删除");
        // Updates the header's photo count from the rows that remain.
        tvCount.setText("" + mClubPhotoImgAdapter.getAllData().size());
        if (mClubPhotoImgAdapter.getAllData().size() == 0) {
            if (from == 1) {
                tvDelete.setVisibility(View.GONE);
            }

            deleteClickStatus = false;
            tvAdd.setText("上传");
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendToWXFailed() {

    }

    @Override
    public void sendToWXSuccess() {

    }

    /**
     * Writes the bitmap as a PNG under the app's external files directory in img/temp/, named by
     * the current millisecond time. Returns the full path, or an empty string when saving fails,
     * which onSendWXClick checks.
     */
    private String saveToCache(Bitmap bitmap) {
        String cachePath = AppUtils.getApp().getExternalFilesDir("") + "/img/temp/";
        String fileName = System.currentTimeMillis() + ".png";
        boolean bitmapToCache = SaveBitmapToPhoto.saveBitmapToCache(cachePath, fileName, bitmap);
        if (bitmapToCache) {
            return cachePath + fileName;
        } else {
            return "";
        }
    }
}
