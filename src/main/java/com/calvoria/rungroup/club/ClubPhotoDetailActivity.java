/*
 * Shows one club album: it loads the album's details and images into a two-column staggered grid,
 * and when can_up is 1 it shows controls to edit, delete or add photos. initData builds the
 * presenters and asks ClubPhotoDetailPresenter for the album, and the all callback fills the
 * header and the grid. Adding photos runs from PhotoDialog through a permission request to
 * PictureSelectHelper, whose setSelectPicture starts an upload chain that sends one file at a time
 * through uploadFileSuccess; the joined results then go to
 * ClubCreatePhotoPresenter.uploadClubPhoto. Deleting the album or adding photos successfully posts
 * RefreshClubPhotoEvent on the default EventBus, and the edit, delete and add actions are each
 * refused with a toast unless club_vip_status is 1.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.calvoria.rungroup.club.adapter.ClubPhotoImgAdapter;
import com.calvoria.rungroup.club.presenter.ClubCreatePhotoPresenter;
import com.calvoria.rungroup.club.presenter.ClubPhotoDetailPresenter;
import com.calvoria.rungroup.club.view.IClubCreatePhotoView;
import com.calvoria.rungroup.club.view.IClubPhotoDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;
import com.calvoria.zbase.bean.ClubPhotoDetailBean;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.RefreshClubPhotoEvent;
import com.calvoria.zbase.itemdecoration.StaggeredDividerItemDecorationFind;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.CenterAlignImageSpan;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**俱乐部回忆相册详情页面
 */
public class ClubPhotoDetailActivity extends BaseActivity implements IClubPhotoDetailView,IClubCreatePhotoView, IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener{

    private RecyclerView rvList;
    private ClubPhotoImgAdapter mClubPhotoImgAdapter;
    private int company_id;//俱乐部公司ID
    private ClubPhotoDetailPresenter mClubPhotoDetailPresenter;
    private int club_id;//俱乐部
    private int photo_id;//相册ID
    private ClubCreatePhotoPresenter mClubCreatePhotoPresenter;
    private ImageView ivBack;
    private String name;//相册名
    private TextView tvName;
    private TextView tvContent;
    private TextView tvCount;
    private TextView tvDelete;
    private TextView tvAdd;
    private LinearLayout llBottom;
    private ImageView ivEdit;
    private View vLine;
    private RelativeLayout rlTop;
    private String desc;
    private TextView tvDesc;
    private PictureSelectHelper mPictureSelectHelper;
    private PhotoDialog mPhotoDialog;
    /**
     * Local paths of the pictures picked in setSelectPicture, uploaded in list order.
     */
    private List<String> mNeedUploadPicList;
    /**
     * Index of the next path in mNeedUploadPicList to upload; it is reset to 0 for each selection
     * and advanced only on a successful upload.
     */
    private int uploadPicListPosition;
    private UploadFilePresenter mUploadFilePresenter;
    /**
     * Strings returned by each successful upload, in the same order as their paths, later joined
     * into one comma-separated value.
     */
    private List<String> mAlreadyUploadPicList;
    private String club_type_name;//玩乐部的名字
    /**
     * Stays 0 when there is no current run group info, which blocks the edit, delete and add
     * actions.
     */
    private int club_vip_status;//玩乐部的vip状态
    private String mLogo;

    /**
     * The extra keys here must match the ones read in initData; a missing int extra reads back as
     * 0 there.
     */
    public static void startAct(Context context, int company_id, int club_id, int photo_id, String mLogo){
        Intent intent=new Intent(context,ClubPhotoDetailActivity.class);
        intent.putExtra("company_id",company_id);
        intent.putExtra("club_id",club_id);
        intent.putExtra("photo_id",photo_id);
        intent.putExtra("mLogo",mLogo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_photo_detail;
    }

    /**
     * Relies on initView having already assigned the views, since it changes their visibility and
     * attaches the adapter to rvList.
     */
    @Override
    public void initData() {
        // The edit, delete and add controls are made visible only when can_up is 1; otherwise they
        // keep the visibility set in the layout.
        int canUp=BaseApplication.instance().getCurrentClubInfo().group_info.can_up;

        company_id=getIntent().getIntExtra("company_id",0);
        club_id=getIntent().getIntExtra("club_id",0);
        photo_id=getIntent().getIntExtra("photo_id",0);
        mLogo=getIntent().getStringExtra("mLogo");

        // Without current run group info this falls back to a default name and a status of 0, so
        // every guarded action shows the stopped toast.
        RunGroupDetailBean currentRunGroupInfo= BaseApplication.instance().getCurrentRunGroupInfo();
        club_type_name=currentRunGroupInfo!=null?currentRunGroupInfo.club_type_name:"俱乐部";
        club_vip_status=currentRunGroupInfo!=null?currentRunGroupInfo.club_vip_status:0;

        mNeedUploadPicList=new ArrayList<>();
        mAlreadyUploadPicList=new ArrayList<>();

        if (canUp==1){
            ivEdit.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }

        // Two vertical columns. With the item animator removed, the clear-then-addAll reload in
        // all() redraws items without change animations.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        rvList.setItemAnimator(null);
        StaggeredDividerItemDecorationFind staggeredDividerItemDecoration=new StaggeredDividerItemDecorationFind(this,10);
        rvList.addItemDecoration(staggeredDividerItemDecoration);

        mClubPhotoImgAdapter=new ClubPhotoImgAdapter(this);
        rvList.setAdapter(mClubPhotoImgAdapter);

        mClubPhotoDetailPresenter=new ClubPhotoDetailPresenter(this);
        // First load of the album; the result arrives in all(), which also handles later reloads
        // after an edit or an upload.
        mClubPhotoDetailPresenter.all(company_id,club_id,photo_id);

        mClubCreatePhotoPresenter=new ClubCreatePhotoPresenter(this);
        mPhotoDialog=new PhotoDialog();
        mPictureSelectHelper=new PictureSelectHelper(this,this);
        mUploadFilePresenter=new UploadFilePresenter(this);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the edit form with the name and desc from the last all() result, which are null
        // until that load arrives; the form's result comes back in onActivityResult.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (club_vip_status!=1){
                    String text=club_type_name+"已停用，不可操作";
                    ToastUtil.showShort(text);
                    return;
                }
                ClubCreatePhotoActivity.startActForResult(getActivity(),company_id,club_id,name,desc,photo_id,mLogo,true);
            }
        });

        // Opens the image viewer at the tapped index and passes the adapter's full list along with
        // the album ids.
        mClubPhotoImgAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ClubPhotoImgBean clubPhotoImgBean=mClubPhotoImgAdapter.getItem(position);
                ClubPhotoImgActivity.startAct(getActivity(),company_id,club_id,photo_id,position,mClubPhotoImgAdapter.getAllData());
            }
        });

        // The confirmation message quotes the name currently shown in tvName; the delete request
        // is sent only after the user confirms, and success is handled in deleteAllSuccess.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (club_vip_status!=1){
                    String text=club_type_name+"已停用，不可操作";
                    ToastUtil.showShort(text);
                    return;
                }

                CommonConfirmDialog commonConfirmDialog=new CommonConfirmDialog();
                commonConfirmDialog.initData(new CommonConfirmDialog.InitBean("温馨提示","确定要删除"+tvName.getText().toString().trim()+"相册吗？","删除","取消"));
                commonConfirmDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        commonConfirmDialog.dismiss();
                        mClubPhotoDetailPresenter.deleteAll(company_id,club_id,photo_id);
                    }
                });
                commonConfirmDialog.show();
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (club_vip_status!=1){
                    String text=club_type_name+"已停用，不可操作";
                    ToastUtil.showShort(text);
                    return;
                }

                // Offers the camera or gallery choice; each choice is handled by the listener set
                // below.
                mPhotoDialog.showDilaog(getSupportFragmentManager(),"photo");
            }
        });

        // Each choice first goes through a permission request, and picking starts only after the
        // permission is granted.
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
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);

        ivBack=findViewById(R.id.ivBack);
        rvList=findViewById(R.id.rvList);
        tvName=findViewById(R.id.tvName);
        tvContent=findViewById(R.id.tvContent);
        tvCount=findViewById(R.id.tvCount);
        vLine=findViewById(R.id.vLine);
        tvDelete=findViewById(R.id.tvDelete);
        tvAdd=findViewById(R.id.tvAdd);
        llBottom=findViewById(R.id.llBottom);
        ivEdit=findViewById(R.id.ivEdit);
        tvDesc=findViewById(R.id.tvDesc);

        // The status bar background is hidden, so the header is padded down by the status bar
        // height to keep its content below the bar.
        rlTop=findViewById(R.id.rlTop);
        rlTop.setPadding(0,StatusBarUtils.getStatusBarHeight(this),0,0);
    }

    @Override
    public void all(ClubPhotoDetailBean clubPhotoDetailBean) {
        // Clearing before addAll makes each call replace the grid instead of appending to it, so
        // reloads after an edit or an upload do not duplicate images.
        mClubPhotoImgAdapter.clear();
        mClubPhotoImgAdapter.addAll(clubPhotoDetailBean.img_list);

        name=clubPhotoDetailBean.name;
        desc=clubPhotoDetailBean.desc;
        tvName.setText(name);
        if (TextUtils.isEmpty(desc)){
            tvDesc.setVisibility(View.GONE);
        }else {
            tvDesc.setVisibility(View.VISIBLE);

            // An image span needs explicit bounds or it draws at zero size; here they come from
            // the drawable's minimum width and height.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_club_photo_desc);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
            // The three leading spaces give the span room: it covers only index 0, so the icon
            // replaces the first space and the other two separate it from the text. For example,
            // desc "Spring run" shows as the icon, two spaces, then "Spring run".
            SpannableString spannableString = new SpannableString("   "+desc);
            spannableString.setSpan(span, 0, 1, 1);
            tvDesc.setText(spannableString);
        }

        String username=clubPhotoDetailBean.username;
        String created=clubPhotoDetailBean.created;
        String content=username+" 创建于"+created;
        tvContent.setText(content);

        // The count is read from the adapter after addAll, so 12 images, for example, show as
        // "12张".
        int count=mClubPhotoImgAdapter.getCount();
        String countText=count+"张";
        tvCount.setText(countText);
    }

    @Override
    public void createPhotoSuccess(ClubCreatePhotoBean clubCreatePhotoBean) {

    }

    /**
     * Any result with RESULT_OK and needFresh set to true reloads the album; requestCode is not
     * checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK && data!=null){
            boolean needFresh=data.getBooleanExtra("needFresh",false);
            if (needFresh){
                mClubPhotoDetailPresenter.all(company_id,club_id,photo_id);
            }
        }
    }

    /**
     * Only closes the waiting dialog; nothing else on this screen depends on that callback.
     */
    @Override
    public void createPhotoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * The presenters are released after super.onDestroy, each behind a null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubPhotoDetailPresenter!=null){
            mClubPhotoDetailPresenter.onDestroy();
        }
        if (mClubCreatePhotoPresenter!=null){
            mClubCreatePhotoPresenter.onDestroy();
        }
        if (mUploadFilePresenter!=null){
            mUploadFilePresenter.onDestroy();
        }
    }

    /**
     * Posting RefreshClubPhotoEvent lets subscribed screens update their album lists before this
     * screen closes.
     */
    @Override
    public void deleteAllSuccess() {
        ToastUtil.showShort(AppUtils.getApp(),"删除成功");
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        finish();
    }

    @Override
    public void deleteAllFailed() {

    }

    /**
     * 请求相机权限
     */
    private void reqCameraPermission() {
        // The explanation dialog appears only before the system request, when beforeRequest is
        // true. If the user has to be sent to settings, only a toast is shown, and the camera
        // opens only when every requested permission is granted.
        PermissionX.init(this)
                .permissions("android.permission.CAMERA")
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
     * 请求sd卡读写权限
     */
    private void reqStoragePermission() {
        // Same flow as the camera request, but for storage and with reason dialog type 4; once the
        // permission is granted it calls selectImg with 9 and false.
        PermissionX.init(this)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE")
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
                            mPictureSelectHelper.selectImg(9,false);
                        }
                    }
                });
    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectList) {
        // The waiting dialog is shown before the uploads start, and it is closed later by the
        // failure callbacks or by updatePhotoSuccess.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(),"");
        // Both lists and the index are reset so that a new selection never mixes with an earlier
        // upload that may have stopped partway.
        mNeedUploadPicList.clear();
        mAlreadyUploadPicList.clear();

        uploadPicListPosition=0;
        for (LocalMedia localMedia : selectList) {
            mNeedUploadPicList.add(localMedia.getAvailablePath());
        }
        if (mNeedUploadPicList.size()>0){
            uploadImgs();
        }
    }

    /**
     * A failed upload ends the chain: the index is not advanced and uploadImgs is not called
     * again, so no uploadClubPhoto request is sent for this selection.
     */
    @Override
    public void uploadFileFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void uploadFileSuccess(String s) {
        // Advances the index and then calls uploadImgs again, which either uploads the next path
        // or, after the last one, sends the joined result.
        uploadPicListPosition++;
        mAlreadyUploadPicList.add(s);
        uploadImgs();
    }

    /**
     * Uploads run one at a time. Each call either starts the upload at uploadPicListPosition or,
     * once every path is done, builds the final value and sends it.
     */
    private void uploadImgs() {
        if (mNeedUploadPicList.size()>uploadPicListPosition){
            mUploadFilePresenter.getJDKey(mNeedUploadPicList.get(uploadPicListPosition),"qd-willpro-img");
        }else {
            // List.toString gives "[a, b]", and the regex removes the brackets, the text null and
            // all spaces, so results a and b become "a,b".
            String imgUrl=mAlreadyUploadPicList.toString();
            imgUrl=imgUrl.replaceAll("(?:\\[|null|\\]| +)","");

            mClubCreatePhotoPresenter.uploadClubPhoto(company_id,club_id,photo_id,imgUrl);
        }
    }

    /**
     * The album is reloaded after the refresh event is posted, so this grid and any subscribed
     * screens both show the new photos.
     */
    @Override
    public void updatePhotoSuccess() {
        EventBus.getDefault().post(new RefreshClubPhotoEvent());
        LoadingDialogUtil.getInstance().dismiss();
        mClubPhotoDetailPresenter.all(company_id,club_id,photo_id);
    }

    @Override
    public void updatePhotoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }
}
