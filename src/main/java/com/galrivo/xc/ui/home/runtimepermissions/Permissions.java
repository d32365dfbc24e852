package com.galrivo.xc.ui.home.runtimepermissions;

/**
 * This enum holds permissions constants.
 */
 enum  Permissions {
    /** Permission granted. */
    GRANTED,
    /** Permission refused. */
    DENIED,
    /** Permission not found in manifest. */
    NOT_FOUND
}
