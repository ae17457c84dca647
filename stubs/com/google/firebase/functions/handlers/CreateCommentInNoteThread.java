// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's createCommentInNoteThread callable. Request (CreateCommentRequestDTO): {noteId, comment,
// partnerId}. Stores the comment at noteComments/{id} (noteId, senderFirebaseId, receiverFirebaseId,
// commentText, readBy, createdAt); the note must be one between the caller and that partner. Reply
// (ResultCommentDTO): {success, result: CommentDTO {id, scorestreakId, commentText, note, avatarUrl,
// type: "comment", senderFirebaseId, createdAt, isRead: false, isMine: true}}; invalid-argument 400
// for a missing field, not-found 404 for another note; 401 when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

final class CreateCommentInNoteThread implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        String noteId = Links.string(request, "noteId");
        String text = Links.string(request, "comment");
        String partnerUid = Links.string(request, "partnerId");
        if (noteId == null || text == null || partnerUid == null) {
            return Links.invalid("noteId, comment and partnerId must be non-empty strings");
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> note = db.collection(Notes.NOTES).document(noteId).get().getResult().getData();
        if (note == null || !uid.equals(note.get("senderFirebaseId")) && !uid.equals(note.get("receiverFirebaseId"))
                || !partnerUid.equals(Notes.partnerOf(note, uid))) {
            return Links.notFound("No such note");
        }
        Timestamp createdAt = new Timestamp(new Date());
        DocumentReference comment = db.collection(Notes.COMMENTS).document();
        comment.set(UserProfiles.map(
                "noteId", noteId,
                "senderFirebaseId", uid,
                "receiverFirebaseId", partnerUid,
                "commentText", text,
                "readBy", new ArrayList<>(),
                "createdAt", createdAt));
        Map<String, Object> sender = UserProfiles.loadOrCreate(db, uid);
        return UserProfiles.map("success", true, "result", UserProfiles.map(
                "id", comment.getId(),
                "scorestreakId", null,
                "commentText", text,
                "note", Notes.noteBlock(db, noteId),
                "avatarUrl", sender.get("avatarUrl"),
                "type", "comment",
                "senderFirebaseId", uid,
                "createdAt", Notes.iso(createdAt),
                "isRead", false,
                "isMine", true));
    }
}
