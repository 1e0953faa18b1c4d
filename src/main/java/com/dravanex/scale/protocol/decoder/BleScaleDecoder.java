/*
 * Decodes notification packets from a Bluetooth body scale and drives the measurement handshake by
 * writing commands back through the callback. handleCharacteristic passes one-byte battery reads
 * straight out and sends every other payload to parseData, which switches on the first byte. A
 * 0x12 status packet sets scaleType, the weight divisor and feature flags, then starts unit,
 * battery and time setup. 0x10 packets carry live weight and then locked results, 0x23 packets
 * carry history records, and 0x21 and 0x41 packets run the model-write exchange. Fields set by one
 * packet, such as scaleType, weightDivisor, lastWeight and lastWeightTime, shape how later packets
 * are decoded, and until a status packet arrives they keep their defaults.
 */
package com.dravanex.scale.protocol.decoder;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.RequiresApi;

import com.dravanex.qnble.utils.QNLogUtils;
import com.dravanex.scale.config.ProductionConfig;
import com.dravanex.scale.config.ProductionManager;
import com.dravanex.scale.config.RealScaleInfoListener;
import com.dravanex.scale.config.RealScaleInfoManager;
import com.dravanex.scale.config.ScaleConfigManager;
import com.dravanex.scale.constant.BleConst;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.protocol.BaseScaleDecoder;
import com.dravanex.scale.protocol.CommandBuilder;
import com.dravanex.scale.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class BleScaleDecoder extends BaseScaleDecoder {
    /**
     * Kept here as well as passed to super; all results and outgoing commands in this class go
     * through it.
     */
    public ScaleDecoderCallback callback;

    // 重量系数
    private double weightDivisor = 100.0;
    private boolean bodyFatEnabled;
    private boolean impedanceEnabled;
    private boolean charging;
    private boolean heartRateEnabled;
    private boolean multiUser;
    /**
     * Comes from byte 2 of the status packet and is put into every command this class builds, so
     * commands built before the first status packet carry 0.
     */
    private int scaleType;
    /**
     * Makes sure the move from state 1 to state 5 happens only once for each decoder.
     */
    private boolean initSent;

    /**
     * Stays 0 until the first status packet and is passed to each time and model command.
     */
    private long lastSyncTime = 0L;
    /**
     * lastWeight and lastWeightTime record the most recent unstable weight, and a locked packet
     * uses them to decide whether impedance is valid.
     */
    private long lastWeightTime;
    private double lastWeight;
    private ScaleInfo scaleInfo;

    // 重量超时任务
    private Runnable weightTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (lastWeight != 0.0 && callback != null && measureState == 6) {
                setMeasureState(7);
            }
        }
    };
    /**
     * History records are appended here, and the whole list is handed out once the last record
     * arrives.
     */
    private List<ScaleMeasuredBean> storedRecords = new ArrayList<>();


    public BleScaleDecoder(BleScale bleScale, BleUser bleUser, ScaleDecoderCallback callback) {
        super(bleScale, bleUser, callback);

        this.callback = callback;

        scaleInfo = new ScaleInfo();
        scaleInfo.setScaleCategory(bleScale.getScaleCategory());
        scaleInfo.setScaleUnit(ScaleConfigManager.getInstance().getScaleConfig().getScaleUnit());
    }

    @Override
    public boolean setupUnit(int unit) {
        // Only unit codes 1, 2, 4 and 8 are accepted; any other value returns false with nothing
        // saved or sent.
        if (unit == 1 || unit == 4 || unit == 2 || unit == 8) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getScaleConfig();
            // The config is saved before the command is sent, so the next status packet sends the
            // same unit again.
            config.setScaleUnit(unit);
            ScaleConfigManager.getInstance().setScaleConfig(config);
            sendUnitAndLight(unit, config.getLightInterval());
            return true;
        }
        return false;
    }

    @Override
    public boolean setupLightTime(int time) {
        // Accepts 10 to 20 inclusive; outside that range nothing is saved or sent.
        if (time >= 10 && time <= 20) {
            BleScaleConfig config = ScaleConfigManager.getInstance().getScaleConfig();
            config.setLightInterval(time);
            ScaleConfigManager.getInstance().setScaleConfig(config);
            sendUnitAndLight(config.getScaleUnit(), time);
            return true;
        }
        return false;
    }

    private void sendUnitAndLight(int unit, int time) {
        // 秤不支持所选单位时退回到默认单位
        int scaleUnit;
        // Maps the requested unit to one the scale supports; for example 8 on a scale whose
        // impedance bit is clear becomes 2, and 4 without the body-fat bit becomes 1.
        switch (unit) {
            case 2:
                scaleUnit = 2;
                break;
            case 4:
                scaleUnit = bodyFatEnabled ? 4 : 1;
                break;
            case 8:
                scaleUnit = impedanceEnabled ? 8 : 2;
                break;
            default:
                scaleUnit = 1;
                break;
        }

        // Command 19 carries unit, light time, height, age and a sex flag, where user gender 1 is
        // sent as 0 and any other value as 1.
        byte[] setUnitAndLightCommand = CommandBuilder.buildCommand(19, scaleType, scaleUnit, time, user.getHeight(), user.calcAge(), user.getGender() == 1 ? 0 : 1);

        callback.onWriteScaleData(setUnitAndLightCommand);
    }

    // 体脂和BMI数值按0.1精度拆成高低字节发送
    public void setFatAndBmiLevel(double fat, int fatLevel, double bmi, int bmiLevel) {
        // Values are truncated to tenths; for example fat 23.46 gives 234, sent as high byte 0x00
        // and low byte 0xEA, and BMI 21.5 gives 215.
        int fatValue = (int) (fat * 10.0);
        int bmiValue = (int) (bmi * 10.0);
        byte[] levelCommand = CommandBuilder.buildCommand(31, scaleType, 16, fatValue >> 8, fatValue & 0xff, fatLevel, bmiValue >> 8, bmiValue & 0xff, bmiLevel);
        callback.onWriteScaleData(levelCommand);
    }


    @RequiresApi(api = 18)
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (data == null) {
            return;
        }
        // Only a single byte from the battery characteristic is read as a 0–255 level; any other
        // length or characteristic is decoded as a scale packet.
        if (characteristic.getUuid().equals(BleConst.UUID_BATTERY_INFO_READER) && data.length == 1) {
            int battery = data[0] & 0xff;
            callback.onGetBatteryInfo(battery);

        } else {
            parseData(data);
        }

    }


    @Override
    public void parseData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }

        switch (data[0]) {
            case 0x10:
                if (data.length < 6) {
                    return;
                }
                // Bytes 3–4 hold the raw weight, and byte 5 is the phase: 0 unstable, 1 locked, 2
                // locked with heart rate.
                double weightLock = convertWeight(ConvertUtils.bytes2Int(data[3], data[4]), this.weightDivisor);

                if (data[5] == 0x00) {

                    setMeasureState(6);
                    lastWeight = weightLock;
                    lastWeightTime = System.currentTimeMillis();
                    // Stays 0 unless the packet comes from a two-foot scale and is long enough to
                    // hold bytes 11–12.
                    double weightL = 0.0;
                    // 双脚秤
                    if (data[1] == (byte) 0x0E && data.length > 12) {
                        weightL = convertWeight(ConvertUtils.bytes2Int(data[11], data[12]), this.weightDivisor);
                    }
                    callback.onGetRealTimeWeight(weightLock, weightL);

                    // A zero weight only cancels the pending timeout, so stepping off the scale
                    // does not move the state to 7.
                    handler.removeCallbacks(weightTimeoutTask);
                    if (weightLock > 0.0) {
                        handler.postDelayed(weightTimeoutTask, 1500L);
                    }
                } else if (data[5] == 0x01) {
                    // resistance and resistance500 need bytes 6 to 9.
                    if (data.length < 10) {
                        return;
                    }
                    // Scales with heart rate wait for the 0x02 packet, and that path sends the
                    // confirm.
                    if (!supportsHeartRate()) {
                        byte[] lockData = CommandBuilder.buildConfirmCommand(scaleType, 16);
                        callback.onWriteScaleData(lockData);
                    }
                    int resistance = ConvertUtils.bytes2Int(data[6], data[7]);
                    int resistance500 = ConvertUtils.bytes2Int(data[8], data[9]);
                    // 上一次收到的数据和最后发出的Lock数据的时间间隔小于一定值时，阻抗即不合法
                    boolean hasImpedance = lastWeight == weightLock && System.currentTimeMillis() - lastWeightTime >= 4500L;
                    QNLogUtils.logAndWrite("QNDecoderImpl", "本次测量时是否有完整的阻抗测量：" + hasImpedance);
                    BleScaleData bleScaleData = createScaleData(weightLock, System.currentTimeMillis(), resistance, resistance500, hasImpedance);
                    BleUser dataUser = parseUser(data);
                    // 双脚秤
                    if (data[1] == (byte) 0x0E && data.length > 12) {
                        bleScaleData.setLeftWeight(convertWeight(ConvertUtils.bytes2Int(data[11], data[12]), this.weightDivisor));
                    }

                    ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(bleScaleData, dataUser);
                    // Heart-rate scales go to state 8 and ask the app for fat and BMI levels,
                    // which are sent back with setFatAndBmiLevel; the final data arrives later in
                    // a 0x02 packet.
                    if (supportsHeartRate()) {
                        setMeasureState(8);
                        callback.onNeedSetFatAndBmiLevel(scaleMeasuredBean);
                    } else {
                        // State 9 means the result was already delivered, so repeated lock packets
                        // are dropped.
                        if (measureState == 9) {
                            return;
                        }
                        setMeasureState(9);
                        callback.onGetData(scaleMeasuredBean);
                    }
                } else if (data[5] == 0x02) {
                    if (data.length < 11) {
                        return;
                    }
                    byte[] lockData = CommandBuilder.buildConfirmCommand(scaleType, 16);
                    callback.onWriteScaleData(lockData);
                    int resistance = ConvertUtils.bytes2Int(data[6], data[7]);
                    int resistance500 = ConvertUtils.bytes2Int(data[8], data[9]);
                    boolean hasImpedance = lastWeight == weightLock && System.currentTimeMillis() - lastWeightTime >= 4500L;
                    QNLogUtils.logAndWrite("QNDecoderImpl", "本次测量时是否有完整的阻抗测量：" + hasImpedance);
                    BleScaleData bleScaleData = createScaleData(weightLock, System.currentTimeMillis(), resistance, resistance500, hasImpedance);
                    BleUser dataUser = parseUser(data);
                    // 双脚秤
                    if (data[1] == (byte) 0x0E && data.length > 12) {
                        bleScaleData.setLeftWeight(convertWeight(ConvertUtils.bytes2Int(data[11], data[12]), this.weightDivisor));
                    }
                    // Byte 10 is read unsigned, giving 0–255 beats per minute.
                    int hr = data[10] & 0xff;
                    bleScaleData.setHeartRate(hr);
                    ScaleMeasuredBean scaleMeasuredBean = buildMeasuredBean(bleScaleData, dataUser);
                    if (measureState == 9) {
                        return;
                    }
                    setMeasureState(9);
                    callback.onGetData(scaleMeasuredBean);
                }
                break;
            case 0x14:
                // Holtek scales get their time sync here instead of after the status packet.
                if (callback.isHoltek()) {
                    byte[] HOLTEK_USER_LIST_DATA = CommandBuilder.buildTimeCommand(scaleType, lastSyncTime);
                    callback.onWriteBleData(HOLTEK_USER_LIST_DATA);
                }
                break;
            case 0x21:
                // With no production config the scale is asked for its type with command 34;
                // otherwise the ready command and the model details are written.
                if (ProductionManager.getInstance().getProductionConfig() == null) {
                    byte[] XE_REQUEST_SCALE_TYPE = CommandBuilder.buildCommand(34, scaleType);
                    callback.onWriteBleData(XE_REQUEST_SCALE_TYPE);
                } else {
                    byte[] XI_READY_TO_MEASURE2 = CommandBuilder.buildReadyCommand(scaleType);
                    callback.onWriteModelData(XI_READY_TO_MEASURE2);

                    sendModelInfo();
                }
                break;
            case 0x23:
                // 历史记录数据
                if (data.length < 15) {
                    return;
                }
                double wei = convertWeight(ConvertUtils.bytes2Int(data[9], data[10]), weightDivisor);
                // Records with a zero weight are skipped and not added to the list.
                if (wei == 0.0) {
                    return;
                }
                long measureTime;

                // data[5..8] 为小端时间戳（秒）
                long historyTime = 0L;
                // Example: bytes 5–8 equal to 0x10, 0x00, 0x00, 0x00 give 16 seconds.
                for (int i = 0; i < 4; i++) {
                    historyTime = historyTime | ((data[5 + i] & 0xFFL) << (8 * i));
                }
                long currentTime = System.currentTimeMillis();
                // 时间戳从2000-01-01 00:00 (UTC+8)起算，单位是秒，需要*1000变成毫秒
                measureTime = (historyTime + 946656000L) * 1000L;
                // Records timed in the future or more than 365 days ago (31,536,000,000 ms) are
                // dropped without being stored.
                if (currentTime < measureTime) {
                    // 如果测量时间比当前时间大，说明是异常值，返回不接受
                    return;
                }
                if (currentTime - measureTime > 365 * 24 * 60 * 60 * 1000L) {
                    // 如果测量时间距离此时超过一年，说明是异常值，返回不接受
                    return;
                }
                // History records are never marked as having valid impedance; the two resistances
                // come from bytes 11–14.
                BleScaleData scaleData = createScaleData(wei, measureTime, ConvertUtils.bytes2Int(data[11], data[12]), ConvertUtils.bytes2Int(data[13], data[14]), false);
                if (this.supportsHeartRate() && data.length > 15) {
                    scaleData.setHeartRate(data[15] & 0xff);
                }

                if (data[1] == (byte) 0x0E && data.length > 17) {
                    scaleData.setLeftWeight(convertWeight(ConvertUtils.bytes2Int(data[16], data[17]), this.weightDivisor));
                }

                // Uses the connected user as-is, unlike live results, which go through parseUser.
                ScaleMeasuredBean measuredBean = buildMeasuredBean(scaleData, user);

                storedRecords.add(measuredBean);

                QNLogUtils.log("QNDecoderImpl", "storeList:" + storedRecords.size());

                // When byte 3 equals byte 4 the record is the last in the set, so the whole
                // accumulated list is delivered.
                if (data[3] == data[4] && storedRecords.size() > 0) {
                    callback.onGetStoreData(storedRecords);
                }
                break;
            case 0x41:
                if (data.length > 4) {
                    QNLogUtils.log("获取型号:" + String.format("%02X%02X", Byte.valueOf(data[4]), Byte.valueOf(data[3])));
                }
                // Clearing the production config means the next 0x21 packet asks for the scale
                // type again instead of sending the model details.
                ProductionManager.getInstance().setProductionConfig(null);
                callback.writeScaleModelSuccess();
                break;
            case 0x12:
                // 秤的状态数据
                if (data.length < 3) {
                    return;
                }
                // scaleType is updated even when the packet is too short for the rest of the
                // status fields.
                scaleType = ConvertUtils.byte2Int(data[2]);

                if (data.length < 15) {
                    return;
                }

                if (!initSent && measureState == 1) {
                    initSent = true;
                    setMeasureState(5);
                }


                scaleVersion = data[9];
                bleVersion = data[11];

                this.scaleInfo.setBleVersion(bleVersion);
                this.scaleInfo.setScaleVersion(scaleVersion);


                RealScaleInfoListener realScaleInfoListener = RealScaleInfoManager.getInstance().getRealScaleInfoListener();
                if (realScaleInfoListener != null) {
                    realScaleInfoListener.onScaleInfo(scaleInfo);
                }

                // Bit 0 of byte 10 set gives divisor 100; clear gives 10.
                boolean isJin = (data[10] & 0x01) == 1;
                if (isJin) {
                    this.weightDivisor = 100.0;
                } else {
                    this.weightDivisor = 10.0;
                }
                BleScaleConfig scaleConfig = ScaleConfigManager.getInstance().getScaleConfig();
                // 设置单位
                int lightInt;
                // With no saved config the defaults are unit 1 and light interval 16.
                int unit = scaleConfig == null ? 1 : scaleConfig.getScaleUnit();
                lightInt = scaleConfig == null ? 16 : scaleConfig.getLightInterval();

                // 体脂开关
                bodyFatEnabled = (data[10] >> 1 & 0x01) == 1;
                // 阻抗开关
                impedanceEnabled = (data[10] >> 2 & 0x01) == 1;

                // Charging, heart rate and multi-user flags are read only for type 255; other
                // types keep their previous values.
                if (scaleType == 255) {
                    charging = (data[10] >> 4 & 0x01) == 1;
                    heartRateEnabled = (data[10] >> 5 & 0x01) == 1;
                    multiUser = (data[12] >> 6 & 0x01) == 1;
                }


                callback.getWriteScaleModel(scale.getMac(), scale.getModelId());

                callback.isHeartRateScale(supportsHeartRate());
                sendUnitAndLight(unit, lightInt);


                // 判断是否有电池信息
                if (scaleType == 32 || charging) {
                    // 有电池信息的秤，延迟读取电量
                    QNLogUtils.log("QNDecoderImpl", "充电款秤");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            QNLogUtils.log("QNDecoderImpl", "发送读取命令");
                            callback.readBattery();
                        }
                    }, 100L);
                } else {
                    callback.onGetBatteryInfo(-1);
                }

                // For non-Holtek scales the time command is built when the task runs, after
                // lastSyncTime below has been set to now.
                if (!callback.isHoltek()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] timeCommand = CommandBuilder.buildTimeCommand(scaleType, lastSyncTime);
                            callback.onWriteBleData(timeCommand);
                        }
                    }, 300L);
                }


                // Set after the delayed tasks are posted but before they run, so they read this
                // new value.
                lastSyncTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

    }

    /**
     * Starts from a copy of the connected user and, when the packet is longer than 14 bytes,
     * replaces fields with the values from the scale: byte 11 as user id, byte 12 as sex (1
     * becomes 0, anything else 1), byte 13 as height and byte 14 as age turned into a birthday;
     * bytes 15–18 add fat and BMI in tenths, so 235 becomes 23.5.
     */
    private BleUser parseUser(byte[] data) {
        BleUser scaleUser = new BleUser();
        scaleUser.setAthleteType(user.getAthleteType());
        scaleUser.setBirthday(user.getBirthday());
        scaleUser.setHeight(user.getHeight());
        scaleUser.setGender(user.getGender());
        scaleUser.setUserId(user.getUserId());
        scaleUser.setClothesWeight(user.getClothesWeight());
        // 带有秤端用户信息时用秤端的数据覆盖
        if (data.length > 14) {
            scaleUser.setScaleUserId("" + (int) data[11]);
            scaleUser.setGender((data[12] & 0xff) == 1 ? 0 : 1);
            scaleUser.setHeight(data[13] & 0xff);
            int age = data[14] & 0xff;
            scaleUser.setBirthday(user.getDataByAge(age));
            if (data.length > 18) {
                scaleUser.setFat(ConvertUtils.bytes2Int(data[15], data[16]) * 0.1);
                scaleUser.setBmi(ConvertUtils.bytes2Int(data[17], data[18]) * 0.1);
            }
        }
        return scaleUser;
    }

    /**
     * Writes two model commands in order, the MAC command after 300 ms and the model info after
     * 500 ms, and only when a production config exists at call time.
     */
    private void sendModelInfo() {
        ProductionConfig productionConfig = ProductionManager.getInstance().getProductionConfig();
        if (productionConfig != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    byte[] XI_READY_TO_MEASURE3 = CommandBuilder.buildModelMacCommand(scaleType, scale.getMac(), lastSyncTime);
                    callback.onWriteModelData(XI_READY_TO_MEASURE3);
                }
            }, 300L);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Evaluated when the task runs; for example scaleVersion 26 with bleVersion 24
                    // gives true, while scaleVersion 25 gives false.
                    boolean isTime32 = scaleVersion > 25 && bleVersion > 23;
                    byte[] mXI_READY_TO_MEASURE4 = CommandBuilder.buildModelInfoCommand(multiUser, scaleType, scale.getMac(), isTime32, lastSyncTime, productionConfig.getInternalModel(), productionConfig.getMaxWeight(), productionConfig.getMinWeight(), productionConfig.getOverWeight(), productionConfig.getBatteryType(), productionConfig.getHeartRateFlag());
                    callback.onWriteModelData(mXI_READY_TO_MEASURE4);
                }
            }, 500L);
        }
    }

    /**
     * Type 33 always counts as supporting heart rate; other types depend on the flag read from a
     * type-255 status packet.
     */
    private boolean supportsHeartRate() {
        return scaleType == 33 || heartRateEnabled;
    }

}
