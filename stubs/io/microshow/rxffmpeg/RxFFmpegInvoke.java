// Stand-in for RxFFmpeg: runs ffmpeg commands. ffmpeg is native code that this build does not have, so
// every command ends in onError.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public RxFFmpegInvoke setDebug(boolean debug) {
        return this;
    }

    public void runCommandAsync(String[] command, final IFFmpegListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError("ffmpeg is not available");
                }
            }
        });
    }
}
