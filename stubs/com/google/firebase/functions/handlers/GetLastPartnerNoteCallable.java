// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getLastPartnerNoteCallable, which feeds the home-screen widgets. Request: {appVersion,
// partnerType: "partner" | "friend" | absent/null for every partner, showComment}. Reply:
// {success: true, result: <the newest note the caller received from those partners>,
// Cloud-CDN-Cookie}; with no such note the server's success=false reply with status 404 (the app
// then shows no note); 401 when unauthenticated.
// Notes live in the Firestore stand-in at notes/{noteId} (senderFirebaseId, drawingUrl,
// thumbnailUrl, widgetUrl, rawVideoUrl, commentText, readBy: list of uids, createdAt: Timestamp);
// profiles/{uid}/lastNotes/{senderUid} holds {noteId} of the last note uid received from that sender.
// Partners come from profiles/{uid}.partners ({partnerUid: {partnerType}}), as in UserProfiles.
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class GetLastPartnerNoteCallable implements CallableHandler {
    /** How long the CDN cookie handed out with a note stays valid. */
    private static final long COOKIE_LIFETIME_SECONDS = 24 * 60 * 60;

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) throws Exception {
        if (context.authUid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : null;
        Object partnerType = request == null ? null : request.get("partnerType");
        boolean showComment = request != null && Boolean.TRUE.equals(request.get("showComment"));

        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, context.authUid);
        Map<String, Object> partners = (Map<String, Object>) profile.get("partners");

        Map<String, Object> newest = null;
        String newestType = null;
        if (partners != null) {
            for (Map.Entry<String, Object> e : partners.entrySet()) {
                Map<String, Object> link = (Map<String, Object>) e.getValue();
                Object linkType = link == null ? null : link.get("partnerType");
                if (partnerType != null && !String.valueOf(partnerType).equalsIgnoreCase(String.valueOf(linkType))) continue;
                Map<String, Object> note = lastNoteFrom(db, context.authUid, e.getKey());
                if (note != null && (newest == null || isNewer(note, newest))) {
                    newest = note;
                    newestType = linkType == null ? null : String.valueOf(linkType);
                }
            }
        }
        if (newest == null) {
            return UserProfiles.failure("not-found", "NOT_FOUND", 404, "No note was found for this partner type.");
        }

        String senderUid = (String) newest.get("senderFirebaseId");
        Map<String, Object> sender = senderUid == null ? null : UserProfiles.load(db, senderUid);
        List<Object> readBy = (List<Object>) newest.get("readBy");
        String cookie = cdnCookie(context.authUid);
        Map<String, Object> result = UserProfiles.map(
                "noteId", newest.get("id"),
                "senderFirebaseId", senderUid,
                "senderAvatarUrl", sender == null ? null : sender.get("avatarUrl"),
                "senderFirstName", sender == null ? null : sender.get("firstName"),
                "senderLastName", sender == null ? null : sender.get("lastName"),
                "Cloud-CDN-Cookie", cookie,
                "drawingUrl", newest.get("drawingUrl"),
                "thumbUrl", newest.get("thumbnailUrl"),
                "widgetUrl", newest.get("widgetUrl"),
                "rawVideoUrl", newest.get("rawVideoUrl"),
                "isRead", readBy != null && readBy.contains(context.authUid),
                "now", iso(new Date()),
                "commentText", showComment ? newest.get("commentText") : null,
                "conversationPartnerType", newestType);
        return UserProfiles.map("success", true, "result", result, "Cloud-CDN-Cookie", cookie);
    }

    /** The note behind profiles/{uid}/lastNotes/{senderUid}, with its id, or null. */
    private static Map<String, Object> lastNoteFrom(FirebaseFirestore db, String uid, String senderUid) {
        Map<String, Object> pointer = UserProfiles.profile(db, uid).collection("lastNotes").document(senderUid)
                .get().getResult().getData();
        Object noteId = pointer == null ? null : pointer.get("noteId");
        if (!(noteId instanceof String)) return null;
        Map<String, Object> note = db.collection("notes").document((String) noteId).get().getResult().getData();
        if (note == null) return null;
        note.put("id", noteId);
        if (note.get("senderFirebaseId") == null) note.put("senderFirebaseId", senderUid);
        return note;
    }

    /** A note without createdAt counts as older than one with it. */
    private static boolean isNewer(Map<String, Object> note, Map<String, Object> than) {
        Object a = note.get("createdAt");
        Object b = than.get("createdAt");
        if (!(a instanceof Timestamp)) return false;
        if (!(b instanceof Timestamp)) return true;
        return ((Timestamp) a).compareTo((Timestamp) b) > 0;
    }

    /** A Cloud CDN signed cookie value (Expires, KeyName, Signature) for the caller. */
    private static String cdnCookie(String uid) throws Exception {
        long expires = System.currentTimeMillis() / 1000 + COOKIE_LIFETIME_SECONDS;
        String policy = "Expires=" + expires + ":KeyName=noteit-local";
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((policy + ":" + uid).getBytes(StandardCharsets.UTF_8));
        StringBuilder signature = new StringBuilder();
        for (int i = 0; i < 16; i++) signature.append(String.format(Locale.US, "%02x", digest[i]));
        return policy + ":Signature=" + signature;
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
