// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's readNotes callable. Request (ReadNoteRequestDTO): {partnerId}. Marks every note and
// comment the caller received from that partner as read by the caller. Reply: {success: true};
// invalid-argument 400 without partnerId; 401 when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class ReadNotes implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        String partnerUid = Links.string(Links.request(data), "partnerId");
        if (partnerUid == null) return Links.invalid("partnerId must be a non-empty string");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        for (Map<String, Object> item : Notes.between(db, uid, partnerUid, true)) {
            if (!uid.equals(item.get("receiverFirebaseId"))) continue;
            String collection = "comment".equals(item.get("type")) ? Notes.COMMENTS : Notes.NOTES;
            Notes.markRead(db, collection, (String) item.get("id"), uid);
        }
        return Links.ok();
    }
}
