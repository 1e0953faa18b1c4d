/*
 * Drives the home screen's background network work: checking for a newer app version, reporting
 * the device location, uploading the text of a crash log, and uploading an error log file after
 * asking the server to sign the request. Reactive calls run on the IO scheduler and report back on
 * the main thread, and the callbacks that touch the view first return if getView() is null. The
 * error log upload is a two-step chain. getJDKey builds a text to sign and sends it to getJdCode,
 * and on success it calls upLoadLogFile with the same date, object name, type and file. The jdPath
 * field links the two steps.
 */
package com.calvoria.home.home.presenter;

import android.text.TextUtils;

import com.calvoria.home.home.model.IHomeModel;
import com.calvoria.home.home.view.IHomeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AppVersionBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FileUtils;
import com.calvoria.zbase.utils.GetMimeTypeUtils;
import com.calvoria.zbase.utils.JDFileUploadUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePresenter extends BasePresenter<IHomeView> {

    /**
     * Retrofit service for the home endpoints; it is assigned only in init, so every request
     * method relies on init having run.
     */
    private IHomeModel mIHomeModel;

    public HomePresenter(IHomeView controllerView) {
        super(controllerView);
    }

    @Override
    public void init() {
        mIHomeModel = BaseApplication.instance().getApiRetrofit().create(IHomeModel.class);
    }

    /**
     * 获取最新版本
     */
    public void getVersionData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);


        // Only the token is sent; getVersionDataSuccess gets the data only when ServerErrorUtil
        // accepts the result, and every other outcome ends in getVersionDataFail.
        mIHomeModel.requestVersion(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AppVersionBean>>() {
                    @Override
                    public void onSuccess(BaseResult<AppVersionBean> appVersionBeanBaseResult) {
                        // The response can arrive after the view is gone, so a null view ends the
                        // callback without notifying anything.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(appVersionBeanBaseResult,true)) {
                            getView().getVersionDataSuccess(appVersionBeanBaseResult.data);
                        } else {
                            getView().getVersionDataFail();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) return;
                        getView().getVersionDataFail();
                    }
                });
    }


    /// 更新经纬度
    public void sendLocation(double latitude, double longitude,String prov,String city,String area) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        // Coordinates are sent as decimal strings, so 31.5 becomes "31.5"; longitude goes under
        // lon and latitude under lat, the reverse of the parameter order.
        hashMap.put("lon", longitude + "");
        hashMap.put("lat", latitude + "");
        hashMap.put("prov", prov);
        hashMap.put("city", city);
        hashMap.put("area", area);
        // Both callbacks are empty, so the view never learns whether the location report succeeded
        // or failed.
        mIHomeModel.addLbs(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> stringBaseResult) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }


    /**
     * 上传崩溃日志内容
     */
    public void upload_crash_log(String error_log_file_path) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        String crashLog = readLogFile(error_log_file_path);
        // readLogFile returns null for a missing or unreadable file and an empty string for an
        // empty one; in either case nothing is logged or sent.
        if (TextUtils.isEmpty(crashLog)) return;

        //打印崩溃内容
        WillLogger.e("崩溃", "崩溃文件内容：\n" + crashLog);

        hashMap.put("crash_log", crashLog);
        // The callbacks are empty, so the view hears nothing about whether the crash log reached
        // the server.
        mIHomeModel.upload_crash_log(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> stringBaseResult) {

                    }

                    @Override
                    public void onFail(Throwable throwable) {

                    }
                });
    }

    /**
     * 读取错误日志文件的内容
     */
    private String readLogFile(String error_log_file_path) {

        BufferedReader logBufferedReader = null;
        FileInputStream logFileInputStream = null;
        StringBuilder stringBuilder = new StringBuilder();

        try {
            // The given path is treated as a directory, and only the file that
            // FileUtils.getFirstFileFromDir picks from it is read.
            File logFile = FileUtils.getFirstFileFromDir(new File(error_log_file_path));
            //如果文件不存在 则直接跳过
            if (!logFile.exists()) {
                return null;
            }

            logFileInputStream = new FileInputStream(logFile);
            logBufferedReader = new BufferedReader(new InputStreamReader(logFileInputStream));

            String line = null;
            while (true) {
                line = logBufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips line endings, so a newline is added back after each line; a file
                // holding lines a and b yields a, newline, b, newline.
                stringBuilder.append(line + "\n");
            }

            return stringBuilder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // A read error is printed and turned into null, which upload_crash_log treats as
            // nothing to send.
            return null;
        } finally {
            // This runs on every exit. On the early return both references are still null and are
            // skipped; otherwise the reader is closed before the stream under it.
            try {
                if (logBufferedReader != null) {
                    logBufferedReader.close();
                }
                if (logFileInputStream != null) {
                    logFileInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 获取京东Key
     */
    public void getJDKey(String filePath) {
        // The object name and file are final so the anonymous callback can pass them on to
        // upLoadLogFile.
        final String objectName = JDFileUploadUtils.getObjectName(filePath);
        final File file = new File(filePath);

        HashMap<String, Object> hashMap = new HashMap<>();
        // The same date string is signed here and later sent with the upload, so it is taken once
        // and reused.
        final String date = TimeUtils.getGMTTimeStr();
        String fileType = null;
        String text;
        try {
            // If MIME type detection throws, fileType stays null, and string concatenation then
            // writes null into both the signed text and the upload's type argument.
            fileType = GetMimeTypeUtils.getMimeType(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final String finalFileType = fileType;
        // jdPath is a field that upLoadLogFile reads later, so it must be set here before the
        // signature request goes out.
        if (AppUtils.isDebug()) {
            jdPath = "qd-app-log-debug";
        } else {
            jdPath = "qd-app-log";
        }
        // Newline-separated fields: PUT, an empty line, the content type, the date, then
        // /jdPath/objectName. For example, a debug build uploading a.log as text/plain gives PUT,
        // a blank line, text/plain, the date, and /qd-app-log-debug/a.log.
        text = "PUT\n\n" +
                finalFileType + "\n" +
                date + "\n" +
                "/" + jdPath + "/" + objectName;
        hashMap.put("str", text);
        hashMap.put("token", mLoginKey);

        mIHomeModel.getJdCode(WillRequestUtil.getAppCommParams(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> baseResult) {
                        if (getView() == null) return;
                        // Only a result that ServerErrorUtil accepts starts the upload; a rejected
                        // result is dropped without a log line, and a transport error is only
                        // logged.
                        if (ServerErrorUtil.isSuccess(baseResult,true)) {
                            String code = baseResult.data;
                            // The code returned by the server becomes the part after the colon in
                            // the authorization value handed to upLoadLogFile.
                            String authorization = "jingdong YOUR_ACCESS_KEY_ID:" + code;
                            upLoadLogFile(date, authorization, objectName, finalFileType, file);
                            WillLogger.d("HomePresenter", "jd-key获取成功");
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        WillLogger.d("HomePresenter", "jd-key获取失败");
                    }
                });
    }

    /**
     * Path segment that getJDKey picks per build type and that upLoadLogFile reads to build the
     * host; it is empty until getJDKey runs.
     */
    private String jdPath = "";

    /**
     * 上传error日志文件
     */
    private void upLoadLogFile(String date, String authorization, String objectName, String fileType, File file) {
        // The whole file becomes the request body with the media type multipart/form-data, while
        // the type signed in getJDKey is passed as a separate argument.
        RequestBody fileImg = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The URL is the host for jdPath followed by the object name, and enqueue sends the
        // request asynchronously through Retrofit's Callback.
        mIHomeModel.upLoadErrorLog(JDFileUploadUtils.getJDHost(jdPath) + objectName, date, authorization, fileType, fileImg)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (getView() == null) return;
                        // Only HTTP 200 counts as success and notifies the view; any other code,
                        // even another 2xx, and any network failure are only logged.
                        if (response.code() == 200) {
                            getView().uploadErrorSuccess();
                            WillLogger.d("HomePresenter", "error文件：上传成功");
                        } else {
                            WillLogger.d("HomePresenter", "error文件：上传失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        WillLogger.d("HomePresenter", "error文件：上传失败");
                    }
                });
    }


}
