package com.google.android.gms.ads.mediation;

public interface b_2 {
    void k(errors.AdLoadError error);
}
