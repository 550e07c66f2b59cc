/*
 * Throws IllegalArgumentException with the given message whenever the checked condition is false.
 */
package com.google.android.gms.internal.ads;

public class Preconditions {

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
