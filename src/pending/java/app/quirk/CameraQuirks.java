package app.quirk;

import quirks.Quirk;
import quirks.QuirkRegistry;

/**
 * Holds the quirks that apply to the current device.
 */
public abstract class CameraQuirks {
    /**
     * Quirks are detected once, when this class is first loaded, and never change afterwards.
     */
    private static final QuirkRegistry quirks = new QuirkRegistry(QuirkFactory.createQuirks());

    public static Quirk quirkFor(Class quirkType) {
        return quirks.find(quirkType);
    }

    public static QuirkRegistry getQuirks() {
        return quirks;
    }
}
