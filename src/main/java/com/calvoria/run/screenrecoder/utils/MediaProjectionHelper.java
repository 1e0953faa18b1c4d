/*
 * Screen recording is a chain across an activity, MediaProjectionService and this one shared
 * instance. startService opens the consent screen, and the activity passes its result to
 * createVirtualDisplay, which stores the grant and starts the service. The service then calls
 * onServiceStarted, which opens the projection and, when recording is enabled, prepares a
 * MediaRecorder and a virtual display that mirrors the screen into the recorder's surface.
 * startMediaRecorder and stopMediaRecorder run one recording and report the file to a callback.
 * stopService releases recorder, projection and service. All state lives in fields of the
 * singleton, so the calls only work in that order.
 */
package com.calvoria.run.screenrecoder.utils;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.calvoria.run.screenrecoder.interfaces.MediaProjectionNotificationEngine;
import com.calvoria.run.screenrecoder.interfaces.MediaRecorderCallback;
import com.calvoria.run.screenrecoder.service.MediaProjectionService;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.WillLogger;

import java.io.File;

/**
 * Records the screen to an mp4 in DCIM/Camera: startService asks the user for consent (request
 * code 10086), createVirtualDisplay takes the grant, startMediaRecorder and stopMediaRecorder
 * record, stopService releases everything.
 */
public class MediaProjectionHelper {
    /**
     * The consent result is matched on this code; createVirtualDisplay ignores any other request
     * code.
     */
    public static final int REQUEST_CODE = 10086;
    /**
     * Created lazily under the class lock, so every caller shares the same recorder state.
     */
    private static MediaProjectionHelper sInstance;

    /**
     * Optional; when it is unset, getNotification builds a default notification.
     */
    private MediaProjectionNotificationEngine mNotificationEngine;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaRecorder mMediaRecorder;
    private MediaRecorderCallback mRecorderCallback;
    private File mMediaFile;
    /**
     * Result code and data from consent, kept until the service is in the foreground and
     * onServiceStarted can turn them into a projection.
     */
    private int mResultCode;
    private Intent mResultData;
    /**
     * When false, onServiceStarted opens the projection but prepares no recorder, so
     * startMediaRecorder throws.
     */
    private boolean mIsMediaRecorderEnable;

    public static synchronized MediaProjectionHelper getInstance() {
        if (sInstance == null) {
            sInstance = new MediaProjectionHelper();
        }
        return sInstance;
    }

    public void setNotificationEngine(MediaProjectionNotificationEngine engine) {
        mNotificationEngine = engine;
    }

    /**
     * The service posts this in startForeground. The fallback is marked ongoing, so the user
     * cannot swipe it away while capture runs.
     */
    public Notification getNotification() {
        if (mNotificationEngine != null) {
            return mNotificationEngine.getNotification();
        }
        return NotificationHelper.instance().createSystem().setOngoing(true).build();
    }

    /**
     * Asks for screen capture consent; the answer comes to the activity's onActivityResult. The
     * foreground service starts only after consent, as Android requires.
     */
    public void startService(Activity activity) {
        // The manager is kept because createVirtualDisplay returns early while it is null; a
        // result that arrives before this call is dropped.
        mProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_CODE);
    }

    /**
     * Keeps the consent and starts the foreground service, which then calls onServiceStarted.
     * Only recording is done here; isScreenCaptureEnable (single frames) is not used.
     */
    public void createVirtualDisplay(int requestCode, int resultCode, Intent data,
                                     boolean isScreenCaptureEnable, boolean isMediaRecorderEnable) {
        // Results for other request codes pass through untouched, so the activity can forward
        // every onActivityResult here.
        if (requestCode != REQUEST_CODE || mProjectionManager == null) {
            return;
        }
        mResultCode = resultCode;
        mResultData = data;
        mIsMediaRecorderEnable = isMediaRecorderEnable;
        Context context = AppUtils.getApp();
        // The service must reach startForeground soon after this, and its onStartCommand does so
        // at once.
        ContextCompat.startForegroundService(context, new Intent(context, MediaProjectionService.class));
    }

    /**
     * Opens the projection and a virtual display that draws into a prepared MediaRecorder.
     */
    public void onServiceStarted(Context context) {
        try {
            // A refused consent has a result code other than RESULT_OK, which makes
            // getMediaProjection return null. The next call then throws, and the catch below only
            // logs it.
            mMediaProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);
            // When the projection ends, from the system or from stopService, the field is cleared
            // so it is not used again.
            mMediaProjection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    mMediaProjection = null;
                }
            }, null);
            // With recording disabled, the projection stays open but nothing draws into a
            // recorder.
            if (!mIsMediaRecorderEnable) {
                return;
            }
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Encoders need even sizes.
            int width = metrics.widthPixels & ~1;
            // Clearing the lowest bit rounds odd sizes down, for example a width of 1081 becomes
            // 1080.
            int height = metrics.heightPixels & ~1;
            File dir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator + "Camera");
            dir.mkdirs();
            // The timestamp in the name keeps each recording in a new file.
            mMediaFile = new File(dir, "screen_record_" + System.currentTimeMillis() + ".mp4");
            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then output format, then encoder, size,
            // rate, bit rate and file, then prepare. A different order throws
            // IllegalStateException.
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoSize(width, height);
            mMediaRecorder.setVideoFrameRate(30);
            // This gives five bits per pixel per second; at 1080 by 2340 that is 5 × 1080 × 2340 =
            // 12,636,000 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(5 * width * height);
            mMediaRecorder.setOutputFile(mMediaFile.getAbsolutePath());
            // The recorder's surface exists only after prepare, so this must come before
            // createVirtualDisplay.
            mMediaRecorder.prepare();
            // Auto mirror makes the virtual display show the contents of the main screen, drawn
            // into the recorder's surface.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen_record", width, height,
                    metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    mMediaRecorder.getSurface(), null, null);
        } catch (Exception e) {
            // Any failure is logged and the partial recorder is released, which leaves the
            // recorder null so startMediaRecorder throws.
            WillLogger.e("录屏", e.getMessage() + "");
            releaseRecorder();
        }
    }

    /**
     * Starts recording; throws IllegalStateException while no recorder is ready.
     */
    public void startMediaRecorder(MediaRecorderCallback callback) {
        // Both must come from a successful onServiceStarted; either one missing means setup failed
        // or was already released.
        if (mMediaRecorder == null || mVirtualDisplay == null) {
            throw new IllegalStateException("screen recorder not ready");
        }
        // The callback is held until stopMediaRecorder reports the result.
        mRecorderCallback = callback;
        mMediaRecorder.start();
    }

    /**
     * Ends the recording and reports the file, or a failure when nothing was recorded.
     */
    public void stopMediaRecorder() {
        if (mMediaRecorder == null) {
            return;
        }
        // The callback is taken and cleared before reporting, so each recording reports to it at
        // most once.
        MediaRecorderCallback callback = mRecorderCallback;
        mRecorderCallback = null;
        boolean success;
        try {
            // stop throws a RuntimeException when no valid data was recorded, for example right
            // after start; that case is reported as onFail.
            mMediaRecorder.stop();
            success = true;
        } catch (RuntimeException e) {
            WillLogger.e("录屏", e.getMessage() + "");
            success = false;
        }
        // The file is read before releaseRecorder clears the field.
        File file = mMediaFile;
        // Recorder and display are released on both outcomes, so a new recording needs a fresh
        // onServiceStarted.
        releaseRecorder();
        if (callback != null) {
            if (success) {
                callback.onSuccess(file);
            } else {
                callback.onFail();
            }
        }
    }

    /**
     * Teardown goes from the inside out: recorder and display first, then the projection, then the
     * service.
     */
    public void stopService(Context context) {
        releaseRecorder();
        if (mMediaProjection != null) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
        context.stopService(new Intent(context, MediaProjectionService.class));
    }

    /**
     * The display is released first because it draws into the recorder's surface.
     */
    private void releaseRecorder() {
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        mMediaFile = null;
    }
}
