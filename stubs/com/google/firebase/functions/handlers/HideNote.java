// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's hideNote callable (the app's "delete note"). Request (DeleteNoteRequestDTO): {noteId,
// partnerId}. Hides the note for the caller only (notes/{noteId}.hiddenFor); the note must be one
// between the caller and that partner; a comment's id hides that comment (noteComments/{id}) the same
// way. Reply: {success: true}; invalid-argument 400 without the ids, not-found 404 for another note;
// 401 when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HideNote implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        String noteId = Links.string(request, "noteId");
        String partnerUid = Links.string(request, "partnerId");
        if (noteId == null || partnerUid == null) return Links.invalid("noteId and partnerId must be non-empty strings");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        String collection = Notes.NOTES;
        Map<String, Object> note = db.collection(collection).document(noteId).get().getResult().getData();
        if (note == null) {
            collection = Notes.COMMENTS;
            note = db.collection(collection).document(noteId).get().getResult().getData();
        }
        if (note == null || !uid.equals(note.get("senderFirebaseId")) && !uid.equals(note.get("receiverFirebaseId"))
                || !partnerUid.equals(Notes.partnerOf(note, uid))) {
            return Links.notFound("No such note");
        }
        List<Object> hidden = note.get("hiddenFor") instanceof List ? (List<Object>) note.get("hiddenFor") : new ArrayList<>();
        if (!hidden.contains(uid)) hidden.add(uid);
        note.put("hiddenFor", hidden);
        db.collection(collection).document(noteId).set(note);
        return Links.ok();
    }
}
