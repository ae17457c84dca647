// Stand-in for firebase-functions' HttpsCallableReference (firebase-functions is served by no
// registry). call() passes the data through the JSON types the wire allows (as the real client's
// serializer does), runs the routed handler as the signed-in user, and decodes its reply the same
// way. An unknown name fails with NOT_FOUND; a handler's own FirebaseFunctionsException passes
// through; any other handler failure becomes INTERNAL, as a server hides its internal errors.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.functions.handlers.CallableHandler;
import com.google.firebase.functions.handlers.Routes;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        CallableHandler handler = Routes.find(name);
        if (handler == null) {
            return Tasks.forException(new FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null));
        }
        try {
            Object request = wire(data);
            FirebaseUser user = FirebaseAuth.getInstance(functions.app).getCurrentUser();
            CallableHandler.Context context =
                    new CallableHandler.Context(functions.app, user == null ? null : user.getUid());
            return Tasks.forResult(new HttpsCallableResult(wire(handler.call(context, request))));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null));
        }
    }

    /** A copy in JSON types; whole numbers come back as Integer (or Long when too big), like org.json. */
    private static Object wire(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) return d;
            if (d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15) {
                long l = ((Number) value).longValue();
                return l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE ? (Object) (int) l : (Object) l;
            }
            return d;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), wire(e.getValue()));
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) value) out.add(wire(item));
            return out;
        }
        throw new IllegalArgumentException("Object cannot be encoded in JSON: " + value);
    }
}
