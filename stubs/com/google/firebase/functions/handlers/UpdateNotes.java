// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's updateNotes callable. Request: {partnerId, notes: [UpdateNoteDTO: {noteId, partnerId,
// drawingUrl, thumbUrl, widgetUrl, rawVideoUrl, isRead, senderFirebaseId, targetFirebaseId}],
// setPartnerNotesIsRead}. The urls given replace those of notes the caller sent; isRead true marks a
// note the caller received as read; setPartnerNotesIsRead marks every note from each listed partner
// to the caller as read. Reply: {success: true}; invalid-argument 400 without notes, not-found 404
// for a note the caller neither sent nor received; 401 when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.List;
import java.util.Map;

final class UpdateNotes implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        Object notes = request.get("notes");
        if (!(notes instanceof List)) return Links.invalid("notes must be a list");
        boolean partnerNotesRead = Boolean.TRUE.equals(request.get("setPartnerNotesIsRead"));
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        for (Object entry : (List<?>) notes) {
            Map<?, ?> update = Links.request(entry);
            String noteId = Links.string(update, "noteId");
            Map<String, Object> note = noteId == null ? null
                    : db.collection(Notes.NOTES).document(noteId).get().getResult().getData();
            if (note == null) return Links.notFound("No such note: " + noteId);
            if (uid.equals(note.get("senderFirebaseId"))) {
                copy(update, "drawingUrl", note, "drawingUrl");
                copy(update, "thumbUrl", note, "thumbnailUrl");
                copy(update, "widgetUrl", note, "widgetUrl");
                copy(update, "rawVideoUrl", note, "rawVideoUrl");
                db.collection(Notes.NOTES).document(noteId).set(note);
            } else if (!uid.equals(note.get("receiverFirebaseId"))) {
                return Links.notFound("No such note: " + noteId);
            } else if (Boolean.TRUE.equals(update.get("isRead"))) {
                Notes.markRead(db, Notes.NOTES, noteId, uid);
            }
            String partnerUid = Links.string(update, "partnerId");
            if (partnerNotesRead && partnerUid != null) {
                for (Map<String, Object> item : Notes.between(db, uid, partnerUid, false)) {
                    if (uid.equals(item.get("receiverFirebaseId"))) Notes.markRead(db, Notes.NOTES, (String) item.get("id"), uid);
                }
            }
        }
        return Links.ok();
    }

    private static void copy(Map<?, ?> from, String key, Map<String, Object> to, String field) {
        Object value = from.get(key);
        if (value != null) to.put(field, value);
    }
}
