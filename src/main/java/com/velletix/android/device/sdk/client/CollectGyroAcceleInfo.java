/*
 * Registers for magnetometer, accelerometer and gyroscope events as soon as it is constructed, and
 * forwards each reading to one listener that is set later through onGyroAcceleListener.
 * Accelerometer events also report the vector magnitude. Gyroscope rates are integrated over time
 * into cumulative rotation angles, which are reported in degrees. Events that arrive before a
 * listener is set are dropped, but the gyroscope integration still advances. unRegisterGyro stops
 * all three streams and then tells the listener to destroy.
 */
package com.velletix.android.device.sdk.client;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.velletix.android.device.sdk.utils.Logger;

/**
 * 采集磁力计，重力感应，陀螺仪信息
 */
public class CollectGyroAcceleInfo implements SensorEventListener {
	// create a constant to convert nanoseconds to seconds.
	private static final float NANOS_TO_SECONDS = 1.0f / 1000000000.0f;
	/**
	 * Cumulative rotation per axis in radians, summed from every gyroscope event since
	 * construction and never reset.
	 */
	private float[] angle = new float[3];
	private Context context;
	private SensorManager sensorManager;
	private Sensor magneticSensor, accelerometerSensor, gyroSensor;
	private GyroAcceleListener listener;
	/**
	 * Nanosecond timestamp of the previous gyroscope event; zero means none has been seen yet, so
	 * the first event only seeds it.
	 */
	private long lastTimestamp;
	/**
	 * The same array is overwritten and handed to the listener on every gyroscope event, so a
	 * listener that keeps it must copy it.
	 */
	private float[] rotationDegrees = new float[3];

	public CollectGyroAcceleInfo(Context context) {
		this.context = context;
		registerSensors();
	}

	/**
	 * 注册监听
	 */
	private void registerSensors() {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);// 磁力计
		accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);// 重力
		gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);// 陀螺仪

		// All three sensors share this one listener object at the SENSOR_DELAY_GAME rate, and
		// onSensorChanged tells them apart by sensor type.
		sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}


	/**
	 * 感应信息回调
	 */
	public interface GyroAcceleListener {
		void acceler(float[] acceleValues, float aValue);

		void gryo(float[] rotationAngle);

		void magnetic(float[] magneticValues);

		void destroy();
	}

	public void onGyroAcceleListener(GyroAcceleListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			if (event != null) {
				// 加速度传感器
				if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
					float x = event.values[0];
					float y = event.values[1];
					float z = event.values[2];

					// Euclidean magnitude of the three axes, e.g. (3, 4, 0) gives 5; a device at
					// rest reads about 9.8 m/s² because gravity is included.
					float aValue = (float) Math.sqrt(x * x + y * y + z * z); // 合加速度
					if (listener != null) {
						listener.acceler(event.values, aValue);
					}
				}

				// 陀螺仪传感器
				if (Sensor.TYPE_GYROSCOPE == event.sensor.getType()) {
					if (lastTimestamp != 0) {
						// Example: events at 980,000,000 ns and 1,000,000,000 ns give dT = 0.02 s,
						// so a rate of 1.5 rad/s adds 0.03 rad, about 1.72 degrees.
						final float dT = (event.timestamp - lastTimestamp) * NANOS_TO_SECONDS;
						angle[0] += event.values[0] * dT;
						angle[1] += event.values[1] * dT;
						angle[2] += event.values[2] * dT;
						rotationDegrees[0] = (float) Math.toDegrees(angle[0]);
						rotationDegrees[1] = (float) Math.toDegrees(angle[1]);
						rotationDegrees[2] = (float) Math.toDegrees(angle[2]);
						if (listener != null) {
							listener.gryo(rotationDegrees);
						}
					}
					// Updated on the first event too, so the next event has a valid interval to
					// integrate over.
					lastTimestamp = event.timestamp;
				}

				// 磁力计传感器
				if (Sensor.TYPE_MAGNETIC_FIELD == event.sensor.getType()) {
					if (listener != null) {
						listener.magnetic(event.values);
					}
				}
			}
		} catch (Throwable ex) {
			Logger.log(ex.toString());
		}
	}

	public void unRegisterGyro() {
		if (sensorManager != null) {
			// Removes this listener from every sensor at once; destroy is reached only when
			// sensorManager is non-null.
			sensorManager.unregisterListener(this);
			if (listener != null) {
				listener.destroy();
			}
		}
	}
}
