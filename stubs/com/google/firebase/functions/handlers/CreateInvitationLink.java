// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's createInvitationLink callable. Request: {inviteeName, partnerType ("partner" or null for
// a friend), localContactId (or null)}. Stores the invitation at invitations/{uid}.items with a new
// code (inviteCodes/{code}, see Links) and answers {success: true, data: {invitationShortUrl}}, a
// link on the app's site (the host its manifest opens) ending in "code=<code>" (the part the app's
// deep-link handling keeps for linkPartnerV2).
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class CreateInvitationLink implements CallableHandler {
    static final String LINK_PREFIX = "https://app.example/invite?code=";

    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        Object name = request.get("inviteeName");
        if (!(name instanceof String)) return Links.invalid("inviteeName must be a string");
        String type = Links.PARTNER.equals(request.get("partnerType")) ? Links.PARTNER : Links.FRIEND;
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        UserProfiles.loadOrCreate(db, uid);
        String invitationId = db.collection("invitations").document().getId();
        String code = Links.newCode(db, uid, type, invitationId);
        Map<String, Object> items = Links.entries(db, "invitations", uid, "items");
        items.put(invitationId, UserProfiles.map(
                "invitationId", invitationId,
                "inviteeName", name,
                "partnerType", type,
                "localContactId", Links.string(request, "localContactId"),
                "code", code,
                "createdAt", Links.now(),
                "remindedAt", null));
        Links.saveEntries(db, "invitations", uid, "items", items);
        return UserProfiles.success(UserProfiles.map("invitationShortUrl", LINK_PREFIX + code));
    }
}
