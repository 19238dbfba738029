// Stand-in for the app runtime's LocationSensor: GPS updates through LocationManager, raising
// LocationChanged at each fix and StatusChanged when the provider is turned on or off.
package com.google.appinventor.components.runtime;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public class LocationSensor extends FormComponent implements LocationListener {
    private final LocationManager locations;
    private int timeInterval = 60000;

    public LocationSensor(Form form) {
        super(form);
        locations = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
    }

    public void TimeInterval(int interval) {
        timeInterval = interval;
    }

    /** Asks for GPS updates, every TimeInterval milliseconds at the most, once the properties are set. */
    public void Initialize() {
        // Only GPS is used here; the runtime's LocationSensor chooses among the device's providers
        // unless ProviderLocked is set.
        locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, timeInterval, 0, this, Looper.getMainLooper());
    }

    @Override
    public void onLocationChanged(Location location) {
        EventDispatcher.dispatchEvent(this, "LocationChanged", location.getLatitude(), location.getLongitude(), location.getAltitude());
    }

    @Override
    public void onProviderEnabled(String provider) {
        EventDispatcher.dispatchEvent(this, "StatusChanged", provider, "enabled");
    }

    @Override
    public void onProviderDisabled(String provider) {
        EventDispatcher.dispatchEvent(this, "StatusChanged", provider, "disabled");
    }
}
