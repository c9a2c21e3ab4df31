/*
 * Stand-in for Google Play services' connection status codes (a device service, not rebuilt
 * here): the one code the app compares with.
 */
package com.google.android.gms.common;

/**
 * Defines only SUCCESS; the real class defines many status codes.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
