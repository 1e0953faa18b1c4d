/*
 * Puts Bluetooth operations behind an authorization state and a privilege list, then hands the
 * work to the BleManager2 singleton. initialize stores credentials, seeds default privileges,
 * starts BleManager2 and asks a remote check endpoint, whose answer sets the authorized and
 * serverVerified flags and may replace the privilege list. The public operations consult those
 * flags, Bluetooth state and currentPrivileges, and either call BleManager2 or post a numeric
 * failure code to the caller's callback. checkFirmwareUpdate fetches the newest firmware record
 * and stores its download URL and MD5, which startOta needs, so it must succeed first; startOta
 * then downloads, verifies and passes the image to BleManager2.
 */
package com.cynora.pbj.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynora.pbj.action.PBJController;
import com.cynora.pbj.bean.AppInfo;
import com.cynora.pbj.bean.BaseArgInfo;
import com.cynora.pbj.http.HttpClient;
import com.cynora.pbj.http.JsonResponseCallback;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.DataCallback;
import com.cynora.pbj.intf.DiscoveredCallback;
import com.cynora.pbj.intf.GetLatestFirmwareCallback;
import com.cynora.pbj.intf.OperationCallback;
import com.cynora.pbj.intf.OtaUpdateCallback;
import com.cynora.pbj.intf.SendCmdCallback;
import com.cynora.pbj.util.FileUtils2;
import com.cynora.pbj.util.Logger;
import com.cynora.pbj.util.PathUtils;
import com.cynora.pbj.util.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

public class BluetoothController {
    private static final String tag = PBJController.class.getSimpleName();
    /**
     * Set by the server response in initialize; it is also true when the request errors or fails
     * with any status other than 403. canUse and checkPrivilege read it together with
     * serverVerified.
     */
    private boolean authorized = false;
    /**
     * Privilege numbers that gate commands and scans. initialize appends 1, 2, 3 and 7 without
     * clearing, so repeated calls add duplicates; a successful reply carrying privilege and token
     * replaces the contents.
     */
    private List<Integer> privileges = new ArrayList<>();
    /**
     * True after the server accepted the app or answered 403; false on other failures, on network
     * error and before initialize.
     */
    private boolean serverVerified = false;
    private OtaUpdateCallback otaCallback;
    /**
     * Directory for the downloaded OTA image, resolved in initialize and again in startOta.
     */
    private String cacheDir;
    private WeakReference<Context> contextRef;
    /**
     * downloadUrl and md5 come from the last successful checkFirmwareUpdate and stay null until
     * then, which makes startOta fail with 5.
     */
    private String downloadUrl;
    private String md5;
    private GetLatestFirmwareCallback firmwareCallback;

    /**
     * Precedence groups this as (authorized && serverVerified) || BleManager2 initialized, and
     * Bluetooth must be enabled in either case. After a network error (authorized true,
     * serverVerified false) the controller is usable only once BleManager2 reports itself
     * initialized.
     */
    private boolean canUse() {
        return (authorized && serverVerified || BleManager2.getInstance().isInitialized()) && BleManager2
                .getInstance().isBluetoothEnabled();
    }

    /**
     * Prefers the modes BleManager2 reports as supported; the local privileges apply only when
     * that list is null or empty. When the local list is returned it is the field itself, not a
     * copy.
     */
    private List<Integer> currentPrivileges() {
        List<Integer> localList = privileges;

        if (BleManager2.getInstance().getSupportedModes() != null && BleManager2.getInstance().getSupportedModes()
                .size() > 0) {
            localList = BleManager2.getInstance().getSupportedModes();
        }

        return localList;
    }

    /**
     * Skips a null callback; otherwise hands the call to ThreadUtils.post instead of invoking it
     * inline.
     */
    private void postResult(final OperationCallback callback, final boolean success, final int
            code) {
        if (callback != null) {
            ThreadUtils.post(new Runnable() {
                public void run() {
                    callback.onResult(success, code);
                }
            });
        }
    }

    public void unusedHook(Integer first, Integer second, Integer third, Integer
            fourth) {
    }

    private boolean isAddressAllowed(@NonNull String address) {
        return isValidAddress(address);
    }

    /**
     * Requires canUse and an address that checkBluetoothAddress accepts: six colon-separated
     * upper-case hex pairs such as 00:11:22:AA:BB:CC, so lower-case letters fail.
     */
    private boolean isValidAddress(@NonNull String address) {
        return (canUse()) && (BluetoothAdapter.checkBluetoothAddress(address));
    }

    /**
     * Reports 100 for a context without a package manager and 101 when appInfo or any of its three
     * keys is missing, resetting both flags in each case. Otherwise the result arrives later from
     * the server callback, with code 0 or 102.
     */
    public void initialize(@NonNull Context context, AppInfo appInfo, final OperationCallback callback) {
        if (context.getPackageManager() == null) {
            authorized = false;
            serverVerified = false;
            Logger.d(tag, "invalid context");
            postResult(callback, false, 100);
            return;
        }
        if ((appInfo == null) || (TextUtils.isEmpty(appInfo.getAppKey())) || (TextUtils.isEmpty
                (appInfo.getAppSecret())) || (TextUtils.isEmpty(appInfo.getAppAuthKey()))) {
            authorized = false;
            serverVerified = false;
            postResult(callback, false, 101);
        } else {
            final String token = appInfo.getAppAuthKey();
            final String key = appInfo.getAppKey();
            final String appSecret = appInfo.getAppSecret();
            BleManager2.getInstance().setLoginToken(token);
            // Default privileges that apply until the server sends its own list.
            privileges.add(1);
            privileges.add(2);
            privileges.add(3);
            privileges.add(7);

            // Only the application context is kept, and weakly, so an Activity passed in is not
            // retained.
            contextRef = new WeakReference<>(context.getApplicationContext());

            cacheDir = PathUtils.getCacheDir(contextRef.get());
            String packageName = context.getPackageName();
            if (packageName == null) {
                packageName = "";
            }

            // The app key is appended to this URL as-is, without URL encoding.
            String baseUrl = "http://api.example/api/developers/check?appKey=";

            // BleManager2 is started and given its ids before the check request is sent, whatever
            // the server later answers.
            BleManager2.getInstance().init(contextRef.get());
            BleManager2.getInstance().setIds(baseUrl + key, appSecret);
            HttpClient.getInstance().request(baseUrl + key, packageName, appSecret, new JsonResponseCallback<String>() {
                // Success is posted before the body is parsed, so a malformed body still leaves
                // the controller authorized. Privileges are replaced only when data holds both
                // privilege and token: "1,2,5" becomes [1, 2, 5], entries that are not integers
                // are dropped, and an empty string splits into one empty entry, leaving the list
                // empty.
                @Override
                public void onSuccess(Response response, String s) {
                    super.onSuccess(response, s);
                    authorized = true;
                    serverVerified = true;
                    postResult(callback, true, 0);
                    try {
                        JSONObject object = JSON.parseObject(s);
                        if (!object.containsKey("data")) {
                            Logger.d(tag, "request error!");
                            return;
                        }
                        JSONObject dataObject = (JSONObject) object.get("data");
                        if (dataObject.containsKey("privilege") && dataObject.containsKey("token")) {
                            String privilegeS = dataObject.getString("privilege");
                            String[] numberS = privilegeS.split(",");
                            if (numberS.length > 0) {
                                privileges.clear();
                                for (String num : numberS) {
                                    try {
                                        privileges.add(Integer.parseInt(num));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Only i == 403 counts as a rejection (authorized false, serverVerified true, code
                // 102). Any other failing value, such as 500, is treated as authorized but
                // unverified and reported as success with code 0.
                @Override
                public void onFailure(Response response, int i, String s) {
                    super.onFailure(response, i, s);
                    authorized = (i != 403);
                    serverVerified = !authorized;
                    if (authorized) {
                        postResult(callback, true, 0);
                    } else {
                        postResult(callback, false, 102);
                    }
                }

                // A network error is handled like a non-403 failure: authorized, unverified and
                // reported as success, so canUse then depends on BleManager2 being initialized.
                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    authorized = true;
                    serverVerified = false;
                    postResult(callback, true, 0);
                }
            });
        }
    }

    /**
     * Decides whether sendCmd may proceed and, when it may not, posts the reason. Codes: 1 when
     * canUse fails, 4 for cmd outside 2..5, 3 for a null value (checked after the range, so it
     * overrides 4), 5 for a missing privilege. Commands map to privileges as 2→4, 3→1, 4→2, 5→3.
     */
    private boolean canSendCommand(int cmd, Object value, SendCmdCallback callback) {
        boolean usable = canUse();
        int result = 1;
        if (cmd <= 1 || cmd >= 6) {
            usable = false;
            result = 4;
        }
        if (value == null) {
            usable = false;
            result = 3;
        }
        if (usable) {
            List<Integer> privileges = currentPrivileges();
            switch (cmd) {
                case 2: {
                    usable = privileges.contains(4);
                    break;
                }
                case 3: {
                    usable = privileges.contains(1);
                    break;
                }
                case 4: {
                    usable = privileges.contains(2);
                    break;
                }
                case 5: {
                    usable = privileges.contains(3);
                    break;
                }
                default:
                    break;
            }

            // A granted command returns true here. A missing privilege with no callback also takes
            // the else branch and returns false without posting. Example: cmd 3 with privileges
            // [2, 3] lacks 1, so code 5 is posted.
            if (!usable && callback != null) {
                result = 5;
            } else {
                return usable;
            }
        }
        // Reached when the basic checks failed, or when a privilege was missing and a callback
        // exists; the code goes out through ThreadUtils.postCallback.
        if (callback != null) {
            final SendCmdCallback ca = callback;
            final int code = result;
            ThreadUtils.postCallback(new Runnable() {
                @Override
                public void run() {
                    ca.onSend(false, code);
                }
            });
        }
        return false;
    }

    public void release(@NonNull Context context) {
        BleManager2.getInstance().release(context);
    }

    /**
     * checkPrivilege returns 0 when scanning is allowed. Success is posted right after
     * BleManager2.startScan is called, not when devices are found. Because the callback is passed
     * to postResult, DiscoveredCallback is an OperationCallback.
     */
    public void startScan(@Nullable Integer mode, @Nullable Long timeoutMills, @Nullable DiscoveredCallback callback) {
        int code = checkPrivilege(mode);
        if (code == 0) {
            BleManager2.getInstance().startScan(mode, timeoutMills, callback);
            postResult(callback, true, code);
        } else {
            postResult(callback, false, code);
        }
    }

    /**
     * The connection callback is installed before tryConnect so status changes from this attempt
     * reach it; returns tryConnect's result, or false when the address check fails.
     */
    public boolean connect(@NonNull String deviceIdOrAddress, @NonNull ConnectionStatusChangedCallback callback) {
        if (isValidAddress(deviceIdOrAddress)) {
            BleManager2.getInstance().setConnectionCallback(callback);
            return BleManager2.getInstance().tryConnect(deviceIdOrAddress);
        }
        Logger.d(tag, "connectToDevice permission denied!");

        return false;
    }

    /**
     * Returns true as soon as the address passes isValidAddress; the result does not reflect what
     * the BleManager2 call then does.
     */
    public boolean disconnect(@NonNull String deviceId) {
        if (isAddressAllowed(deviceId)) {
            BleManager2.getInstance().connectByAddress(deviceId);
            return true;
        }

        Logger.d(tag, "disconnectToDevice permission denied!");
        return false;
    }

    /**
     * Silently ignores the callback unless authorized is set and Bluetooth is on; unlike canUse it
     * does not look at serverVerified or BleManager2 initialization.
     */
    public void registerDataCallback(DataCallback callback) {
        if (authorized) {
            if (BleManager2.getInstance().isBluetoothEnabled()) {
                BleManager2.getInstance().setDataCallback(callback);
            }
        }
    }

    /**
     * When a callback was given, canSendCommand has already posted the failure code, so this
     * branch only logs.
     */
    public void sendCmd(int cmd, Object value, SendCmdCallback callback) {
        boolean canSend = canSendCommand(cmd, value, callback);
        if (canSend) {
            BleManager2.getInstance().sendCommand(cmd, value, callback);
        } else {
            Logger.d(tag, "sendCmd permission denied!");
        }
    }

    /**
     * Sends command 7 with value 0 when canUse holds and privilege 7 is present. Otherwise it
     * posts code 1 (not usable) or 5 (privilege 7 missing) through ThreadUtils.postCallback.
     */
    public void getRunStatus(SendCmdCallback callback) {
        boolean canRequest = false;
        List<Integer> privileges = currentPrivileges();

        int code = 1;
        if (!canUse()) {
            code = 1;
        } else if (privileges.contains(Integer.valueOf(7))) {
            canRequest = true;
        } else {
            code = 5;
        }

        if (canRequest) {
            BleManager2.getInstance().sendCommand(7, 0, callback);
        } else {
            Logger.d(tag, "getRunStatus permission denied!");
            if (callback != null) {
                final SendCmdCallback ca = callback;
                final int finalCode = code;
                ThreadUtils.postCallback(new Runnable() {
                    @Override
                    public void run() {
                        ca.onSend(false, finalCode);
                    }
                });
            }
        }
    }

    public String getVersionName() {

        return BleManager2.getInstance().getVersionName();
    }

    // -------------------------------------- ota update ------------------------------------------
    public void checkFirmwareUpdate(GetLatestFirmwareCallback callback) {
        // Needs the device's base arguments and a known current mode; otherwise it reports 11 on
        // the calling thread before anything is stored.
        if ((BleManager2.getInstance().getBaseArg() == null)
                || (BleManager2.getInstance().getCurrentMode() == DeviceState.SourceType.UNKNOWN)) {
            if (callback != null) {
                callback.onFaiure(11);
            }
            return;
        }

        // Picks the server project name: an MCB device with vendor 3 and machine 12 gives
        // "mcb_3_12"; every other mode uses "hd_module".
        String projectName = "";
        DeviceState.SourceType mode = BleManager2.getInstance().getCurrentMode();
        if (mode == DeviceState.SourceType.MCB) {
            BaseArgInfo baseArgInfo = BleManager2.getInstance().getBaseArg();
            projectName = "mcb_" + baseArgInfo.getVendorId() + "_" + baseArgInfo.getMachineId();
        } else {
            projectName = "hd_module";
        }

        // The handler reads the callback from this field, so a second call made before the first
        // response arrives makes both responses report to the newer callback.
        this.firmwareCallback = callback;
        try {
            projectName = URLEncoder.encode(projectName, "UTF-8");
            String url = "https://api.example/api/software/newest?projectName=" + projectName;

            // Each failure path of this request reports code 10, and a thrown parse or cast error
            // falls into the catch, which does the same.
            HttpClient.getInstance().request(url, new JsonResponseCallback<String>() {
                @Override
                public void onSuccess(Response response, String s) {
                    super.onSuccess(response, s);
                    try {
                        JSONObject object = JSON.parseObject(s);
                        // The body must carry code 200 and a data array; only the first array
                        // entry is used.
                        if (object.getInteger("code") == 200 && object.containsKey("data")) {
                            JSONArray objectArray = (JSONArray) object.get("data");
                            if (objectArray.size() > 0) {
                                JSONObject jsObject = (JSONObject) objectArray.get(0);
                                // An entry without vCodeDesc returns without calling the callback.
                                if (jsObject.containsKey("vCodeDesc")) {
                                    String versionCode = jsObject.getString("vCodeDesc");
                                    // The version must have at least two dot-separated integer
                                    // parts: "2.5" gives major 2, minor 5; "2" alone reports 10,
                                    // and a non-numeric part throws into the catch.
                                    String[] codeData = versionCode.split("\\.");
                                    if (codeData.length < 2) {
                                        if (firmwareCallback != null) {
                                            firmwareCallback.onFaiure(10);
                                        }
                                        return;
                                    }
                                    int major = Integer.parseInt(codeData[0]);
                                    int minor = Integer.parseInt(codeData[1]);
                                    downloadUrl = jsObject.getString("resourceUrl");
                                    md5 = jsObject.getString("md5");

                                    // The version, URL and MD5 are stored before the callback
                                    // fires; startOta relies on them.
                                    BleManager2.getInstance().setRunValue(major, minor);
                                    if (firmwareCallback != null) {
                                        // The shown version is major + minor/100 rounded to two
                                        // places: "2.5" → 205 → "2.05" and "2.10" → 210 → "2.10",
                                        // so minor counts hundredths, not tenths.
                                        double code = major * 100 + minor;
                                        float result = new BigDecimal(code / 100.0).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                                        firmwareCallback.onSuccess(String.format(Locale.ENGLISH, "%.2f", result));
                                    }
                                }
                                return;
                            }
                            // Reached only for an empty data array.
                            if (firmwareCallback != null) {
                                firmwareCallback.onFaiure(10);
                            }
                        } else {
                            Logger.d(tag, "request error!");
                            if (firmwareCallback != null) {
                                firmwareCallback.onFaiure(10);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (firmwareCallback != null) {
                            firmwareCallback.onFaiure(10);
                        }

                    }


                }

                @Override
                public void onFailure(Response response, int i, String s) {
                    super.onFailure(response, i, s);

                    if (firmwareCallback != null) {
                        firmwareCallback.onFaiure(10);
                    }
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);

                    if (firmwareCallback != null) {
                        firmwareCallback.onFaiure(10);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ota更新
     */
    public void startOta(OtaUpdateCallback callback) {
        // callback must not be null, because it is called directly. Code 1 means initialize has
        // not stored a context or BleManager2's run code is negative.
        if (contextRef == null || BleManager2.getInstance().getRunCode() < 0) {
            callback.onUpdateFailure(1);
            return;
        }

        BaseArgInfo baseArgInfo = BleManager2.getInstance().getBaseArg();
        // Installed firmware on a major*100+minor scale, e.g. 2.3 → 203; a value not below
        // getRunCode reports 2.
        int currBuildCode = baseArgInfo.getMajorVersion() * 100 + baseArgInfo.getMinorVersion();
        if (currBuildCode >= BleManager2.getInstance().getRunCode()) {
            callback.onUpdateFailure(2);
            return;
        }

        // Code 5 when no firmware URL was fetched or no cache directory was resolved.
        if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(cacheDir)) {
            callback.onUpdateFailure(5);
            return;
        }

        // Re-resolved from the stored context before the background work begins.
        cacheDir = PathUtils.getCacheDir(contextRef.get());
        this.otaCallback = callback;
        // Download and hashing run on a new thread, so the OTA callback, including failure code 5
        // below, is invoked from that thread.
        new Thread(new Runnable() {
            public void run() {
                File downloadFile;
                // With a fixed file name a single cached image is reused across calls and replaced
                // when it no longer matches.
                String otaPath = cacheDir + "/ble_ota.bin";
                downloadFile = new File(otaPath);

                // reuse an already downloaded image when its checksum matches
                boolean result = false;
                if (downloadFile.exists() && downloadFile.isFile() && downloadFile.length() > 0L) {
                    String currentMd5 = FileUtils2.getMd5(otaPath);
                    // MD5 values are compared case-insensitively.
                    if (currentMd5 != null && currentMd5.toUpperCase().equals(md5.toUpperCase())) {
                        result = true;
                    }
                }

                // A missing, empty or mismatching file is deleted and downloaded again, and the
                // new file must pass the same size and MD5 check.
                if (!result) {
                    FileUtils2.delete(downloadFile);
                    result = FileUtils2.download(contextRef.get(), downloadUrl,
                            otaPath, 1, false);
                    if (result && downloadFile.exists() && downloadFile.isFile() && downloadFile.length() > 0L) {
                        String currentMd5 = FileUtils2.getMd5(otaPath);
                        if (currentMd5 != null && currentMd5.toUpperCase().equals(md5.toUpperCase())) {
                            result = true;
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }

                // Only a verified image path is passed to BleManager2.
                if (result) {
                    BleManager2.getInstance().startOta(otaPath, otaCallback);
                } else {
                    otaCallback.onUpdateFailure(5);
                }
            }
        }).start();
    }


    /**
     * Scan gate that returns 0 when allowed. Checks run in order: 102 unless authorized and
     * (verified or BleManager2 initialized); 1 if Bluetooth is off; 9 while already scanning; then
     * the privilege rules per mode, or 3 for any mode other than null, 1 or 2. Unlike canUse, an
     * initialized BleManager2 does not stand in for the authorized flag.
     */
    private int checkPrivilege(@Nullable Integer mode) {

        if (!authorized || (!serverVerified && !BleManager2.getInstance().isInitialized())) {
            return 102;
        }

        if (!BleManager2.getInstance().isBluetoothEnabled()) {
            return 1;
        }
        if (BleManager2.getInstance().isScanning()) {
            return 9;
        }

        List<Integer> list = currentPrivileges();

        // A null mode needs 6, or 5 together with any of 1, 2, 3, 4, 7. Example: privileges [5]
        // alone give 5 here but 0 for mode 2.
        if (mode == null) {
            if (list.contains(6) ||
                    (list.contains(5) &&
                            (list.contains(1) || list.contains(2) ||
                                    list.contains(3) || list.contains(4) ||
                                    list.contains(7)))) {
                return 0;
            } else {
                return 5;
            }

        } else if (mode == 1) {
            // Mode 1 accepts any of 1, 2, 3, 4 or 7.
            if (list.contains(1) || list.contains(2) ||
                    list.contains(3) || list.contains(4) || list.contains(7)) {
                return 0;
            } else {
                return 5;
            }
        } else if (mode == 2) {
            // Mode 2 accepts 5 or 6.
            if (list.contains(6) || list.contains(5)) {
                return 0;
            } else {
                return 5;
            }
        } else {
            return 3;
        }
    }
}
