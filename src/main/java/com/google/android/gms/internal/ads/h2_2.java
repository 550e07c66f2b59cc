/*
 * Declares an interface with one method that takes and returns nothing.
 */
package com.google.android.gms.internal.ads;

public interface h2_2 {
    void t();
}
