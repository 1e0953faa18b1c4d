/*
 * Collects feedback text, an optional contact line and up to eight images, then sends them through
 * FeedbackPresenter. mImgData holds the local paths shown in a four-column grid. While showAdd is
 * true, it also holds a trailing empty string that acts as the add tile. new_pic holds the URLs
 * the presenter returns after each upload. Picking an image runs these steps in order: permission
 * request, gallery pick with request code 5, path resolution, display, then upload. Submitting
 * sends only new_pic, and tapping a picked image opens SeeFeedImgActivity on the path list.
 */
package com.calvoria.setting.feedback;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.setting.R;
import com.calvoria.setting.feedback.adapter.FeedBackImgAdapter;
import com.calvoria.setting.feedback.adapter.FeedBackImgViewHolder;
import com.calvoria.setting.feedback.presenter.FeedbackPresenter;
import com.calvoria.setting.feedback.view.IFeedbackView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.presenter.UnSearchTreadmillPresenter;
import com.calvoria.zbase.widget.webview.view.IUnSearchTreadmillView;
import com.yalantis.ucrop.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, IFeedbackView, IUnSearchTreadmillView, FeedBackImgViewHolder.OnDeleteClickListener {
    private EditText mEtFeedback;
    private EditText mEtContactWay;
    private CommonTitleView mTitleView;
    private FeedbackPresenter mFeedbackPresenter;
    private TextView mTvSubmit;
    private ImageView keFu;
    private RecyclerView mRv;
    private FeedBackImgAdapter mFeedBackImgAdapter;
    /**
     * Local paths in grid order; the last entry is "" exactly when showAdd is true, and at most
     * eight real paths are kept.
     */
    private ArrayList<String> mImgData;
    private boolean showAdd;
    private boolean isNeedUploadDeviceInfo;
    public UnSearchTreadmillPresenter mUnSearchTreadmillPresenter;
    /**
     * Uploaded image URLs in arrival order; onDeleteClick and setFeedbackUrlFailed treat its
     * indexes as lining up with mImgData.
     */
    private ArrayList<String> new_pic;
    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {
        // new_pic is created here, so it exists before any upload callback can add to it.
        new_pic=new ArrayList<>();
        mTitleView.setTitleText("问题反馈");
        mFeedbackPresenter = new FeedbackPresenter(this);
        // The cast and field read expect the caller to pass a StartFeedBackActivity parcel under
        // the "data" extra.
        isNeedUploadDeviceInfo = ((StartFeedBackActivity)getIntent().getParcelableExtra("data")).isNeedUploadDeviceInfo;
        mUnSearchTreadmillPresenter = new UnSearchTreadmillPresenter(this);
    }

    @Override
    public void initEvent() {
        // The activity is the one click listener for back, submit and support; onClick tells them
        // apart.
        mTitleView.setBackListener(this);
        mTvSubmit.setOnClickListener(this);
        keFu.setOnClickListener(this);
        mFeedBackImgAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //拉取图片
                //显示大图
                if (showAdd && position == mFeedBackImgAdapter.getCount() - 1) {

                    // The add tile is the last adapter item only while showAdd is true; tapping it
                    // starts the permission, pick and upload chain, and any other tile opens the
                    // viewer at that position.
                    reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    Intent intent = new Intent(FeedbackActivity.this, SeeFeedImgActivity.class);
                    ArrayList<String> list= new ArrayList<>();
                    // Copies the image paths without the "" placeholder, so the viewer gets only
                    // image paths, and position still indexes this list.
                    for (int i = 0; i < mImgData.size() - (showAdd ? 1 : 0); i++) {
                        list.add(mImgData.get(i));
                    }
                    intent.putStringArrayListExtra("imgList",list);
                    intent.putExtra("position",position);

                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void initView() {
        mEtFeedback = findViewById(R.id.et_feedback);
        mEtContactWay = findViewById(R.id.et_contact_way);
        mTvSubmit = findViewById(R.id.tv_submit);
        mTitleView = findViewById(R.id.title_view);
        keFu = findViewById(R.id.keFu);
        mRv = findViewById(R.id.rvList);
        mRv.setVerticalScrollBarEnabled(false);
        mFeedBackImgAdapter = new FeedBackImgAdapter(this, this);
        // Four columns with 5dp gaps and no padding on the outer edges.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRv.setLayoutManager(gridLayoutManager);
        SpaceDecoration spaceDecoration = new SpaceDecoration(SizeUtils.dp2px(5));
        spaceDecoration.setPaddingEdgeSide(false);
        spaceDecoration.setPaddingStart(false);
        mRv.addItemDecoration(spaceDecoration);
        mRv.setAdapter(mFeedBackImgAdapter);


        // Starts with only the placeholder, so the grid shows just the add tile and showAdd is
        // true.
        mImgData = new ArrayList<>();
        mImgData.add("");
        mFeedBackImgAdapter.addAll(mImgData);
        showAdd = true;
    }

    /**
     * Asks for the given permissions through PermissionX and calls requestPermissionSuccess only
     * when every one is granted; a denial does nothing further, and a forward-to-settings case
     * only shows a toast.
     */
    private void reqPermission(String... permissions) {
        PermissionX.init(this)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> list, boolean b) {
                        // The flag marks the explanation offered before the request;
                        // PermissionReasonDialog is shown only then, so other explain callbacks
                        // show nothing.
                        if (b) {
                            explainScope.showRequestReasonDialog(
                                    new PermissionReasonDialog(FeedbackActivity.this.getActivity(),
                                            4, list)
                            );
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope forwardScope, List<String> list) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the gallery pick started in requestPermissionSuccess; cancelled
        // picks and other codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 5) {
            String realPathFromUriAboveApiAndroidK=getRealPathFromUriAboveApiAndroidK(this,data.getData());
            // A URI the resolver cannot turn into a path leaves the grid and uploads untouched.
            if (realPathFromUriAboveApiAndroidK == null) {
                return;
            }
            // Inserting at size minus one keeps the placeholder last; this path is reached only
            // from the add tile, so showAdd is true here.
            mImgData.add(mImgData.size() - 1, realPathFromUriAboveApiAndroidK);
            // Example: with seven images and the placeholder, a new pick gives nine entries;
            // dropping index 8 removes the placeholder, leaving eight images and no add tile.
            if (mImgData.size() == 9) {
                mImgData.remove(8);
                showAdd = false;
            }
            // The adapter is refilled from mImgData rather than changed in place, so it always
            // mirrors the list.
            mFeedBackImgAdapter.clear();
            mFeedBackImgAdapter.addAll(mImgData);
            // A cancelable waiting dialog covers the upload; setFeedbackUrl or
            // setFeedbackUrlFailed dismisses it when the presenter reports back.
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
            mFeedbackPresenter.getJDKey(realPathFromUriAboveApiAndroidK);
        }
    }

    public void requestPermissionSuccess() {

        // Opens the system picker over external images; the chosen URI returns to onActivityResult
        // under request code 5.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent,5);

    }

    @Override
    public void onClick(View v) {
        if (v == mTvSubmit) {
            // FastClickUtils drops rapid repeat taps so a double tap cannot send the feedback
            // twice.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            submit();
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == keFu) {
            // Opens the support contact through OpenWeChatCorpUtils with its CORP_COMMON target.
            OpenWeChatCorpUtils.openWeChatCorp(this, OpenWeChatCorpUtils.CORP_COMMON);
        }
    }

    private void submit() {
        // Validation comes before sending: empty or whitespace-only text and a missing network
        // each stop with a toast, while the contact may be empty.
        String feedbackContent = mEtFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.input_feedback);
            return;
        }
        String contactWay = mEtContactWay.getText().toString().trim();
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showLong(AppUtils.getApp(), R.string.network_error);
            return;
        }
        LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "反馈中...");
        // Sends only the URLs returned so far; an image whose upload is still pending or has
        // failed is not included.
        mFeedbackPresenter.addFeedback(feedbackContent, contactWay, new_pic);
    }

    /**
     * 根据Uri返回文件绝对路径
     * 兼容了file:///开头的 和 content://开头的情况
     */
    public static String getRealPathFromUriAboveApiAndroidK(final Context context, final Uri uri) {
        // Resolution order: document URIs by provider authority, then plain content URIs through
        // the data column, then file URIs by path; document URIs from other providers and any
        // other scheme return null.
        String filePath = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {

            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {    // MediaProvider
                // The second colon-separated part of the document id is used as the _ID row in the
                // external images table.
                String[] split = docId.split(":");
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{split[1]};
                filePath = FileUtils.getDataColumn(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {     // DownloadsProvider
                // A downloads document id is parsed as a number and appended to the public
                // downloads URI before the data column is queried.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                filePath = FileUtils.getDataColumn(context, contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            filePath = FileUtils.getDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is DownloadsProvider
     */
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri the Uri to check
     * @return Whether the Uri authority is MediaProvider
     */
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    @Override
    public void feedbackSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(), R.string.submit_feedback_success);
        // Returns RESULT_OK with an empty intent so the launching screen can tell the feedback was
        // accepted, then closes.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void feedbackFailed() {
        // Only dismisses and shows a toast; the text and images stay, so the user can submit
        // again.
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(), "失败请重试");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are created in initData, so each is null-checked before being told to
        // destroy.
        if (mFeedbackPresenter != null) {
            mFeedbackPresenter.onDestroy();
        }
        if (mUnSearchTreadmillPresenter != null) {
            mUnSearchTreadmillPresenter.onDestroy();
        }
    }


    //图片上传后返回的地址
    @Override
    public void setFeedbackUrl(String url) {
        LoadingDialogUtil.getInstance().dismiss();
        // Each successful upload adds exactly one URL, which submit later sends.
        new_pic.add(url);
    }

    @Override
    public void setFeedbackUrlFailed() {
        // Rolls back the last pick: it drops the newest URL if new_pic already has one per
        // displayed image, restores the placeholder if hidden, then removes the entry just before
        // the placeholder.
        LoadingDialogUtil.getInstance().dismiss();
        // The displayed image count excludes the placeholder; for example, two images shown and
        // two URLs stored means the newest URL is discarded.
        if (new_pic.size() >= mImgData.size() - (showAdd ? 1 : 0)) {
            new_pic.remove(new_pic.size() - 1);
        }
        if (!showAdd) {
            showAdd = true;
            mImgData.add("");
        }
        // Example: [a, b, ""] becomes [a, ""]; with eight images and no placeholder, "" is
        // appended first, so the eighth image is the one removed.
        if (mImgData.size() > 1) {
            mImgData.remove(mImgData.size() - 2);
        }
        mFeedBackImgAdapter.clear();
        mFeedBackImgAdapter.addAll(mImgData);
        LoadingDialogUtil.getInstance().dismiss();
    }



    @Override
    public void sendDeviceSuccess() {
    }

    @Override
    public void sendDeviceFailed() {
    }

    @Override
    public void onDeleteClick(int position) {
        // Any delete frees a slot, so a hidden placeholder is appended back before removing.
        if (!showAdd){
            showAdd = true;
            mImgData.add("");
        }
        // Example: with eight images, deleting at 2 appends "" and then removes index 2, leaving
        // seven images and the add tile.
        if (mImgData.size()>position){
            mImgData.remove(position);
        }
        // The same index is removed from new_pic only if a URL exists there, treating the nth URL
        // as belonging to the nth image.
        if (new_pic.size()>position){
            new_pic.remove(position);
        }
        mFeedBackImgAdapter.clear();
        mFeedBackImgAdapter.addAll(mImgData);
    }

}
