package com.draradex.solarmanpro.exception;

/** The user refused a runtime permission. */
public class PermissionRefuseException extends Exception {

    public PermissionRefuseException(String permission) {
        super(permission);
    }
}
