package app.quirk;

import androidx.camera.core.impl.Quirk;

/**
 * Quirk that is applicable for all devices.
 */
public class AlwaysApplicableQuirk implements Quirk {
    static boolean isApplicable() {
        // Always true, so QuirkFactory adds this quirk on every device.
        return true;
    }
}
