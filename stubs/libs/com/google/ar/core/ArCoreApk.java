// Stand-in for ARCore (com.google.ar:core), which no registry here serves: this host has no AR-capable camera,
// so the availability check always answers that the device is not capable.
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {

    private static final ArCoreApk INSTANCE = new ArCoreApk();

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        // Always UNSUPPORTED_DEVICE_NOT_CAPABLE here; this enum also lacks ARCore's
        // SUPPORTED_INSTALLED.
        return Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }

    public enum Availability {
        UNKNOWN_CHECKING,
        UNKNOWN_ERROR,
        UNKNOWN_TIMED_OUT,
        UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_APK_TOO_OLD,
        SUPPORTED_NOT_INSTALLED
    }
}
