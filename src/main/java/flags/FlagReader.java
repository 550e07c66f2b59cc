/*
 * Keeps the Context it was built with in a final field.
 */
package flags;

import android.content.Context;

public class FlagReader {

    public final Context context;

    public FlagReader(Context context) {
        this.context = context;
    }
}
