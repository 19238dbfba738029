// Stand-in for the app runtime's AccelerometerSensor: the device's accelerometer through
// SensorManager, raising AccelerationChanged at each reading and Shaking at a sharp change.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class AccelerometerSensor extends FormComponent implements SensorEventListener {
    /** A change in acceleration larger than twice gravity, between two readings, is a shake. */
    static final double SHAKE_CHANGE = 2 * SensorManager.GRAVITY_EARTH;
    private float[] last;

    public AccelerometerSensor(Form form) {
        super(form);
        SensorManager sensors = (SensorManager) form.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values.clone();
        boolean shaking = last != null
                && Math.hypot(Math.hypot(values[0] - last[0], values[1] - last[1]), values[2] - last[2]) > SHAKE_CHANGE;
        last = values;
        EventDispatcher.dispatchEvent(this, "AccelerationChanged", values[0], values[1], values[2]);
        if (shaking) {
            EventDispatcher.dispatchEvent(this, "Shaking");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
