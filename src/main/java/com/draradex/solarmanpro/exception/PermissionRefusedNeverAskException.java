package com.draradex.solarmanpro.exception;

/** The user refused a runtime permission and asked not to be asked again. */
public class PermissionRefusedNeverAskException extends Exception {

    public PermissionRefusedNeverAskException(String permission) {
        super(permission);
    }
}
