package com.google.android.gms.internal.ads;

public class c2_2 {

    public static int J;
}
