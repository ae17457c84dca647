// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's linkPartnerV2 callable. Request: {code} (a user's invite code or an invitation link's
// code, inviteCodes/{code}). Links the caller with the code's owner on both sides, as the code's
// partnerType (an invitation of a friend links as "friend"). Reply: {success: true, data:
// {firebaseUserId, firebasePartnerId}}; errors: not-found 404, own-code 400, already-exists 409,
// max-partners-exceeded / partner-partners-exceeded 400.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class LinkPartnerV2 implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        String code = Links.string(Links.request(data), "code");
        if (code == null) return Links.invalid("code must be a non-empty string");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> entry = code.contains("/") ? null : Links.codeDoc(db, code).get().getResult().getData();
        Object ownerUid = entry == null ? null : entry.get("firebaseId");
        if (!(ownerUid instanceof String)) return Links.notFound("No user with this code");
        String owner = (String) ownerUid;
        if (owner.equals(uid)) return UserProfiles.failure("own-code", "INVALID_ARGUMENT", 400, "This is your own code");
        Map<String, Object> caller = UserProfiles.loadOrCreate(db, uid);
        Map<String, Object> other = UserProfiles.load(db, owner);
        if (other == null) return Links.notFound("No user with this code");
        String type = Links.FRIEND.equals(entry.get("partnerType")) ? Links.FRIEND : Links.PARTNER;
        if (Links.partnerType(caller, owner) != null) {
            return UserProfiles.failure("already-exists", "ALREADY_EXISTS", 409, "Already linked");
        }
        Map<String, Object> limit = Links.limitError(caller, uid, other, owner, type);
        if (limit != null) return limit;
        Links.link(db, uid, caller, owner, other, type);
        return UserProfiles.success(UserProfiles.map("firebaseUserId", uid, "firebasePartnerId", owner));
    }
}
