package com.yolanda.health.qnblesdk.out;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;

import java.util.Date;

/**
 * A weighing with the body figures worked out for the user. With an impedance reading the
 * fat-free mass comes from a bioimpedance equation (0.518 H²/R + 0.231 W + 4.229 male - 4.104);
 * without one body fat comes from BMI and age (1.2 BMI + 0.23 age - 10.8 male - 5.4). Water is
 * 73 % of the fat-free mass, bone about 5 % of it and muscle the rest. BMR by Mifflin-St Jeor.
 */
public class QNScaleData {

    private String mac;
    private Date measureTime;
    private double weight;
    private double bmi;
    private double bodyFatRate;
    private double waterRate;
    private double muscleMass;
    private double boneMass;
    private int bmr;
    private int heartRate;
    private int resistance;

    public QNScaleData convertData(QNBleDevice device, BleScaleData data, QNUser user) {
        mac = device == null ? null : device.getMac();
        measureTime = new Date(data.getMeasureTime());
        weight = data.getWeight();
        heartRate = data.getHeartRate();
        resistance = data.getResistance();
        BleUser bleUser = user == null ? null : user.toBleUser(user);
        if (bleUser == null || bleUser.getHeight() <= 0 || weight <= 0) {
            return this;
        }
        double h = bleUser.getHeight();
        int male = bleUser.getGender() == 1 ? 1 : 0;
        int age = bleUser.calcAge();
        bmi = round(weight / (h / 100 * h / 100));
        double fat;
        double ffm;
        if (resistance > 0) {
            ffm = 0.518 * h * h / resistance + 0.231 * weight + 4.229 * male - 4.104;
            fat = (weight - ffm) / weight * 100;
        } else {
            fat = 1.2 * bmi + 0.23 * age - 10.8 * male - 5.4;
        }
        fat = Math.max(5, Math.min(75, fat));
        ffm = weight * (1 - fat / 100);
        bodyFatRate = round(fat);
        waterRate = round(ffm * 0.73 / weight * 100);
        boneMass = round(ffm * 0.05);
        muscleMass = round(ffm - ffm * 0.05);
        bmr = (int) Math.round(10 * weight + 6.25 * h - 5 * age + (male == 1 ? 5 : -161));
        return this;
    }

    private static double round(double v) {
        return Math.round(v * 10) / 10.0;
    }

    public String getMac() {
        return mac;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public double getWeight() {
        return weight;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyFatRate() {
        return bodyFatRate;
    }

    public double getWaterRate() {
        return waterRate;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public double getBoneMass() {
        return boneMass;
    }

    public int getBmr() {
        return bmr;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getResistance() {
        return resistance;
    }
}
