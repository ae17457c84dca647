// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the streak
// between two users, kept in the Firestore stand-in at scorestreaks/{uidA_uidB} (the two uids
// sorted): streakCount, lastBrokenStreakCount (null while nothing is broken), streakEndsAt,
// drawingsSentBy {uid: count}.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class Scorestreaks {
    private Scorestreaks() {
    }

    static String id(String uid, String partnerUid) {
        return uid.compareTo(partnerUid) < 0 ? uid + "_" + partnerUid : partnerUid + "_" + uid;
    }

    static DocumentReference doc(FirebaseFirestore db, String id) {
        return db.collection("scorestreaks").document(id);
    }

    /** The stored streak, or null when the two never had one. */
    static Map<String, Object> load(FirebaseFirestore db, String id) {
        return doc(db, id).get().getResult().getData();
    }

    static int count(Map<String, Object> streak, String field) {
        Object value = streak == null ? null : streak.get(field);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    static boolean isPartner(Map<String, Object> profile, String partnerUid) {
        Object partners = profile.get("partners");
        return partners instanceof Map && ((Map<?, ?>) partners).containsKey(partnerUid);
    }

    static Map<String, Object> notPartner() {
        return UserProfiles.failure("not-found", "NOT_FOUND", 404, "The user is not your partner.");
    }

    static Map<String, Object> invalid(String details) {
        return UserProfiles.failure("invalid-argument", "INVALID_ARGUMENT", 400, details);
    }
}
