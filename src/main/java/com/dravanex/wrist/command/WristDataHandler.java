package com.dravanex.wrist.command;

import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.response.WristHealthData;
import com.dravanex.wrist.utils.ConvertUtils;

import java.util.ArrayList;

/**
 * Decodes the health frames of a sync into WristHealthData records, one per frame, and keeps
 * them until getDecodedData hands them out. Every record frame starts "08 code year-2000 month
 * day"; the rest depends on the code (multi-byte values low byte first):
 * sport: step(3) calories(2) distance m(3) active min(2);
 * sleep: deep(2) light(2) awake(2) minutes;
 * heart: avg max min, then one reading per byte;
 * exercise (walk, run, fitness, ball, swim): step(3) calories(2) distance m(3) duration min(2) avg heart.
 */
public class WristDataHandler {

    /** Records decoded in the current sync step; reset by the receiver for each summary. */
    public int syncState;

    private WristBleUser user;
    private ArrayList<WristHealthData> decoded = new ArrayList<>();

    public WristDataHandler(WristBleUser user) {
        this.user = user;
    }

    public void setUser(WristBleUser user) {
        this.user = user;
    }

    /** The records decoded so far; the handler starts a new list. */
    public ArrayList<WristHealthData> getDecodedData() {
        ArrayList<WristHealthData> out = decoded;
        decoded = new ArrayList<>();
        return out;
    }

    private WristHealthData head(byte[] v, int type) {
        if (v.length < 5) {
            return null;
        }
        return new WristHealthData().setDataType(type).setYear(2000 + (v[2] & 0xFF))
                .setMonth(v[3] & 0xFF).setDay(v[4] & 0xFF);
    }

    private void add(WristHealthData data) {
        decoded.add(data);
        syncState++;
    }

    /** Sport: 03 today, 05 history. */
    public void handleCmd3And5(byte[] v) {
        WristHealthData d = head(v, v[1] == 0x03 ? 1017 : 1025);
        if (d == null || v.length < 15) {
            return;
        }
        int step = (int) ConvertUtils.toRevInt(v, 5, 3);
        int distance = (int) ConvertUtils.toRevInt(v, 10, 3);
        if (distance == 0 && user != null && user.getHeight() > 0) {
            // stride of about 0.415 x height when the band sends no distance
            distance = (int) (step * user.getHeight() * 0.415 / 100);
        }
        add(d.setStep(step).setCalories((int) ConvertUtils.toRevInt(v, 8, 2)).setDistance(distance)
                .setDuration((int) ConvertUtils.toRevInt(v, 13, 2)));
    }

    /** Sleep: 04 today, 06 history. */
    public void handleCmd4And6(byte[] v) {
        WristHealthData d = head(v, v[1] == 0x04 ? 1018 : 1026);
        if (d == null || v.length < 11) {
            return;
        }
        int deep = (int) ConvertUtils.toRevInt(v, 5, 2);
        int light = (int) ConvertUtils.toRevInt(v, 7, 2);
        int awake = (int) ConvertUtils.toRevInt(v, 9, 2);
        add(d.setDeepSleep(deep).setLightSleep(light).setAwake(awake).setDuration(deep + light + awake));
    }

    /** Heart rate: 07 today, 08 history. */
    public void handleCmd7And8(byte[] v) {
        WristHealthData d = head(v, v[1] == 0x07 ? 1019 : 1027);
        if (d == null || v.length < 8) {
            return;
        }
        int[] values = new int[v.length - 8];
        for (int i = 0; i < values.length; i++) {
            values[i] = v[8 + i] & 0xFF;
        }
        add(d.setHeartAvg(v[5] & 0xFF).setHeartMax(v[6] & 0xFF).setHeartMin(v[7] & 0xFF).setValues(values));
    }

    /** Walk: 09 today, 0A history. */
    public void handleCmd9And10(byte[] v) {
        exercise(v, v[1] == 0x09 ? 1021 : 1029);
    }

    /** Run: 19 today, 1A history. */
    public void handleCmd25And26(byte[] v) {
        exercise(v, v[1] == 0x19 ? 1020 : 1028);
    }

    /** Fitness: 29 today, 2A history. */
    public void handleCmd41And42(byte[] v) {
        exercise(v, v[1] == 0x29 ? 1022 : 1030);
    }

    /** Ball games: 39 today, 3A history. */
    public void handleCmd57And58(byte[] v) {
        exercise(v, v[1] == 0x39 ? 1023 : 1031);
    }

    /** Swim: 49 today, 4A history. */
    public void handleCmd73And74(byte[] v) {
        exercise(v, v[1] == 0x49 ? 1024 : 1032);
    }

    private void exercise(byte[] v, int type) {
        WristHealthData d = head(v, type);
        if (d == null || v.length < 16) {
            return;
        }
        add(d.setStep((int) ConvertUtils.toRevInt(v, 5, 3)).setCalories((int) ConvertUtils.toRevInt(v, 8, 2))
                .setDistance((int) ConvertUtils.toRevInt(v, 10, 3)).setDuration((int) ConvertUtils.toRevInt(v, 13, 2))
                .setHeartAvg(v[15] & 0xFF));
    }
}
