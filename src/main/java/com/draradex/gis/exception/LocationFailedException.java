package com.draradex.gis.exception;

/**
 * A location request gave no fix: the client reported an error code, failed, or never answered.
 */
public class LocationFailedException extends Exception {

    public LocationFailedException(String message) {
        super(message);
    }
}
