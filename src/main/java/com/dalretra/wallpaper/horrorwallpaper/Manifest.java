/*
 * Holds the package's permission name as a compile-time constant under Manifest.permission.
 */
package com.dalretra.wallpaper.horrorwallpaper;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalretra.wallpaper.horrorwallpaper.permission.C2D_MESSAGE";
    }
}
