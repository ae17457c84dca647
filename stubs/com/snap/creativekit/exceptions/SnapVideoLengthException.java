// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.exceptions.SnapVideoLengthException (the
// kit is not served by any registry). Thrown when a shared video plays longer than 60 seconds.
package com.snap.creativekit.exceptions;

public class SnapVideoLengthException extends SnapKitBaseException {
    public SnapVideoLengthException(String error) {
        super(error);
    }
}
