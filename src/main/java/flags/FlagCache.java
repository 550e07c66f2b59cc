/*
 * A process-wide static cache of flag values: a string map guarded by a version object, an
 * invalidation flag that FlagObserver sets when the content changes, and separate caches for
 * boolean, integer, long and float values.
 */
package flags;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlagCache {

    public static final Uri contentUri = Uri.parse("content://flags");

    /**
     * store writes into this map without creating it, so it must already be assigned before a
     * store call with the current version arrives.
     */
    public static HashMap<String, String> values;

    public static final AtomicBoolean invalidated = new AtomicBoolean();

    /**
     * An identity token; store compares against it before writing.
     */
    public static Object version;

    public static final HashMap<String, Boolean> boolCache = new HashMap<>();

    public static final HashMap<String, Integer> intCache = new HashMap<>();

    public static final HashMap<String, Long> longCache = new HashMap<>();

    public static final HashMap<String, Float> floatCache = new HashMap<>();

    /** A value queried under an older version came before an invalidation and is dropped. */
    public static synchronized void store(Object version, String key, String value) {
        // Identity comparison, not equals, so only the very same version object passes.
        if (version == FlagCache.version) {
            values.put(key, value);
        }
    }
}
