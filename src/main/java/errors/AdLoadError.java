/*
 * An ad load error whose code, message and domain are fixed at construction; toInternal copies
 * them into a new Bundle under the keys code, message and domain.
 */
package errors;

import android.os.Bundle;

public class AdLoadError {

    public final int code;

    public final String message;

    public final String domain;

    public AdLoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public Bundle toInternal() {
        // Each call builds a fresh Bundle, so changing one returned Bundle does not affect
        // another.
        Bundle bundle = new Bundle();
        bundle.putInt("code", this.code);
        bundle.putString("message", this.message);
        bundle.putString("domain", this.domain);
        return bundle;
    }
}
