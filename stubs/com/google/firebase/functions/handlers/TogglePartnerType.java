// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's togglePartnerType callable. Request: {partnerId (the linked user's firebase id),
// newPartnerType: "partner"|"friend"}. Sets the type on both sides (see Links). Reply:
// {success: true}; errors: not-found 404 (not linked), max-partners-exceeded /
// partner-partners-exceeded 400 when either side has no partner slot left.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class TogglePartnerType implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        String partner = Links.string(request, "partnerId");
        String type = Links.string(request, "newPartnerType");
        if (partner == null) return Links.invalid("partnerId must be a non-empty string");
        if (!Links.PARTNER.equals(type) && !Links.FRIEND.equals(type)) {
            return Links.invalid("newPartnerType must be partner or friend");
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> caller = UserProfiles.loadOrCreate(db, uid);
        Map<String, Object> other = UserProfiles.load(db, partner);
        if (other == null || Links.partnerType(caller, partner) == null) return Links.notFound("Not linked with this user");
        Map<String, Object> limit = Links.limitError(caller, uid, other, partner, type);
        if (limit != null) return limit;
        Links.link(db, uid, caller, partner, other, type);
        return UserProfiles.success(UserProfiles.map("partnerId", partner, "partnerType", type));
    }
}
