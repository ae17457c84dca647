// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getConversationV2 callable. Request (GetConversationRequestDTO): {partnerId (null: with
// every partner), appVersion, cursorId (the last id of the previous page), limit, notesFilter,
// scorestreakId, responseFormat ("TIMELINE", "SHARENOTES", ...), showComments, from, to (ISO dates
// bounding createdAt)}. Reply: {success, cursorId (for the next page, null at the end), results:
// newest first, each with the fields of both DrawingDTOWithId and TimelineItemDTO: type, id,
// partnerId (the receiver: the caller for a note from the partner), url/drawingUrl, rawVideoUrl, thumbUrl/thumbnailUrl, isRead, createdAt, textInputs,
// localId, hasImage, isFromCameraRoll, isNoteArchived, senderFirebaseId, commentText, note (the
// commented note), avatarUrl}. Notes the caller hid are left out; 401 when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class GetConversationV2 implements CallableHandler {
    private static final int DEFAULT_LIMIT = 20;

    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        String partnerUid = Notes.string(request.get("partnerId"));
        String cursorId = Notes.string(request.get("cursorId"));
        int limit = request.get("limit") instanceof Number ? ((Number) request.get("limit")).intValue() : DEFAULT_LIMIT;
        if (limit <= 0) limit = DEFAULT_LIMIT;
        Date from = Notes.parse(request.get("from"));
        Date to = Notes.parse(request.get("to"));
        boolean comments = Boolean.TRUE.equals(request.get("showComments"));
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);

        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> item : Notes.between(db, uid, partnerUid, comments)) {
            long at = Notes.millis(item);
            if (from != null && at < from.getTime()) continue;
            if (to != null && at > to.getTime()) continue;
            items.add(item);
        }
        int start = 0;
        if (cursorId != null) {
            for (int i = 0; i < items.size(); i++) {
                if (cursorId.equals(items.get(i).get("id"))) start = i + 1;
            }
        }
        int end = Math.min(items.size(), start + limit);
        List<Object> results = new ArrayList<>();
        Map<String, Object> sender;
        for (Map<String, Object> item : items.subList(start, end)) {
            sender = UserProfiles.load(db, (String) item.get("senderFirebaseId"));
            boolean comment = "comment".equals(item.get("type"));
            results.add(UserProfiles.map(
                    "type", item.get("type"),
                    "id", item.get("id"),
                    "partnerId", item.get("receiverFirebaseId"),
                    "url", item.get("drawingUrl"),
                    "drawingUrl", item.get("drawingUrl"),
                    "rawVideoUrl", item.get("rawVideoUrl"),
                    "thumbUrl", item.get("thumbnailUrl"),
                    "thumbnailUrl", item.get("thumbnailUrl"),
                    "isRead", Notes.isRead(item),
                    "createdAt", Notes.iso(item.get("createdAt")),
                    "textInputs", Notes.texts(item),
                    "localId", item.get("localId"),
                    "hasImage", item.get("hasImage"),
                    "isFromCameraRoll", item.get("isFromCameraRoll"),
                    "isNoteArchived", false,
                    "senderFirebaseId", item.get("senderFirebaseId"),
                    "commentText", item.get("commentText"),
                    "note", comment ? Notes.noteBlock(db, item.get("noteId")) : null,
                    "avatarUrl", sender == null ? null : sender.get("avatarUrl")));
        }
        String next = end < items.size() && end > start ? (String) items.get(end - 1).get("id") : null;
        return UserProfiles.map("success", true, "cursorId", next, "results", results);
    }
}
