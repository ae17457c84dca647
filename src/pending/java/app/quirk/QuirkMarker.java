package app.quirk;

import quirks.Quirk;

/**
 * Marker interface for quirks.
 */
public interface QuirkMarker extends Quirk {
}
