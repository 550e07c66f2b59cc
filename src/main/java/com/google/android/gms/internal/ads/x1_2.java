package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

public class x1_2 extends CompletableFuture<Object> {

    public void c(Throwable error) {
        completeExceptionally(error);
    }
}
