package app.quirk;

import androidx.camera.core.impl.Quirk;

/**
 * Marker interface for quirks.
 */
public interface QuirkMarker extends Quirk {
}
