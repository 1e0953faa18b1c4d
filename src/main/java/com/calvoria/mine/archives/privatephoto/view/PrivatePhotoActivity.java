/*
 * Lists the user's private photos as groups with pull-to-refresh and load-more, and lets the user
 * pick two photos for a contrast view, open one for deletion, or take or choose a new one to
 * upload. Pages arrive in setPrivatePhoto, which accumulates the groups in mPrivatePhotoBean and
 * in the adapter, and the adapter shares the same group objects. While ContrastPopup is showing,
 * item clicks toggle selection flags counted in mCount, up to two. Otherwise a click opens
 * DeletePrivateImgActivity and remembers the clicked positions for onActivityResult. Uploading
 * runs in two stages, UploadFilePresenter first and then mPresenter.upload, and success reloads
 * from page one.
 */
package com.calvoria.mine.archives.privatephoto.view;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.calvoria.mine.archives.deleteprivate.DeletePrivateImgActivity;
import com.calvoria.mine.archives.privatephoto.adapter.PrivatePhotoAdapter;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoBean;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.mine.archives.privatephoto.contrastpop.ContrastPopup;
import com.calvoria.mine.archives.privatephoto.listener.IPrivateClickListener;
import com.calvoria.mine.archives.privatephoto.presenter.PrivatePhotoPresenter;
import com.calvoria.mine.archives.timealbum.TimeAlbumActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.prompt.PromptView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class PrivatePhotoActivity extends BaseActivity implements IPrivatePhotoView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, PhotoDialog.OnPhotoClickListener, IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener {
    private CommonTitleView mTitle;
    private EasyRecyclerView mList;
    private PrivatePhotoAdapter mAdapter;
    /**
     * Request code for DeletePrivateImgActivity, matched in onActivityResult.
     */
    private static final int DELETE_IMG = 1;
    /**
     * Group index and in-group index of the last clicked photo. onActivityResult removes the photo
     * at these positions, so they must still point to the opened photo when the result returns.
     */
    private int parentPos, childPos;
    /**
     * Set by onLoadMore and cleared at the end of every setPrivatePhoto call, so that
     * setPrivatePhoto can tell an appended page from a first page.
     */
    private boolean isLoadMore;
    private PrivatePhotoPresenter mPresenter;
    /**
     * Every group received so far, indexed by the same positions as the adapter; refreshData
     * clears it together with the adapter.
     */
    private List<PrivatePhotoBean> mPrivatePhotoBean;
    private TextView mTvContrastPhoto;
    private ContrastPopup mContrastPopup;
    /**
     * Number of photos selected in the contrast popup. The click handler keeps it between 0 and 2,
     * and it is reset whenever the popup closes.
     */
    private int mCount = 0;
    private static final String PRIVATE_IMG = "private_img";
    private static final String IMG_POSITION = "img_position";
    private PromptView mPropmt;
    private PhotoDialog mPhotoDialog;
    private UploadFilePresenter mUploadFilePresenter;
    private PictureSelectHelper mPictureSelectHelper;

    private void initRecycler() {
        mPrivatePhotoBean = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(manager);
        mAdapter = new PrivatePhotoAdapter(this, new IPrivateClickListener() {
            @Override
            public void onPrivateClickListener(PrivatePhotoChildBean bean, int parentPos, int childPos) {
                // While the contrast popup is open, clicks select up to two photos
                if (mContrastPopup.isShowing()) {
                    // The selection state is a flag stored on the child bean in the adapter's
                    // data, not in the popup.
                    boolean selected = mAdapter.getItem(parentPos).list.get(childPos).selected;
                    // A photo is selected only when fewer than two are picked and it is not
                    // already selected. Example: with mCount at 2, tapping a new photo does
                    // nothing, while tapping a selected photo takes the else-if branch and drops
                    // mCount to 1.
                    if (mCount < 2 && !selected) {
                        PrivatePhotoActivity.this.parentPos = parentPos;
                        PrivatePhotoActivity.this.childPos = childPos;
                        mCount++;
                        mContrastPopup.setTitle(mCount);
                        mContrastPopup.addImg(bean);
                        mAdapter.getItem(parentPos).list.get(childPos).selected = true;
                        mAdapter.notifyDataSetChanged();
                    } else if (selected) {
                        mAdapter.getItem(parentPos).list.get(childPos).selected = false;
                        mCount--;
                        mContrastPopup.setTitle(mCount);
                        mContrastPopup.removeImg(bean);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The positions are stored before launching, so onActivityResult knows which
                    // entry to remove.
                    PrivatePhotoActivity.this.parentPos = parentPos;
                    PrivatePhotoActivity.this.childPos = childPos;
                    Intent intent = new Intent(PrivatePhotoActivity.this, DeletePrivateImgActivity.class);
                    intent.putExtra(PRIVATE_IMG, bean);
                    intent.putExtra(IMG_POSITION, -1);
                    startActivityForResult(intent, DELETE_IMG);
                }
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore_private_photo);
        // Registers this activity as the load-more listener, so onLoadMore runs when the list's
        // end is reached.
        mAdapter.setMore(R.layout.view_more, this);
        mList.setRefreshListener(this);
        mList.setAdapter(mAdapter);
    }

    /**
     * Clears both the adapter and the accumulated list before requesting page 1, so the next
     * setPrivatePhoto rebuilds the list instead of appending to stale groups.
     */
    private void refreshData() {
        mAdapter.clear();
        mPrivatePhotoBean.clear();
        mPresenter.setPage(1);
        mPresenter.getPrivatePhoto();
    }

    /**
     * Requests CAMERA through PermissionX and shows a reason dialog before the system prompt. The
     * camera opens only if every requested permission is granted, and a permanent denial only
     * shows a toast.
     */
    private void reqCameraPermission() {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 1, deniedList));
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
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            mPictureSelectHelper.openCamera(false);
                        }
                    }
                });
    }

    /**
     * Same flow for WRITE_EXTERNAL_STORAGE, but a grant opens TimeAlbumActivity.
     */
    private void reqStoragePermission() {
        PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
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
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            Intent intent = new Intent(PrivatePhotoActivity.this, TimeAlbumActivity.class);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void showSelectDialog() {
        if (mPhotoDialog == null) {
            mPhotoDialog = new PhotoDialog();
        }

        // The listener is set on every show, so the dialog's choices reach onCameraClick and
        // onPhotoClick.
        mPhotoDialog.setOnPhotoClickListener(this);
        mPhotoDialog.showDilaog(getSupportFragmentManager(), "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_photo;
    }

    @Override
    public void getPrivatePhotoFail() {
        // A failure only stops the refresh spinner and leaves the current list as it is.
        if (mList.getSwipeToRefresh().isRefreshing()) {
            mList.setRefreshing(false);
        }
    }

    @Override
    public void initData() {
        mTitle.setTitleText(R.string.private_photo_text);
        mPresenter = new PrivatePhotoPresenter(this);
        // The first page is requested right away, and the presenter is released in onDestroy.
        mPresenter.getPrivatePhoto();
        // The popup must exist before initEvent registers its listeners and before any item click
        // checks isShowing.
        mContrastPopup = new ContrastPopup(this);
        mContrastPopup.setTitle(0);
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvContrastPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContrastPopup.setTitle(0);
                mContrastPopup.showAtLocation(mTvContrastPhoto, Gravity.BOTTOM, 0, 0);
            }
        });
        mContrastPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // However the popup closes, every selection flag in every group is cleared and the
                // popup's images are emptied, so the next contrast session starts with no
                // selection.
                for (int i = 0; i < mAdapter.getAllData().size(); i++) {
                    for (int j = 0; j < mAdapter.getAllData().get(i).list.size(); j++) {
                        mAdapter.getAllData().get(i).list.get(j).selected = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
                mContrastPopup.setTitle(mCount);
                mContrastPopup.clear();
                mCount = 0;
            }
        });
        mContrastPopup.setOnContrastListener(new ContrastPopup.OnContrastListener() {
            @Override
            public void onConfirmClick(ArrayList<PrivatePhotoChildBean> data) {
                // dismiss runs the dismiss listener above, which clears the selections before the
                // contrast screen opens.
                mContrastPopup.dismiss();
                mCount = 0;
                PrivatePhotoPresenter.startMakeContrastPhoto(PrivatePhotoActivity.this, data);
            }

            @Override
            public void onCancel() {
                mContrastPopup.dismiss();
                mCount = 0;
            }

            @Override
            public void onDelete(int count, int id) {
                // The popup reports the new count and the id of the removed photo, and the bean
                // with that id is unselected.
                mCount = count;
                mContrastPopup.setTitle(mCount);
                for (int i = 0; i < mAdapter.getAllData().size(); i++) {
                    for (int j = 0; j < mAdapter.getAllData().get(i).list.size(); j++) {
                        if (mAdapter.getAllData().get(i).list.get(j).id == id) {
                            mAdapter.getAllData().get(i).list.get(j).selected = false;
                            // break exits only the inner loop, so the scan continues through the
                            // later groups.
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mTitle.setRightIconClickListener(R.drawable.icon_camera_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });
    }

    @Override
    public void initView() {
        mTitle = findView(R.id.title);
        mList = findView(R.id.list_img);
        mPropmt = findView(R.id.prompt);
        mTvContrastPhoto = findView(R.id.tv_contrast_photo);
        initRecycler();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DELETE_IMG && resultCode == RESULT_OK) {
            // The group objects are shared with the adapter, so removing the child here also
            // changes the adapter's item, and notifyItemChanged redraws that row.
            mPrivatePhotoBean.get(parentPos).list.remove(childPos);
            // An emptied group is removed from both lists at the same index, and the screen closes
            // when no groups remain.
            if (mPrivatePhotoBean.get(parentPos).list.size() <= 0) {
                mPrivatePhotoBean.remove(parentPos);
                mAdapter.remove(parentPos);
                if (mAdapter.getAllData().size() <= 0) {
                    finish();
                }
            } else {
                mAdapter.notifyItemChanged(parentPos);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the contrast popup, which runs the dismiss cleanup, and finishes the
        // screen only when the popup is not showing.
        if (mContrastPopup.isShowing()) {
            mContrastPopup.dismiss();
        } else {
            finish();
        }
    }

    @Override
    public void onCameraClick() {
        reqCameraPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onLoadMore() {
        // No page is set here; the flag tells setPrivatePhoto to append only the new groups.
        isLoadMore = true;
        mPresenter.getPrivatePhoto();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "refresh" extra of true shows the spinner, and the list reloads from page 1 either
        // way.
        boolean isRefresh = intent.getBooleanExtra("refresh", false);
        mList.setRefreshing(isRefresh);
        refreshData();
    }

    @Override
    public void onPhotoClick() {
        reqStoragePermission();
    }

    @Override
    public void onRefresh() {
        // Refreshing is refused while the popup is open, because reloading would replace the beans
        // that carry the current selection flags.
        if (!mContrastPopup.isShowing()) {
            refreshData();
        } else {
            mList.setRefreshing(false);
        }
    }

    @Override
    public void setPrivatePhoto(List<PrivatePhotoBean> bean) {
        if (mList.getSwipeToRefresh().isRefreshing()) {
            mList.setRefreshing(false);
        }
        // On a load-more only the new groups go to the adapter; otherwise the whole accumulated
        // list is added, which after refreshData's clear is just this page. Example: a first page
        // of 3 groups followed by a load-more of 2 leaves 5 groups in both lists.
        mPrivatePhotoBean.addAll(bean);
        if (isLoadMore) {
            if (bean.size() > 0) {
                mAdapter.addAll(bean);
            } else {
                mAdapter.addAll(bean);
            }

        } else {
            mAdapter.addAll(mPrivatePhotoBean);
        }
        isLoadMore = false;
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectList) {
        if (selectList == null) {
            return;
        }
        // Only the first picked file is uploaded. The camera icon stays disabled and the loading
        // prompt stays visible until one of the upload callbacks restores them.
        if (selectList.size() > 0) {
            mUploadFilePresenter.getJDKey(selectList.get(0).getAvailablePath(), "qd-willpro-img");
            mTitle.getRightIconView().setEnabled(false);
            mPropmt.setVisibility(View.VISIBLE);
            mPropmt.showLoading();
        }
    }

    @Override
    public void uploadFileFailed() {
        // The first stage failed, so the icon and prompt are restored without a message.
        mTitle.getRightIconView().setEnabled(true);
        mPropmt.setVisibility(View.GONE);
        mPropmt.hidden();
    }

    @Override
    public void uploadFileSuccess(String url) {
        // The second stage passes the uploaded file's url to the photo presenter, and the icon
        // stays disabled until uploadPrivateImgFail or uploadPrivateImgSucess runs.
        mPresenter.upload(url);
    }

    @Override
    public void uploadPrivateImgFail() {
        mTitle.getRightIconView().setEnabled(true);
        mPropmt.setVisibility(View.GONE);
        mPropmt.hidden();
        ToastUtil.showLong(AppUtils.getApp(), "上传失败");
    }

    @Override
    public void uploadPrivateImgSucess() {
        mTitle.getRightIconView().setEnabled(true);
        mPropmt.hidden();
        // The spinner is shown and the list reloads from page 1, so the new photo appears.
        mList.setRefreshing(true);
        refreshData();
    }
}
