// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getInviteCodeV2 callable. Request: none. Reply: {success: true, data: {code}}, the caller's
// own 7-digit code (profiles/{uid}.inviteCode, made on first call; see Links).
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class GetInviteCodeV2 implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        if (context.authUid == null) return UserProfiles.unauthenticated();
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, context.authUid);
        return UserProfiles.success(UserProfiles.map("code", Links.inviteCode(db, context.authUid, profile)));
    }
}
