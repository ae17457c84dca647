/*
 * Marks one device, found by matching its upper-cased brand and model pair against a fixed set.
 */
package app.quirk;

import android.os.Build;
import android.util.Pair;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import androidx.camera.core.impl.Quirk;

/**
 * Quirk for the Samsung SM-G981U1.
 */
public class BrokenDeviceQuirk implements Quirk {

    static boolean isBrokenDevice() {
        // Locale.US keeps the upper-casing independent of the default locale, and Pair compares
        // both parts, so brand and model must both match.
        final String manufacturer = Build.BRAND.toUpperCase(Locale.US);
        final String model = Build.MODEL.toUpperCase(Locale.US);
        return brokenDevices.contains(Pair.create(manufacturer, model));
    }

    private static final Set brokenDevices = new HashSet<>(
            Collections.singletonList(
                    Pair.create("SAMSUNG", "SM-G981U1")
            ));

    public int priority() {
        return 1;
    }
}
