package com.google.android.gms.internal.ads;

public class e_2 {

    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
