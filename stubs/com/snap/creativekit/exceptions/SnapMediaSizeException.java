// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.exceptions.SnapMediaSizeException (the
// kit is not served by any registry). Thrown when a shared file is over 100 MB.
package com.snap.creativekit.exceptions;

public class SnapMediaSizeException extends SnapKitBaseException {
    public SnapMediaSizeException(String error) {
        super(error);
    }
}
