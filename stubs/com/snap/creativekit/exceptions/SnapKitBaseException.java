// Stub: stand-in for Snap Creative Kit's com.snap.creativekit.exceptions.SnapKitBaseException (the
// kit is not served by any registry). Base of the kit's media exceptions.
package com.snap.creativekit.exceptions;

public class SnapKitBaseException extends Exception {
    public SnapKitBaseException(String error) {
        super(error);
    }
}
