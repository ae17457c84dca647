// Stub: stand-in for an analytics SDK's configuration (tracking.TrackingConfig; the SDK is not served
// by any registry). Holds the project id given at start-up.
package tracking;

public class TrackingConfig {
    private final String projectId;

    public TrackingConfig(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
