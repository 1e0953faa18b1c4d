/*
 * Lists the sections of one AI video course and runs a chosen section through camera permission, a
 * local video check and, when needed, a download before opening the training screen. A tap on a
 * row opens a detail dialog. Its start button copies the section and course fields into
 * mAiVideoSectionBean, stores the video URL and size, and asks for the camera permission.
 * checkAndStart then looks up a stored download record for that URL. It either shows the download
 * dialog or passes the local path to AITrainingActivity. A finished download writes the record and
 * calls checkAndStart again, so the second pass finds the file and starts training.
 */
package com.calvoria.ai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.ai.adapter.AIVideoActionHAdapter;
import com.calvoria.ai.widget.AIVideoActionDlg;
import com.calvoria.ai.widget.DownLoadActionDlg;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.DownLoadResourcesDao;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.List;

public class AIVideoSectionActivity extends BaseActivity {

    /**
     * Progress dialog for the current download. It is set to null on close, error and completion,
     * so the callbacks check both null and isShowing before they touch it.
     */
    private DownLoadActionDlg mDownLoadActionDlg;
    private AIVideoActionHAdapter mAIVideoActionHAdapter;
    private DownLoadResourcesDao mDownLoadResourcesDao;
    private AiVideoDetailBean mAiVideoDetailBean;
    /**
     * Created once in initData and overwritten field by field on each start click; it carries the
     * section data and, later, the local videoPath into the training screen.
     */
    private AiVideoDetailBean mAiVideoSectionBean;

    private RecyclerView rv_course_actions;
    private CommonTitleView mTitleView;
    private TextView courseName;

    /**
     * 当前单节数据
     */
    private AiVideoDetailBean.SectionList mSection;

    /**
     * 源文件总长度
     */
    private long totalSize;

    /**
     * URL of the selected section's video. It is the download source and also the key for the
     * stored download record.
     */
    private String video_src;
    /**
     * Handle of the running download, kept so the close button can cancel it.
     */
    private RequestCall mRequestCall;


    /**
     * 检测并打开播放器
     */
    private void checkAndStart() {
        // Type 2 is the same type that the download dialog passes to download, so a finished video
        // download is found here on the next check.
        DownLoadResourcesBean coursesData = mDownLoadResourcesDao.getCoursesData(2, video_src);
        // A stored record counts only when its url equals video_src exactly; a missing record or a
        // different URL shows the download dialog instead.
        if (coursesData == null || TextUtils.isEmpty(coursesData.url) || !coursesData.url.equals(video_src)) {
            mDownLoadActionDlg = new DownLoadActionDlg(getActivity(), totalSize);
            mDownLoadActionDlg.setOnDownloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDownLoadActionDlg.changeView();
                    // The file name is built from the URL's file name, so a section whose URL
                    // yields "abc" is saved as "course_video_abc.mp4".
                    download(2, video_src, "course_video_" + FileUtils.getFileNameByPath(video_src) + ".mp4");
                }
            });
            mDownLoadActionDlg.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mRequestCall != null) {
                        mRequestCall.cancel();
                    }
                    mDownLoadActionDlg.dismiss();
                    mDownLoadActionDlg = null;
                }
            });
            mDownLoadActionDlg.show();
        } else {
            // The stored local path replaces streaming, and the training screen gets the bean with
            // videoPath filled in.
            mAiVideoSectionBean.videoPath = coursesData.path;
            AITrainingActivity.startAct(getActivity(), true, mAiVideoSectionBean);
        }
    }

    private void download(final int type, final String videoSrc, final String name) {

        // Anything not starting with "http" (which also admits "https") is rejected with a toast
        // and a log entry, and no request is made.
        if (!videoSrc.startsWith("http")) {
            ToastUtil.showShort(AppUtils.getApp(), "课程地址错误,请联系客服");
            WillLogger.e("资源下载", "下载地址错误" + type + "," + name + "," + videoSrc);
            return;
        }

        String dir_name = null;
        // The type picks the subfolder under the app's external files directory; a video (type 2)
        // goes to <externalFilesDir>/video/.
        switch (type) {
            case 1:
                dir_name = "music";
                break;
            case 2:
                //视频地址
                dir_name = "video";
                break;
            case 3:
                //音频地址
                dir_name = "audio";
                break;
        }
        mRequestCall = DownloadFileUtils.downloadFile2(videoSrc, getExternalFilesDir("") + "/" + dir_name + "/", name,
                new HttpManager.DownloadFileCallback() {
                    @Override
                    public void onError(String desc) {
                        WillLogger.e("资源下载", "失败" + type + "," + name + "，" + desc);
                        // The error toast appears only while the dialog is still showing, so a
                        // download the user already closed fails silently apart from the log.
                        if (mDownLoadActionDlg != null && mDownLoadActionDlg.isShowing()) {
                            mDownLoadActionDlg.dismiss();
                            mDownLoadActionDlg = null;
                            ToastUtil.showShort(AppUtils.getApp(), "下载失败,请检查网络后重试");
                        }
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        // The fraction is scaled to a whole percent and truncated; for example,
                        // 0.427 becomes 42.
                        int progress1 = (int) (progress * 100);
                        if (mDownLoadActionDlg != null && mDownLoadActionDlg.isShowing()) {
                            mDownLoadActionDlg.setDownloadProgress(progress1);
                        }
                    }

                    @Override
                    public void onResponse(File file) {
                        WillLogger.d("资源下载", "完成" + type + "," + name);
                        if (mDownLoadActionDlg != null && mDownLoadActionDlg.isShowing()) {
                            mDownLoadActionDlg.dismiss();
                            mDownLoadActionDlg = null;
                        }
                        // The record must be written before checkAndStart runs, because that
                        // lookup is what switches the flow from downloading to launching training.
                        mDownLoadResourcesDao.add(type, videoSrc, file.getAbsolutePath());
                        checkAndStart();
                    }

                    @Override
                    public void onBefore() {

                    }
                });
    }

    /**
     * 申请练习所需权限
     */
    private void reqPermission() {
        // The camera permission gates the practice. A reason dialog appears only before the system
        // prompt, and a permanent denial only shows a toast. checkAndStart runs only when every
        // requested permission is granted.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(
                                    getActivity(), 1,
                                    deniedList));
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
                    checkAndStart();
                }
            }
        });
    }

    /**
     * The bean travels as a Parcelable under the key "AiVideoDetailBean", which initData reads
     * back.
     */
    public static void startAct(Context context, AiVideoDetailBean aiVideoDetailBean) {
        Intent intent = new Intent(context, AIVideoSectionActivity.class);
        intent.putExtra("AiVideoDetailBean", aiVideoDetailBean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ai_videosection;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("单节训练");

        mAiVideoDetailBean = getIntent().getParcelableExtra("AiVideoDetailBean");
        if (mAiVideoDetailBean == null) {
            finish();
        }
        // Uses the views bound in initView, so initView must have run before this.
        courseName.setText(mAiVideoDetailBean.title);

        rv_course_actions.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAIVideoActionHAdapter = new AIVideoActionHAdapter(this);
        rv_course_actions.setAdapter(mAIVideoActionHAdapter);

        // The DAO is set here, before any row click can reach checkAndStart.
        mDownLoadResourcesDao = DatabaseManager.getInstance().getDownLoadCourseDao();
        mAIVideoActionHAdapter.addAll(mAiVideoDetailBean.section_list);
        mAiVideoSectionBean = new AiVideoDetailBean();
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAIVideoActionHAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // mSection is captured at tap time, and the start handler below reads these fields
                // only when the start button is pressed.
                mSection = mAIVideoActionHAdapter.getItem(position);
                final AIVideoActionDlg aiVideoActionDlg = new AIVideoActionDlg(getActivity(), mSection.title, mSection.message, mSection.logo, mSection.video);
                aiVideoActionDlg.setOnStartClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aiVideoActionDlg.dismiss();
                        // The training bean mixes data from two sources: id, video, title and
                        // scores come from the section, while detail_logo and times come from the
                        // parent course.
                        totalSize = mSection.download_size;
                        mAiVideoSectionBean.gid = mSection.id;
                        mAiVideoSectionBean.video = mSection.video;
                        mAiVideoSectionBean.title = mSection.title;
                        mAiVideoSectionBean.detail_logo = mAiVideoDetailBean.detail_logo;
                        mAiVideoSectionBean.top_score_list = mSection.score_list;
                        mAiVideoSectionBean.times = mAiVideoDetailBean.times;

                        video_src = mSection.video;

                        // Permission comes first; the local-file check and download happen only
                        // inside the permission result.
                        reqPermission();
                    }
                });
                aiVideoActionDlg.show();
            }
        });
    }

    @Override
    public void initView() {
        rv_course_actions = findViewById(R.id.rv_course_actions);
        mTitleView = findViewById(R.id.titleView);
        courseName = findViewById(R.id.courseName);
    }
}
