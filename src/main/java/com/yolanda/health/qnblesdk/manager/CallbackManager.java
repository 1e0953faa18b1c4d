/*
 * Single shared registry that parks the callback awaiting each band command and hands it back when
 * the answer arrives. Every setter writes into one string-keyed map, and every getter reads that
 * map through an unchecked cast. Registering through any alias therefore replaces whatever was
 * pending under that key. Besides the map, the class keeps the last command number and two
 * listeners, which clearCallbacks leaves untouched. A getter returns null until its slot is
 * filled, after clearCallbacks, or after null was put.
 */
package com.yolanda.health.qnblesdk.manager;

import com.yolanda.health.qnblesdk.bean.QNBandInfo;
import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseData;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNRealTimeData;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.listener.QNBandEventListener;
import com.yolanda.health.qnblesdk.listener.QNBindResultCallback;
import com.yolanda.health.qnblesdk.listener.QNBleConnectionChangeListener;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.listener.QNObjCallback;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the pending callback of each band command, keyed by the command group that answers it
 * (the group numbers WristCmdReceiver switches on), plus the listeners set on the api.
 * Setters and getters of different names that share a key reach the same callback.
 */
public class CallbackManager {

    /**
     * Built when the class loads. getInstance always returns this one object, so every caller
     * shares the same slots, command number and listeners.
     */
    private static final CallbackManager INSTANCE = new CallbackManager();

    /**
     * Keys are strings throughout: group numbers such as "1003" for command answers and word keys
     * such as "photo" or "Language" for the rest. It is a plain HashMap with no locking of its
     * own. Null values are allowed, so putting null keeps the key but makes its getter return
     * null.
     */
    private final Map<String, Object> mSlots = new HashMap<>();
    /**
     * Holds the number last passed to setCurrentCmd. It starts at 0, and clearCallbacks does not
     * reset it.
     */
    private int mCurrentCmd;
    /**
     * The two listeners live outside mSlots. They survive clearCallbacks and change only through
     * their own setters.
     */
    private QNBandEventListener mEventListener;
    private QNBleConnectionChangeListener mListener;

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    /**
     * T is inferred from the calling getter's return type, so the cast checks only the erased
     * interface. A slot holding a different interface throws ClassCastException when the getter
     * returns. A mismatched QNObjCallback type argument passes here and shows up only when the
     * callback uses its data. A missing key yields null.
     */
    @SuppressWarnings("unchecked")
    private <T> T get(String key) {
        return (T) mSlots.get(key);
    }

    /** Drops every pending command callback; the listeners stay. */
    public void clearCallbacks() {
        // Empties numeric and word-keyed slots alike, including "dfuProgress" and "int", so any
        // answer that arrives afterwards finds a null callback.
        mSlots.clear();
    }

    /**
     * Only one number is kept, so issuing a second command before the first is read replaces it.
     */
    public void setCurrentCmd(int cmd) {
        mCurrentCmd = cmd;
    }

    /**
     * Returns the value last given to setCurrentCmd, or 0 if none was given.
     */
    public int getWristCmdType() {
        return mCurrentCmd;
    }

    public void setEventListener(QNBandEventListener listener) {
        mEventListener = listener;
    }

    public QNBandEventListener getBandEventListener() {
        return mEventListener;
    }

    public void setListener(QNBleConnectionChangeListener listener) {
        mListener = listener;
    }

    public QNBleConnectionChangeListener getListener() {
        return mListener;
    }

    /**
     * Slot "1001" has a single setter and a single getter, unlike most groups below.
     */
    public void setBandInfoCallback(QNObjCallback<QNBandInfo> callback) {
        mSlots.put("1001", callback);
    }

    public QNObjCallback<QNBandInfo> getBandInfoCallback() {
        return get("1001");
    }

    /**
     * setBandTimeCallback, setGroup1003Callback and setSyncTimeCallback all write "1003", and both
     * getters read it. For example, setting a band-time callback and then a sync-time callback
     * leaves only the sync-time one to be answered.
     */
    public void setBandTimeCallback(QNResultCallback callback) {
        mSlots.put("1003", callback);
    }

    public void setGroup1003Callback(QNResultCallback callback) {
        mSlots.put("1003", callback);
    }

    public QNResultCallback getGroup1003Callback() {
        return get("1003");
    }

    public void setSyncTimeCallback(QNResultCallback callback) {
        mSlots.put("1003", callback);
    }

    public QNResultCallback getSyncTimeCallback() {
        return get("1003");
    }

    /**
     * Reboot and group 1007 share one slot, and the later registration wins.
     */
    public void setRebootCallback(QNResultCallback callback) {
        mSlots.put("1007", callback);
    }

    public QNResultCallback getRebootCallback() {
        return get("1007");
    }

    public void setGroup1007Callback(QNResultCallback callback) {
        mSlots.put("1007", callback);
    }

    public QNResultCallback getGroup1007Callback() {
        return get("1007");
    }

    /**
     * Only this setter fills "1008". getBindDeviceCallback returns the same object viewed as
     * QNResultCallback, which works because QNBindResultCallback extends it.
     */
    public void setBindResultCallback(QNBindResultCallback callback) {
        mSlots.put("1008", callback);
    }

    public QNBindResultCallback getBindResultCallback() {
        return get("1008");
    }

    public QNResultCallback getBindDeviceCallback() {
        return get("1008");
    }

    /**
     * setBooleanCallback, setBindPhoneCallback and setUnbindCallback all put into "1010". A
     * pending bind-phone answer and a pending unbind answer therefore cannot be held at once, and
     * the two getters return the same object.
     */
    public void setBooleanCallback(QNObjCallback<Boolean> callback) {
        mSlots.put("1010", callback);
    }

    public void setBindPhoneCallback(QNObjCallback<Boolean> callback) {
        mSlots.put("1010", callback);
    }

    public QNObjCallback<Boolean> getBindPhoneCallback() {
        return get("1010");
    }

    public void setUnbindCallback(QNObjCallback<Boolean> callback) {
        mSlots.put("1010", callback);
    }

    public QNObjCallback<Boolean> getUnbindCallback() {
        return get("1010");
    }

    /**
     * Real-time data has a slot of its own, "1011", with no aliases.
     */
    public void setRealTimeDataCallback(QNObjCallback<QNRealTimeData> callback) {
        mSlots.put("1011", callback);
    }

    public QNObjCallback<QNRealTimeData> getRealTimeDataCallback() {
        return get("1011");
    }

    /**
     * Three setter names share "1016", but only getGroup1016Callback reads it back.
     */
    public void setExerciseStatusCallback(QNResultCallback callback) {
        mSlots.put("1016", callback);
    }

    public void setConfirmExerciseStatusCallback(QNResultCallback callback) {
        mSlots.put("1016", callback);
    }

    public void setGroup1016Callback(QNResultCallback callback) {
        mSlots.put("1016", callback);
    }

    public QNResultCallback getGroup1016Callback() {
        return get("1016");
    }

    /**
     * A word-keyed slot outside the numbered groups that clearCallbacks still empties.
     */
    public void setSendPhotoCallback(QNResultCallback callback) {
        mSlots.put("photo", callback);
    }

    public QNResultCallback getSendPhotoCallback() {
        return get("photo");
    }

    /**
     * Two setter names write "1033", and one getter reads it.
     */
    public void setCancelBindBandCallback(QNObjCallback<Boolean> callback) {
        mSlots.put("1033", callback);
    }

    public void setCancelBindCallback(QNObjCallback<Boolean> callback) {
        mSlots.put("1033", callback);
    }

    public QNObjCallback<Boolean> getCancelBindCallback() {
        return get("1033");
    }

    /**
     * setUserCallback, setGroup2001Callback and setUserInfoCallback all write "2001", and both
     * getters return the latest of them.
     */
    public void setUserCallback(QNResultCallback callback) {
        mSlots.put("2001", callback);
    }

    public void setGroup2001Callback(QNResultCallback callback) {
        mSlots.put("2001", callback);
    }

    public QNResultCallback getGroup2001Callback() {
        return get("2001");
    }

    public void setUserInfoCallback(QNResultCallback callback) {
        mSlots.put("2001", callback);
    }

    public QNResultCallback getUserInfoCallback() {
        return get("2001");
    }

    /**
     * Metrics and group 2002 are two names for one slot.
     */
    public void setMetricsCallback(QNResultCallback callback) {
        mSlots.put("2002", callback);
    }

    public QNResultCallback getMetricsCallback() {
        return get("2002");
    }

    public void setGroup2002Callback(QNResultCallback callback) {
        mSlots.put("2002", callback);
    }

    public QNResultCallback getGroup2002Callback() {
        return get("2002");
    }

    /**
     * setCallRemindCallback also lands in "2003", which only getGroup2003Callback reads.
     */
    public void setCallRemindCallback(QNResultCallback callback) {
        mSlots.put("2003", callback);
    }

    public void setGroup2003Callback(QNResultCallback callback) {
        mSlots.put("2003", callback);
    }

    public QNResultCallback getGroup2003Callback() {
        return get("2003");
    }

    /**
     * Sit remind, alarm, goal, camera mode and hand recognize each pair a named accessor with a
     * group accessor over one key, from "2004" to "2010".
     */
    public void setSitRemindCallback(QNResultCallback callback) {
        mSlots.put("2004", callback);
    }

    public QNResultCallback getSitRemindCallback() {
        return get("2004");
    }

    public void setGroup2004Callback(QNResultCallback callback) {
        mSlots.put("2004", callback);
    }

    public QNResultCallback getGroup2004Callback() {
        return get("2004");
    }

    public void setAlarmCallback(QNResultCallback callback) {
        mSlots.put("2005", callback);
    }

    public QNResultCallback getAlarmCallback() {
        return get("2005");
    }

    public void setGroup2005Callback(QNResultCallback callback) {
        mSlots.put("2005", callback);
    }

    public QNResultCallback getGroup2005Callback() {
        return get("2005");
    }

    /**
     * Message remind, message push and group 2006 are three setter names over the single "2006"
     * slot, read by two getters.
     */
    public void setMsgRemindCallback(QNResultCallback callback) {
        mSlots.put("2006", callback);
    }

    public void setMessagePushCallback(QNResultCallback callback) {
        mSlots.put("2006", callback);
    }

    public QNResultCallback getMessagePushCallback() {
        return get("2006");
    }

    public void setGroup2006Callback(QNResultCallback callback) {
        mSlots.put("2006", callback);
    }

    public QNResultCallback getGroup2006Callback() {
        return get("2006");
    }

    public void setGoalCallback(QNResultCallback callback) {
        mSlots.put("2007", callback);
    }

    public QNResultCallback getGoalCallback() {
        return get("2007");
    }

    public void setGroup2007Callback(QNResultCallback callback) {
        mSlots.put("2007", callback);
    }

    public QNResultCallback getGroup2007Callback() {
        return get("2007");
    }

    public void setCameraModeCallback(QNResultCallback callback) {
        mSlots.put("2008", callback);
    }

    public QNResultCallback getCameraModeCallback() {
        return get("2008");
    }

    public void setGroup2008Callback(QNResultCallback callback) {
        mSlots.put("2008", callback);
    }

    public QNResultCallback getGroup2008Callback() {
        return get("2008");
    }

    public void setHandRecognizeCallback(QNResultCallback callback) {
        mSlots.put("2010", callback);
    }

    public QNResultCallback getHandRecognizeCallback() {
        return get("2010");
    }

    public void setGroup2010Callback(QNResultCallback callback) {
        mSlots.put("2010", callback);
    }

    public QNResultCallback getGroup2010Callback() {
        return get("2010");
    }

    /**
     * This setter has no matching named getter; its callback comes back through
     * getGroup2012Callback.
     */
    public void setFindPhoneCallback(QNResultCallback callback) {
        mSlots.put("2012", callback);
    }

    public void setGroup2012Callback(QNResultCallback callback) {
        mSlots.put("2012", callback);
    }

    public QNResultCallback getGroup2012Callback() {
        return get("2012");
    }

    /**
     * Reset shares "2014" with the group setter, and only the group getter reads it.
     */
    public void setResetCallback(QNResultCallback callback) {
        mSlots.put("2014", callback);
    }

    public void setGroup2014Callback(QNResultCallback callback) {
        mSlots.put("2014", callback);
    }

    public QNResultCallback getGroup2014Callback() {
        return get("2014");
    }

    public void setFastSettingCallback(QNResultCallback callback) {
        mSlots.put("2016", callback);
    }

    public void setGroup2016Callback(QNResultCallback callback) {
        mSlots.put("2016", callback);
    }

    public QNResultCallback getGroup2016Callback() {
        return get("2016");
    }

    /**
     * Fast setting and screen both use "2016". Registering a screen callback while a fast-setting
     * answer is pending replaces it, and getScreenCallback and getGroup2016Callback then both
     * return the screen callback.
     */
    public void setScreenCallback(QNResultCallback callback) {
        mSlots.put("2016", callback);
    }

    public QNResultCallback getScreenCallback() {
        return get("2016");
    }

    /**
     * setHeartRateObserverCallback and setHeartRateObserveCallback differ by one letter, yet both
     * write "2018".
     */
    public void setHeartRateObserverCallback(QNResultCallback callback) {
        mSlots.put("2018", callback);
    }

    public void setHeartRateObserveCallback(QNResultCallback callback) {
        mSlots.put("2018", callback);
    }

    public QNResultCallback getHeartRateObserveCallback() {
        return get("2018");
    }

    public void setGroup2018Callback(QNResultCallback callback) {
        mSlots.put("2018", callback);
    }

    public QNResultCallback getGroup2018Callback() {
        return get("2018");
    }

    /**
     * Heart remind, heart-rate monitor and group 2019 are three setters for one slot.
     */
    public void setHeartRemindCallback(QNResultCallback callback) {
        mSlots.put("2019", callback);
    }

    public void setHeartRateMonitorCallback(QNResultCallback callback) {
        mSlots.put("2019", callback);
    }

    public QNResultCallback getHeartRateMonitorCallback() {
        return get("2019");
    }

    public void setGroup2019Callback(QNResultCallback callback) {
        mSlots.put("2019", callback);
    }

    public QNResultCallback getGroup2019Callback() {
        return get("2019");
    }

    public void setExerciseDataCallback(QNObjCallback<QNExerciseData> callback) {
        mSlots.put("2020", callback);
    }

    public QNObjCallback<QNExerciseData> getExerciseDataCallback() {
        return get("2020");
    }

    /**
     * Returns the same "2020" object as getExerciseDataCallback, but as a raw QNObjCallback, so
     * its caller gets no type-argument check.
     */
    public QNObjCallback getSendSportDataCallback() {
        return get("2020");
    }

    /**
     * The DFU result and DFU progress use separate keys, "2021" and "dfuProgress", so both can be
     * pending at the same time.
     */
    public void setDfuResultCallback(QNResultCallback callback) {
        mSlots.put("2021", callback);
    }

    public QNResultCallback getDfuResultCallback() {
        return get("2021");
    }

    public void setDfuProgressCallback(QNDfuProgressCallback callback) {
        mSlots.put("dfuProgress", callback);
    }

    public QNDfuProgressCallback getDfuProgressCallback() {
        return get("dfuProgress");
    }

    /**
     * Today slots run from "1017" to "1024" and history slots from "1025" to "1032", and each
     * history key is its today key plus 8. For example, today run "1020" pairs with history run
     * "1028". These raw-typed setters share keys with the typed setters further down.
     */
    public void setTodaySportCallback(QNObjCallback callback) {
        mSlots.put("1017", callback);
    }

    public QNObjCallback getTodaySportDataCallback() {
        return get("1017");
    }

    public void setTodaySleepCallback(QNObjCallback callback) {
        mSlots.put("1018", callback);
    }

    public QNObjCallback getTodaySleepDataCallback() {
        return get("1018");
    }

    public void setTodayHeartRateCallback(QNObjCallback callback) {
        mSlots.put("1019", callback);
    }

    public QNObjCallback getTodayRateDataCallback() {
        return get("1019");
    }

    public void setTodayRunCallback(QNObjCallback callback) {
        mSlots.put("1020", callback);
    }

    public QNObjCallback getTodayRunningDataCallback() {
        return get("1020");
    }

    public void setTodayStepCallback(QNObjCallback callback) {
        mSlots.put("1021", callback);
    }

    public QNObjCallback getTodayWalkDataCallback() {
        return get("1021");
    }

    public void setTodayFitnessCallback(QNObjCallback callback) {
        mSlots.put("1022", callback);
    }

    public QNObjCallback getTodayFitnessDataCallback() {
        return get("1022");
    }

    public void setTodayBallCallback(QNObjCallback callback) {
        mSlots.put("1023", callback);
    }

    public QNObjCallback getTodayBallDataCallback() {
        return get("1023");
    }

    public void setTodaySwimCallback(QNObjCallback callback) {
        mSlots.put("1024", callback);
    }

    public QNObjCallback getTodaySwimDataCallback() {
        return get("1024");
    }

    /**
     * setHistorySportCallback and setSportListCallback both write "1025". Whichever ran last is
     * what getHistorySportDataCallback and getSportListCallback return.
     */
    public void setHistorySportCallback(QNObjCallback callback) {
        mSlots.put("1025", callback);
    }

    public QNObjCallback getHistorySportDataCallback() {
        return get("1025");
    }

    public void setHistorySleepCallback(QNObjCallback callback) {
        mSlots.put("1026", callback);
    }

    public QNObjCallback getHistorySleepDataCallback() {
        return get("1026");
    }

    public void setHistoryHeartRateCallback(QNObjCallback callback) {
        mSlots.put("1027", callback);
    }

    public QNObjCallback getHistoryRateDataCallback() {
        return get("1027");
    }

    public void setHistoryRunCallback(QNObjCallback callback) {
        mSlots.put("1028", callback);
    }

    public QNObjCallback getHistoryRunningDataCallback() {
        return get("1028");
    }

    public void setHistoryStepCallback(QNObjCallback callback) {
        mSlots.put("1029", callback);
    }

    public QNObjCallback getHistoryWalkDataCallback() {
        return get("1029");
    }

    public void setHistoryFitnessCallback(QNObjCallback callback) {
        mSlots.put("1030", callback);
    }

    public QNObjCallback getHistoryFitnessDataCallback() {
        return get("1030");
    }

    public void setHistoryBallCallback(QNObjCallback callback) {
        mSlots.put("1031", callback);
    }

    public QNObjCallback getHistoryBallDataCallback() {
        return get("1031");
    }

    public void setHistorySwimCallback(QNObjCallback callback) {
        mSlots.put("1032", callback);
    }

    public QNObjCallback getHistorySwimDataCallback() {
        return get("1032");
    }

    /**
     * Typed list views of history keys "1025" to "1027", sharing slots with the raw history
     * setters above.
     */
    public void setSportListCallback(QNObjCallback<List<QNSport>> callback) {
        mSlots.put("1025", callback);
    }

    public QNObjCallback<List<QNSport>> getSportListCallback() {
        return get("1025");
    }

    public void setSleepListCallback(QNObjCallback<List<QNSleep>> callback) {
        mSlots.put("1026", callback);
    }

    public QNObjCallback<List<QNSleep>> getSleepListCallback() {
        return get("1026");
    }

    public void setHeartRateListCallback(QNObjCallback<List<QNHeartRate>> callback) {
        mSlots.put("1027", callback);
    }

    public QNObjCallback<List<QNHeartRate>> getHeartRateListCallback() {
        return get("1027");
    }

    /**
     * Typed single-day views of today keys "1017" to "1019". Raw and typed registrations replace
     * each other.
     */
    public void setSportCallback(QNObjCallback<QNSport> callback) {
        mSlots.put("1017", callback);
    }

    public QNObjCallback<QNSport> getSportCallback() {
        return get("1017");
    }

    public void setSleepCallback(QNObjCallback<QNSleep> callback) {
        mSlots.put("1018", callback);
    }

    public QNObjCallback<QNSleep> getSleepCallback() {
        return get("1018");
    }

    public void setHeartRateCallback(QNObjCallback<QNHeartRate> callback) {
        mSlots.put("1019", callback);
    }

    public QNObjCallback<QNHeartRate> getHeartRateCallback() {
        return get("1019");
    }

    /**
     * Word keys "int", "Language", "SportType", "ThirdRemind", "Weather", "DisturbMode",
     * "OtherGroup" and "WristResult" each have exactly one setter and one getter.
     */
    public void setIntResultCallback(QNObjCallback<Integer> callback) {
        mSlots.put("int", callback);
    }

    public QNObjCallback<Integer> getIntResultCallback() {
        return get("int");
    }

    public void setLanguageCallback(QNResultCallback callback) {
        mSlots.put("Language", callback);
    }

    public QNResultCallback getLanguageCallback() {
        return get("Language");
    }

    public void setSportTypeCallback(QNResultCallback callback) {
        mSlots.put("SportType", callback);
    }

    public QNResultCallback getSportTypeCallback() {
        return get("SportType");
    }

    public void setThirdRemindCallback(QNResultCallback callback) {
        mSlots.put("ThirdRemind", callback);
    }

    public QNResultCallback getThirdRemindCallback() {
        return get("ThirdRemind");
    }

    public void setWeatherCallback(QNResultCallback callback) {
        mSlots.put("Weather", callback);
    }

    public QNResultCallback getWeatherCallback() {
        return get("Weather");
    }

    public void setDisturbModeCallback(QNResultCallback callback) {
        mSlots.put("DisturbMode", callback);
    }

    public QNResultCallback getDisturbModeCallback() {
        return get("DisturbMode");
    }

    public void setOtherGroupCallback(QNResultCallback callback) {
        mSlots.put("OtherGroup", callback);
    }

    public QNResultCallback getOtherGroupCallback() {
        return get("OtherGroup");
    }

    public void setWristResultCallback(QNResultCallback callback) {
        mSlots.put("WristResult", callback);
    }

    public QNResultCallback getWristResultCallback() {
        return get("WristResult");
    }
    /**
     * Exercise types map onto today and history keys out of numeric order. Type 1 uses 1021/1029,
     * type 2 uses 1020/1028, type 3 uses 1022/1030, type 4 uses 1023/1031 and type 5 uses
     * 1024/1032. Registering type 1 therefore replaces a pending setTodayStepCallback callback.
     */
    public void setExerciseType1Callback(QNObjCallback<QNExercise> callback) {
        mSlots.put("1021", callback);
    }

    public QNObjCallback<QNExercise> getExerciseType1Callback() {
        return get("1021");
    }

    public void setExerciseType1ListCallback(QNObjCallback<List<QNExercise>> callback) {
        mSlots.put("1029", callback);
    }

    public QNObjCallback<List<QNExercise>> getExerciseType1ListCallback() {
        return get("1029");
    }

    /**
     * Type 2 takes the slots of the today and history run setters, "1020" and "1028".
     */
    public void setExerciseType2Callback(QNObjCallback<QNExercise> callback) {
        mSlots.put("1020", callback);
    }

    public QNObjCallback<QNExercise> getExerciseType2Callback() {
        return get("1020");
    }

    public void setExerciseType2ListCallback(QNObjCallback<List<QNExercise>> callback) {
        mSlots.put("1028", callback);
    }

    public QNObjCallback<List<QNExercise>> getExerciseType2ListCallback() {
        return get("1028");
    }

    public void setExerciseType3Callback(QNObjCallback<QNExercise> callback) {
        mSlots.put("1022", callback);
    }

    public QNObjCallback<QNExercise> getExerciseType3Callback() {
        return get("1022");
    }

    public void setExerciseType3ListCallback(QNObjCallback<List<QNExercise>> callback) {
        mSlots.put("1030", callback);
    }

    public QNObjCallback<List<QNExercise>> getExerciseType3ListCallback() {
        return get("1030");
    }

    public void setExerciseType4Callback(QNObjCallback<QNExercise> callback) {
        mSlots.put("1023", callback);
    }

    public QNObjCallback<QNExercise> getExerciseType4Callback() {
        return get("1023");
    }

    public void setExerciseType4ListCallback(QNObjCallback<List<QNExercise>> callback) {
        mSlots.put("1031", callback);
    }

    public QNObjCallback<List<QNExercise>> getExerciseType4ListCallback() {
        return get("1031");
    }

    /**
     * Type 5 overwrites whatever setTodaySwimCallback or setHistorySwimCallback left in "1024" and
     * "1032".
     */
    public void setExerciseType5Callback(QNObjCallback<QNExercise> callback) {
        mSlots.put("1024", callback);
    }

    public QNObjCallback<QNExercise> getExerciseType5Callback() {
        return get("1024");
    }

    public void setExerciseType5ListCallback(QNObjCallback<List<QNExercise>> callback) {
        mSlots.put("1032", callback);
    }

    public QNObjCallback<List<QNExercise>> getExerciseType5ListCallback() {
        return get("1032");
    }
}
