// Part of the firebase-functions stand-in (firebase-functions is served by no registry): callable
// name -> handler class.
package com.google.firebase.functions.handlers;

import java.util.HashMap;
import java.util.Map;

public final class Routes {
    private static final Map<String, CallableHandler> ROUTES = new HashMap<>();

    static {
        ROUTES.put("getUserMeV2", new GetUserMeV2());
        ROUTES.put("updateUserMeV2", new UpdateUserMeV2());
        ROUTES.put("getLastPartnerNoteCallable", new GetLastPartnerNoteCallable());
    }

    private Routes() {
    }

    /** The handler for a callable name, or null when the server has no such function. */
    public static CallableHandler find(String name) {
        return ROUTES.get(name);
    }
}
