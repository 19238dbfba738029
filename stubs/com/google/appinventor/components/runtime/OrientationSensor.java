// Stand-in for the app runtime's OrientationSensor: azimuth, pitch and roll in degrees, from the
// device's accelerometer and magnetic field through SensorManager.getRotationMatrix/getOrientation.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor extends FormComponent implements SensorEventListener {
    private float[] gravity;
    private float[] geomagnetic;

    public OrientationSensor(Form form) {
        super(form);
        SensorManager sensors = (SensorManager) form.getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            Sensor sensor = sensors.getDefaultSensor(type);
            if (sensor != null) {
                // This stub registers both listeners for the component's whole life and offers no
                // Enabled property, unlike App Inventor's OrientationSensor, whose Enabled
                // property can stop it listening.
                sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    /** Raises OrientationChanged once both fields are known; azimuth runs from 0 to 360. */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        float[] orientation = new float[3];
        if (gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(rotation, orientation);
        EventDispatcher.dispatchEvent(this, "OrientationChanged", (float) ((Math.toDegrees(orientation[0]) + 360) % 360),
                (float) Math.toDegrees(orientation[1]), (float) Math.toDegrees(orientation[2]));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
