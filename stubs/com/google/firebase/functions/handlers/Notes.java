// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the notes
// between users, as the note callables (getInboxV4, getConversationV2, readNotes, hideNote,
// updateNotes, createCommentInNoteThread) see them. Notes are notes/{noteId} as createNote stores
// them (senderFirebaseId, receiverFirebaseId, drawingUrl, thumbnailUrl, widgetUrl, rawVideoUrl,
// textInputs: list of strings, localId, hasImage, isFromCameraRoll, readBy: list of uids,
// createdAt: Timestamp) plus hiddenFor (uids that hid the note); comments are
// noteComments/{commentId} (noteId, senderFirebaseId, receiverFirebaseId, commentText, readBy,
// createdAt, hiddenFor). Replies carry dates as ISO strings.
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ServerListing;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Notes {
    static final String NOTES = "notes";
    static final String COMMENTS = "noteComments";

    private Notes() {
    }

    /**
     * The notes (and, when asked, the comments) the caller sent or received, with the partner when
     * one is given, that the caller did not hide; newest first. Each map carries its "id" and "type".
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> between(FirebaseFirestore db, String uid, String partnerUid, boolean comments) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : ServerListing.documents(db, NOTES).entrySet()) {
            Map<String, Object> note = e.getValue();
            List<Object> hidden = (List<Object>) note.get("hiddenFor");
            if (hidden != null && hidden.contains(uid)) continue;
            if (involves(note, uid, partnerUid)) out.add(with(note, e.getKey(), "note"));
        }
        if (comments) {
            for (Map.Entry<String, Map<String, Object>> e : ServerListing.documents(db, COMMENTS).entrySet()) {
                List<Object> hidden = (List<Object>) e.getValue().get("hiddenFor");
                if (hidden != null && hidden.contains(uid)) continue;
                if (involves(e.getValue(), uid, partnerUid)) out.add(with(e.getValue(), e.getKey(), "comment"));
            }
        }
        out.sort((a, b) -> millis(b) < millis(a) ? -1 : millis(b) == millis(a) ? 0 : 1);
        return out;
    }

    private static boolean involves(Map<String, Object> item, String uid, String partnerUid) {
        Object sender = item.get("senderFirebaseId");
        Object receiver = item.get("receiverFirebaseId");
        if (uid.equals(sender)) return partnerUid == null || partnerUid.equals(receiver);
        if (uid.equals(receiver)) return partnerUid == null || partnerUid.equals(sender);
        return false;
    }

    private static Map<String, Object> with(Map<String, Object> item, String id, String type) {
        item.put("id", id);
        item.put("type", type);
        return item;
    }

    static long millis(Map<String, Object> item) {
        Object at = item.get("createdAt");
        return at instanceof Timestamp ? ((Timestamp) at).toDate().getTime() : 0L;
    }

    /** The other user of an item the caller sent or received. */
    static String partnerOf(Map<String, Object> item, String uid) {
        Object sender = item.get("senderFirebaseId");
        return (String) (uid.equals(sender) ? item.get("receiverFirebaseId") : sender);
    }

    /** Read means the receiver has it in readBy. */
    @SuppressWarnings("unchecked")
    static boolean isRead(Map<String, Object> item) {
        List<Object> readBy = (List<Object>) item.get("readBy");
        return readBy != null && readBy.contains(item.get("receiverFirebaseId"));
    }

    /** textInputs as the app reads them: [{text}]. */
    static List<Object> texts(Map<String, Object> note) {
        List<Object> out = new ArrayList<>();
        Object texts = note.get("textInputs");
        if (texts instanceof List) {
            for (Object text : (List<?>) texts) out.add(UserProfiles.map("text", String.valueOf(text)));
        }
        return out;
    }

    /** The note a comment belongs to, as the comment's "note" block (CommentNoteDTO), or null. */
    static Map<String, Object> noteBlock(FirebaseFirestore db, Object noteId) {
        if (!(noteId instanceof String)) return null;
        Map<String, Object> note = db.collection(NOTES).document((String) noteId).get().getResult().getData();
        if (note == null) return null;
        return UserProfiles.map("id", noteId, "image", note.get("drawingUrl"),
                "sender", note.get("senderFirebaseId"), "imageCdn", note.get("thumbnailUrl"));
    }

    /** Adds uid to the item's readBy; true when it changed. */
    @SuppressWarnings("unchecked")
    static boolean markRead(FirebaseFirestore db, String collection, String id, String uid) {
        Map<String, Object> item = db.collection(collection).document(id).get().getResult().getData();
        if (item == null) return false;
        List<Object> readBy = item.get("readBy") instanceof List ? (List<Object>) item.get("readBy") : new ArrayList<>();
        if (readBy.contains(uid)) return false;
        readBy.add(uid);
        item.put("readBy", readBy);
        db.collection(collection).document(id).set(item);
        return true;
    }

    static String iso(Object value) {
        if (!(value instanceof Timestamp)) return null;
        return iso(((Timestamp) value).toDate());
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** An ISO date of a request, or null when absent or unreadable. */
    static Date parse(Object value) {
        if (!(value instanceof String)) return null;
        String text = (String) value;
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (java.text.ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    static String string(Object value) {
        return value instanceof String && !((String) value).isEmpty() ? (String) value : null;
    }
}
