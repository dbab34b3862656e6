/*
 * Holds the build version string as a compile-time constant in a class that cannot be
 * instantiated.
 */
package com.pelvotia.thaumicforever;

public final class BuildVersion {
    public static final String VERSION = "8.0.0";

    private BuildVersion() {
    }
}
