// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getUserMeV2 callable. Request: optional {getScorestreaks: Boolean}. Reply:
// {success: true, data: <user-me block>} for the signed-in caller (profile made on first call), or
// the server's success=false error reply when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class GetUserMeV2 implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        if (context.authUid == null) return UserProfiles.unauthenticated();
        boolean scorestreaks = data instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) data).get("getScorestreaks"));
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, context.authUid);
        return UserProfiles.success(UserProfiles.userMe(db, context.authUid, profile, scorestreaks));
    }
}
