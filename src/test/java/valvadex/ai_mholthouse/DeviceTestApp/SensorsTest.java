/*
 * Robolectric tests of the Sensors screen, opened from Screen1 after a shadow accelerometer and a
 * shadow magnetic field sensor are registered. Readings go to every registered listener through
 * the shadow SensorManager, and location fixes and provider changes go through the shadow
 * LocationManager. Where delivery is posted to the main looper, the test then idles that looper.
 * Assertions read the screen back through Screens.texts, so list positions follow the order of the
 * visible text views in the layout.
 */
package valvadex.ai_mholthouse.DeviceTestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SensorsTest {
    private final SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    private final LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    private Sensors sensors;

    @Before
    public void openSensorsWithItsSensors() {
        // These are added before open because the components register their listeners in their
        // constructors and skip any type that getDefaultSensor does not return; sensors added
        // later would never be heard.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        sensors = Screens.open("Sensors", Sensors.class);
        // The form's title is its class's simple name, which confirms that the tap opened Sensors
        // and not another screen.
        assertEquals("Sensors", sensors.getTitle().toString());
    }

    private void send(int type, float... values) {
        // getDefaultSensor returns the shadow sensor added in setup, so the event carries the type
        // that OrientationSensor checks to tell gravity from the magnetic field.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(type)).setValues(values).setTimestamp(System.nanoTime()).build());
    }

    private List<String> labels() {
        return Screens.texts(sensors);
    }

    /** The number that the label beginning with prefix shows. */
    private double shown(String prefix) {
        // Parses whatever follows the prefix in the first matching label, e.g. "Pitch: -29.99"
        // gives -29.99; no such label fails through orElseThrow, and a non-number suffix throws
        // NumberFormatException.
        return Double.parseDouble(labels().stream().filter(text -> text.startsWith(prefix)).findFirst().orElseThrow().substring(prefix.length()));
    }

    @Test
    public void accelerationShowsTheValuesSent() {
        send(Sensor.TYPE_ACCELEROMETER, 1.5f, -2.25f, 9.75f);
        // A single reading cannot be a shake, because AccelerometerSensor has no earlier reading
        // to compare it with.
        assertEquals(List.of("Accelerometer", "X: 1.5", "Y: -2.25", "Z: 9.75", "not shaking"), labels().subList(0, 5));
    }

    @Test
    public void aSharpChangeShowsShakingUntilTheClockIntervalHasPassed() {
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f);
        // From (0, 0, 9.8) to (0, 9.8, 0) the change is sqrt(9.8² + 9.8²), about 13.86, below
        // twice gravity (about 19.61), so no Shaking is raised.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 9.8f, 0f);
        assertTrue("a turn is no shake", labels().contains("not shaking"));
        // From (0, 9.8, 0) to (25, 0, 9.8) the change is sqrt(625 + 96.04 + 96.04), about 28.58,
        // which is above the threshold and raises Shaking.
        send(Sensor.TYPE_ACCELEROMETER, 25f, 0f, 9.8f);
        assertTrue(labels().contains("shaking"));
        // After 1999 ms the label still reads shaking, and one more millisecond turns it back,
        // which pins the clock interval that clears it at 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertTrue(labels().contains("shaking"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(labels().contains("not shaking"));
    }

    @Test
    public void gravityAndMagneticFieldGiveTheOrientationInDegrees() {
        // The top of the device raised 30 degrees and pointing 35 degrees west of north.
        send(Sensor.TYPE_ACCELEROMETER, 0f, 4.9f, 8.49f);
        // Only gravity is known, so OrientationSensor returns before raising OrientationChanged
        // and the label keeps its placeholder.
        assertTrue("no orientation before the magnetic field is known", labels().contains("Azimuth: -"));
        send(Sensor.TYPE_MAGNETIC_FIELD, 20f, 10f, -40f);
        // Gravity (0, 4.9, 8.49) tilts atan(4.9 / 8.49), about 29.99 degrees, giving pitch -29.99
        // and roll 0 because x is 0; the raw azimuth of about -34.91 becomes 325.09 through the
        // +360 and modulo in OrientationSensor.
        assertEquals(325.09, shown("Azimuth: "), 0.01);
        assertEquals(-29.99, shown("Pitch: "), 0.01);
        assertEquals(0, shown("Roll: "), 0.01);
    }

    @Test
    public void aFixShowsItsPositionAndTurningTheProviderOffShowsItsStatus() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.37);
        fix.setLongitude(4.89);
        fix.setAltitude(12.5);
        fix.setTime(System.currentTimeMillis());
        // The fix goes to listeners of its provider, GPS, which LocationSensor requests in
        // Initialize with the main looper, so it arrives only when that looper is idled.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Indexes 9 to 12 come after the five accelerometer labels and the four orientation
        // labels: the location title and its three values.
        assertEquals(List.of("Location", "Latitude: 52.37", "Longitude: 4.89", "Altitude: 12.5"), labels().subList(9, 13));
        // Turning GPS off calls onProviderDisabled, which raises StatusChanged with the provider
        // name and "disabled".
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Provider: gps", "Status: disabled"), labels().subList(13, 15));
    }

    @Test
    public void closeFinishesTheScreen() {
        Screens.tap(sensors, "close");
        assertTrue(sensors.isFinishing());
    }

    @Test
    public void theFrameTakesAnEventToDispatchAndAnExceptionToReport() throws Throwable {
        // An exception passed through process$Mnexception with apply1 ends in an alert that shows
        // its message.
        sensors.process$Mnexception.apply1(new IllegalStateException("no sensor"));
        assertEquals("no sensor", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The array holds the component, its name, the event name and that event's arguments;
        // Close's Click is handled, so the call returns true and the screen finishes.
        assertEquals(Boolean.TRUE, sensors.dispatchEvent.applyN(new Object[] {sensors.Close, "Close", "Click", new Object[0]}));
        assertTrue(sensors.isFinishing());
    }
}
