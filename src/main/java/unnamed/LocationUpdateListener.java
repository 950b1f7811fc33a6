/*
 * Location listener that, on each fix, first calls r.a(locator). It then reports success with type
 * 1 and a text position to the locator's callback e, and finally calls locator.a(). The provider
 * status callbacks do nothing.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public final class LocationUpdateListener implements LocationListener {
    final com.umpay.quickpay.r locator;

    public LocationUpdateListener(com.umpay.quickpay.r locator) {
        this.locator = locator;
    }

    @Override
    public final void onLocationChanged(Location location) {
        com.umpay.quickpay.r.a(this.locator);
        // The reported text has the form "lat:<latitude> lon:<longitude>", for example "lat:31.2
        // lon:121.5".
        this.locator.e.a(true, 1, "lat:" + location.getLatitude() + " lon:" + location.getLongitude());
        this.locator.a();
        new StringBuilder("时间：").append(location.getTime());
        new StringBuilder("经度：").append(location.getLongitude());
        new StringBuilder("纬度：").append(location.getLatitude());
        new StringBuilder("海拔：").append(location.getAltitude());
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
