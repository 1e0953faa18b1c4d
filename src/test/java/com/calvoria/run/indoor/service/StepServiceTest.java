/*
 * Drives StepService under Robolectric with a shadow sensor manager. count() builds the service,
 * adds one sensor and starts counting with a listener that appends each reported total to mSteps.
 * send() pushes a one-value event to the registered listeners. One test checks that step counter
 * totals are reported relative to the first value and go on after the counter drops. The other
 * checks that each step detector event adds one.
 */
package com.calvoria.run.indoor.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Step counting: from the step counter's first value on, or one a step from the step detector. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class StepServiceTest {

    // JUnit makes a new instance for each test, so every test starts with an empty list.
    private final List<Integer> mSteps = new ArrayList<>();

    private ShadowSensorManager count(Sensor sensor) {
        StepService service = Robolectric.buildService(StepService.class).create().get();
        ShadowSensorManager sensors = shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added before startStep, so it is already in the manager when counting
        // starts.
        sensors.addSensor(sensor);
        service.startStep(new OnStepCounterListener() {
            @Override
            public void onChangeStepCounter(int step) {
                mSteps.add(step);
            }

            @Override
            public void onStepCounterClean() {
            }
        });
        return sensors;
    }

    private static void send(ShadowSensorManager sensors, Sensor sensor, float value) {
        // The timestamp is fixed, so only the value in the event differs.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(new float[]{value}).setTimestamp(1).build());
    }

    @Test
    public void counterStepsCountFromItsFirstValueAndGoOnAfterItRestarts() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        ShadowSensorManager sensors = count(counter);
        // 5000 sets the base and gives 0. 5010 gives 10. 3 is below the last value, so the total
        // stays at 10. 8 is 5 above 3, which gives 15.
        for (float total : new float[]{5000, 5010, 3, 8}) { // the phone restarted after 5010
            send(sensors, counter, total);
        }
        assertEquals(Arrays.asList(0, 10, 10, 15), mSteps);
    }

    @Test
    public void withoutACounterEachDetectedStepCounts() {
        Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        ShadowSensorManager sensors = count(detector);
        // The event value is 1 each time, and each event raises the total by one, giving 1, then
        // 2.
        send(sensors, detector, 1);
        send(sensors, detector, 1);
        assertEquals(Arrays.asList(1, 2), mSteps);
    }
}
