// Stand-in for the AMap location SDK's error holder: the error code of a location answer (0 = a fix).
package com.amap.api.location;

public class AMapLocException {

    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
