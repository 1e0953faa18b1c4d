/*
 * Shows a preparation screen for a course and, when the passed course data needs it, downloads its
 * files one at a time before opening the player. Downloads run as a chain in a fixed order: music
 * files first, then action videos, then guide audios. Each finished file is recorded in the
 * database DAO and in the course data, and its completion callback starts the next file. The three
 * counters hold each stage's progress, and mType holds the last finished type so that a retry
 * resumes at the right stage. While the exit dialog is open, a finishing file does not start the
 * next one, and closing the dialog with "continue" restarts the chain only if no file is in
 * flight.
 */
package com.calvoria.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.course.bean.MusicListBean;
import com.calvoria.course.bean.PlayCourseData;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ActionGuideListBean;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.db.dao.DownLoadResourcesDao;
import com.calvoria.zbase.dowload.DownloadFileUtils;
import com.calvoria.zbase.dowload.HttpManager;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ConvertSizeUtil;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;

import java.io.File;
import java.util.List;

/**
 * Relies on BaseActivity to call initView before initData and initEvent, because initData writes
 * to the views that initView looks up.
 */
public class DownLoadCoursesActivity extends BaseActivity {

    private ImageView mIvClose;
    private ImageView mIvBg;
    private TextView mName;
    private TextView mCount;
    private RelativeLayout mPrepare;
    private TextView mBottom;
    private ProgressBar mDownloadProgress;

    private PlayCourseData mPlayCourseData;
    /**
     * Type of the last completed file (1 music, 2 video, 3 guide). It stays 0 until one finishes,
     * so continueDownload's `<= 1` test also covers a retry before any file completed.
     */
    private int mType;
    /**
     * Each of these three counters is both the number of finished files of its kind and the index
     * of the next item to fetch from the matching needDownload list.
     */
    private int music_list_count;
    private int motion_list_count;
    private int guide_list_count;

    private CommonConfirmDialog mExitDlg;
    private CommonConfirmDialog mErrorDlg;
    /**
     * Once set, startTrain does nothing, so the player is opened at most once and never after the
     * page has been told to finish.
     */
    private boolean isDestroy;
    /**
     * Bytes of fully completed files only; the file in progress is added to it only when its
     * progress reaches 1.
     */
    private long downloadSize;
    /**
     * True while the exit dialog is open. It stops onResponse from chaining the next download,
     * blocks startTrain, and makes updateBottomText show the paused text.
     */
    private boolean isShowingDlg;
    /**
     * True from the start of a download until its onError or onResponse, so the exit dialog knows
     * whether a callback will continue the chain on its own.
     */
    private boolean isDownloading;

    private DownLoadResourcesDao mDownLoadResourcesDao;

    /**
     * The data travels as a Parcelable under the key "PlayCourseData", which initData reads back.
     */
    public static void startAct(Context context, PlayCourseData playCourseData) {

        Intent intent = new Intent(context, DownLoadCoursesActivity.class);
        intent.putExtra("PlayCourseData", playCourseData);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.hideStatusBarBackground(this);
        return R.layout.activity_download_courses;
    }

    @Override
    public void initData() {
        mDownLoadResourcesDao = DatabaseManager.getInstance().getDownLoadCourseDao();
        //接收页面传过来的数据
        Intent intent = getIntent();
        // A missing extra shows a toast and returns, leaving the screen without a name, progress
        // or download.
        mPlayCourseData = intent.getParcelableExtra("PlayCourseData");
        if (mPlayCourseData == null) {
            ToastUtil.showLong(AppUtils.getApp(), "课程准备失败，请重试");
            return;
        }

        mName.setText(mPlayCourseData.name);
        mCount.setText("准备开始第" + mPlayCourseData.currentTrainTimes + "次");
        // State 0 takes the download path; any other value treats the files as ready, fills the
        // bar to 100 and opens the player directly.
        if (mPlayCourseData.state == 0) {
            mDownloadProgress.setProgress(0);
            String tip;
            String size = ConvertSizeUtil.getFormatSize(mPlayCourseData.totalSize);
            // When the total size formats in MB, the downloaded amount is printed in MB with two
            // decimals, so both sides use the same unit; here downloadSize is still 0, so this
            // prints "0.00MB".
            if (size.endsWith("MB")) {
                float v = downloadSize / 1024 / 1024.0f;
                String s = NumberUtils.formatTwoDecimalDown(v);
                tip = "下载中" + s + "MB/" + size;
            } else {
                tip = "下载中" + ConvertSizeUtil.getFormatSize(downloadSize) + "/" + size;
            }
            mBottom.setText(tip);
            mBottom.setTextColor(Color.parseColor("#4D000000"));
            checkNewWork();
        } else {
            mDownloadProgress.setProgress(100);
            mBottom.setText("正在准备课程内容");
            mBottom.setTextColor(Color.parseColor("#FFFFFFFF"));
            startTrain();
            isDestroy = true;
        }
    }

    @Override
    public void initEvent() {
       mIvClose.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onBackPressed();
           }
       });
       // Tapping the bottom text retries the launch only while it shows the same preparing message
       // that initData sets.
       mBottom.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String trim = mBottom.getText().toString().trim();
               if (trim.equals("正在准备课程内容")) {
                   startTrain();
               }
           }
       });
    }

    @Override
    public void initView() {
        mPrepare = (RelativeLayout) findViewById( R.id.prepare );
        mIvClose = (ImageView) findViewById( R.id.iv_close );
        mIvBg = (ImageView) findViewById( R.id.iv_bg );
        mName = (TextView) findViewById( R.id.name );
        mCount = (TextView) findViewById( R.id.count );
        mBottom = (TextView) findViewById( R.id.tv_bottom );
        mDownloadProgress = (ProgressBar) findViewById( R.id.pb_download );
    }


    private void checkNewWork() {
        // Online, the chain starts at the music stage, and empty stages fall through to later
        // ones; offline, the retry dialog appears instead.
        if (NetworkUtils.isConnected()) {
            downloadMusicData();
        } else {
            showErrorDlg();
        }
    }

    private void download(final int type, final String url, final String name) {
        // A URL not starting with "http" ends the page and does not continue the chain.
        if (!url.startsWith("http")) {
            ToastUtil.showShort(AppUtils.getApp(), "课程地址错误,请联系客服");
            WillLogger.e("资源下载", "下载地址错误" + type + "," + name + "," + url);
            finish();
            isDestroy = true;
            return;
        }
        String typeName = null;
        // The type number picks the subfolder under the app's external files directory where the
        // file is saved.
        if (type == 3) {
            typeName = "audio";
        } else if (type == 2) {
            typeName = "video";
        } else if (type == 1) {
            typeName = "music";
        }
        isDownloading = true;
        DownloadFileUtils.downloadFile(url, getExternalFilesDir("") + "/" + typeName + "/", name, new HttpManager.DownloadFileCallback() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onError(String error) {
                isDownloading = false;
                WillLogger.e("资源下载", "失败" + type + "," + name + "，" + error);
                showErrorDlg();
            }

            @Override
            public void onProgress(float progress, long total) {
                // A progress of exactly 1 means the file is done, so its size is added to
                // downloadSize for good. Otherwise the estimate is the finished bytes plus this
                // file's share: with totalSize 10,000,000, downloadSize 4,000,000 and a
                // 2,000,000-byte file at 0.5, the result is 5,000,000, shown as 50%.
                if (progress == 1) {
                    downloadSize += total;
                    int currentProgress = (int) (downloadSize / (mPlayCourseData.totalSize * 1.0f) * 100);
                    mDownloadProgress.setProgress(currentProgress);
                    updateBottomText(downloadSize);
                } else {
                    //progress范围在0-1之间，total为当前文件的大小
                    long currentSize = (long) (total * progress + downloadSize);
                    int currentProgress = (int) (currentSize / (mPlayCourseData.totalSize * 1.0f) * 100);
                    mDownloadProgress.setProgress(currentProgress);
                    updateBottomText(currentSize);
                }
            }

            @Override
            public void onResponse(File file) {
                isDownloading = false;
                WillLogger.d("资源下载", "完成" + type + "," + name);
                //下载成功保存状态
                mDownLoadResourcesDao.add(type, url, file.getAbsolutePath());
                mType = type;
                if (type == 1) {
                    music_list_count++;
                    mPlayCourseData.alreadyDownloadMusicList.add(new DownLoadResourcesBean(type, url, file.getAbsolutePath()));
                    // With the exit dialog open, the chain halts here; the dialog's continue
                    // button picks it up again through continueDownload, because isDownloading is
                    // now false.
                    if (!isShowingDlg) {
                        downloadMusicData();
                    }
                }
                if (type == 2) {
                    motion_list_count++;
                    mPlayCourseData.alreadyDownloadActionList.add(new DownLoadResourcesBean(type, url, file.getAbsolutePath()));
                    if (!isShowingDlg) {
                        downloadActionData();
                    }
                }
                if (type == 3) {
                    guide_list_count++;
                    mPlayCourseData.alreadyDownloadGuideList.add(new DownLoadResourcesBean(type, url, file.getAbsolutePath()));
                    if (!isShowingDlg) {
                        downloadGuideData();
                    }
                }
            }
        });
    }

    /**
     * Because the counters persist, the stage method chosen by mType fetches that stage's next
     * unfinished item, and a stage with nothing left falls through to the later stages.
     */
    private void continueDownload() {
        if (NetworkUtils.isConnected()) {
            if (mType <= 1) {
                downloadMusicData();
            }
            if (mType == 2) {
                downloadActionData();
            }
            if (mType == 3) {
                downloadGuideData();
            }
        } else {
            showErrorDlg();
        }
    }

    private void pauseDownload() {
        // Only the prefix is swapped, so the byte figures shown stay as they were.
        String s = mBottom.getText().toString().trim();
        s = s.replace("下载中", "下载暂停");
        mBottom.setText(s);
    }

    /**
     * The parameter hides the field of the same name. The unit is chosen by whether the current
     * text ends in "MB". For example, 5,242,880 bytes gives 5,242,880 / 1024 = 5120 in long
     * division, then 5120 / 1024.0f = 5.0, so the text reads "下载中5.00MB/" followed by the
     * formatted total.
     */
    private void updateBottomText(long downloadSize) {
        if (isShowingDlg) {
            pauseDownload();
        } else {
            if (mBottom.getText().toString().trim().endsWith("MB")) {
                float v = downloadSize / 1024 / 1024.0f;
                String s = NumberUtils.formatTwoDecimalDown(v);
                mBottom.setText("下载中" + s + "MB/" + ConvertSizeUtil.getFormatSize(mPlayCourseData.totalSize));
            } else {
                mBottom.setText("下载中" + ConvertSizeUtil.getFormatSize(downloadSize) + "/" + ConvertSizeUtil.getFormatSize(mPlayCourseData.totalSize));
            }
        }
    }

    /**
     * 判断是否还有需要下载的音频
     */
    private void downloadMusicData() {
        // A null list, or a counter that has reached the list's size, moves on to the action
        // stage.
        List<MusicListBean> needDownloadMusicList = mPlayCourseData.needDownloadMusicList;
        if (needDownloadMusicList != null && needDownloadMusicList.size() > music_list_count) {
            MusicListBean musicListBean = mPlayCourseData.needDownloadMusicList.get(music_list_count);
            download(1, musicListBean.music_url, "course_music_" + FileUtils.getFileNameByPath(musicListBean.music_url) + ".mp3");
        } else {
            downloadActionData();
        }
    }

    /**
     * 判断是否还有需要下载的视频
     */
    private void downloadActionData() {
        // The counter is used as the index of the next video; a null or finished list moves on to
        // the guide stage.
        List<ActionListBean> needDownloadActionList = mPlayCourseData.needDownloadActionList;
        if (needDownloadActionList != null && needDownloadActionList.size() > motion_list_count) {
            ActionListBean actionListBean = mPlayCourseData.needDownloadActionList.get(motion_list_count);
            download(2, actionListBean.video_src, "course_video_" + FileUtils.getFileNameByPath(actionListBean.video_src) + ".mp4");
        } else {
            downloadGuideData();
        }
    }

    /**
     * 判断是否还有需要下载的引导词
     */
    private void downloadGuideData() {
        // The guide stage is the last one, so once it is exhausted the player is opened.
        List<ActionGuideListBean> needDownloadGuideList = mPlayCourseData.needDownloadGuideList;
        if (needDownloadGuideList != null && needDownloadGuideList.size() > guide_list_count) {
            ActionGuideListBean actionGuideListBean = mPlayCourseData.needDownloadGuideList.get(guide_list_count);
            download(3, actionGuideListBean.music_url, "course_audio_" + FileUtils.getFileNameByPath(actionGuideListBean.music_url) + ".mp3");
        } else {
            startTrain();
        }
    }

    private void showErrorDlg() {
        // The dialog object is reused, and its listeners and text are set again on each call.
        // Retry resumes through continueDownload, which checks the network again.
        if (mErrorDlg == null) {
            mErrorDlg = new CommonConfirmDialog();
        }
        mErrorDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorDlg.dismiss();
                continueDownload();
            }
        });
        mErrorDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorDlg.dismiss();
                finish();
                isDestroy = true;
            }
        });
        CommonConfirmDialog.InitBean initBean = new CommonConfirmDialog.InitBean(
                "由于网络原因下载失败，建议检查网络后重新下载", "", "重新下载", "取消");
        mErrorDlg.initData(initBean, 1);
        mErrorDlg.show();
        mBottom.setText("下载失败 请重试");
    }

    private void startTrain() {
        // Skipped while the exit dialog is open or once the page is finishing; onResponse is then
        // not chaining either, and the exit dialog's continue button resumes the chain that ends
        // here.
        if (!isShowingDlg && !isDestroy) {
            PlayNewCourseActivity.startAct(this, mPlayCourseData);
            finish();
            isDestroy = true;
        }
    }


    /**
     * Back never closes the page directly. It opens the exit dialog, which also pauses chaining.
     */
    @Override
    public void onBackPressed() {
        //提示是否退出页面
        showExitDlg();
    }

    /**
     * 取消训练弹窗
     */
    private void showExitDlg() {
        if (mExitDlg == null) {
            mExitDlg = new CommonConfirmDialog();
        }
        mExitDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitDlg.dismiss();
                isShowingDlg = false;
                // If a file is still downloading, its onResponse continues the chain itself now
                // that isShowingDlg is false. Restarting here too would start a second download of
                // the same item.
                if (!isDownloading) {
                    continueDownload();
                }
            }
        });
        mExitDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitDlg.dismiss();
                finish();
                isDestroy = true;
            }
        });
        CommonConfirmDialog.InitBean initBean = new CommonConfirmDialog.InitBean(
                "训练还未开始，确定退出训练吗？", "", "继续训练", "退出训练");
        mExitDlg.initData(initBean, 1);
        mExitDlg.show();
        // Set after show, so any progress callback arriving from now on switches the bottom text
        // to the paused form.
        isShowingDlg = true;
    }
}
