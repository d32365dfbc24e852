/*
 * Declares LogoutEvent, an empty class with no fields or methods.
 */
package com.galrivo.xc.ui.home;

public class LogoutEvent {
}
