/*
 * Holds an Android Context and hands it out both through a typed getter and through the untyped
 * resolve call, so lookup code that only knows ValueProvider still gets the same Context back as a
 * plain Object.
 */
package assetpacks;

import android.content.Context;

import inject.ValueProvider;

public class ContextModule implements ValueProvider {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context context() {
        return this.context;
    }

    @Override
    public Object resolve() {
        return this.context;
    }
}
