/*
 * Sets a component's enabled state through the package manager, passing DONT_KILL_APP so the
 * change does not kill the app's process.
 */
package inject;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public class ComponentToggle {

    public static void setEnabledState(PackageManager packageManager, ComponentName component, int state) {
        packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
