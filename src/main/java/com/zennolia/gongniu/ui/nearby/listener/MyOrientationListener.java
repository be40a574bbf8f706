/*
 * Turns sensor events into heading callbacks. start looks up the sensor service and registers this
 * object for the first sensor found, and each event is reduced to one heading. The listener set
 * through setOnOrientationListener gets a heading only when it moved more than a degree from the
 * last one reported. stop unregisters.
 */
package com.zennolia.gongniu.ui.nearby.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports the direction the phone points to (degrees from north, 0-360) while started, from the
 * orientation sensor, or the rotation vector sensor where that is missing. Without either sensor
 * nothing is reported.
 */
public class MyOrientationListener implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    private OnOrientationListener onOrientationListener;
    /**
     * Last reported heading. It starts at 0, so a first reading of at most one degree is not
     * reported.
     */
    private float lastX;

    public MyOrientationListener(Context context) {
        this.context = context;
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    @SuppressWarnings("deprecation")
    public void start() {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // getDefaultSensor gives null when the device has no sensor of that type, and only then is
        // the rotation vector tried.
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Before any start, sensorManager is still null and this does nothing.
     */
    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x;
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            x = event.values[0];
        } else {
            float[] rotation = new float[9];
            float[] orientation = new float[3];
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            SensorManager.getOrientation(rotation, orientation);
            // getOrientation puts the azimuth, in radians from -π to π, in orientation[0]. Adding
            // 360 before the modulo maps it to 0-360, e.g. -90 degrees becomes 270.
            x = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        }
        // only changes of more than a degree are reported
        if (Math.abs(x - lastX) > 1.0) {
            lastX = x;
            // Headings are still measured and lastX updated while no listener is set.
            if (onOrientationListener != null) {
                onOrientationListener.onOrientationChanged(x);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
