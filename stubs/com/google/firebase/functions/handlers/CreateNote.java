// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's createNote callable. Request (CreateNoteRequestDTO): {partnerIds, textInputs, drawingUrl,
// thumbnailUrl, widgetUrl, rawVideoUrl, localId, hasImage, isFromCameraRoll}. One note per partner
// goes to notes/{noteId} (senderFirebaseId, receiverFirebaseId, the urls, readBy, createdAt), and
// profiles/{partnerUid}/lastNotes/{senderUid} points at it (read by getLastPartnerNoteCallable).
// Reply: {success: true, data: {notes: [{noteId, drawingId, createdAt, localId}]}}; invalid-argument
// 400 without partners or drawingUrl, or for a uid that is not linked to the caller.
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CreateNote implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        Object ids = request.get("partnerIds");
        String drawingUrl = Links.string(request, "drawingUrl");
        if (!(ids instanceof List) || ((List<?>) ids).isEmpty()) return Links.invalid("partnerIds must be a non-empty list");
        if (drawingUrl == null) return Links.invalid("drawingUrl must be a non-empty string");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> sender = UserProfiles.loadOrCreate(db, uid);
        for (Object id : (List<?>) ids) {
            if (!(id instanceof String) || Links.partnerType(sender, (String) id) == null) {
                return Links.invalid("Not linked with " + id);
            }
        }
        Timestamp createdAt = new Timestamp(new Date());
        String localId = Links.string(request, "localId");
        String drawingId = drawingId(drawingUrl);
        List<Object> notes = new ArrayList<>();
        for (Object id : (List<?>) ids) {
            String partnerUid = (String) id;
            DocumentReference note = db.collection("notes").document();
            note.set(UserProfiles.map(
                    "senderFirebaseId", uid,
                    "receiverFirebaseId", partnerUid,
                    "drawingId", drawingId,
                    "drawingUrl", drawingUrl,
                    "thumbnailUrl", request.get("thumbnailUrl"),
                    "widgetUrl", request.get("widgetUrl"),
                    "rawVideoUrl", request.get("rawVideoUrl"),
                    "textInputs", request.get("textInputs"),
                    "hasImage", request.get("hasImage"),
                    "isFromCameraRoll", request.get("isFromCameraRoll"),
                    "localId", localId,
                    "readBy", new ArrayList<>(),
                    "createdAt", createdAt));
            UserProfiles.profile(db, partnerUid).collection("lastNotes").document(uid)
                    .set(UserProfiles.map("noteId", note.getId()));
            notes.add(UserProfiles.map("noteId", note.getId(), "drawingId", drawingId,
                    "createdAt", Links.now(), "localId", localId));
        }
        return UserProfiles.success(UserProfiles.map("notes", notes));
    }

    /** The id of the drawing: the last path segment of users/{uid}/drawingImage/{id} in the url. */
    private static String drawingId(String url) {
        String path = url.split("\\?")[0].replace("%2F", "/");
        int slash = path.lastIndexOf('/');
        return slash < 0 ? null : path.substring(slash + 1);
    }
}
