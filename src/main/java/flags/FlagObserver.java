/*
 * Sets the flag cache's invalidated flag on every change notification; with a null handler,
 * onChange is not posted to any looper.
 */
package flags;

import android.database.ContentObserver;

public class FlagObserver extends ContentObserver {

    public FlagObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        FlagCache.invalidated.set(true);
    }
}
