// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's discardInvitation callable. Request: {invitationId}. Removes the caller's invitation and
// its code (see Links). Reply: {success: true}; not-found 404 for an unknown id.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class DiscardInvitation implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        String id = Links.string(Links.request(data), "invitationId");
        if (id == null) return Links.invalid("invitationId must be a non-empty string");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> items = Links.entries(db, "invitations", uid, "items");
        Object removed = items.remove(id);
        if (removed == null) return Links.notFound("No such invitation");
        Object code = ((Map<String, Object>) removed).get("code");
        if (code instanceof String) Links.codeDoc(db, (String) code).delete();
        Links.saveEntries(db, "invitations", uid, "items", items);
        return Links.ok();
    }
}
