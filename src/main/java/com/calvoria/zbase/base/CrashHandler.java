package com.calvoria.zbase.base;

import android.content.Context;

import com.calvoria.zbase.utils.AppInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes each uncaught exception to a file in the crash folder (BaseApplication.getErrorLogPath),
 * then hands it on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private boolean mInstalled;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
        // Installed once a process: a second init (a new Application in the same process) would hand crashes round a
        // ring of handlers that hand on to each other.
        if (!mInstalled) {
            mInstalled = true;
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        try {
            File dir = new File(mContext.getExternalFilesDir("") + "/crash/");
            dir.mkdirs();
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".log")));
            writer.println("version " + AppInfo.getVersionName() + ", " + AppInfo.getDeviceBrand() + " " + AppInfo.getDeviceModel()
                    + ", Android " + AppInfo.getAndroidSDKVersion() + ", thread " + thread.getName());
            e.printStackTrace(writer);
            writer.close();
        } catch (Exception ignored) {
            // The crash still goes on to the default handler below.
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, e);
        }
    }
}
