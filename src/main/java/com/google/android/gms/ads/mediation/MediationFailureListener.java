/*
 * Declares one callback that receives an ad load error object.
 */
package com.google.android.gms.ads.mediation;

public interface MediationFailureListener {
    void onAdFailedToLoad(errors.AdLoadError error);
}
