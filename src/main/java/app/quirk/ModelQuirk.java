/*
 * Marks devices whose upper-cased Build.MODEL is one of the two listed model strings; Locale.US
 * keeps the upper-casing independent of the default locale.
 */
package app.quirk;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import androidx.camera.core.impl.Quirk;

/**
 * Quirk for specific device models.
 */
public class ModelQuirk implements Quirk {
    static boolean isListedModel() {
        return models.contains(Build.MODEL.toUpperCase(Locale.US));
    }


    private static final Set models = new HashSet<>(
            Arrays.asList(
                    "SM-A520W",
                    "MOTOG3"
            ));
}
