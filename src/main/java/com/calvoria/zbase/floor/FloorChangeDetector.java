/*
 * Tracks the current floor by combining barometric pressure with step detection. Pressure samples
 * are smoothed by a ten-sample moving average and, once calibrated, compared with a locked
 * baseline to flag a possible floor change. Accelerometer samples count steps, and only a flagged
 * change followed by enough steps is confirmed, moving the floor by one and telling the listener.
 * Calibration at a known altitude must happen before any detection, and both sensor paths share
 * the baseline, flag and step-window state through onSensorChanged.
 */
package com.calvoria.zbase.floor;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

public class FloorChangeDetector implements SensorEventListener {

    private static final String TAG = "FloorDetector";
    private static final String PREFS_NAME = "floor_detector_prefs";
    private static final String KEY_CALIBRATED_PRESSURE = "calibrated_sea_level_pressure";

    /**
     * Minimum absolute pressure difference from the baseline, in hPa, that counts as a floor
     * change; setFloorHeight replaces it with the argument times 0.12, so an argument of 3 gives
     * 0.36.
     */
    private float FLOOR_CHANGE_THRESHOLD_HPA = 0.3f; // 默认值，会被 setFloorHeight 覆盖
    private static final float FLOOR_CHANGE_THRESHOLD_HPA_PER = 0.12f; // 每单位楼层高度对应的气压阈值
    // 计步参数：解决计步误判的关键
    private static final float STEP_ACCEL_THRESHOLD = 2.0f; // 步伐加速度阈值，需要根据实测调整
    private static final int MIN_STEPS_FOR_FLOOR_CHANGE = 3; // 触发楼层变化所需的最小步数
    private static final int STEP_DETECTION_WINDOW_MS = 2000; // 步数检测的时间窗口
    private static final int PRESSURE_HISTORY_SIZE = 10; // 滑动平均的采样数

    // 定义楼层变化监听器接口
    public interface FloorChangeListener {
        void onFloorUp(int newFloor);
        void onFloorDown(int newFloor);
    }

    private SensorManager sensorManager;
    private Sensor pressureSensor;
    private Sensor accelerometerSensor; // 加速度传感器用于计步
    private FloorChangeListener listener;

    // 气压滤波
    private Deque<Float> pressureHistory = new ArrayDeque<>(PRESSURE_HISTORY_SIZE);
    /**
     * Stays 0 until the first pressure event, and calibrateAtKnownAltitude refuses to calibrate
     * while it is 0.
     */
    private float currentFilteredPressure;

    // 校准相关
    private float calibratedSeaLevelPressure;
    /**
     * Only calibrateAtKnownAltitude sets this; loading a saved sea-level value does not, so
     * detection stays off until calibration runs in this instance.
     */
    private boolean isCalibrated = false;

    // 楼层变化逻辑状态
    private float baselinePressure; // 校准或确认楼层变化后锁定的参考气压
    private int currentFloor = 0; // 当前楼层

    // 计步与楼层联动逻辑的状态
    private float lastAccelMagnitude = 0;
    private long lastStepTimestamp = 0;
    private int stepCountInWindow = 0;
    /**
     * Raised by pressure events, cleared by confirmation or by the step-window reset.
     */
    private boolean possibleFloorChange = false; // 标记是否检测到潜在的气压变化

    public FloorChangeDetector(Context context, FloorChangeListener listener) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // 加载保存的校准值
        loadCalibratedPressure(context);
    }

    // --- 计步逻辑 ---
    private void handleAccelerometerEvent(float[] values) {
        float ax = values[0];
        float ay = values[1];
        float az = values[2];

        // 计算三轴加速度合成值
        float currentAccelMagnitude = (float) Math.sqrt(ax * ax + ay * ay + az * az) - SensorManager.GRAVITY_EARTH;

        long currentTime = System.currentTimeMillis();


        // 计步检测核心算法 (可替换为更健壮的版本，如峰值检测)
        if (lastAccelMagnitude < STEP_ACCEL_THRESHOLD && currentAccelMagnitude >= STEP_ACCEL_THRESHOLD) {
            // 检测到一步
            if (currentTime - lastStepTimestamp > 300) { // 简单的防抖，防止一步被多次计算
                stepCountInWindow++;
                lastStepTimestamp = currentTime;
                Log.d(TAG, "检测到一步，窗口内步数: " + stepCountInWindow);

                // 判断是否满足计步阈值，确认楼层变化
                if (possibleFloorChange && stepCountInWindow >= MIN_STEPS_FOR_FLOOR_CHANGE) {
                    confirmFloorChange();
                }
            }
        }

        lastAccelMagnitude = currentAccelMagnitude;

        // 定期重置计步窗口，防止长时间记录
        if (currentTime - lastStepTimestamp > STEP_DETECTION_WINDOW_MS) {
            stepCountInWindow = 0;
            possibleFloorChange = false;
        }
    }

    // --- 气压滤波与楼层检测 ---
    private void handlePressureEvent(float currentPressure) {
        // 滑动平均滤波 (平滑气压数据)
        pressureHistory.addLast(currentPressure);
        if (pressureHistory.size() > PRESSURE_HISTORY_SIZE) pressureHistory.removeFirst();
        float sum = 0;
        for (float p : pressureHistory) sum += p;
        currentFilteredPressure = sum / pressureHistory.size();

        // 未校准时不进行楼层检测
        if (!isCalibrated) {
            return;
        }

        // 检测气压变化是否足够大，初步判定可能需要上/下楼
        float pressureDiff = baselinePressure - currentFilteredPressure; // 计算当前气压与基准线的差值
        if (Math.abs(pressureDiff) > FLOOR_CHANGE_THRESHOLD_HPA) {
            possibleFloorChange = true;
            Log.d(TAG, "检测到潜在楼层变化，气压差: " + pressureDiff + " hPa");
        }
    }

    // --- 楼层确认逻辑 ---
    private void confirmFloorChange() {
        // 在计步确认后，再次验证气压变化，确保计步不是误判
        float pressureDiff = baselinePressure - currentFilteredPressure;

        // With threshold 0.3, baseline 1000.00 and filtered 999.60 give 0.40, so the floor goes up
        // one; filtered 1000.45 gives -0.45, so it goes down one. Each confirmation moves exactly
        // one floor.
        if (pressureDiff > FLOOR_CHANGE_THRESHOLD_HPA) { // 气压下降超过阈值 -> 上楼
            currentFloor++;
            Log.d(TAG, "确认上楼，当前楼层: " + currentFloor);
            if (listener != null) listener.onFloorUp(currentFloor);
        } else if (pressureDiff < -FLOOR_CHANGE_THRESHOLD_HPA) { // 气压上升超过阈值 -> 下楼
            currentFloor--;
            Log.d(TAG, "确认下楼，当前楼层: " + currentFloor);
            if (listener != null) listener.onFloorDown(currentFloor);
        }

        // 重置状态，为下一次检测做准备
        // 关键：重置基准线为当前稳定的气压值，避免因步伐带来的气压波动而反复触发
        baselinePressure = currentFilteredPressure;
        possibleFloorChange = false;
        stepCountInWindow = 0;
    }


    // --- 校准相关逻辑 ---

    private void loadCalibratedPressure(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to 1013.25 hPa when nothing has been saved.
        calibratedSeaLevelPressure = prefs.getFloat(KEY_CALIBRATED_PRESSURE, 1013.25f);
    }
    public void saveCalibratedPressure(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Written asynchronously by apply; only the sea-level value is stored, not the baseline or
        // floor.
        prefs.edit().putFloat(KEY_CALIBRATED_PRESSURE, calibratedSeaLevelPressure).apply();
    }
    // 设置楼层高度
    public void setFloorHeight(int floorHeightCm) {
        FLOOR_CHANGE_THRESHOLD_HPA = floorHeightCm * FLOOR_CHANGE_THRESHOLD_HPA_PER; // 根据楼层高度更新阈值
        Log.d(TAG, "楼层高度设置为: " + floorHeightCm);
    }

    // 设置初始楼层
    public void setInitialFloor(int floor) {
        this.currentFloor = floor;
        Log.d(TAG, "初始楼层设置为: " + floor);
    }


    /**
     * Needs at least one pressure event first. knownAltitude feeds the barometric formula in
     * metres, so 0 makes the sea-level value equal the current filtered pressure. Also locks that
     * pressure as the baseline and enables detection.
     */
    public void calibrateAtKnownAltitude(double knownAltitude) {
        if (currentFilteredPressure == 0) return;
        calibratedSeaLevelPressure = (float) (currentFilteredPressure / Math.pow(1 - (0.0000225577 * knownAltitude), 5.25588));
        baselinePressure = currentFilteredPressure;
        isCalibrated = true;
        Log.d(TAG, String.format("校准完成：当前气压=%.2f hPa, 海平面气压=%.2f hPa", baselinePressure, calibratedSeaLevelPressure));
    }


    public void startListening() {
        // Each sensor registers only if the device has it; without a pressure sensor the filtered
        // pressure stays 0, so calibration and detection never start.
        if (pressureSensor != null) sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        if (accelerometerSensor != null) sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI); // UI延迟即可
    }

    public void stopListening() {
        // Removes this listener from every sensor it was registered on.
        sensorManager.unregisterListener(this);
    }

    public int getCurrentFloor() { return currentFloor; }
    public boolean isCalibrated() { return isCalibrated; }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Routes by sensor type; pressure uses only the first value, in hPa.
        if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
            handlePressureEvent(event.values[0]);
        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            handleAccelerometerEvent(event.values);
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
