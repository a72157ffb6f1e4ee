// Stand-in for the AMap location SDK's answer: a Location with an error code and the province/city it resolved.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final AMapLocException exception;
    /**
     * Never assigned, so always null here; the SDK fills them from its fix.
     */
    private String province;
    private String city;

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.exception = new AMapLocException(errorCode);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "AMapLocation[errorCode=" + exception.getErrorCode() + ", province=" + province + ", city=" + city + "]";
    }
}
