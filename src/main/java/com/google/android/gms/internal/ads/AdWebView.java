/*
 * Declares a view channel that can register named message handlers and send named events with a
 * parameter map.
 */
package com.google.android.gms.internal.ads;

import core.GmsgHandler;

import java.util.Map;

public interface AdWebView {
    void r();

    Object P0();

    void registerHandler(String name, GmsgHandler handler);

    void send(String event, Map<String, ?> params);
}
