package com.google.android.gms.internal.ads;

import core.GmsgHandler;

import java.util.Map;

public interface g2_2 {
    void r();

    Object P0();

    void o0(String name, GmsgHandler handler);

    void send(String event, Map<String, ?> params);
}
