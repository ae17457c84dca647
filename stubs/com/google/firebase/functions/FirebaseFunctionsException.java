// Stand-in for firebase-functions' FirebaseFunctionsException (firebase-functions is served by no
// registry), with the real status codes.
package com.google.firebase.functions;

import com.google.firebase.FirebaseException;

/**
 * Holds the message, status code and optional details that a failed callable reports.
 */
public class FirebaseFunctionsException extends FirebaseException {
    private final Code code;
    private final Object details;

    public FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }

    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED
    }
}
