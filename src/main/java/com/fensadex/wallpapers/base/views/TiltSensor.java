/*
 * Combines the latest accelerometer and magnetic readings into a rotation matrix and keeps the
 * pitch and roll derived from it. ColorTextures reads them each frame to move the model.
 */
package com.fensadex.wallpapers.base.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Keeps the device's tilt, from the accelerometer and the magnetic field together. */
public class TiltSensor implements SensorEventListener {
	/** Radians, as SensorManager.getOrientation gives them. */
	public float pitch = 0.0f;
	public float roll = 0.0f;

	private final float[] gravity = new float[3];
	private final float[] geomagnetic = new float[3];
	private final float[] rotation = new float[9];
	private final float[] orientation = new float[3];

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Any sensor other than the accelerometer is taken as the magnetic field, so only those
		// two should feed this listener.
		float[] target = (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) ? gravity : geomagnetic;
		System.arraycopy(event.values, 0, target, 0, 3);
		// When getRotationMatrix returns false, as in free fall, pitch and roll keep their last
		// values.
		if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			SensorManager.getOrientation(rotation, orientation);
			pitch = orientation[1];
			roll = orientation[2];
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
