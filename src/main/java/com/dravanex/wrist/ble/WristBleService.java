/*
 * Runs as an Android service that finds, connects to and drives one cached wrist device over
 * Bluetooth LE, and relays its results to the rest of the app through local broadcasts. Requests
 * arrive as start intents or local broadcasts and are dispatched by an integer command type to a
 * WristCommandHandler. Incoming characteristic values go to a WristDataReceiver. These handler
 * objects exist only after onDeviceConnected, so most commands are refused until the state field
 * reads 1. A static state field is updated by scanning, connection and Bluetooth-adapter
 * broadcasts, and every change is rebroadcast. A chain of delayed self-broadcasts on the main
 * looper paces firmware-upgrade packet writes.
 */
package com.dravanex.wrist.ble;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.qnble.blemanage.profile.BleManager;
import com.dravanex.qnble.blemanage.profile.BleProfileService;
import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnble.scanner.ScanConfig;
import com.dravanex.qnble.scanner.ScanConfigManager;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.qnble.utils.BleUtils;
import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.qnble.utils.ServiceUtils;
import com.dravanex.wrist.command.WristCommandHandler;
import com.dravanex.wrist.command.WristDataHandler;
import com.dravanex.wrist.command.WristDataReceiver;
import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.model.WristDevice;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristServiceInfo;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;
import com.dravanex.wrist.utils.OTAUpgradeCmdUtils;
import com.dravanex.wrist.utils.SyncDataManager;
import com.dravanex.wrist.utils.SyncHealthListenerUtils;
import com.dravanex.wrist.utils.WristBleUtils;
import com.dravanex.wrist.utils.WristServiceInfoManager;

import java.text.NumberFormat;

/**
 * 手环服务，所有手环操作全在其中执行
 */
public class WristBleService extends BleProfileService implements WristBleManager.ReceiveCallbacks {

    /**
     * Static, so the value is shared by every instance in the process and can be read through
     * getBleState() without a service reference. This class writes 0, 1, 2, 3, 7 and 8 itself, and
     * connectionStateReceiver copies in whatever value arrives in its broadcast.
     */
    private static int bleState;              // 当前手环的蓝牙状态
    /**
     * Set from the connect intent and cleared on disconnect and destroy. Its MAC address filters
     * scan results and connection-state broadcasts and is attached to outgoing state broadcasts.
     */
    private WristDevice wristDevice;        // 当前缓存的手环

    /**
     * These three are created together in onDeviceConnected and nulled in onDestroy. The command
     * paths check commandHandler and dataReceiver for null before dispatching.
     */
    private WristCommandHandler commandHandler;
    private WristDataHandler dataHandler;
    private WristDataReceiver dataReceiver;
    /**
     * True between a scan start and its stop. actionReceiver ignores device-appear broadcasts
     * while it is false, so results from scans this service did not start are dropped.
     */
    private boolean scanning;
    private WristBleManager bleManager;
    private WristBleUser wristUser;
    /**
     * Holds the same instance that OTAUpgradeCmdUtils.getInstance() returns, so the upgrade data
     * stored in handleWristCommand is the data otaReceiver reads back from here.
     */
    private OTAUpgradeCmdUtils otaUtils;

    /**
     * The channel id must be the same string used to create the channel in onCreate and to tag the
     * notification in buildForegroundNotification. The title and content are defaults that a
     * WristServiceInfo can overwrite.
     */
    private String  notificationChannelId      = "channelId";
    private String  notificationChannelName    = "channelName";
    private String  notificationTitle          = "Wrist Service";
    private String  notificationContent        = "Wrist Service";

    /**
     * The timeout task is posted at half this value, so a scan that finds no match is abandoned
     * after 20000 / 2 = 10000 ms.
     */
    private final long    scanTimeout            = 20000; // 扫描手环设备超时时间
    public static final int NOTICE_ID            = 100;   // 通知栏ID

    /**
     * All delayed work runs on the main looper: the scan start, the scan timeout and the upgrade
     * pacing steps. onDestroy clears every pending callback on this handler.
     */
    private  Handler                mainHandler = new Handler(Looper.getMainLooper());
    private  Runnable               scanTimeoutTask;

    /**
     * Reused for every progress broadcast. Its fraction digits are set again before each format,
     * and it formats in the default locale.
     */
    private NumberFormat percentFormat = NumberFormat.getInstance();

    /**
     * The timeout task is built here, not at the field, so it can call the instance methods
     * stopScan and sendWristStateBroadcast. It stops the scan and reports code 202 with command
     * type 0. A matching device found in time removes it before it fires.
     */
    public WristBleService(){
        super();
        scanTimeoutTask = new Runnable() {
            @Override
            public void run() {
                QNLogUtils.logAndWrite("WristBleService", "没有扫描到设备");
                stopScan();
                sendWristStateBroadcast(0, 202);            // 发送手环状态广播
            }
        };
    }

    /**
     * 获取当前蓝牙连接状态
     */
    public static int getBleState(){
        // Returns the shared static state without starting the service. The overload that takes a
        // Context instead asks a running service to broadcast the state.
        return bleState;
    }

    // 扫描控制广播
    private BroadcastReceiver actionReceiver     = new BroadcastReceiver() {
        // Handles the scanner's local broadcasts. Device-appear results pass through a chain of
        // filters: a scan must be active, the local name must match, the MAC must be non-empty,
        // and a device must be cached. The start and stop notices only count when their scan id is
        // the one this service uses.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "action_device_appear": {
                    //--------发现设备----进行连接----------//
                    if(!scanning){
                        // 没有执行扫描命令
                        return;
                    }
                    // A missing parcelable extra yields null here, so the early return covers
                    // broadcasts sent without a result.
                    ScanResult result = intent.getParcelableExtra("extra_device_appear");
                    if(result == null){
                        return;
                    }
                    String localName = result.getLocalName();
                    // Only advertisements with exactly this local name are considered. The
                    // comparison is case-sensitive, and a null name fails it.
                    if(!"QN-Band".equals(localName)){
                        // 非手环设备
                        return;
                    }
                    String mac = result.getMac();
                    if(TextUtils.isEmpty(mac)){
                       QNLogUtils.logAndWrite("WristBleService", "扫描到的设备没有mac地址:" + result.getDevice().getName());
                        return;
                    }
                    QNLogUtils.log("WristBleService", result.getMac()+"---"+result.getDevice().getName());
                    // A device is only cached through the connect intent, so results seen with no
                    // pending connect are logged and then dropped.
                    if(wristDevice == null){
                        return;
                    }
                    QNLogUtils.logAndWrite("WristBleService", "手环服务扫描到的设备:" + result.getDevice().getName()+"----"+mac);
                    // MACs are compared ignoring case, so "aa:bb:…" and "AA:BB:…" match. On a
                    // match the pending timeout is removed first, so it cannot stop the scan or
                    // report 202 while the connection starts.
                    if(mac.equalsIgnoreCase(wristDevice.getMac())){
                        mainHandler.removeCallbacks(scanTimeoutTask);             // 移除掉发送超时取消任务,便于进行连接
                        connectDevice();
                    }else if(mac.equalsIgnoreCase(WristBleUtils.getOTAMac(wristDevice.getMac()))){
                        // A device advertising the upgrade-mode address derived from the cached
                        // MAC is reported with state 10, and no connection is made. The timeout is
                        // removed here as well, so the scan keeps running until stopped elsewhere.
                        mainHandler.removeCallbacks(scanTimeoutTask);
                        sendWristStateBroadcast(0, 10);
                    }

                } break;
                case "action_start_scan": {
                    // Scan ids let several clients share one scan service. Only the id this
                    // service passes to BleScanService changes the scanning flag and the state.
                    if(!intent.getStringExtra("extra_scan_id").equals("wristble_scan_id")){
                        // 非手环扫描
                        return;
                    }
                    // State 7 marks an active scan. onStartCommand treats it as busy and refuses a
                    // new connect while it holds.
                    scanning     = true;
                    bleState     = 7;
                    sendBleStateBroadcast(bleState);
                }break;
                case "action_stop_scan": {
                    String scanId = intent.getStringExtra("extra_scan_id");
                    if(!scanId.equals("wristble_scan_id")){
                        // 非手环扫描
                        return;
                    }
                    scanning     = false;
                    bleState     = 8;
                    sendBleStateBroadcast(bleState);
                }break;
                default: {
                }
            }
        }
    };

    /**
     * Copies the connection state from the BLE layer's broadcast into the static state, but only
     * for the cached device's address, compared ignoring case. A missing state extra is read as 0.
     * Unlike the other state changes, this one is not rebroadcast.
     */
    private BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            if(action.equals("com.dravanex.ble.BROADCAST_CONNECTION_STATE")){
                String device = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                QNLogUtils.log("WristBleService","mStateReceiver--mWristDev："+device);
                if(wristDevice == null){
                    return;
                }
                // The emptiness check comes before the comparison, so a broadcast without an
                // address never changes the state.
                if(!TextUtils.isEmpty(device) && device.equalsIgnoreCase(wristDevice.getMac())){
                    QNLogUtils.log("WristBleService","mStateReceiver--before："+bleState);
                    bleState = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                    QNLogUtils.log("WristBleService","mStateReceiver--after："+bleState);
                }
            }
        }
    };

    // 蓝牙状态改变广播
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        // Registered with the platform rather than locally, because adapter state changes are
        // system broadcasts. Only the off and turning-off states act. Turning-on and on are
        // ignored, so the service does not reconnect by itself.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            switch (action) {
                // 系统蓝牙状态改变
                case BluetoothAdapter.ACTION_STATE_CHANGED: {
                    // 获取当前蓝牙状态
                    final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    // Both branches zero the state, but only turning-off stops the service.
                    // STATE_OFF alone leaves the service running with no connection.
                    if (state == BluetoothAdapter.STATE_OFF) {
                        bleState = 0;
                    } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                        bleState = 0;
                        stopSelf();
                    }
                }break;
                default:
                    break;
            }
        }
    };

    // 手环控制地广播
    private BroadcastReceiver sendCmdReceiver = new BroadcastReceiver() {
        // Local-broadcast entry for commands while the service runs. It applies the same
        // connection gate as the start-intent path in onStartCommand, and failures are reported
        // the same way.
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            String action = intent.getAction();
            if(TextUtils.isEmpty(action)){
                return;
            }
            switch (action){
                case "action_send_cmd":{
                    // 发送手环交互命令
                    int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
                    // All three conditions must hold: state 1, which onDeviceConnected sets, plus
                    // both handler objects. Otherwise the requester gets code 206 tagged with its
                    // own command type, and the command is dropped.
                    if(bleState != 1      // 手环没有连接
                            || commandHandler == null
                            || dataReceiver == null){
                        sendWristStateBroadcast(cmdType, 206);            // 发送手环状态广播
                        QNLogUtils.logAndWrite("WristBleService","发送手环交互命令，但是手环没有连接:" + bleState);
                        return;
                    }
                    QNLogUtils.log("WristBleService","发送手环交互命令:" + cmdType);
                    handleWristCommand(intent, cmdType);
                } break;
                case "action_get_ble_state": {
                    // 发送当前手环状态
                    sendBleStateBroadcast(bleState);
                    if(wristDevice == null){
                        stopSelf();
                    }
                } break;
                default:
                    break;
            }
        }
    };

    // 蓝牙升级控制广播
    private BroadcastReceiver otaReceiver = new BroadcastReceiver() {
        // Drives the firmware upgrade as a self-sustaining loop. Each progress broadcast writes
        // one packet and schedules the next broadcast 20 ms later. After every 205th packet, or
        // after the last one, the loop reads the extra characteristic instead of scheduling the
        // next step.
        @Override
        public void onReceive(final Context context, Intent intent) {
            if(intent == null){
                return;
            }
            // The broadcast's upgrade type selects the step. Types this switch does not list fall
            // to the empty default and do nothing.
            String otaType  = intent.getStringExtra("EXTRA_OTA_UPGRADE_TYPE");
            switch (otaType) {
                // 初始化蓝牙升级信息
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START": {
                    byte[] datas = intent.getByteArrayExtra("EXTRA_OTA_UPGRADE_DATA");
                    // Builds the control command that opens a section from the given bytes. A null
                    // result means nothing is left to open. The finish step is then broadcast only
                    // if every packet has been sent.
                    WristCmd cmd = otaUtils.startCheckWriteSection(datas);
                    // 发送蓝牙升级控制命令
                    if(cmd != null){
                        commandHandler.sendCmd(cmd);
                        // The 20 ms delay separates the control write from the first data packet.
                        // The progress step then continues the loop.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                OTAUpgradeCmdUtils.sendBroadCast(context,
                                        "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                            }
                        }, 20);
                    }else{
                        // Sent and total counts must match exactly. If they differ and no command
                        // is returned, this step ends quietly without a finish broadcast.
                        if(otaUtils.getSendPacketNum() == otaUtils.getSendPacketTotalNum()) {
                            OTAUpgradeCmdUtils.sendBroadCast(context,
                                    "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH", null);
                        }
                    }
                }break;
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS": {
                    // Fetches the next data packet and reports progress before sending it, so the
                    // percentage reflects packets counted before this write.
                    WristCmd cmd = otaUtils.wirteSectionData(context);
                    sendOtaAction("ACTION_OTA_PROGRESS");
                    if(cmd != null){
                        commandHandler.sendCmd(cmd);
                        // A section holds 205 packets. For example, after packet 410, 410 % 205 ==
                        // 0, so section 410 / 205 = 2 is logged and the characteristic is read
                        // instead of scheduling the next packet.
                        int num = otaUtils.getSendPacketNum();
                        if(num % 205 == 0) {
                            QNLogUtils.logAndWrite("WristBleService", "一段发送完毕");
                            QNLogUtils.logAndWrite("WristBleService", "Section:" + Integer.toString(otaUtils.getSendPacketNum() / 205));
                            // 一段数据发送完毕，读取Extra特征值
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bleManager.readExtraCharacteristic();
                                }
                            }, 20);
                        }else{
                            // Within a section the loop continues one packet per self-broadcast,
                            // spaced 20 ms apart, through mainHandler.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OTAUpgradeCmdUtils.sendBroadCast(context,
                                            "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_PROGRESS", null);
                                }
                            }, 20);
                        }
                    }else{
                        // With no packet returned and every packet sent, the final characteristic
                        // read is scheduled. If the counts differ, the loop stops here with no
                        // further broadcast.
                        if(otaUtils.getSendPacketNum() == otaUtils.getSendPacketTotalNum()){
                            QNLogUtils.logAndWrite("WristBleService", "全部发送完毕");
                            // 全部发送完毕，读取Extra特征值
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bleManager.readExtraCharacteristic();
                                }
                            }, 20);
                        }else{
                            return;
                        }
                    }
                }break;
                case "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_FINISH":{
                    // Sends the closing command, then announces completion synchronously to local
                    // listeners.
                    WristCmd cmd = otaUtils.finishOTA();
                    commandHandler.sendCmd(cmd);
                    sendOtaAction("ACTION_OTA_COMPLETE");
                }break;
                default:{
                } break;
            }
        }
    };

    /**
     * Maps an integer command type to one handler call. For types that need input, it reads the
     * matching intent extra and validates it. Validation failures are reported as code 205 with
     * the same command type. Types not listed reach the empty default and are ignored without any
     * reply.
     */
    private void handleWristCommand(Intent intent, int cmdType){
        switch (cmdType){
            case 1001:{
                commandHandler.getDevicePower();
            }
            break;

            case 1002:{
                commandHandler.getDeviceVersion();
            }
            break;

            case 1003:{
                // A default of 0 marks the extra as absent. A caller that really wants epoch 0 is
                // also reported as 205.
                long mills = intent.getLongExtra("extra_cur_set_mills",0);
                if(mills == 0){
                    // 毫秒数错误
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置手环时间，但是获取传递的毫秒数错误");
                }else{
                    commandHandler.setDeviceTime(mills);
                }
            }
            break;

            case 1004:{
                // The flag defaults to true when the extra is absent. It is stored on the sync
                // singleton before the request is sent.
                boolean state = intent.getBooleanExtra("extra_syn_today_data_all", true);
                SyncDataManager.getInstance().setSyncTodayAllData(state);
                commandHandler.getTodayData();
            }
            break;

            case 1005:{
                boolean syncAll = intent.getBooleanExtra("extra_syn_history_data_all", true);
                SyncDataManager.getInstance().setSyncTodayAllData(syncAll);
                commandHandler.getHistoryData();
            }
            break;

            case 1006:{
                commandHandler.getSleepData();
            }
            break;

            case 1007: {
                commandHandler.getUser();
            }
            break;

            case 1008: {
                // An empty or absent ID selects the plain bind. An ID longer than 18 characters is
                // only logged, and the method returns without any state broadcast.
                String  userid = intent.getStringExtra("extra_bind_device_user");
                if(TextUtils.isEmpty(userid)){
                    commandHandler.bindUser();
                }else{
                    if(userid.length() > 18){
                        QNLogUtils.logAndWrite("WristBleService", "绑定手环，但是传递的用户ID长度大于18（最长只能为18）");
                        return;
                    }
                    commandHandler.bindUserById(userid);
                }
            }
            break;

            case 1009: {
                String  userid = intent.getStringExtra("extra_unbind_device_user");
                if(TextUtils.isEmpty(userid)){
                    commandHandler.unbindUser();
                }else{
                    if(userid.length() > 18){
                        QNLogUtils.logAndWrite("WristBleService", "解绑手环，但是传递的用户ID参数错误，长度大于18（最长只能为18）");
                        return;
                    }
                    commandHandler.unbindUserById(userid);
                }
            }
            break;
            case 1010: {
                commandHandler.getTodayLastEntry();
            }
            break;

            case 1011: {
                commandHandler.getHeartData();
            }
            break;

            case 1012: {
                commandHandler.getBprsData();
            }
            break;
            case 1015:{
                commandHandler.getCurrentState();
            }break;

            case 1016: {
                // -1 is the sentinel for a missing status. The result extra defaults to 0 and is
                // not checked.
                int status = intent.getIntExtra("extra_sport_status", -1);
                int result = intent.getIntExtra("extra_sport_result", 0);
                if(status != -1) {
                    commandHandler.setSportStatus(status, result);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置运动状态时，传入的对象为空");
                }
            } break;

            // The eight types 1017–1024 pass through unchanged to one sync call, which receives
            // the type itself as its selector.
            case 1017:
            case 1018:
            case 1019:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
            case 1024: {
                commandHandler.sendSyncCmd(cmdType);
            } break;

            // The eight types 1025–1032 likewise pass their own type to one settings call.
            case 1025:
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1031:
            case 1032: {
                commandHandler.sendSettingCmd(cmdType);
            } break;

            case 1033:{
                commandHandler.getAccelerate();
            }
            break;

            // The user is cached here even when null. When present, it goes to both handlers. The
            // data handler created on connection receives whatever user was cached at that moment.
            case 2001: {
                WristBleUser user = intent.getParcelableExtra("extra_cur_ble_user");
                wristUser        = user;
                if(wristUser != null){
                    dataHandler.setUser(wristUser);
                    commandHandler.setUser(wristUser);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置手环用户，但是传递的用户对象为空");
                }
            } break;

            case 2002: {
                WristUnit unit = intent.getParcelableExtra("extra_cur_wrist_unit");
                if(unit != null){
                    commandHandler.setUnit(unit);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置手环单位，但是传递的对象为空");
                }
            } break;

            case 2003: {
                WristCallPhone call = intent.getParcelableExtra("extra_cur_call_phone");
                if(call != null){
                    commandHandler.setCallPhone(call);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置来电提醒，但是传递的对象为空");
                }
            } break;

            case 2004: {
                WristSedentary sede = intent.getParcelableExtra("extra_cur_set_sedentary");
                if(sede != null){
                    commandHandler.setSedentary(sede);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置久坐提醒，但是传递的对象为空");
                }
            } break;

            case 2005: {
                WristAlarm alarm = intent.getParcelableExtra("extra_cur_set_alarm");
                if(alarm != null){
                    commandHandler.setAlarm(alarm);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置闹钟提醒，但是传递的对象为空");
                }
            } break;

            case 2006: {
                WristMsg msg = intent.getParcelableExtra("extra_cur_set_msg");
                if(msg != null) {
                    commandHandler.setMsg(msg);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置通知消息提醒，但是传递的对象为空");
                }
            } break;

            case 2007: {
                WristGoal goal = intent.getParcelableExtra("extra_cur_set_goal");
                if(goal != null){
                    commandHandler.setGoal(goal);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置手环目标，但是传递的对象为空");
                }
            } break;

            case 2008:
            case 2009:
            case 2010:
            case 2011:
            case 2012: {
                // Types 2008–2012 share one enable extra, which defaults to false. An absent extra
                // therefore sends a disable for that reminder.
                boolean isEnable = intent.getBooleanExtra("extra_cur_set_enable", false);
                commandHandler.setRemindEnable(cmdType, isEnable);
            } break;

            case 2013:{
                // 0 is both the default and the rejected value, so a missing maximum rate is
                // reported as 205.
                int maxRate = intent.getIntExtra("extra_cur_heart_max", 0);
                if(maxRate != 0){
                    commandHandler.setHeartMax(maxRate);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置心率区间，但是传递的对象值错误");
                }
            } break;

            case 2014:{
                WristClearData data = intent.getParcelableExtra("extra_clear_set_data");
                if(data != null){
                    commandHandler.clearData(data);
                } else {
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "清除手环设置，但是传递的对象为空");
                }
            } break;

            case 2015:{
                WristNoDisturb noDisturb = intent.getParcelableExtra("extra_config_disturb_data");
                if(noDisturb != null){
                    commandHandler.setNoDisturb(noDisturb);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置手环勿扰模式时，传递的对象为空");
                }
            } break;

            case 2016: {
                WristSectionState  sec = intent.getParcelableExtra("extra_section_set_data");
                if(sec != null){
                    commandHandler.setSectionState(sec);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置手环部分设置时，传递的对象为空");
                }
            } break;

            case 2017: {
                commandHandler.resetData();
            }
            break;

            case 2018:{
                WristHeartModel heart = intent.getParcelableExtra("extra_heart_model_with_interval");
                if(heart != null){
                    commandHandler.setHeartModel(heart);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置心率模式和间隔时，传入的对象为空");
                }
            }break;

            case 2019: {
                WristHeartRemind remind = intent.getParcelableExtra("extra_heart_rate_remind");
                if(remind != null){
                    commandHandler.setHeartRemind(remind);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "设置心率提醒时，传入的对象为空");
                }
            }break;

            case 2020: {
                WristSport sport = intent.getParcelableExtra("extra_send_sport_data");
                if(sport == null){
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "发送运动数据时，传入的运动数据对象为空");
                }else{
                    commandHandler.sendSportData(sport);
                }
            }break;

            case 2021: {
                // The bytes go to the shared upgrade singleton before the emptiness check. Null or
                // zero-length data is rejected with 205 and starts nothing.
                byte[] datas = intent.getByteArrayExtra("extra_ota_data");
                OTAUpgradeCmdUtils.getInstance().setOtaDatas(datas);
                if (datas != null && datas.length > 0) {
                    commandHandler.startOtaUpgrade();
                    sendOtaAction("ACTION_OTA_START");
                    // Waits 3000 ms after the start command and the start announcement before the
                    // first write step enters otaReceiver's loop.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OTAUpgradeCmdUtils.sendBroadCast(getBaseContext(),
                                    "EXTRA_OTA_UPGRADE_TYPE_FW_WRITE_START", null);
                        }
                    }, 3000);
                }else{
                    sendWristStateBroadcast(cmdType, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "未传递升级所需数据");
                }
            } break;

            // Unknown command types fall through here silently. No 205 or 206 is broadcast for
            // them.
            default: {

            } break;
        }

    }

    private void sendOtaAction(String action){
        Intent data = new Intent(action);
        if(action.equals("ACTION_OTA_PROGRESS")){
            // 设置进度
            percentFormat.setMaximumFractionDigits(2);
            // Both values come from sent over total packets times 100. For 1 of 3, the string is
            // "33.33%" (two fraction digits at most) and the int is 33, because the cast
            // truncates.
            String percentString = percentFormat.format(((float)otaUtils.getSendPacketNum()/(float)otaUtils.getSendPacketTotalNum()) *100) + "%";
            int    percentInt    = (int) (((float)otaUtils.getSendPacketNum()/(float)otaUtils.getSendPacketTotalNum()) *100);
            data.putExtra("EXTRA_OTA_PROGRESS_STRING", percentString);
            data.putExtra("EXTRA_OTA_PROGRESS_INT", percentInt);
        }
        // Sent synchronously, so local receivers handle the action before this method returns and
        // before the caller sends the next packet.
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(data);
    }

    /**
     * Service info from its manager, when present, overwrites the title and content fields, and
     * the new values stay for later builds. On Android O and later, the channel id ties this
     * notification to the channel created in onCreate.
     */
    private Notification buildForegroundNotification() {

        WristServiceInfo info = WristServiceInfoManager.getInstance().getWristServiceInfo();
        if(info != null){
            notificationTitle   = info.getWristServiceTitle();
            notificationContent = info.getWristServiceContent();
        }
        Notification.Builder notificationBuilder = new Notification.Builder(this)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(notificationTitle)
                .setOnlyAlertOnce(true)
                .setContentText(notificationContent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置Notification的ChannelID,否则不能正常显示
            notificationBuilder.setChannelId(notificationChannelId);
        }
        return notificationBuilder.build();
    }

    /**
     * 搜索是否发现了该设备
     */
    private void startScanDelayed(){
        // The scan service is started only if it is not already running. A failed start is logged
        // and ends the attempt with no state broadcast, so the caller hears nothing back.
        boolean temp  = !ServiceUtils.isServiceRunning(this, BleScanService.class.getName());
        boolean isOK  = true;
        if(temp){
            isOK = BleScanService.start(this);
        }
        if(!isOK){
            QNLogUtils.logAndWrite("WristBleService", "doScan--启动扫描服务失败");
            return;
        }
        // The 200 ms delay follows a possible scan-service start. The flag is set inside the task,
        // so device-appear broadcasts are ignored until the scan actually begins.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanning  = true;
                BleScanService.startScan(WristBleService.this, "wristble_scan_id");
                // The same timeout task that a matching device removes. It fires after 10000 ms if
                // no match arrives.
                mainHandler.postDelayed(scanTimeoutTask, scanTimeout/2);
                QNLogUtils.logAndWrite("WristBleService", "开始扫描设备");
            }
        }, 200);
    }

    /**
     * 停止扫描手环设备
     */
    private void stopScan(){
        // The flag is cleared before the stop request, so results arriving during the stop are
        // already ignored.
        scanning  = false;
        BleScanService.stopScan(WristBleService.this, "wristble_scan_id");
    }

    /**
     * Reports a per-command outcome code. It is sent asynchronously, and the device address is
     * attached only while a device is cached.
     */
    private void sendWristStateBroadcast(int cmdType, int state){
        Intent intent        = new Intent();
        intent.setAction("action_wrist_state");
        if(wristDevice != null){
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", wristDevice.getMac());
        }
        intent.putExtra("extra_wrist_cmd_type", cmdType);
        intent.putExtra("extra_wrist_state", state);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Also writes the static state, so broadcasting a state and recording it always happen
     * together. The synchronous send means listeners see the new state before this call returns.
     */
    private void sendBleStateBroadcast(int state){
        bleState             = state;
        Intent intent        = new Intent("action_ble_state");
        intent.putExtra("extra_ble_state", state);
        if(wristDevice != null){
            intent.putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", wristDevice.getMac());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcastSync(intent);
    }

    /**
     * 断开手环连接
     */
    private boolean disconnectBleManager(){
        // State 3 is broadcast before the disconnect is tried, even when there is no manager. The
        // return value is true only when a manager exists and its disconnect reports success.
        sendBleStateBroadcast(3);            // 发送手环状态广播
        return bleManager != null && bleManager.disconnect();
    }

    @Override
    public BleManager initializeManager() {
        // Created lazily and kept, so repeated calls return the same manager that the command
        // handler and the upgrade reads use.
        if(bleManager == null) {
            bleManager       = new WristBleManager(getApplicationContext());
        }
        return bleManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Startup order: take the upgrade singleton, start the scan service, register the five
        // receivers, then go foreground. A failed scan-service start is only logged, and creation
        // continues.
        otaUtils = OTAUpgradeCmdUtils.getInstance();
        // 启动扫描服务
        if(!BleScanService.start(this)){
            QNLogUtils.logAndWrite("WristBleService", "onCreate--启动扫描服务失败");
        }

        // 注册连接状态监听
        IntentFilter filter = new IntentFilter("com.dravanex.ble.BROADCAST_CONNECTION_STATE");
        // Connection-state broadcasts come in through the local manager. The adapter receiver just
        // below uses the platform context.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionStateReceiver, filter);
        IntentFilter b_changed_filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, b_changed_filter);

        IntentFilter otafilter = new IntentFilter("ACTION_OTA_UPGRADE");
        // Firmware-upgrade steps arrive on this action. Their type extra selects the case in
        // otaReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(otaReceiver, otafilter);
        // 注册扫描监听广播
        IntentFilter scanfilter = new IntentFilter();
        scanfilter.addAction("action_device_appear");
        scanfilter.addAction("action_start_scan");
        scanfilter.addAction("action_stop_scan");
        // Scanner events: device found, scan started and scan stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, scanfilter);

        // 注册控制广播
        IntentFilter sendCmdReceiverFilter = new IntentFilter();
        sendCmdReceiverFilter.addAction("action_send_cmd");
        LocalBroadcastManager.getInstance(this).registerReceiver(sendCmdReceiver, sendCmdReceiverFilter);

        // On Android O and later, a channel must exist before the foreground notification is
        // posted, so the channel is created first. Any exception here is logged, and the service
        // runs without foreground status.
        try {
            //android8.0以上通过startForeground启动前台服务
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //创建NotificationChannel
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // IMPORTANCE_MIN keeps the ongoing notification as unobtrusive as the platform
                // allows.
                NotificationChannel channel = new NotificationChannel(
                        notificationChannelId,
                        notificationChannelName,
                        NotificationManager.IMPORTANCE_MIN);
                notificationManager.createNotificationChannel(channel);
                // The static start helpers use startForegroundService on O and later, and the
                // platform expects startForeground to follow.
                startForeground(NOTICE_ID, buildForegroundNotification());
            }
        }catch (Exception e){
            e.printStackTrace();
            QNLogUtils.logAndWrite("WristBleService", "手环前台服务启动失败");
        }
    }

    @Override
    public void onDestroy() {
        // Shutdown order: announce the end, disconnect (which broadcasts state 3), stop scanning,
        // clear pending main-looper work, broadcast state 0, unregister receivers, then drop
        // references.
        QNLogUtils.log("WristBleService", "手环服务结束");

        // Sent asynchronously, so listeners run after this method has continued.
        Intent endIntent  = new Intent("action_ondestroy");
        LocalBroadcastManager.getInstance(this).sendBroadcast(endIntent);
        disconnectBleManager();
        stopScan();
        // Drops a scan start still waiting in startScanDelayed, so no scan begins after this stop.
        mainHandler.removeCallbacksAndMessages(null);

        // This broadcast already stores 0 in the static state. The assignment after it repeats the
        // same value.
        sendBleStateBroadcast(0);            // 发送手环状态广播
        bleState       = 0;
        // Each unregister is inside one try block. If one throws, the ones after it are skipped,
        // and the exception is only printed.
        try {
            // 注销广播
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sendCmdReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(otaReceiver);
            unregisterReceiver(bluetoothStateReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Dropping the handlers makes later command requests fail the null checks. The static
        // state keeps the 0 set above.
        wristDevice                  = null;      // 释放对象引用
        commandHandler               = null;
        dataHandler                  = null;      // 释放对象引用
        dataReceiver                 = null;
        wristDevice                  = null;      // 释放对象引用
        // Clears the sync listener on the shared singleton, so it holds no callback past this
        // service.
        SyncHealthListenerUtils.getInstance().setSyncListener(null);
        super.onDestroy();
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        // State 1 is broadcast before the handlers are built. A listener that reacts synchronously
        // and sends a command through the start path may still see null handlers and get 206.
        sendBleStateBroadcast(1);            // 发送手环状态广播

        // The command handler writes through the same manager this service created. The data
        // receiver connects incoming bytes to both handlers.
        commandHandler  = new WristCommandHandler(this,  bleManager);
        dataHandler     = new WristDataHandler(wristUser);
        dataReceiver    = new WristDataReceiver(this, commandHandler, dataHandler);
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        // Any disconnect, requested or not, ends the service. onDestroy then does the cleanup and
        // broadcasts state 0.
        stopSelf();
    }

    @Override
    public void onDeviceReady() {
        super.onDeviceReady();
        // Assumes onDeviceConnected ran first, because commandHandler is created there. Device
        // setup is sent before the first power query.
        commandHandler.initDevice();
        commandHandler.getDevicePower();
    }

    @Override
    public void onError(String message, int errorCode) {
        // Only forwards to the base class. No error is broadcast from here.
        super.onError(message, errorCode);
    }

    @Override
    public void onReceiveData(BluetoothGattCharacteristic characteristic) {
        // Both null checks guard the hex log and the handoff below.
        if(characteristic == null){
            return;
        }
        byte[] data = characteristic.getValue();
        if (data == null || data.length == 0) {
            return;
        }
        QNLogUtils.logAndWrite("WristBleService", "收到手环数据:" + QNLogUtils.byte2hex(data));
        // dataReceiver exists only after onDeviceConnected. Characteristics with a null or empty
        // value are dropped before this point.
        dataReceiver.handleResponse(data);
    }

    /**
     * 连接手环
     */
    private void connectDevice(){
        // Reports 201 when there is no adapter and 200 when Bluetooth is off. Both use command
        // type 0 and leave the service running. Requires a cached device, because its MAC is read
        // below.
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(this);
        if(adapter == null){
            QNLogUtils.logAndWrite("WristBleService", "doConnect--adapter为null");
            sendWristStateBroadcast(0, 201);
            return;
        }
        if(!adapter.isEnabled()){
            QNLogUtils.logAndWrite("WristBleService", "doConnect--ble not open");
            sendWristStateBroadcast(0, 200);
            return;
        }
        // Any bond state other than BOND_NONE is removed before connecting. The removal result is
        // only logged.
        BluetoothDevice device = adapter.getRemoteDevice(wristDevice.getMac());
        // 检测设备绑定状态并解绑
        if (device.getBondState() != BluetoothDevice.BOND_NONE) {
            //已绑定设备
            boolean removeResult = removeBond(device);
            QNLogUtils.logAndWrite("WristBleService", "开始连接设备时，设备是绑定状态:" + removeResult);
        }
        // Sets a 20 * 1000 = 20000 ms connection timeout through the shared scan configuration
        // singleton before the connect call.
        ScanConfig config = ScanConfig.builder()
                .connectOutTime(20 * 1000)
                .build();
        ScanConfigManager.getInstance().setConfig(config);

        if(bleManager != null){
            // The scan is stopped before connecting. With no manager, nothing happens and no state
            // is broadcast.
            stopScan();
            //连接设备
            bleManager.connect(device);
            // State 2 marks a connection in progress. onStartCommand treats it as busy.
            sendBleStateBroadcast(2);            // 发送手环状态广播
            QNLogUtils.logAndWrite("WristBleService","开始连接设备:"+ device.getAddress());
        }
    }


    /**
     * 连接设备
     */
    public static void connectDev(Context context, final WristDevice device, boolean isDirectly){

        // Packs the device and the direct-connect flag into an explicit intent that onStartCommand
        // handles as "action_connect". True skips scanning and connects to the MAC at once.
        Intent intent        = new Intent();
        intent.setClass(context, WristBleService.class);
        intent.setAction("action_connect");
        intent.putExtra("extra_cur_wrist_device", device);
        intent.putExtra("extra_directly_wrist", isDirectly);
        // O and later require a foreground start for a service started from the background.
        // onCreate answers it with startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 断开服务
     */
    public static void disconnect(Context context) {
        // Handled in onStartCommand. The service is stopped at once if the disconnect call reports
        // failure.
        Intent intent = new Intent();
        intent.setClass(context, WristBleService.class);
        intent.setAction("action_disconnect");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 获取蓝牙状态
     */
    public static void getBleState(Context context) {
        // Unlike the static no-argument getter, this starts the service if needed and makes it
        // broadcast its state. With no device cached, the service then stops itself.
        Intent intent = new Intent();
        intent.setClass(context, WristBleService.class);
        intent.setAction("action_get_ble_state");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent can arrive on a platform restart. Returning START_NOT_STICKY asks the
        // platform not to restart the service for it.
        if(intent == null) {
            QNLogUtils.log("WristBleService", "手环服务启动，但是没有意图");
            return START_NOT_STICKY;
        }
        String action   = intent.getAction();

        QNLogUtils.log("WristBleService", "action       :" + action);
        // Each start action is handled once here. Most paths return START_REDELIVER_INTENT, so if
        // the process is killed, the platform redelivers the last intent.
        switch (action) {
            case "action_get_ble_state": {
                QNLogUtils.log("WristBleService","curWristBleState" + bleState);
                sendBleStateBroadcast(bleState);
                if(wristDevice == null){
                    stopSelf();
                }
            } break;
            case "action_connect": {
                //-------------连接服务，需要判断当前服务的状态----------------//
                WristDevice  device               = intent.getParcelableExtra("extra_cur_wrist_device");
                // The device is cached before the busy check. A connect that arrives while busy
                // still replaces the target address used by scan matching.
                wristDevice                       = device;

                // States 1, 2 and 7 (connected, connecting, scanning) mean a connection is already
                // under way. The request is then only logged.
                if(bleState == 1
                        || bleState == 2
                        || bleState == 7){
                    QNLogUtils.logAndWrite("WristBleService", "连接手环，但是手环正在连接:" + bleState);
                    return START_REDELIVER_INTENT;
                }
                // A null device has already cleared the cache above. The service reports 205 and
                // stops.
                if(device == null){
                    sendWristStateBroadcast(0, 205);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService", "连接手环，传递的连接手环对象为空");
                    // 停止连接服务
                    stopSelf();
                    return START_NOT_STICKY;
                }
                // mDeviceAddress is not declared in this class, so it is inherited from
                // BleProfileService. It receives the target address before connecting.
                mDeviceAddress = device.getMac();

                // Without the extra, the default false selects a scan first. Direct mode connects
                // to the MAC without seeing an advertisement.
                boolean isDirectly = intent.getBooleanExtra("extra_directly_wrist", false);
                if(isDirectly){
                    connectDevice();
                }else{
                    startScanDelayed();
                }
            } break;
            case "action_disconnect": {
                // The cached device is cleared whether or not the disconnect succeeded. If it
                // succeeded, the stop comes later from onDeviceDisconnected.
                boolean isDone = disconnectBleManager();
                wristDevice    = null;
                // 没有执行断开命令，直接关闭服务
                if(!isDone){
                    // Without a manager, or with a failed disconnect, no disconnect callback will
                    // come, so the service stops here instead.
                    stopSelf();
                    return START_NOT_STICKY;
                }
            } break;
            //-------------发送命令，需要判断当前服务的状态----------------//
            case "action_send_cmd": {
                // 发送手环交互命令--------------//
                int cmdType = intent.getIntExtra("extra_wrist_cmd_type", 0);
                // Same gate as sendCmdReceiver. A refused command returns START_REDELIVER_INTENT,
                // like a handled one.
                if(bleState != 1      // 手环没有连接
                        || commandHandler == null
                        || dataReceiver == null){
                    sendWristStateBroadcast(cmdType, 206);            // 发送手环状态广播
                    QNLogUtils.logAndWrite("WristBleService","发送手环交互命令，但是手环没有连接:" + bleState);
                    return START_REDELIVER_INTENT;
                }
                handleWristCommand(intent, cmdType);
            } break;
            default:break;
        }
        // Every path without its own return ends here, including unknown actions and a busy
        // connect.
        return START_REDELIVER_INTENT;
    }
}
