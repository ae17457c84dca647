/*
 * Builds a new list of quirk objects for the current device. It tests each quirk's static check in
 * a fixed order and adds an instance when the check passes, so the list order follows the order of
 * the checks.
 */
package app.quirk;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the quirks that apply to the current device.
 */
public abstract class QuirkFactory {
    /**
     * Returns a new list of the applicable quirks.
     */
    static List createQuirks() {
        List quirks = new ArrayList<>();

        if (OrientationQuirk.isApplicable()) {
            quirks.add(new OrientationQuirk());
        }

        // AlwaysApplicableQuirk.isApplicable returns true, so this instance is always added and
        // the returned list is never empty.
        if (AlwaysApplicableQuirk.isApplicable()) {
            quirks.add(new AlwaysApplicableQuirk());
        }

        if (BrokenDeviceQuirk.isBrokenDevice()) {
            quirks.add(new BrokenDeviceQuirk());
        }

        if (ModelQuirk.isListedModel()) {
            quirks.add(new ModelQuirk());
        }

        if (ListedModelQuirk.isListedModel()) {
            quirks.add(new ListedModelQuirk());
        }

        if (ExifOrientationFixer.isApplicable()) {
            quirks.add(new ExifOrientationFixer());
        }

        return quirks;
    }
}
