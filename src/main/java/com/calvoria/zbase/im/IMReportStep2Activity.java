/*
 * Collects the evidence for a report: a free-text reason and up to 9 pictures, then submits the
 * report and opens the block screen. The chosen pictures live in imgList. The adapter shows the
 * same items, plus a trailing add item whenever there is room for more. On submit, the pictures
 * are uploaded one at a time. Each upload callback re-enters uploadImgs until every picture has
 * been tried. The successful paths are then joined with commas and sent through the presenter. On
 * success, both report screens close and IMReportStep3Activity starts.
 */
package com.calvoria.zbase.im;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CommonSelectImg;
import com.calvoria.zbase.im.adapter.IMReportPicListAdapter;
import com.calvoria.zbase.im.presenter.IMSetReportPresenter;
import com.calvoria.zbase.im.view.IMSetReportView;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class IMReportStep2Activity extends BaseActivity implements
        IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener,
        IMReportPicListAdapter.OnImgDeleteClickListener, IMSetReportView {
    private CommonTitleView titleView;
    private RecyclerView rvList;
    private TextView tvNext;
    private IMReportPicListAdapter picListAdapter;
    private PictureSelectHelper mPictureSelectHelper;
    private UploadFilePresenter mUploadFilePresenter;
    /**
     * Pictures chosen so far, in order. Index i here matches adapter position i because the add
     * item, when present, is always last.
     */
    private List<CommonSelectImg> imgList;
    private TextView tvTitle;
    private String content;
    private EditText etReason;
    private TextView tvLength;
    private int type;
    private int black_type;
    private String to_user_id;
    /**
     * Index of the next picture to upload. It advances on both success and failure, so one failed
     * upload cannot stall the chain.
     */
    private int uploadPicListCount;
    /**
     * Uploaded paths, holding successful uploads only.
     */
    private List<String> imgs;
    private String msg;
    /**
     * Value sent to the server: null when no pictures were chosen, otherwise the comma-joined
     * uploaded paths.
     */
    private String img;

    private IMSetReportPresenter mIMSetReportPresenter;
    private String name;
    private String face;

    public static void startAct(Context context, String to_user_id, String name, String face, int type, String content,
                                int black_type) {
        Intent intent = new Intent(context, IMReportStep2Activity.class);
        intent.putExtra("to_user_id", to_user_id);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putExtra("name", name);
        intent.putExtra("face", face);
        intent.putExtra("black_type", black_type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_report_step2;
    }

    @Override
    public void initData() {

        type = getIntent().getIntExtra("type", 0);
        black_type = getIntent().getIntExtra("black_type", 0);
        to_user_id = getIntent().getStringExtra("to_user_id");
        content = getIntent().getStringExtra("content");
        name = getIntent().getStringExtra("name");
        face = getIntent().getStringExtra("face");

        titleView.setTitleText("举证举报");
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        picListAdapter = new IMReportPicListAdapter(this, this);
        rvList.setAdapter(picListAdapter);
        imgList = new ArrayList<>();
        imgs = new ArrayList<>();
        tvTitle.setText(content);
        // With no pictures yet, this puts the lone add item in the list.
        checkPicCount();
        mIMSetReportPresenter = new IMSetReportPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        picListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                KeyboardUtils.hideSoftInput(getActivity());
                // Only the add item opens the picker; tapping an existing picture does nothing
                // here.
                if (picListAdapter.getItem(position).addIcon) {
                    reqStoragePermission();
                }
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                msg = etReason.getText().toString();
                // Resets the upload state so a repeated tap starts a fresh upload of every
                // picture.
                uploadPicListCount = 0;
                imgs.clear();
                img = null;
                // With pictures, sending waits until the upload chain ends in uploadImgs; without
                // them, the report goes out at once with a null img.
                if (imgList.size() > 0) {
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    uploadImgs();
                    return;
                }
                sendReport();
            }
        });
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts characters, so typing "hello" shows "5/400".
                tvLength.setText(s.toString().length() + "/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rvList = findViewById(R.id.rvList);
        tvNext = findViewById(R.id.tvNext);
        tvTitle = findViewById(R.id.tvTitle);
        tvLength = findViewById(R.id.tvLength);
        etReason = findViewById(R.id.etReason);
    }

    @Override
    public void onImgDeleteClick(int position) {
        imgList.remove(position);
        picListAdapter.remove(position);
        checkPicCount();
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> listData) {
        // Clearing drops the add item too. The earlier pictures stay in imgList, so re-adding them
        // all with the new ones rebuilds the list in order.
        picListAdapter.clear();
        for (LocalMedia item : listData) {
            CommonSelectImg img = new CommonSelectImg();
            img.localPath = item.getAvailablePath();
            imgList.add(img);
        }
        picListAdapter.addAll(imgList);
        checkPicCount();
    }

    // Appends the "add picture" item while fewer than 9 pictures are chosen and none is shown yet
    private void checkPicCount() {
        // The add item goes in only below 9 pictures, and only when the adapter holds exactly the
        // pictures. This means no add item is showing yet, so repeated calls never add a second
        // one.
        if (imgList.size() < 9 && picListAdapter.getCount() == imgList.size()) {
            CommonSelectImg img = new CommonSelectImg();
            img.addIcon = true;
            picListAdapter.add(img);
        }
    }


    @Override
    public void uploadFileSuccess(String path) {
        uploadPicListCount++;
        imgs.add(path);
        uploadImgs();

    }

    @Override
    public void uploadFileFailed() {
        uploadPicListCount++;
        uploadImgs();
    }

    /**
     * Works like a loop driven by the upload callbacks. With 3 pictures where the second fails,
     * the calls run upload 0, upload 1, upload 2, then join gives "p1,p3". If every upload fails,
     * img becomes an empty string.
     */
    private void uploadImgs() {
        if (imgList.size() > uploadPicListCount) {
            mUploadFilePresenter.getJDKey(imgList.get(uploadPicListCount).localPath, "qd-willpro-img");
        } else {
            img = TextUtils.join(",", imgs);
            sendReport();
        }
    }

    private void sendReport() {
        // Also runs when no waiting dialog was shown, on the path without pictures.
        LoadingDialogUtil.getInstance().dismiss();
        // Sends the reason type chosen on the first screen, the typed text and the picture paths.
        mIMSetReportPresenter.user_black(to_user_id, type, msg, img);
    }

    @Override
    public void addReportSuccess(int black_type) {
        ActivityUtils.finishAppointActivity(IMReportStep1Activity.class, false);
        ActivityUtils.finishAppointActivity(IMReportStep2Activity.class, false);
        IMReportStep3Activity.startAct(this, to_user_id, name, face, this.black_type);
    }

    private void checkImgCount() {
        if (uploadPicListCount==imgList.size()){
            img =  TextUtils.join(",",imgList);
        }
    }

    private void reqStoragePermission(){
        // Asks for storage write permission, showing the reason dialog before the system prompt.
        // If the user has refused for good, only a toast appears.
        PermissionX.init(this)
                .permissions( Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
                        if(allGranted){
                            // Opens the picker for just the remaining slots, so 6 chosen pictures
                            // allow 3 more.
                            mPictureSelectHelper.selectImg(9 - imgList.size(), false);
                        }
                    }
                });
    }

}
