/*
 * Keeps session states keyed by integer id, and reads the pack name string stored in a Bundle.
 */
package assetpacks;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class SessionTracker {

    public final Map<Integer, SessionState> sessions = new HashMap<>();

    /**
     * Bundle.getString gives null when the bundle has no pack_name entry.
     */
    public static String packName(Bundle bundle) {
        return bundle.getString("pack_name");
    }
}
