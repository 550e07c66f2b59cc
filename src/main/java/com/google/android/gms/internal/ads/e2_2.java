package com.google.android.gms.internal.ads;

public class e2_2 {

    public static int K;
}
