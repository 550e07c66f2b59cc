/*
 * Robolectric tests for FlagReader lookups through DispatchTask against a content provider
 * registered at FlagCache's URI. They count provider queries to show that both found and missing
 * keys are cached after the first lookup. They also show that a change notified on the URI makes
 * the next lookup see the new value. setUp clears FlagCache's static state so no cached value
 * carries over between tests.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;

import flags.FlagCache;
import flags.FlagProvider;
import flags.FlagReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlagsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private FlagProvider provider;

    @Before
    public void setUp() {
        // FlagCache keeps static state across tests in one JVM, so it is reset here before each
        // test.
        FlagCache.values = null;
        FlagCache.version = null;
        FlagCache.invalidated.set(false);
        // Registers the provider under the authority of FlagCache's URI, so lookups reach it
        // through the content resolver.
        this.provider = Robolectric.setupContentProvider(FlagProvider.class, FlagCache.contentUri.getAuthority());
        put("enabled", "true");
    }

    private void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // Inserting through the resolver makes the provider store the value and notify the URI's
        // observers.
        this.context.getContentResolver().insert(FlagCache.contentUri, values);
    }

    private Object resolve(String key) {
        return new DispatchTask(new FlagReader(this.context), key).resolve();
    }

    @Test
    public void resolvesHeldKeyAndCachesMissingOne() {
        assertEquals("true", resolve("enabled"));
        assertNull(resolve("missing"));
        // The first lookup of each key queries the provider: 2 keys make 2 queries.
        assertEquals(2, this.provider.queries);
        assertNull(resolve("missing"));
        assertEquals("true", resolve("enabled"));
        // Repeating both lookups, including the missing key's null result, is expected to leave
        // the count at 2.
        assertEquals(2, this.provider.queries);
    }

    @Test
    public void changeInProviderInvalidatesCache() {
        assertEquals("true", resolve("enabled"));
        put("enabled", "false");
        // The insert's change notification is expected to drop the cached "true", so the new value
        // is read.
        assertEquals("false", resolve("enabled"));
    }
}
