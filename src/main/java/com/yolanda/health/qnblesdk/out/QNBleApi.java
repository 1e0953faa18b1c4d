package com.yolanda.health.qnblesdk.out;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanConfig;
import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.qnble.utils.ServiceUtils;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.measure.ble.ScaleBleService;
import com.dravanex.scale.measure.broadcast.ScaleBroadcastService;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.wrist.ble.WristBleService;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristDevice;
import com.yolanda.health.qnblesdk.bean.FileDataBean;
import com.yolanda.health.qnblesdk.config.ConfigHolder;
import com.yolanda.health.qnblesdk.config.UnitConverter;
import com.yolanda.health.qnblesdk.manager.CallbackManager;
import com.yolanda.health.qnblesdk.manager.CheckStatusMapper;
import com.yolanda.health.qnblesdk.receiver.BleEventReceiver;
import com.yolanda.health.qnblesdk.receiver.BleSwitchEventReceiver;
import com.yolanda.health.qnblesdk.receiver.DiscoveryReceiver;
import com.yolanda.health.qnblesdk.receiver.ScaleDataEventReceiver;
import com.yolanda.health.qnblesdk.receiver.WristDataReceiver;
import com.yolanda.health.qnblesdk.receiver.WristStatusReceiver;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.constant.QNUnit;
import com.yolanda.health.qnblesdk.constant.UserGoal;
import com.yolanda.health.qnblesdk.constant.UserShape;
import com.yolanda.health.qnblesdk.utils.AsyncTaskBase;
import com.yolanda.health.qnblesdk.utils.CacheStore;
import com.yolanda.health.qnblesdk.state.ConnectionStateHolder;
import com.yolanda.health.qnblesdk.utils.DataFileStore;
import com.yolanda.health.qnblesdk.utils.DataParser;
import com.yolanda.health.qnblesdk.utils.DateUtils2;
import com.yolanda.health.qnblesdk.utils.FileFetcher;
import com.yolanda.health.qnblesdk.utils.SdkSettings;
import com.yolanda.health.qnblesdk.utils.ShapeGoalTable;
import com.yolanda.health.qnblesdk.utils.WeightFormatter;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNBleDeviceDiscoveryListener;
import com.yolanda.health.qnblesdk.listener.QNDataListener;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 产品接口类
 */
public class QNBleApi implements QNUnit {

    /**
     * Set to true only by finishCheck after the app id and package checks pass. verifyAppId clears
     * it at the start of every check, so a failed re-init turns the API off again until a later
     * init succeeds.
     */
    private boolean initialized;
    private Context context;
    private WeakContextHandler handler;
    /**
     * Last outcome of any check or call, shared by every method here. It starts as
     * ERROR_NOT_INIT_SDK, so a call made before initSdk has finished reports that code through its
     * callback.
     */
    private CheckStatus currentStatus = CheckStatus.ERROR_NOT_INIT_SDK;
    /**
     * device holds the scale from the last scale connect and secondDevice the wrist device.
     * disconnectByMac matches a mac against either one, and both are handed to new
     * connection-change receivers.
     */
    private QNBleDevice device, secondDevice;
    private QNBleDeviceDiscoveryListener discoveryListener;
    private ScaleDataEventReceiver scaleDataReceiver;
    private BleSwitchEventReceiver bleSwitchReceiver;
    private WristDataReceiver wristDataReceiver;
    private WristStatusReceiver wristStatusReceiver;
    private BleEventReceiver bleEventReceiver;
    private DiscoveryReceiver discoveryReceiver;
    private QNUser user;
    private QNBandManager bandManager;
    private String appId;
    private CacheStore cacheStore;
    /**
     * Filled from the comma-separated package list in the decoded data file. When it is empty,
     * verifyAppId accepts any package name.
     */
    private List<String> allowedPackages = new ArrayList<>();
    /**
     * Holds the initSdk callback only while FirstDataLoader runs. The loader reads it through its
     * QNBleApi reference, and onPostExecute clears it.
     */
    private QNResultCallback resultCallback;

    /**
     * Keeps only the application context, so the singleton does not hold on to an Activity. It
     * puts a fresh QNConfig into ConfigHolder, which getConfig and connectScale read later.
     */
    private QNBleApi(Context ctx) {
        context = ctx.getApplicationContext();
        handler = new WeakContextHandler(ctx.getApplicationContext());
        cacheStore = CacheStore.getInstance(ctx.getApplicationContext());
        QNConfig config = new QNConfig();
        ConfigHolder.getInstance().setConfig(config);
    }

    /**
     * The first call creates the instance. Later calls ignore the context they pass and get the
     * same object back.
     */
    public static QNBleApi getInstance(Context context) {
        InstanceHolder.init(context.getApplicationContext());
        return InstanceHolder.get();
    }

    /**
     * 根据扫描到的广播数据构建设备
     */
    public QNBleDevice buildDevice(@NonNull BluetoothDevice bleDevice, int rssi, @NonNull byte[] broadcastData,
                                   @NonNull QNResultCallback resultCallback) {
        // The null check still runs despite @NonNull, because that annotation is not enforced at
        // runtime. With no callback there is nowhere to report, so only a log entry is written and
        // null is returned.
        if (resultCallback == null) {
            // 这种情况下，外界无感知，只有内部输出Log
            QNLogUtils.logAndWrite("QNBleApi", "buildUser--callback==null");
            return null;
        }
        // Before init succeeds, the stored status is reported: ERROR_NOT_INIT_SDK at first, or the
        // code of the last init failure.
        if (!initialized) {
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        // A null device or null broadcast bytes sets ERROR_ILLEGAL_ARGUMENT, the same code used
        // for data that fails to parse, so the caller cannot tell these two cases apart from the
        // code.
        if (bleDevice == null || broadcastData == null) {
            QNLogUtils.logAndWrite("QNBleApi", "buildDevice--参数为null");
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        } else {
            QNBleDevice scanDevice = new QNBleDevice().parse(bleDevice, rssi, broadcastData);
            //广播数据解析的时候会做过滤判断，返回会null
            if (scanDevice == null) {
                QNLogUtils.logAndWrite("QNBleApi", "buildDevice--广播数据异常");
                currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
                return null;
            } else {
                return scanDevice;
            }
        }
    }

    /**
     * 构建user
     *
     * @param userId          设置用户ID
     * @param height          设置用户身⾼ 单位：CM
     * @param gender          设置性别（male ，female）
     * @param birthday        设置出⽣⽇期
     * @param athleteType     设置运动员形态 0：关闭 1：开启
     * @param weight          设置⽬标体重 单位：KG
     * @param userShape       设置⽤⼾体形
     * @param userGoal        设置⽤⼾⽬标
     */
    public QNUser buildUser(@NonNull String userId, int height, @NonNull String gender, @NonNull Date birthday,
                            int athleteType, double weight, @NonNull UserShape userShape,
                            @NonNull UserGoal userGoal, @NonNull QNResultCallback resultCallback) {
        // Checks run in a fixed order and stop at the first failure; each failure sets
        // currentStatus and reports it. For example, a null shape together with a bad height
        // reports ERROR_ILLEGAL_ARGUMENT, not ERROR_USER_HEIGHT.
        if (resultCallback == null) {
            // 这种情况下，外界无感知，只有内部输出Log
            QNLogUtils.logAndWrite("QNBleApi", "buildUser--callback==null");
            return null;
        }
        if (!initialized) {
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        if (userShape == null) {
            QNLogUtils.error("QNBleApi", "buildUser--userShape==null");
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        if (userGoal == null) {
            QNLogUtils.error("QNBleApi", "buildUser--userGoal==null");
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        if (userId == null) {
            QNLogUtils.error("QNBleApi", "buildUser--userId==null");
            currentStatus = CheckStatus.ERROR_USER_ID_EMPTY;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        // Height is in centimetres and both limits are inclusive: 40 and 240 pass, while 39 and
        // 241 give ERROR_USER_HEIGHT.
        if (height < 40 || height > 240) {
            currentStatus = CheckStatus.ERROR_USER_HEIGHT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        // Gender must match exactly and is case-sensitive, so "Male" or "FEMALE" gives
        // ERROR_USER_GENDER.
        if (gender == null || !(gender.equals("male") || gender.equals("female"))) {
            QNLogUtils.error("QNBleApi", "buildUser--设置gender异常;gender:" + gender);
            currentStatus = CheckStatus.ERROR_USER_GENDER;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        //根据生日获取年龄
        int age = DateUtils2.getAge(birthday);
        // A negative age is rejected as a bad birthday. Small or large positive ages are clamped
        // below instead of rejected.
        if (age < 0) {
            QNLogUtils.error("QNBleApi", "buildUser--设置birthDay异常;birthDay:" + DateUtils2.format(birthday));
            currentStatus = CheckStatus.ERROR_USER_BIRTHDAY;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        //小于sdk最小年龄取sdk最小年龄
        if (age < 3) {
            QNLogUtils.error("QNBleApi", "buildUser--age<3;birthDay:" + DateUtils2.format(birthday));
            birthday = DateUtils2.dateOfAge(3);
            age = 3;
        }
        //大于sdk最大年龄取sdk最大年龄
        if (age > 80) {
            QNLogUtils.error("QNBleApi", "buildUser--age>80;birthDay:" + DateUtils2.format(birthday));
            birthday = DateUtils2.dateOfAge(80);
        }
        // Zero and negative weights are rejected with ERROR_ILLEGAL_ARGUMENT; any positive value
        // passes.
        if (weight <= 0) {
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        // athleteType takes only 0 or 1; for example, 2 gives ERROR_USER_ATHLETE_TYPE.
        if (athleteType != 0 && athleteType != 1) {
            currentStatus = CheckStatus.ERROR_USER_ATHLETE_TYPE;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        // The shape and goal pair must map to an algorithm, and -1 means the pair is not
        // supported. Here the value only gates the build; connectScale looks it up again when it
        // connects.
        int algorithm = ShapeGoalTable.lookup(userShape, userGoal);
        if (algorithm == -1) {
            QNLogUtils.error("QNBleApi", "buildUser--userShape:" + userShape.getCode() + ";userGoal:" + userGoal.getCode());
            currentStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return null;
        }
        // Success is reported both through the callback (CheckStatus.OK) and by returning the
        // user. currentStatus is left as it was on this path.
        QNUser user = new QNUser().init(userId, height, gender, birthday, athleteType, userShape, userGoal);
        QNLogUtils.log("QNBleApi", "构建用户:" + user);
        resultCallback.onResult(CheckStatus.OK.getCode(), CheckStatus.OK.getMsg());
        return user;
    }

    /**
     * 创建一个新的用户对象
     * @param userId 自定义用户id,用于判断同一用户
     * @param height 用户身高（cm）
     * @param gender 用户性别 male or female
     * @param birthday 生日date
     * @param weight  用户目标体重
     * @param userShape 用户体形
     * @param userGoal  用户目标
     * @param resultCallback 结果回调（参数为QNUser）
     * @return  返回用户对象
     */
    public QNUser buildUser(@NonNull String userId, int height, @NonNull String gender, @NonNull Date birthday,
                            double weight, @NonNull UserShape userShape, @NonNull UserGoal userGoal,
                            @NonNull QNResultCallback resultCallback) {
        // Same as the full form with athleteType 0.
        return buildUser(userId, height, gender, birthday, 0, weight, userShape, userGoal,
                resultCallback);
    }

    /**
     * 构建user
     *
     * @param userId          设置用户ID
     * @param height          设置用户身⾼
     * @param gender          设置性别（male ，female）
     * @param birthday        设置出⽣⽇期
     * @param weight          设置⽬标体重 单位：KG
     */
    public QNUser buildUser(@NonNull String userId, int height, @NonNull String gender, @NonNull Date birthday,
                            double weight, @NonNull QNResultCallback resultCallback) {
        // Goes through the athleteType overload, which adds SHAPE_NONE and GOAL_NONE. So every
        // short form ends in the same full validation, including the shape and goal table lookup.
        return buildUser(userId, height, gender, birthday, 0, weight, resultCallback);
    }

    /**
     * 创建一个新的用户对象
     * @param userId 自定义用户id,用于判断同一用户
     * @param height 用户身高（cm）
     * @param gender 用户性别 male or female
     * @param birthday 生日date
     * @param athleteType   运动员  0 标准型 1 运动员型
     * @param weight  用户目标体重
     * @param resultCallback 结果回调（参数为QNUser）
     */
    public QNUser buildUser(@NonNull String userId, int height, @NonNull String gender, @NonNull Date birthday,
                            int athleteType, double weight, @NonNull QNResultCallback resultCallback) {
        // The SHAPE_NONE and GOAL_NONE defaults must still pass ShapeGoalTable.lookup in the full
        // overload.
        return buildUser(userId, height, gender, birthday, athleteType,
                weight, UserShape.SHAPE_NONE, UserGoal.GOAL_NONE, resultCallback);
    }

    /**
     * 初始化Api
     *
     * @param appId          AppId
     * @param firstDataFile  数据文件路径
     * @param resultCallback 结果回调
     */
    public void initSdk(@NonNull String appId, @NonNull String firstDataFile, @NonNull QNResultCallback resultCallback) {
        // Argument errors are reported at once. The real init result arrives later through the
        // same callback, at the end of the FirstDataLoader chain.
        if (resultCallback == null) {
            QNLogUtils.logAndWrite("QNBleApi", "initSdk--callback为null");
            return;
        }
        if (appId == null) {
            QNLogUtils.error("QNBleApi", "initSdk--appId为null");
            currentStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if (firstDataFile == null) {
            QNLogUtils.error("QNBleApi", "initSdk--firstDataFile为null");
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        // A running wrist service is disconnected, and the shared connection state is set back to
        // 0, the value disconnectDevice uses for a disconnect. This keeps a wrist link from an
        // earlier session from still counting as connected during re-init.
        if (ServiceUtils.isServiceRunning(context, WristBleService.class.getName())) {
            WristBleService.disconnect(context);
            ConnectionStateHolder.getInstance().setState(0);
        }
        this.appId = appId;
        try {
            // The callback is stored in a field because FirstDataLoader only gets the QNBleApi
            // instance and reads the callback from it.
            this.resultCallback = resultCallback;
            new FirstDataLoader(this).execute(firstDataFile);
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.logAndWrite("QNBleApi", "读取文件数据异常：" + e.toString());
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
        }
    }

    /**
     * 初始化Api
     *
     * @param appId        AppId
     * @param uri          数据文件路径
     * @param resultCallback 结果回调
     */
    public void initSdk(@NonNull String appId, @NonNull URI uri, @NonNull QNResultCallback resultCallback) {
        if (resultCallback == null) {
            QNLogUtils.logAndWrite("QNBleApi", "initSdk--callback为null");
            return;
        }
        if (appId == null) {
            QNLogUtils.error("QNBleApi", "initSdk--appId为null");
            currentStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if (uri == null) {
            QNLogUtils.error("QNBleApi", "initSdk--uri为null");
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if (ServiceUtils.isServiceRunning(context, WristBleService.class.getName())) {
            WristBleService.disconnect(context);
            ConnectionStateHolder.getInstance().setState(0);
        }
        this.appId = appId;
        try {
            //根据uri从本地读取文件数据,读取到数据后进一步根据数据相关逻辑
            File file = new File(uri);
            String path = file.getAbsolutePath();
            this.resultCallback = resultCallback;
            new FirstDataLoader(this).execute(path);
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.logAndWrite("QNBleApi", "uri异常：" + e.toString());
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
        }
    }

    /**
     * 在后台读取初始化文件
     */
    public static class FirstDataLoader extends AsyncTaskBase<String, Integer, Void, QNBleApi> {

        /**
         * Passes the API instance to AsyncTaskBase, which hands it back to each callback as v.
         */
        public FirstDataLoader(QNBleApi v) {
            super(v);
        }

        @Override
        public void onPreExecute(QNBleApi v) {

        }

        @Override
        public Void doInBackground(QNBleApi v, String... params) {
            // Only the first parameter, the data file path, is used.
            String srcUri = params[0];
            // An empty path or a missing callback ends the task with only a log entry, so nothing
            // is reported to the caller.
            if (TextUtils.isEmpty(srcUri) || v.resultCallback == null) {
                QNLogUtils.logAndWrite("QNAsyncTask", "doInBackground中数据异常:" + srcUri);
                return null;
            }
            // isLocal false marks this as the caller's file. Only in that case can decodeFileData
            // go on to request data from the server.
            v.initFromFile(params[0], false, v.resultCallback);
            return null;
        }

        @Override
        public void onPostExecute(QNBleApi v, Void aVoid) {
            // Clears the stored callback once the whole chain started in doInBackground has
            // returned. Every step of that chain calls the callback directly, so nothing after
            // this point still needs the field.
            v.resultCallback = null;
        }
    }

    /**
     * 读取初始化文件并继续初始化
     *
     * @param path           初始化文件路径
     * @param isLocal        是否为本地缓存的文件
     * @param resultCallback 结果回调
     */
    private void initFromFile(@NonNull String path, boolean isLocal, QNResultCallback resultCallback) {
        // A missing file, a null read and an empty read all fall through to one
        // ERROR_FIRST_DATA_FILE_URI report at the end. Only a non-empty read returns early, after
        // handing the data to decodeFileData.
        if (!DataFileStore.exists(context, path)) {
            QNLogUtils.error("QNBleApi", "initSdk--初始化文件地址错误,firstDataFilePath:" + path);
        } else {
            //读取的是加密的字符串
            String dataStr = DataFileStore.readFirstData(context, path);
            QNLogUtils.log("QNBleApi", "initSdk--初始化文件读取数据:" + dataStr + "；isLocal：" + isLocal);
            if (null == dataStr) {
                QNLogUtils.error("QNBleApi", "initSdk--初始化文件地址错误");
            } else {
                if (dataStr.isEmpty()) {
                    QNLogUtils.error("QNBleApi", "initSdk--初始化文件读取数据异常,数据为空");
                } else {
                    //解密文件数据
                    decodeFileData(dataStr, isLocal, resultCallback);
                    return;
                }
            }
        }
        currentStatus = CheckStatus.ERROR_FIRST_DATA_FILE_URI;
        resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
    }

    private void decodeFileData(String fileData, boolean isLocal, QNResultCallback resultCallback) {
        // The file holds encrypted text, so it is decrypted first and then parsed into a
        // FileDataBean. A null bean means the content could not be used and gives ERROR_INIT_FILE.
        String data = EncryptUtils.decrypt(fileData);
        QNLogUtils.companyLog("QNBleApi", "decodeFileData：" + data);
        FileDataBean bean = DataParser.parse(data);
        if (null == bean) {
            QNLogUtils.logAndWrite("QNBleApi", "解析出来的数据异常：" + data);
            currentStatus = CheckStatus.ERROR_INIT_FILE;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        } else {
            QNLogUtils.companyLog("QNBleApi", "fileData：" + bean);
            //本地文件版本较旧或appId不一致时，直接完成校验
            if (isLocal && (SdkSettings.DATA_VERSION > bean.getVersion()
                    || !SdkSettings.APP_ID.equals(bean.getAppId()))) {
                finishCheck(resultCallback);
                return;
            }
            //用新的AppId重新校验
            if (!this.appId.equalsIgnoreCase(bean.getAppId())) {
                currentStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
                return;
            }
            //用新的packageName重新校验
            if (!TextUtils.isEmpty(bean.getPackageNames()) &&
                    !bean.getPackageNames().contains(context.getPackageName())) {
                currentStatus = CheckStatus.ERROR_PACKAGE_NAME;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
                return;
            }
            // From here on, the file's values are the SDK settings that verifyAppId checks
            // against.
            SdkSettings.apply(bean);
            boolean requestFromServer = false;
            // Mode 0 on the caller's own file asks for a server refresh. The cached copy never
            // asks again, which ends the loop of fetchServerData → initFromFile → decodeFileData
            // after one pass.
            if (bean.getMode() == 0 && !isLocal) {
                requestFromServer = true;
            }
            //包名之间以逗号分隔
            allowedPackages.clear();
            if (!TextUtils.isEmpty(bean.getPackageNames())) {
                // Split on commas with no trimming; for example, "a.b,c.d" gives the two entries
                // "a.b" and "c.d".
                String[] array = bean.getPackageNames().split(",");
                allowedPackages.addAll(Arrays.asList(array));
            }
            if (requestFromServer) {
                fetchServerData(appId, resultCallback);
            } else {
                finishCheck(resultCallback);
            }
        }
    }

    /**
     * 从服务器获取数据，一小时内请求过则直接读取本地文件
     */
    private void fetchServerData(String appId, QNResultCallback resultCallback) {
        // The time of the last accepted server reply is stored per appId. A missing entry defaults
        // to 0, so the first call always goes to the server. Within 3,600,000 ms (one hour) the
        // cached file is used instead; a reply saved 59 minutes ago skips the request.
        long lastTime = cacheStore.getLong(appId, 0);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < 60 * 60 * 1000) {
            initFromFile(DataFileStore.getFirstDataPath(context), true, resultCallback);
            return;
        }
        try {
            String response = FileFetcher.fetch(appId);
            String result = EncryptUtils.decrypt(response);
            QNLogUtils.companyLog("QNBleApi", "请求结果:", result);
            JSONObject rJson = new JSONObject(result);
            String code = rJson.getString("code");
            // Code "50000" ends init at once with ERROR_INVALIDATE_APP_ID, with no fallback to the
            // cached file.
            if (code.equalsIgnoreCase("50000")) {
                //无效的appId
                currentStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
                return;
            }
            // The throttle reply is turned into an exception so it takes the catch path below.
            // That path uses the cached file if one exists.
            if (code.equalsIgnoreCase("20001")) {
                QNLogUtils.logAndWrite("QNBleApi", "请求服务器数据时，服务器提示频繁");
                throw new Exception("请求服务器数据时，服务器提示频繁");
            }
            // The one-hour window starts when the reply is accepted, before the file is written.
            cacheStore.putLong(appId, System.currentTimeMillis());
            //写文件到本地数据
            boolean rwFile = DataFileStore.save(context, response);
            if (!rwFile) {
                QNLogUtils.logAndWrite("QNBleApi", "写文件到本地时出错");
                throw new Exception("写文件到本地时出错");
            }
            initFromFile(DataFileStore.getFirstDataPath(context), true, resultCallback);
        } catch (Exception e) {
            e.printStackTrace();
            QNLogUtils.logAndWrite("QNBleApi", "请求异常" + e.getLocalizedMessage());
            //没有之前的数据
            if (!DataFileStore.hasLocalData(context)) {
                QNLogUtils.log("QNBleApi", "在线模式，请求设备信息没有成功过；initSdk--" + e.toString());
                finishCheck(resultCallback);
                return;
            }
            initFromFile(DataFileStore.getFirstDataPath(context), true, resultCallback);
        }
    }

    /**
     * 完成初始化校验
     */
    private void finishCheck(QNResultCallback resultCallback) {
        // verifyAppId sets currentStatus and clears initialized. This method then takes its pass
        // or fail branch from that status.
        verifyAppId(appId);
        if (currentStatus.equals(CheckStatus.OK)) {
            //支持BLE蓝牙
            if (!BleUtils.isSupportBLE(context)) {
                currentStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
                QNLogUtils.error("QNBleApi", "finishCheck--不支持蓝牙BLE");
                return;
            }
            //设置扫描参数
            ScanConfig scanConfig = ScanConfig.builder().build();
            ScanConfigManager.getInstance().setConfig(scanConfig);
            boolean success = BleScanService.start(context);
            if (!success) {
                QNLogUtils.logAndWrite("QNBleApi", "初始化之后,启动扫描服务失败");
            }
            initialized = true;
            //回调结果
            if (resultCallback != null) {
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            }
        } else {
            initialized = false;
            //回调结果
            if (resultCallback != null) {
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            }
        }
    }

    /**
     * 开始扫描设备
     *
     * @param resultCallback 产品结果回调方法
     */
    public void startBleDeviceDiscovery(@NonNull QNResultCallback resultCallback) {
        // Needs setBleDeviceDiscoveryListener to have been called with a non-null listener.
        // Passing null there drops discoveryReceiver, and this check catches that.
        if (resultCallback == null) {
            QNLogUtils.logAndWrite("QNBleApi", "startBleDeviceDiscovery--callback为null");
            return;
        }
        if (!initialized) {
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        boolean serviceStarted = true;
        if (null == discoveryListener || null == discoveryReceiver) {
            currentStatus = CheckStatus.ERROR_MISS_DISCOVERY_LISTENER;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            QNLogUtils.error("QNBleApi", "startBleDeviceDiscovery--但是没有设置扫描监听");
            return;
        }
        // checkBluetoothEnv reports its own failure through the callback, so this method only
        // returns.
        if (!checkBluetoothEnv(resultCallback)) {
            return;
        }
        // serviceStarted stays true when the service is already running; only a fresh start can
        // fail.
        boolean isStart = ServiceUtils.isServiceRunning(context, BleScanService.class.getName());
        if (!isStart) {
            serviceStarted = BleScanService.start(context);
        }
        if (!serviceStarted) {
            currentStatus = CheckStatus.ERROR_START_SERVICE_BACKGROUND;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        // The scan command is sent 200 ms later, not at once, and OK is reported only when the
        // runnable runs. The delay applies even when the service was already running.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BleScanService.startScan(context, SCAN_ID);
                currentStatus = CheckStatus.OK;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            }
        }, 200);
    }

    /**
     * 设备连接
     *
     * @param d              设置连接的设备
     * @param u              设置连接的用户
     * @param resultCallback 连接结果和异常错误返回
     */
    public void connectDevice(@NonNull QNBleDevice d, @NonNull QNUser u, @NonNull QNResultCallback resultCallback) {
        // Checks run in this order: init, device mac, user, connection state, Bluetooth
        // environment. Each failure reports its code and stops.
        if (resultCallback == null) {
            QNLogUtils.logAndWrite("QNBleApi", "connectDevice--callback==null");
            return;
        }
        if (!initialized) {
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        // A device needs a non-empty mac, because disconnectByMac later matches on it.
        if (d == null || d.getMac() == null || d.getMac().isEmpty()) {
            QNLogUtils.error("QNBleApi", "connectDevice--device==null");
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if (u == null) {
            QNLogUtils.error("QNBleApi", "connectDevice--qnUser==null");
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        // The shared connection state: 2 means connecting, and 1 or 4 means connected, as the log
        // text says. Any other value allows a new connection, including 0 after a disconnect.
        int status = ConnectionStateHolder.getInstance().getState();
        if (status == 2) {
            QNLogUtils.error("QNBleApi", "connectDevice--STATE_CONNECTING");
            currentStatus = CheckStatus.ERROR_CONNECT_WHEN_CONNECTING;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if (status == 1 || status == 4) {
            QNLogUtils.error("QNBleApi", "connectDevice--STATE_CONNECTED");
            currentStatus = CheckStatus.ERROR_CONNECT_WHEN_HAS_CONNECTED;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if (!checkBluetoothEnv(resultCallback)) {
            return;
        }
        // The user is stored before the branch, so a data receiver created later by
        // setDataListener gets it.
        this.user = u;
        //手环设备
        if (d.getDeviceType() == 200) {
            // The wrist data receiver is created and registered only once. After that it is
            // reused, and only its device is updated on each connect.
            if (wristDataReceiver == null) {
                wristDataReceiver = new WristDataReceiver();
                IntentFilter actionFilter = new IntentFilter();
                actionFilter.addAction("action_decode_data");
                LocalBroadcastManager.getInstance(context).registerReceiver(wristDataReceiver, actionFilter);
            }
            if (wristDataReceiver != null) {
                wristDataReceiver.setDevice(d);
            }
            if (bleEventReceiver != null) {
                bleEventReceiver.setSecondDevice(d);
            }
            if (bleSwitchReceiver != null) {
                bleSwitchReceiver.setSecondDevice(d);
            }
            // Any earlier status receiver is unregistered before a new one, bound to this device,
            // is registered for wrist state and OTA progress and completion.
            if (wristStatusReceiver != null) {
                try {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(wristStatusReceiver);
                    wristStatusReceiver = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            wristStatusReceiver = new WristStatusReceiver(d);
            IntentFilter actionFilter = new IntentFilter();
            actionFilter.addAction("action_wrist_state");
            actionFilter.addAction("ACTION_OTA_PROGRESS");
            actionFilter.addAction("ACTION_OTA_COMPLETE");
            LocalBroadcastManager.getInstance(context).registerReceiver(wristStatusReceiver, actionFilter);
            connectWrist(d, u, resultCallback);
        } else {
            // Scales need setDataListener to have been called first. Without a data receiver the
            // connect is refused with ERROR_MISS_DATA_LISTENER.
            if (null == scaleDataReceiver) {
                QNLogUtils.error("QNBleApi", "connectDevice--mScaleDataEventReceiver==null");
                currentStatus = CheckStatus.ERROR_MISS_DATA_LISTENER;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
                return;
            }
            // Stored before connectScale, so disconnectByMac can match this mac and new receivers
            // pick it up.
            device = d;
            if (scaleDataReceiver != null) {
                scaleDataReceiver.setDevice(d);
                scaleDataReceiver.setUser(u);
            }
            if (bleEventReceiver != null) {
                bleEventReceiver.setDevice(d);
            }
            if (bleSwitchReceiver != null) {
                bleSwitchReceiver.setDevice(d);
            }
            connectScale(d, u, resultCallback);
        }
    }

    /**
     * 断开设备
     */
    public void disconnectDevice(@NonNull QNBleDevice d, @NonNull QNResultCallback rc) {
        // Both overloads end in disconnectByMac. This one also sets the shared connection state to
        // 0 first.
        if (rc == null) {
            QNLogUtils.logAndWrite("QNBleApi", "disconnectDevice--callback==null");
            return;
        }
        if (!initialized) {
            rc.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if (null == d) {
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            rc.onResult(currentStatus.getCode(), currentStatus.getMsg());
            QNLogUtils.error("QNBleApi", "设置断开的设备为Null");
            return;
        }
        //更新连接状态为断开
        ConnectionStateHolder.getInstance().setState(0);
        disconnectByMac(d.getMac(), rc);
    }

    /**
     * 根据mac断开设备
     */
    public void disconnectDevice(@NonNull String mac, @NonNull QNResultCallback rc) {
        if (rc == null) {
            QNLogUtils.logAndWrite("QNBleApi", "disconnectDevice--callback==null");
            return;
        }
        if (!initialized) {
            rc.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        // TextUtils.isEmpty covers both null and "", so both give ERROR_ILLEGAL_ARGUMENT.
        if (TextUtils.isEmpty(mac)) {
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            rc.onResult(currentStatus.getCode(), currentStatus.getMsg());
            QNLogUtils.error("QNBleApi", "设置断开的设备mac为Null");
            return;
        }
        disconnectByMac(mac, rc);
    }

    /**
     * 停止扫描设备
     *
     * @param resultCallback 停止扫描设备的结果回调
     */
    public void stopBleDeviceDiscovery(QNResultCallback resultCallback) {
        // Runs without the init check. It reports whatever currentStatus holds, for example
        // ERROR_NOT_INIT_SDK before init, not a new OK.
        if (null != discoveryReceiver) {
            discoveryReceiver.stopDiscovery();
        }
        if (null == resultCallback) {
            QNLogUtils.log("QNBleApi", "stopBleDeviceDiscovery--callback==null");
        } else {
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
        }
    }

    /**
     * With null, the receiver stops discovery and is unregistered. Otherwise any earlier receiver
     * is replaced by one bound to the new listener.
     */
    public void setBleDeviceDiscoveryListener(QNBleDeviceDiscoveryListener dl) {
        if (null == dl) {
            if (null != discoveryReceiver) {
                discoveryReceiver.stopDiscovery();
                try {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(discoveryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                discoveryReceiver = null;
            }
        } else {
            if (null != discoveryReceiver) {
                try {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(discoveryReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            discoveryListener = dl;
            // The receiver gets the shared handler and context with the listener. It hears the
            // four scan actions below through the local broadcast manager.
            discoveryReceiver = new DiscoveryReceiver(dl, handler, context);
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_device_appear");
            filter.addAction("action_start_scan");
            filter.addAction("action_stop_scan");
            filter.addAction("action_scan_fail");
            LocalBroadcastManager.getInstance(context).registerReceiver(discoveryReceiver, filter);
        }
    }

    /**
     * 设置连接设备之后的数据返回监听
     *
     * @param dl QNDataListener
     */
    public void setDataListener(QNDataListener dl) {
        // With null, the scale receiver is unregistered and dropped, and connectDevice then
        // refuses scale devices.
        if (null == dl) {
            QNLogUtils.log("QNBleApi", "setDataListener--listener==null");
            unregisterScaleReceiver();
            scaleDataReceiver = null;
            return;
        }
        unregisterScaleReceiver();
        // The new receiver gets the stored user, which stays null until connectDevice has run
        // once. connectDevice also sets the user on the receiver each time it connects a scale.
        scaleDataReceiver = new ScaleDataEventReceiver(user, dl);
        if (device != null) {
            scaleDataReceiver.setDevice(device);
        }
        registerScaleReceiver();
    }

    /**
     * 设置连接时的手机蓝牙开关或设备连接状态监听
     */
    public void setBleConnectionChangeListener(QNBleConnectionChangeListener listener) {
        // Both receivers are taken down here. The switch receiver goes through the Context, not
        // LocalBroadcastManager, because it listens for the system Bluetooth state broadcast.
        if (null == listener) {
            QNLogUtils.log("QNBleApi", "setBleConnectionChangeListener--listener==null");
            if (null != bleEventReceiver) {
                CallbackManager.getInstance().setListener(null);
                try {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(bleEventReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bleEventReceiver = null;
            }
            if (null != bleSwitchReceiver) {
                context.unregisterReceiver(bleSwitchReceiver);
                bleSwitchReceiver = null;
            }
            return;
        }

        // Existing receivers are replaced, not reused, so each registration is tied to the latest
        // listener.
        if (bleEventReceiver != null) {
            CallbackManager.getInstance().setListener(null);
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(bleEventReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bleEventReceiver = null;
        }
        if (null != bleSwitchReceiver) {
            context.unregisterReceiver(bleSwitchReceiver);
            bleSwitchReceiver = null;
        }

        bleEventReceiver = new BleEventReceiver(listener);
        // Devices already stored are handed to the new receivers, so events for a current
        // connection still match them.
        if (secondDevice != null) {
            bleEventReceiver.setSecondDevice(secondDevice);
        }
        if (device != null) {
            bleEventReceiver.setDevice(device);
        }
        // CallbackManager holds the same listener. Both removal paths set it to null there as
        // well.
        CallbackManager.getInstance().setListener(listener);
        registerBleEventReceiver();

        bleSwitchReceiver = new BleSwitchEventReceiver(listener);
        if (secondDevice != null) {
            bleSwitchReceiver.setSecondDevice(secondDevice);
        }
        if (device != null) {
            bleSwitchReceiver.setDevice(device);
        }
        registerBluetoothStateReceiver();
    }

    /**
     * 根据目标单位转换体重
     *
     * @param sourceWeight sourceWeight
     * @param targetUnit   targetUnit
     */
    public String convertWeightWithTargetUnit(double sourceWeight, int targetUnit) {
        // The public unit code is mapped to the scale layer's unit code before formatting, and the
        // weight is passed through unchanged.
        targetUnit = UnitConverter.toScaleUnit(targetUnit);
        return WeightFormatter.format(sourceWeight, targetUnit);
    }

    /**
     * Created and initialized on first use. disconnectByMac releases it and sets the field to null
     * when the wrist device disconnects, so the next call runs getInstance and init again.
     */
    public QNBandManager getBandManager() {
        if (bandManager == null) {
            bandManager = QNBandManager.getInstance();
            bandManager.init(context);
        }
        return bandManager;
    }

    /**
     * Never returns null. A default QNConfig is built when the holder has none, but it is not put
     * back into ConfigHolder.
     */
    public QNConfig getConfig() {
        QNConfig qnConfig = ConfigHolder.getInstance().getConfig();
        if (null == qnConfig) {
            qnConfig = new QNConfig();
        }
        return qnConfig;
    }

    /**
     * A system broadcast, so it is registered on the Context rather than the local manager.
     */
    private void registerBluetoothStateReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bleSwitchReceiver, filter);
    }

    /**
     * Listens for the BLE layer's connection, error, service-discovery and timeout actions and for
     * wrist state. This way scales and wrist devices report to the same connection listener.
     */
    private void registerBleEventReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        filter.addAction("com.dravanex.ble.BROADCAST_ERROR");
        filter.addAction("com.dravanex.ble.BROADCAST_SERVICES_DISCOVERED");
        filter.addAction("action_wrist_state");
        filter.addAction("com.dravanex.ble.BROADCAST_CONNECT_OUTTIME");
        LocalBroadcastManager.getInstance(context).registerReceiver(bleEventReceiver, filter);
    }

    /**
     * Covers real-time weight, real-time data, stored data and battery actions from the scale
     * layer.
     */
    private void registerScaleReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA");
        filter.addAction("com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA");
        LocalBroadcastManager.getInstance(context).registerReceiver(scaleDataReceiver, filter);
    }

    /**
     * Only unregisters; each caller then sets the field to null or replaces it. Errors from
     * unregistering are logged and ignored.
     */
    private void unregisterScaleReceiver() {
        if (scaleDataReceiver == null) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(scaleDataReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With neither device stored, OK is reported at once. A mac that matches neither stored device
     * is refused. A match stops the scale services, or releases the band manager, the status
     * receiver and the wrist link; a mac that matches both does both.
     */
    private void disconnectByMac(String mac, QNResultCallback rc) {
        if ((device == null) && (secondDevice == null)) {
            QNLogUtils.error("QNBleApi", "还没有设置连接设备就调用断开连接");
            currentStatus = CheckStatus.OK;
            rc.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }
        if ((device == null || !mac.equals(device.getMac())) &&
                (secondDevice == null || !mac.equals(secondDevice.getMac()))) {
            currentStatus = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            rc.onResult(currentStatus.getCode(), currentStatus.getMsg());
            QNLogUtils.error("QNBleApi", "设置断开的设备不是当前连接的设备");
            return;
        }
        // Both scale services are stopped, since connectScale may have started either one.
        if (null != device && mac.equals(device.getMac())) {
            ScaleBleService.stop(context);
            ScaleBroadcastService.stop(context);
        }
        if (null != secondDevice && mac.equals(secondDevice.getMac())) {
            if (null != bandManager) {
                bandManager.release();
                bandManager = null;
            }
            if (null != wristStatusReceiver) {
                try {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(wristStatusReceiver);
                    wristStatusReceiver = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WristBleService.disconnect(context);
        }
        // The matching device reference is cleared, and OK is reported, only after 200 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The mac is compared again when the runnable runs, so a device replaced with a
                // different mac within the 200 ms is kept.
                if (secondDevice != null && mac.equals(secondDevice.getMac())) {
                    secondDevice = null;
                }
                if (device != null && mac.equals(device.getMac())) {
                    device = null;
                }
                currentStatus = CheckStatus.OK;
                rc.onResult(currentStatus.getCode(), currentStatus.getMsg());
            }
        }, 200);
    }

    private void connectWrist(@NonNull QNBleDevice d, @NonNull QNUser u, @NonNull QNResultCallback resultCallback) {

        // CheckStatusMapper turns the SDK types into the wrist layer's types. A null from either
        // is reported as ERROR_ILLEGAL_ARGUMENT through a local status, leaving currentStatus
        // unchanged.
        final WristBleUser wristUser = CheckStatusMapper.toWristUser(u);
        final WristDevice wristDevice = CheckStatusMapper.toWristDevice(d);
        if (wristDevice == null || wristUser == null) {
            QNLogUtils.error("QNBleApi", "connectDevice--异常device:" + d + ";qnUser:" + u);
            CheckStatus status = CheckStatus.ERROR_ILLEGAL_ARGUMENT;
            resultCallback.onResult(status.getCode(), status.getMsg());
            return;
        }
        //已有手环时先断开，延迟后再连接新的手环
        if (secondDevice != null) {
            WristBleService.disconnect(context);
        }
        // The connect waits 500 ms in every case, even when no wrist was linked. secondDevice and
        // the OK result are set only when the runnable runs, so disconnectByMac cannot match this
        // wrist during that time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WristBleService.connectDev(context, wristDevice, true);
                secondDevice = d;
                currentStatus = CheckStatus.OK;
                resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            }
        }, 500);
    }

    private void connectScale(@NonNull QNBleDevice d, @NonNull QNUser u, @NonNull QNResultCallback resultCallback) {

        // toBleUser returns null when the user's gender cannot be used, and this is reported as
        // ERROR_USER_GENDER.
        BleUser scaleUser = u.toBleUser(u);
        if (scaleUser == null) {
            QNLogUtils.error("QNBleApi", "connectDevice--qnUser中的性别设置异常");
            currentStatus = CheckStatus.ERROR_USER_GENDER;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }

        // The unit defaults to 0 when no config is held. It is then mapped to the scale layer's
        // code and installed through ScaleConfigManager before any service starts.
        QNConfig config = ConfigHolder.getInstance().getConfig();
        int unit = 0;
        if (null != config) {
            unit = config.getUnit();
        }
        unit = UnitConverter.toScaleUnit(unit);
        BleScaleConfig scaleConfig = new BleScaleConfig();
        scaleConfig.setScaleUnit(unit);
        ScaleConfigManager.getInstance().setScaleConfig(scaleConfig);

        BleScale scale = new BleScale();
        // Looked up again from the user's own shape and goal; -1 refuses the pair with
        // ERROR_USER_SHAPE_GOAL_TYPE. Any value other than 0, 10 or -1 goes to the scale
        // unchanged.
        int algorithm = ShapeGoalTable.lookup(u.getUserShape(), u.getUserGoal());
        if (algorithm == -1) {
            currentStatus = CheckStatus.ERROR_USER_SHAPE_GOAL_TYPE;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            return;
        }

        if (algorithm == 0 || algorithm == 10) {
            //未指定体形目标时使用设备默认算法
            algorithm = d.getDefaultAlgorithm();
        }
        scale.setAlgorithm(algorithm);
        scale.setMac(d.getMac());
        scale.setScaleCategory(d.getDeviceType());
        scale.setModelId(d.getModeId());
        boolean connect;
        // Types 120 and 121 use the broadcast service and all other types use the BLE service. The
        // chosen service is stopped before it is started, so an earlier session in that mode ends
        // first.
        if (d.getDeviceType() == 120 || d.getDeviceType() == 121) {
            ScaleBroadcastService.stop(context);
            connect = ScaleBroadcastService.start(context, scale, scaleUser);
        } else {
            ScaleBleService.stop(context);
            connect = ScaleBleService.start(context, scale, scaleUser);
        }
        // OK here means the service started, not that the scale is connected yet. Only a failed
        // start is reported as an error.
        if (!connect) {
            currentStatus = CheckStatus.ERROR_START_SERVICE_BACKGROUND;
        } else {
            currentStatus = CheckStatus.OK;
        }
        resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
    }

    /**
     * Checks run in this order: BLE support, Bluetooth on, location permission. Each failure sets
     * currentStatus, reports it and returns false. Location services being off is only logged, and
     * the method still returns true.
     */
    private boolean checkBluetoothEnv(@NonNull QNResultCallback resultCallback) {
        if (!BleUtils.isSupportBLE(context)) {
            currentStatus = CheckStatus.ERROR_BLUETOOTH_UNSUPPORTED;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            QNLogUtils.error("QNBleApi", "不支持蓝牙BLE");
            return false;
        }
        if (!BleUtils.isEnable(context)) {
            currentStatus = CheckStatus.ERROR_BLUETOOTH_CLOSED;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            QNLogUtils.error("QNBleApi", "没有开启蓝牙");
            return false;
        }
        if (!BleUtils.hasLocationPermission(context)) {
            currentStatus = CheckStatus.ERROR_LOCATION_PERMISSION;
            resultCallback.onResult(currentStatus.getCode(), currentStatus.getMsg());
            QNLogUtils.error("QNBleApi", "没有定位权限");
            return false;
        }
        if (!BleUtils.isLocationOpen(context)) {
            QNLogUtils.error("QNBleApi", "没有开启定位功能，可能导致扫描不到设备");
        }
        return true;
    }

    /**
     * The app id must equal SdkSettings.APP_ID exactly, including case. When a package list
     * exists, the running package must equal one entry exactly; an empty list accepts any package.
     * For example, list ["a.b","c.d"] with package "c.d" gives OK, while package "c" gives
     * ERROR_PACKAGE_NAME.
     */
    private void verifyAppId(String appId) {
        //校验是packageName,appId
        initialized = false;
        if (appId == null || !appId.equals(SdkSettings.APP_ID)) {
            currentStatus = CheckStatus.ERROR_INVALIDATE_APP_ID;
        } else if (!allowedPackages.isEmpty()) {
            boolean match = false;
            for (String pkg : allowedPackages) {
                String curPkg = context.getPackageName();
                if (pkg.equals(curPkg)) {
                    currentStatus = CheckStatus.OK;
                    match = true;
                    break;
                }
            }
            if (!match) {
                currentStatus = CheckStatus.ERROR_PACKAGE_NAME;
            }
        } else {
            currentStatus = CheckStatus.OK;
        }
    }

    /**
     * Holds the one instance. The suppression covers the Context the instance keeps, which the
     * constructor limits to the application context.
     */
    @SuppressLint("StaticFieldLeak")
    public static class InstanceHolder {

        private static QNBleApi INSTANCE;

        public static QNBleApi get() {
            return INSTANCE;
        }

        public static void init(Context context) {
            create(context);
        }

        /**
         * Creates the instance only once; contexts passed later are ignored.
         */
        private static void create(Context applicationContext) {
            if (INSTANCE == null) {
                INSTANCE = new QNBleApi(applicationContext);
            }
        }
    }

    /**
     * Runs the delayed runnables posted by discovery, connect and disconnect. Posted runnables are
     * run directly and never reach handleMessage, which does nothing even when the context is
     * still alive.
     */
    public static class WeakContextHandler extends Handler {
        private final WeakReference<Context> mContextRef;
        public WeakContextHandler(Context context) {
            mContextRef = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            final Context context = mContextRef.get();
            if (context == null) {
                return;
            }
        }
    }

    /**
     * Scan id that startBleDeviceDiscovery passes to BleScanService.startScan.
     */
    public static final String SCAN_ID = "qn-sdk-scan";
}
