// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getInboxV4 callable. Request: {appVersion}. Reply (RecentNotesDTO): {success, limit,
// data: [RecentNoteDTO: {type: "note" | "comment", id, userId (the sender), partnerId (the other
// user), displayName (of the other user), drawingUrl, createdAt, textInputs, isRead, commentText,
// avatarUrl (of the sender)}]}: the caller's newest notes and comments, sent or received, at most
// limit; 401 when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GetInboxV4 implements CallableHandler {
    private static final int LIMIT = 30;

    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : Notes.between(db, uid, null, true)) {
            if (items.size() == LIMIT) break;
            String partnerUid = Notes.partnerOf(item, uid);
            if (partnerUid == null) continue;
            Map<String, Object> partner = UserProfiles.load(db, partnerUid);
            Map<String, Object> sender = UserProfiles.load(db, (String) item.get("senderFirebaseId"));
            boolean comment = "comment".equals(item.get("type"));
            Map<String, Object> note = comment ? Notes.noteBlock(db, item.get("noteId")) : null;
            items.add(UserProfiles.map(
                    "type", item.get("type"),
                    "id", item.get("id"),
                    "userId", item.get("senderFirebaseId"),
                    "partnerId", partnerUid,
                    "displayName", Links.displayName(partner),
                    "drawingUrl", comment ? (note == null ? null : note.get("image")) : item.get("drawingUrl"),
                    "createdAt", Notes.iso(item.get("createdAt")),
                    "textInputs", Notes.texts(item),
                    "isRead", Notes.isRead(item),
                    "commentText", item.get("commentText"),
                    "avatarUrl", sender == null ? null : sender.get("avatarUrl")));
        }
        return UserProfiles.map("success", true, "limit", LIMIT, "data", items);
    }
}
