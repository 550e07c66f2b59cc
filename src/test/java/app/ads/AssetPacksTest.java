/*
 * Robolectric tests for two DispatchTask resolve paths in the asset pack code. The first checks
 * whether a session status report from a Bundle counts as news against a tracker's stored session
 * states. The second checks an extractor provider: a non-null extractor is returned as-is. With a
 * null provider, the two extraction services are switched off in the package manager before the
 * null check throws.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;

import assetpacks.ContextModule;
import assetpacks.PackExtractor;
import assetpacks.SessionState;
import assetpacks.SessionTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetPacksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a report for pack "level1" whose status sits under the key "status:" plus the pack
     * name, and returns what resolve makes of it.
     */
    private static Object check(SessionTracker tracker, int sessionId, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("session_id", sessionId);
        bundle.putString("pack_name", "level1");
        bundle.putInt("status:level1", status);
        return new DispatchTask(tracker, bundle).resolve();
    }

    @Test
    public void stateCheckTellsWhetherReportIsNews() {
        SessionTracker tracker = new SessionTracker();
        tracker.sessions.put(1, new SessionState(6));
        tracker.sessions.put(2, new SessionState(2));
        // Expected results: sessions 0 and 3, which are not in the tracker, are news. Sessions 1
        // and 2 reporting status 2 are not. Session 2 reporting status 3, which differs from its
        // stored 2, is news.
        assertEquals(Boolean.TRUE, check(tracker, 0, 2));
        assertEquals(Boolean.TRUE, check(tracker, 3, 2));
        assertEquals(Boolean.FALSE, check(tracker, 1, 2));
        assertEquals(Boolean.FALSE, check(tracker, 2, 2));
        assertEquals(Boolean.TRUE, check(tracker, 2, 3));
    }

    @Test
    public void extractorProviderTogglesComponentsThenChecksNull() {
        PackExtractor extractor = new PackExtractor();
        // A provider that returns an extractor yields that same instance.
        assertSame(extractor, new DispatchTask(() -> extractor, new ContextModule(this.context)).resolve());
        String[] services = {"AssetPackExtractionService", "ExtractionForegroundService"};
        for (String name : services) {
            // State 0 is PackageManager's COMPONENT_ENABLED_STATE_DEFAULT; resetting both services
            // to it makes the later check show a change.
            this.context.getPackageManager().setComponentEnabledSetting(component(name), 0, 0);
        }
        // A provider that yields null is expected to cause a NullPointerException.
        assertThrows(NullPointerException.class, new DispatchTask(() -> null, new ContextModule(this.context))::resolve);
        for (String name : services) {
            // State 4 is COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED. Both services are expected
            // to hold it even though resolve threw, so the toggle happens before the null check.
            assertEquals(4, this.context.getPackageManager().getComponentEnabledSetting(component(name)));
        }
    }

    /**
     * Component in the app's own package, with the class name under the asset packs package.
     */
    private ComponentName component(String name) {
        return new ComponentName(this.context.getPackageName(), "com.google.android.play.core.assetpacks." + name);
    }
}
