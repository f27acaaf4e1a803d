// Stand-in for ARCore's camera error (com.google.ar:core is not served here).
package com.google.ar.core.exceptions;

public class CameraNotAvailableException extends Exception {
    public CameraNotAvailableException(String message) {
        super(message);
    }
}
