// Stub: stand-in for an analytics SDK's entry point (tracking.TrackingSdk; the SDK is not served by any
// registry). initialize only keeps the configuration; nothing is sent anywhere.
package tracking;

public final class TrackingSdk {
    private static volatile TrackingConfig config;

    private TrackingSdk() {
    }

    public static void initialize(TrackingConfig trackingConfig) {
        config = trackingConfig;
    }
}
