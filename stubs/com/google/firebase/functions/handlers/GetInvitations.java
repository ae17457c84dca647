// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getInvitations callable. Request: none. Reply: {success: true, data: {invitations:
// [{invitationId, localContactId, createdAt, remindedAt}]}}, the caller's invitations sent to a
// local contact (invitations/{uid}.items with a localContactId, see Links).
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GetInvitations implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        List<Object> list = new ArrayList<>();
        for (Object value : Links.entries(db, "invitations", uid, "items").values()) {
            Map<String, Object> item = (Map<String, Object>) value;
            if (item.get("localContactId") == null) continue;
            list.add(UserProfiles.map(
                    "invitationId", item.get("invitationId"),
                    "localContactId", item.get("localContactId"),
                    "createdAt", item.get("createdAt"),
                    "remindedAt", item.get("remindedAt")));
        }
        return UserProfiles.success(UserProfiles.map("invitations", list));
    }
}
