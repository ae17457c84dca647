package app.quirk;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

/**
 * Holds the quirks that apply to the current device.
 */
public abstract class CameraQuirks {
    /**
     * Quirks are detected once, when this class is first loaded, and never change afterwards.
     */
    private static final Quirks quirks = new Quirks(QuirkFactory.createQuirks());

    public static Quirk quirkFor(Class quirkType) {
        return quirks.find(quirkType);
    }

    public static Quirks getQuirks() {
        return quirks;
    }
}
