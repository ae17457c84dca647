// Stand-in for firebase-functions' HttpsCallableResult (firebase-functions is served by no registry).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }

    /** Maps, lists, strings, numbers, booleans or null, as decoded from a callable's JSON reply. */
    public Object getData() {
        return data;
    }
}
