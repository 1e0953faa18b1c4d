/*
 * Replays a recorded workout track on a display-only map and can record that replay as a screen
 * video for sharing. initData reads the track points from BaseApplication and the summary from the
 * launching intent, applies the saved map skin and marker style, and draws the whole path with
 * start and end markers. startPathVideo hides the path and moves a point along it, growing a
 * second polyline, adding a marker at each whole kilometre and swapping the summary panel for a
 * live distance panel; drawPathEnd then restores the full path. For recording, reqPermission leads
 * to the projection consent handled in onActivityResult, startRecord wraps the replay, and
 * drawPathEnd stops the recorder. The flags isPlayingPath, isRecording and isShowPop are shared by
 * these steps and decide what the back button and the overlay taps do.
 */
package com.calvoria.run.datashare;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.SelectMapStyleBean;
import com.calvoria.run.datashare.view.SelectMapStylePopup;
import com.calvoria.run.screenrecoder.interfaces.MediaProjectionNotificationEngine;
import com.calvoria.run.screenrecoder.interfaces.MediaRecorderCallback;
import com.calvoria.run.screenrecoder.utils.MediaProjectionHelper;
import com.calvoria.run.screenrecoder.utils.NotificationHelper;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.MapStyleUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.PathSmoothTool;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PathVideoShareActivity extends BaseActivity {
    /**
     * Set in startPathVideo and cleared one second after drawPathEnd begins; the frame-capture
     * loop and the delayed hide in the overlay tap listener both poll it.
     */
    private boolean isPlayingPath;//是否正在播放视频
    /**
     * Stored inverted into showMapText; loaded from preferences with a default of true, so place
     * names are hidden until the user changes the style.
     */
    private boolean hideMapText;
    private NewShareDialog mNewShareDialog;
    private SelectMapStylePopup mSelectMapStylePopup;
    private LinearLayout llBottom;
    private RelativeLayout rlParent;
    /**
     * Track coordinates taken from BaseApplication; changeMapPoint reads the first and last
     * entries, so this list must be non-empty wherever markers are placed.
     */
    private List<LatLng> points;
    private boolean isRecording;
    /**
     * Becomes true after the first successful recording; changeViewState then leaves the bottom
     * bar alone so it stays hidden behind the saved-video panel.
     */
    private boolean isRecordingFinised;
    private AMap mAMap;
    private Polyline mPathPolyline, mMovePolyline;
    private LatLngBounds.Builder mLatLngBounds;
    /**
     * Camera tilt in degrees used while the replay runs; drawPathEnd animates back to 0.
     */
    public int tilt = 50;
    private Marker mMoveMarker;//移动点
    public StartTraceMapActivity traceMapBean;
    public PathSmoothTool mpathSmoothTool;
    private MovingPointOverlay smoothMarker;
    // 已经走过的轨迹点
    private List<LatLng> movePoints;
    /**
     * Kilometre label markers added during a replay; drawPathEnd destroys them and clears the list
     * so the next replay starts with none.
     */
    private List<Marker> markerList;
    private TextureMapView mMapView = null;
    private ImageView ivBack;
    private ImageView iv_share;
    private ImageView ivPlay;
    private ImageView ivLayer;
    private ImageView ivWeXin;
    private ImageView ivDouYin;
    private TextView tvName, tvDate, tvDistance, tvDuration, tvSpeed, tvKcal, tvSpeedUnit, tvSelectStyle, tvCreateVideo, tvDistance2;
    private RelativeLayout rlData, rlPerson, rlMoveData, saveFinished;
    private SimpleDraweeView ivPic;
    private Marker startMark, endMark;
    private LatLng currentLatLng;
    /**
     * Last whole kilometre that received a label marker; reset to 0 at every replay start so
     * labels begin again at 1.
     */
    private int lastDistance;
    /**
     * Folder under the app's external files area that holds numbered JPEG frames; wiped in
     * initData and whenever a capture throws.
     */
    private String frameImgPath;
    /**
     * Skin choice 1 to 5, persisted in preferences and turned into style asset names by
     * createMapStyle.
     */
    private int mapSkinId;
    /**
     * Start/end marker style choice 1 to 5, persisted like the skin id and turned into drawable
     * ids by createMapStyle.
     */
    private int mapPointId;
    /**
     * Drawable resource ids for the start and end markers, derived from mapPointId.
     */
    private int mStartPoint;
    private int mEndPoint;
    private String mStyleName;
    private String mExtraStyleName;
    /**
     * Latch set once every queued frame has been written; while true, captureMapViewFrame returns
     * at once.
     */
    private boolean hasSaveFrameImg;
    /**
     * Incremented on a pool thread each time a frame file is written; compared with frameCount to
     * detect completion.
     */
    private int finishFrameCount;
    /**
     * Number of frames copied so far; also the 1-based index baked into each frame file name.
     */
    private int frameCount;
    /**
     * True while the style popup is open; onBackPressed uses it to close the popup instead of
     * leaving.
     */
    private boolean isShowPop;
    private String outVideoPathName;//输出视频文件
    private boolean createVideo;//是否生成视频
    /**
     * Absolute paths of recorded videos handed to the short-video share SDK; each successful
     * recording appends one path.
     */
    private ArrayList<String> mShareDouYinVideoUri = new ArrayList<>();
    private int imgWidth;
    private int imgHeight;
    private int lastValue = -1;
    /**
     * Defaults that initData replaces with the real screen size, capped at 1080 by 1920, and
     * density.
     */
    private int width = 360;
    private int height = 720;
    private int dpi = 360;


    /**
     * Copies the whole window into a bitmap through PixelCopy on Android O and later and, while a
     * replay is playing, chains the next copy from each result callback, so frames are taken back
     * to back on the main looper. Each successful copy gets the next frame number and is written
     * on a pool thread as image-NNNN.jpg, for example frame 7 becomes image-0007.jpg, the
     * four-digit form read by the ffmpeg pattern in imgToVideo. Before Android O it starts the
     * projection service instead.
     */
    private void captureMapViewFrame() {
        try {
            // Once all frames of a run are on disk, further calls do nothing, so a finished set is
            // not extended.
            if (hasSaveFrameImg) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Window window = getWindow();
                // The bitmap matches the decor view size, so each frame covers the full screen
                // including overlays.
                final Bitmap bitmap = Bitmap.createBitmap(window.getDecorView().getWidth(), window.getDecorView().getHeight(),
                        Bitmap.Config.ARGB_8888);
                PixelCopy.request(window, bitmap, copyResult -> {
                    if (copyResult == PixelCopy.SUCCESS) {
                        frameCount++;
                        // Copies the counter into a final local because frameCount keeps rising
                        // while earlier saves are still pending; each save uses its own number.
                        final int frameIndex = frameCount;
                        bmps.add(bitmap);
                        System.out.println("========captureMapViewFrame-start:" + frameCount);
                        WillThreadPools.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                DecimalFormat decimalFormat = new DecimalFormat("0000");
                                String filePath = frameImgPath + "image-" + decimalFormat.format(frameIndex) + ".jpg";
                                SaveBitmapToPhoto.saveImageToLocal(bitmap, filePath);
                                finishFrameCount++;
                                System.out.println("========captureMapViewFrame-end:" + finishFrameCount);
                                // Completion is judged by the written count catching up with the
                                // copied count at the moment of this write.
                                if (finishFrameCount >= frameCount) {
                                    hasSaveFrameImg = true;
                                    System.out.println("========captureMapViewFrame-finish========");
                                }
                            }
                        });
                    }
                    // Requests the next copy only after this one reports back, so copies never
                    // overlap; the loop ends when isPlayingPath turns false.
                    if (isPlayingPath) {
                        captureMapViewFrame();
                    }

                }, new Handler(Looper.getMainLooper()));
            } else {
                MediaProjectionHelper.getInstance().startService(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e("轨迹图片错误", e.getMessage());
            // On failure the counters are reset and the partial frame folder removed, so a later
            // run starts numbering from 1 in an empty folder.
            finishFrameCount = 0;
            frameCount = 0;
            FileUtils.deleteDir(frameImgPath);
        }

    }


    /**
     * Replaces the start and end markers with new icons at the first and last track points; the
     * old pair is destroyed only when both exist.
     */
    private void changeMapPoint(int sIcon, int eIcon) {
        if (startMark != null && endMark != null) {
            startMark.destroy();
            endMark.destroy();
        }
        startMark = mAMap.addMarker(new MarkerOptions()
                .position(points.get(0))
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), sIcon))));
        endMark = mAMap.addMarker(new MarkerOptions()
                .position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getActivity().getResources(), eIcon))));

    }

    /**
     * A null or empty style name, which skin id 1 yields, removes any custom style; otherwise the
     * named style file pair is applied.
     */
    private void changeMapSkin(String styleName, String extraStyleName) {
        if (TextUtils.isEmpty(styleName)) {
            MapStyleUtils.clearMapStyle(mAMap);
        } else {
            MapStyleUtils.setMapStyle(this, mAMap, styleName, extraStyleName);
        }
    }


    /**
     * Shows or hides the back, share and play buttons together, and the bottom bar too unless a
     * recording has already finished.
     */
    private void changeViewState(int viewState) {
        if (!isRecordingFinised) {
            llBottom.setVisibility(viewState);
        }
        ivBack.setVisibility(viewState);
        iv_share.setVisibility(viewState);
        ivPlay.setVisibility(viewState);
    }

    /**
     * Discards any live preview from the style popup by rebuilding skin, markers and label
     * visibility from the stored ids, then reframes the map and restores the controls hidden when
     * the popup opened.
     */
    private void closePop() {
        createMapStyle();
        changeMapSkin(mStyleName, mExtraStyleName);
        changeMapPoint(mStartPoint, mEndPoint);
        mAMap.showMapText(!hideMapText);
        // Frames the track between 30 percent of the screen height at the top and 40 percent at
        // the bottom.
        dragMap(0.3f, 0.4f);
        rlPerson.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);
        mSelectMapStylePopup.dismiss();
        mSelectMapStylePopup = null;
        isShowPop = false;
    }

    /**
     * Maps mapSkinId and mapPointId to style asset names and marker drawables; an id outside 1 to
     * 5 leaves the previous values in place.
     */
    private void createMapStyle() {
        if (mapSkinId == 1) {
            mStyleName = "";
            mExtraStyleName = "";
        }
        if (mapSkinId == 2) {
            mStyleName = "amap_kuyahei_style.data";
            mExtraStyleName = "amap_kuyahei_style_extra.data";
        }
        if (mapSkinId == 3) {
            mStyleName = "amap_makalong_style.data";
            mExtraStyleName = "amap_makalong_style_extra.data";
        }
        if (mapSkinId == 4) {
            mStyleName = "amap_yuanshandai_style.data";
            mExtraStyleName = "amap_yuanshandai_style_extra.data";
        }
        if (mapSkinId == 5) {
            mStyleName = "amap_jiyelan_style.data";
            mExtraStyleName = "amap_jiyelan_style_extra.data";
        }

        if (mapPointId == 1) {
            mStartPoint = R.drawable.icon_map_style_point_start1;
            mEndPoint = R.drawable.icon_map_style_point_end1;
        }
        if (mapPointId == 2) {
            mStartPoint = R.drawable.icon_map_style_point_start2;
            mEndPoint = R.drawable.icon_map_style_point_end2;
        }
        if (mapPointId == 3) {
            mStartPoint = R.drawable.icon_map_style_point_start3;
            mEndPoint = R.drawable.icon_map_style_point_end3;
        }
        if (mapPointId == 4) {
            mStartPoint = R.drawable.icon_map_style_point_start4;
            mEndPoint = R.drawable.icon_map_style_point_end4;
        }
        if (mapPointId == 5) {
            mStartPoint = R.drawable.icon_map_style_point_start5;
            mEndPoint = R.drawable.icon_map_style_point_end5;
        }
    }

    /**
     * Rebuilds the two route polylines: the full path with every point, and an empty moving line
     * that the replay fills. Existing lines are removed only when both exist. The camera bounds
     * are rebuilt from every point and the start and end markers are redrawn. With fewer than two
     * points no line is drawn and the bounds builder stays empty.
     */
    private void createPathLine() {
        //清除已有的线路
        if (mPathPolyline != null && mMovePolyline != null) {
            mPathPolyline.remove();
            mMovePolyline.remove();
            mPathPolyline = null;
            mMovePolyline = null;
        }
        // A fresh builder each time keeps the bounds tied to the current points only.
        mLatLngBounds = new LatLngBounds.Builder();


        if (points != null && points.size() > 1) {
            mPathPolyline = mAMap.addPolyline(new PolylineOptions()
                    .addAll(points)
                    .width(20)
                    .color(Color.parseColor("#F84B62")));
            mMovePolyline = mAMap.addPolyline(new PolylineOptions()
                    .width(20)
                    .color(Color.parseColor("#F84B62")));


            changeMapPoint(mStartPoint, mEndPoint);
            for (LatLng p : points) {
                mLatLngBounds.include(p);
            }
        }

    }

    /**
     * Animates the camera to fit the track bounds with 60 dp side padding and top and bottom
     * padding given as fractions of screen height. For example, on a 2000 px tall screen, t = 0.3
     * and b = 0.4 give 600 px top and 800 px bottom padding, leaving a 600 px band for the route.
     * mLatLngBounds must already hold at least one point from createPathLine.
     */
    private void dragMap(float t, float b) {
        int l = SizeUtils.dp2px(60);
        int r = SizeUtils.dp2px(60);
        int top = (int) (ScreenUtils.getScreenHeight() * t);
        int bottom = (int) (ScreenUtils.getScreenHeight() * b);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(mLatLngBounds.build(), l, r, top, bottom));

    }

    /**
     * Finishes a replay after a 300 ms pause. It removes the kilometre markers, clears the moving
     * line, resets the tilt and redraws the full path, which also brings back the end marker
     * destroyed at replay start. It then crossfades the live distance panel back to the summary
     * panel. Only after the fade does it stop the recording or show the controls again.
     */
    private void drawPathEnd() {
        mMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (Marker marker : markerList) {
                    marker.destroy();
                }
                markerList.clear();
                mMovePolyline.setPoints(new ArrayList<LatLng>());
                mAMap.animateCamera(CameraUpdateFactory.changeTilt(0));
                createPathLine();
                dragMap(0.3f, 0.4f);
                WillAnimationUtil.normalAlphaAnia(rlMoveData, 1.0f, 0.0f, new WillAnimationUtil.onAnimationFinishListener() {
                    @Override
                    public void onAnimationFinished() {
                        rlMoveData.setVisibility(View.INVISIBLE);
                        rlData.setVisibility(View.VISIBLE);
                        WillAnimationUtil.normalAlphaAnia(rlData, 0.0f, 1.0f, new WillAnimationUtil.onAnimationFinishListener() {
                            @Override
                            public void onAnimationFinished() {
                                rlMoveData.setVisibility(View.INVISIBLE);
                                // When recording, the controls stay hidden so they are not
                                // captured; the recorder callback shows them on success or
                                // failure.
                                if (isRecording) {
                                    stopRecord();
                                } else {
                                    changeViewState(View.VISIBLE);
                                }

                            }
                        });
                    }
                });

            }
        }, 300);
        // isPlayingPath is cleared later than the visual reset, so the frame loop keeps capturing
        // through the return to the full-route view.
        mMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPlayingPath = false;
            }
        }, 1000);
    }

    /**
     * Encodes the numbered frames into an MP4 at 30 frames per second, so 90 frames give 3
     * seconds; -y overwrites an existing output, and yuv420p sets the pixel format. The command is
     * split on single spaces, so the frame folder and output path must contain no spaces. On
     * finish the gallery is told about the new file.
     */
    private void imgToVideo() {
        String command = "ffmpeg -y -r 30 -f image2 -i " + frameImgPath + "image-%4d.jpg -pix_fmt yuv420p " + outVideoPathName;
        RxFFmpegInvoke.getInstance().setDebug(AppUtils.isDebug());
        String[] commands = command.split(" ");
        RxFFmpegInvoke.getInstance().runCommandAsync(commands, new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                System.out.println("==============生成视频:onFinish");
                SaveBitmapToPhoto.refreshDCIM(new File(outVideoPathName));
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                System.out.println("==============生成视频:" + progress + "," + progressTime);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                System.out.println("==============生成视频:" + message);
            }
        });
    }

    /**
     * Requests the given permissions through PermissionX. A reason dialog is shown only before the
     * system prompt, and a toast only when the user must go to settings. requestPermissionSuccess
     * runs only when every permission is granted; a partial grant does nothing more.
     */
    private void reqPermission(String... p) {
        PermissionX.init(this)
                .permissions(p)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 4, deniedList);
                            scope.showRequestReasonDialog(dialog);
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
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    /**
     * Hides the controls so they are not recorded and starts the projection service;
     * onActivityResult handles the consent result under request code 10086.
     */
    private void requestPermissionSuccess() {
        changeViewState(View.INVISIBLE);
        MediaProjectionHelper.getInstance().startService(this);
    }

    /**
     * Sends every recorded video path to the short-video app's share request; before any recording
     * succeeds the list is empty. The request is skipped when the factory returns no API object.
     */
    private void shareToDouYin() {
        DouYinOpenApi openApi = DouYinOpenApiFactory.create(this);
        Share.Request request = new Share.Request();
        VideoObject video = new VideoObject();
        // 本地录屏视频的路径
        video.mVideoPaths = mShareDouYinVideoUri;
        final MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = video;
        request.mMediaContent = mediaContent;
        if (openApi != null) {
            openApi.share(request);
        }
    }

    /**
     * The extra key must match the one read by getParcelableExtra in initData.
     */
    public static void starAct(Activity activity, StartTraceMapActivity traceMapBean) {
        Intent intent = new Intent(activity, PathVideoShareActivity.class);
        intent.putExtra("traceMapBean", traceMapBean);
        activity.startActivity(intent);
    }

    /**
     * Starts a replay. It resets the counters and walked points, hides both polylines by giving
     * them the empty walked list, removes the end marker and tilts the camera over the first
     * point. A marker moves along every point over a time derived from distance, and each move
     * callback on the UI thread extends the moving line, follows the camera, updates the covered
     * distance and drops kilometre labels. The smooth move starts only after the summary panel has
     * faded out and the live panel has faded in.
     */
    private void startPathVideo() {
        lastDistance = 0;
        isPlayingPath = true;
        frameCount = 0;
        finishFrameCount = 0;
        movePoints.clear();
        if (startMark != null) {
            startMark.setVisible(true);
        }
        if (endMark != null) {
            endMark.destroy();
        }
        mPathPolyline.setPoints(movePoints);
        mMovePolyline.setPoints(movePoints);
        float zoom = mAMap.getCameraPosition().zoom;
        // Zooms in two levels unless that would reach 16 or more: zoom 13 becomes 15, while zoom
        // 14.5 stays at 14.5.
        float newZoom = zoom + 2.0f;
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(points.get(0), newZoom < 16 ? newZoom : zoom, tilt, 0)));
        // One time unit per 500 distance units, clamped to 2 through 8: 3200 gives 6, 600 gives 1
        // and so 2, and 10000 gives 20 and so 8.
        int time = (int) (traceMapBean.getDistance() / 500f);
        if (time < 2) {
            time = 2;
        } else if (time > 8) {
            time = 8;
        }
        // The transparent marker and its overlay are made once and reused, so later replays only
        // reset points, duration and listener.
        if (smoothMarker == null) {
            mMoveMarker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_transparent)));
            mMoveMarker.setPosition(points.get(0));
            //声明 MovingPointOverlay 对象
            smoothMarker = new MovingPointOverlay(mAMap, mMoveMarker);
        }
        //设置滑动的轨迹坐标点
        smoothMarker.setPoints(points);
        //设置滑动的总时间
        smoothMarker.setTotalDuration(time);
        //设置滑动的监听
        smoothMarker.setMoveListener(
                new MovingPointOverlay.MoveListener() {
                    @Override
                    public void move(final double distance) {
                        tvDistance2.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        currentLatLng = smoothMarker.getPosition();
                                        movePoints.add(currentLatLng);
                                        mMovePolyline.setPoints(movePoints);
                                        mAMap.moveCamera(CameraUpdateFactory.changeLatLng(currentLatLng));
                                        // The final callback, with nothing left to travel, starts
                                        // the end sequence; the rest of this run still updates the
                                        // text and labels once more.
                                        if (distance <= 0) {
                                            drawPathEnd();
                                        }
                                        // Covered distance is the total minus the remaining
                                        // distance, floored at 0, and is shown in kilometres with
                                        // two decimals.
                                        int dis = (int) (traceMapBean.getDistance() - distance);
                                        if (dis <= 0) {
                                            dis = 0;
                                        }
                                        tvDistance2.setText(NumberUtils.formatTwoDecimalDown((float) dis / 1000));
                                        int currentKM = dis / 1000;
                                        // Adds at most one label per callback, numbered with the
                                        // current whole kilometre: 2350 covered with lastDistance
                                        // 1 adds label 2; a jump from 0 to 2 km in one step adds
                                        // only label 2.
                                        if (currentKM - lastDistance > 0) {
                                            lastDistance = currentKM;
                                            MarkerOptions markerOptions = new MarkerOptions();
                                            markerOptions.position(currentLatLng);
                                            View distancemarker =
                                                    LayoutInflater.from(getActivity()).inflate(R.layout.view_pathvideo_distance, null);
                                            ((TextView) distancemarker.findViewById(R.id.distance)).setText(String.valueOf(currentKM));
                                            markerOptions.icon(BitmapDescriptorFactory.fromView(distancemarker));
                                            Marker marker = mAMap.addMarker(markerOptions);
                                            markerList.add(marker);
                                        }
                                    }
                                });
                    }
                });
        WillAnimationUtil.normalAlphaAnia(rlData, 1.0f, 0.0f, new WillAnimationUtil.onAnimationFinishListener() {
            @Override
            public void onAnimationFinished() {
                rlData.setVisibility(View.INVISIBLE);
                rlMoveData.setVisibility(View.VISIBLE);
                WillAnimationUtil.normalAlphaAnia(rlMoveData, 0.0f, 1.0f, new WillAnimationUtil.onAnimationFinishListener() {
                    @Override
                    public void onAnimationFinished() {
                        smoothMarker.startSmoothMove();
                    }
                });
            }
        });

    }

    /**
     * Starts the screen recorder with callbacks that clear isRecording, then begins the replay 100
     * ms later so recording is running first. On success the file is added to the gallery and the
     * share list, the finished panel shows, and the bottom bar stays hidden. On failure the
     * controls come back. An IllegalStateException from the recorder start is reported with a
     * toast and false.
     */
    private boolean startRecord() {
        try {
            MediaProjectionHelper.getInstance().startMediaRecorder(new MediaRecorderCallback() {
                @Override
                public void onFail() {
                    super.onFail();
                    isRecording = false;
                    ToastUtil.showShort(AppUtils.getApp(), "录制失败");
                    changeViewState(View.VISIBLE);
                }

                @Override
                public void onSuccess(File mediaPath) {
                    super.onSuccess(mediaPath);
                    isRecording = false;
                    SaveBitmapToPhoto.refreshDCIM(mediaPath);
                    isRecordingFinised = true;
                    mShareDouYinVideoUri.add(mediaPath.getAbsolutePath());//地图视频
                    ToastUtil.showLong(AppUtils.getApp(), "录屏已保存到相册");
                    saveFinished.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.INVISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                }
            });
            isRecording = true;

            mMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPathVideo();
                }
            }, 100);


            return true;
        } catch (IllegalStateException e) {
            WillLogger.e("startRecord", e.getMessage() + "");
            ToastUtil.showShort(AppUtils.getApp(), "录制失败");
            return false;
        }
    }

    /**
     * Stops the recorder and then the projection service; any exception is logged, toasted and
     * reported as false.
     */
    private boolean stopRecord() {
        try {
            MediaProjectionHelper.getInstance().stopMediaRecorder();
            MediaProjectionHelper.getInstance().stopService(this);
            return true;
        } catch (Exception e) {
            WillLogger.e("startRecord", e.getMessage() + "");
            ToastUtil.showShort(AppUtils.getApp(), "录制失败");
            return false;
        }
    }

    /**
     * Builds the share dialog once and reuses it, so the title keeps the distance text and user
     * name from the first call. The sport label comes from sport types 4, 10 and 11, with running
     * as the default. The share link carries the stored login key and this record's id as query
     * parameters.
     */
    private void toShare() {
        if (mNewShareDialog == null) {
            String name = SharedPreferencesUtil.getInstance().getUserName();
            String sportName = "跑步";
            if (traceMapBean.getSport_type() == 4) {
                sportName = "骑行";
            }
            if (traceMapBean.getSport_type() == 10) {
                sportName = "徒步";
            }
            if (traceMapBean.getSport_type() == 11) {
                sportName = "登山";
            }
            name += " 分享了一段" + tvDistance.getText().toString() + "公里" + sportName + "实录";
            String loginKey = SharedPreferencesUtil.getInstance().getString("KEY_LOGINKEY", "");
            String content = "点击重温" + sportName + "历程";
            String url = AppUtils.isDebug() ?
                    "http://testm.app.example/track.html" : "https://h5.app.example/track.html";
            url = url + "?t=" + loginKey;
            url = url + "&i=" + traceMapBean.getSport_record_id();
            mNewShareDialog = new NewShareDialog(this, new NewShareBean(1, name, content,
                    "https://img.app.example/pathshareicon.jpg", url));
        }
        mNewShareDialog.show();
        // Full screen is re-applied after the dialog closes, since the dialog can bring back the
        // system bars.
        mNewShareDialog.setOnDismissListener((dialog) -> {
                    StatusBarUtils.changeFullScreen(getActivity(), true);
                }
        );
    }

    @Override
    public int getLayoutId() {
        // Switches to full screen before the layout id is returned, so the first layout is already
        // full screen.
        StatusBarUtils.changeFullScreen(this, true);
        return R.layout.activity_video_path_share;
    }

    @Override
    public void getSaveInstanceState(Bundle savedInstanceState) {
        super.getSaveInstanceState(savedInstanceState);
        // The map view is given its onCreate with the saved state here; the map is then taken from
        // it in initData.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // Frames live in the app's external files area and the folder is cleared on entry, so old
        // frames never mix into a new numbered sequence.
        frameImgPath = getExternalFilesDir("") + "/pathvideo/";
        FileUtils.deleteDir(frameImgPath);
        outVideoPathName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "pathvideo.mp4";
        width = ScreenUtils.getScreenRealWidth(this);
        height = ScreenUtils.getScreenRealHeight(this);
        dpi = ScreenUtils.getScreenDensityDpi();
        if (width > 1080) {
            width = 1080;
        }
        if (height > 1920) {
            height = 1920;
        }
        // Defaults are skin 1 (no custom style), marker style 1 and hidden map labels.
        mapSkinId = SharedPreferencesUtil.getInstance().getInt("KEY_MAP_STYLE_SKIN_ID", 1);
        mapPointId = SharedPreferencesUtil.getInstance().getInt("KEY_MAP_STYLE_POINT_ID", 1);
        hideMapText = SharedPreferencesUtil.getInstance().getBoolean("KEY_MAP_STYLE_HIDE_TEXT", true);
        createMapStyle();
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            // All gestures are turned off, so the camera moves only through dragMap and the
            // replay.
            mAMap.getUiSettings().setAllGesturesEnabled(false);
        }
        changeMapSkin(mStyleName, mExtraStyleName);
        mAMap.getUiSettings().setLogoPosition(2);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setTiltGesturesEnabled(false);//关闭倾斜手势
        mAMap.getUiSettings().setRotateGesturesEnabled(false);//关闭旋转手势
        mAMap.setMaxZoomLevel(19);
        mAMap.showMapText(!hideMapText);
        mAMap.showIndoorMap(false);//关闭地图室内地图
        mAMap.showBuildings(false);//关闭地图3D建筑物
        traceMapBean = getIntent().getParcelableExtra("traceMapBean");
        movePoints = new ArrayList<>();
        markerList = new ArrayList<>();
        mpathSmoothTool = new PathSmoothTool();
        mpathSmoothTool.setIntensity(4);
        if (traceMapBean != null) {
            // The points come from the application object, not from the intent; only the summary
            // numbers come from traceMapBean.
            points = BaseApplication.instance().getNeedPoints();
            tvDate.setText(TimeUtils.millisToString(traceMapBean.getStart_time(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            tvName.setText(SharedPreferencesUtil.getInstance().getUserName());
            GlideUtils.loadCircleImage(this, ivPic, SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""));
            // Sport type 4 shows speed in km per hour with two decimals, type 1 shows a pace
            // string, and any other type shows the step count.
            if (traceMapBean.getSport_type() == 4) {
                tvSpeed.setText(String.valueOf(NumberUtils.formatFloatTwoNumber((float) traceMapBean.getSpeed())));
                tvSpeedUnit.setText("公里/小时");
            } else if (traceMapBean.getSport_type() == 1) {
                tvSpeed.setText(NumberUtils.getSpeedStr(traceMapBean.getSpeed()));
                tvSpeedUnit.setText("配速");
            } else {
                tvSpeed.setText(String.valueOf(traceMapBean.getStep_count()));
                tvSpeedUnit.setText("步");
            }
            // Distance is stored in metres and shown in kilometres, and duration in seconds as a
            // time string.
            tvDistance.setText(NumberUtils.formatTwoDecimalDown((float) traceMapBean.getDistance() / 1000));
            tvDuration.setText(DateUtils.secToTime((int) traceMapBean.getTime()));
            tvKcal.setText(String.valueOf((int) traceMapBean.getCalorie()));
            createPathLine();
            // Frames the route with equal 30 percent top and bottom padding.
            dragMap(0.3f, 0.3f);
        }
        /** 设置录屏的通知消息栏的样式 */
        MediaProjectionHelper.getInstance().setNotificationEngine(new MediaProjectionNotificationEngine() {
            @Override
            public Notification getNotification() {
                return NotificationHelper
                        .instance().createSystem()
                        .setOngoing(true)//用户不可以滑动删除
                        .setTicker("MyRun录屏中")//到达通知栏显示的通知文字
                        .setContentText("MyRun录屏中")//通知栏显示的通知文字
                        .setDefaults(Notification.DEFAULT_ALL)
                        .build();
            }
        });

    }

    /**
     * Wires the controls. Play replays without recording. Tapping the overlay shows back and share
     * unless recording, and during a replay hides them again after 2 seconds if it is still
     * playing. The style popup previews changes live and persists them only on confirm.
     * Create-video starts the permission and recording chain unless a recording is running.
     */
    @Override
    public void initEvent() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShare();
            }
        });
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeViewState(View.INVISIBLE);
                startPathVideo();
            }
        });
        ivLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isRecording) {
                    ivBack.setVisibility(View.VISIBLE);
                    iv_share.setVisibility(View.VISIBLE);
                }
                if (isPlayingPath) {
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    if (isPlayingPath) {
                                        ivBack.setVisibility(View.GONE);
                                        iv_share.setVisibility(View.GONE);
                                    }
                                }
                            });
                }
            }
        });
        tvSelectStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Moves the route toward the top of the screen, 10 percent from the top and 60
                    // percent from the bottom, so the bottom popup does not cover it.
                    dragMap(0.1f, 0.6f);
                    rlPerson.setVisibility(View.INVISIBLE);
                    ivPlay.setVisibility(View.INVISIBLE);
                    ivBack.setVisibility(View.INVISIBLE);
                    iv_share.setVisibility(View.INVISIBLE);
                    mSelectMapStylePopup = new SelectMapStylePopup(getActivity(), mapSkinId, mapPointId, hideMapText);
                    mSelectMapStylePopup.setOnMapStyleChangeListener(new SelectMapStylePopup.OnMapStyleChangeListener() {
                        @Override
                        public void onClickPoint(SelectMapStyleBean bean) {
                            // Point and skin clicks are previews only; closePop rebuilds from the
                            // stored ids if the popup is closed without confirming.
                            changeMapPoint(bean.startRes, bean.endRes);
                        }

                        @Override
                        public void onClickSkin(SelectMapStyleBean bean) {
                            changeMapSkin(bean.styleName, bean.extraStyleName);
                        }

                        @Override
                        public void onClose() {
                            closePop();
                        }

                        @Override
                        public void onConfirm(int skinPosition, int pointPosition, boolean hideMapText1) {
                            // Confirm is the only path that changes the stored ids and writes them
                            // to preferences.
                            mapSkinId = skinPosition;
                            mapPointId = pointPosition;
                            hideMapText = hideMapText1;

                            createMapStyle();
                            changeMapSkin(mStyleName, mExtraStyleName);
                            changeMapPoint(mStartPoint, mEndPoint);
                            mAMap.showMapText(!hideMapText);
                            dragMap(0.3f, 0.4f);
                            rlPerson.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.VISIBLE);
                            ivBack.setVisibility(View.VISIBLE);
                            iv_share.setVisibility(View.VISIBLE);

                            SharedPreferencesUtil.getInstance().putInt("KEY_MAP_STYLE_SKIN_ID", mapSkinId);
                            SharedPreferencesUtil.getInstance().putInt("KEY_MAP_STYLE_POINT_ID", mapPointId);
                            SharedPreferencesUtil.getInstance().putBoolean("KEY_MAP_STYLE_HIDE_TEXT", hideMapText);
                            mSelectMapStylePopup.dismiss();
                            mSelectMapStylePopup = null;
                            isShowPop = false;
                        }

                        @Override
                        public void onHideMapText(boolean hideText) {
                            mAMap.showMapText(!hideText);
                        }
                    });
                    mSelectMapStylePopup.showAtLocation(tvSelectStyle, Gravity.BOTTOM, 0, 0);
                    isShowPop = true;
                } catch (Exception e) {
                    WillLogger.e("tvSelectStyle", "" + e.getMessage());
                }

            }
        });
        tvCreateVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createVideo = true;
                if (!isRecording) {
                    reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        });
        ivWeXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens another app by its package name; nothing is attached to the launch.
                OpenAppUtils.openOthersAppByPackage(getActivity(), "com.tencent.mm");
            }
        });
        ivDouYin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToDouYin();
            }
        });
    }

    @Override
    public void initView() {
        rlParent = findViewById(R.id.rlParent);
        mMapView = (TextureMapView) findViewById(R.id.mapView);
        rlData = findViewById(R.id.rl_data);
        ivPic = findViewById(R.id.iv_pic);
        ivBack = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        ivPlay = findViewById(R.id.iv_play);
        tvName = findViewById(R.id.tv_name);
        tvDate = findViewById(R.id.tv_date);
        tvDistance = findViewById(R.id.distance);
        tvDistance2 = findViewById(R.id.distance2);
        tvDuration = findViewById(R.id.duration);
        tvSpeed = findViewById(R.id.speed);
        tvKcal = findViewById(R.id.kcal);
        tvSpeedUnit = findViewById(R.id.speedUnit);
        rlMoveData = findViewById(R.id.rl_move_data);
        rlPerson = findViewById(R.id.rl_person);
        llBottom = findViewById(R.id.ll_bottom);
        tvSelectStyle = findViewById(R.id.tv_select_style);
        tvCreateVideo = findViewById(R.id.tv_create_video);
        ivLayer = findViewById(R.id.ivLayer);
        saveFinished = findViewById(R.id.saveFinished);
        ivWeXin = findViewById(R.id.ivWeXin);
        ivDouYin = findViewById(R.id.ivDouYin);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The system consent dialog can leave full screen, so it is re-applied on every result.
        StatusBarUtils.changeFullScreen(getActivity(), true);
        // 10086 with RESULT_OK means the user accepted screen capture; the 200 ms delay lets the
        // virtual display come up before recording starts. Any other result restores the controls
        // and stops the service.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            MediaProjectionHelper.getInstance().createVirtualDisplay(requestCode, resultCode, data, false, true);
            mMapView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRecord();
                }
            }, 200);
        } else {
            changeViewState(View.VISIBLE);
            MediaProjectionHelper.getInstance().stopService(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while recording so the replay cannot be left midway. With the popup
        // open, it reverts the previews and closes the popup instead of leaving.
        if (isRecording || isShowPop) {
            if (isShowPop && mSelectMapStylePopup != null) {
                closePop();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the start and end markers, the moving marker and its overlay, and finally the
        // map view.
        super.onDestroy();
        if (null != startMark) {
            startMark.destroy();
        }
        if (endMark != null) {
            endMark.destroy();
        }
        if (mMoveMarker != null) {
            mMoveMarker.destroy();
        }
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the activity lifecycle through these forwarded calls.
        mMapView.onPause();
    }

    /**
     * Each frame bitmap that PixelCopy fills successfully is appended here and stays referenced
     * for the life of the activity.
     */
    public List<Bitmap> bmps = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Full screen is re-applied on every resume, since other screens or dialogs may have
        // changed the window flags.
        StatusBarUtils.changeFullScreen(getActivity(), true);
    }
}
