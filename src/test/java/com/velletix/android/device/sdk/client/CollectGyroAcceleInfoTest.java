package com.velletix.android.device.sdk.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CollectGyroAcceleInfoTest {

    private static class Recorder implements CollectGyroAcceleInfo.GyroAcceleListener {
        float[] acceleValues;
        float aValue;
        float[] rotationAngle;
        float[] magneticValues;
        boolean destroyed;

        @Override
        public void acceler(float[] acceleValues, float aValue) {
            this.acceleValues = acceleValues.clone();
            this.aValue = aValue;
        }

        @Override
        public void gryo(float[] rotationAngle) {
            this.rotationAngle = rotationAngle.clone();
        }

        @Override
        public void magnetic(float[] magneticValues) {
            this.magneticValues = magneticValues.clone();
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    @Test
    public void reportsSensorsAndUnregisters() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensorManager = shadowOf(app.getSystemService(SensorManager.class));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.addSensor(accelerometer);
        sensorManager.addSensor(gyroscope);
        sensorManager.addSensor(magnetic);

        CollectGyroAcceleInfo info = new CollectGyroAcceleInfo(app);
        Recorder recorder = new Recorder();
        info.onGyroAcceleListener(recorder);
        assertTrue(sensorManager.hasListener(info, gyroscope));

        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{3f, 4f, 12f}).setTimestamp(1L).build());
        assertArrayEquals(new float[]{3f, 4f, 12f}, recorder.acceleValues, 0f);
        assertEquals(13f, recorder.aValue, 1e-5f);

        // 第一帧只记录时间，第二帧按间隔积分出角度
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setValues(new float[]{0f, 0f, 0f}).setTimestamp(1_000_000_000L).build());
        assertNull(recorder.rotationAngle);
        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gyroscope).setValues(new float[]{(float) Math.PI, (float) (Math.PI / 2), 0f})
                .setTimestamp(1_500_000_000L).build());
        assertArrayEquals(new float[]{90f, 45f, 0f}, recorder.rotationAngle, 1e-3f);

        sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetic).setValues(new float[]{22f, -5f, -40f}).setTimestamp(2L).build());
        assertArrayEquals(new float[]{22f, -5f, -40f}, recorder.magneticValues, 0f);

        info.unRegisterGyro();
        assertFalse(sensorManager.hasListener(info));
        assertTrue(recorder.destroyed);
    }
}
