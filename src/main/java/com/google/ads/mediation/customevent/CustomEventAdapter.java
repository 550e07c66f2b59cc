/*
 * Declares an empty class with no fields or methods.
 */
package com.google.ads.mediation.customevent;

public class CustomEventAdapter {
}
