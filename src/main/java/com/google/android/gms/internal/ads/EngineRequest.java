/*
 * A completable future whose fail method completes it exceptionally, so anyone waiting on it gets
 * the given error.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class EngineRequest extends CompletableFuture<Object> {

    public void fail(Throwable error) {
        completeExceptionally(error);
    }
}
