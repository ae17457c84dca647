// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's user profiles, kept in the Firestore stand-in at profiles/{uid} (apart from the app's own
// user/{uid} document, which the app overwrites whole), and the reply shapes the app reads
// (NameDTO / UserMeDataDTO, ResponseDTO). Partners are profiles/{uid}.partners
// ({partnerUid: {partnerType}}); streaks are scorestreaks/{uidA_uidB} (the two uids sorted).
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class UserProfiles {
    private UserProfiles() {
    }

    static DocumentReference profile(FirebaseFirestore db, String uid) {
        return db.collection("profiles").document(uid);
    }

    /** The stored profile, or null when the user never reached the server. */
    static Map<String, Object> load(FirebaseFirestore db, String uid) {
        return profile(db, uid).get().getResult().getData();
    }

    /** The caller's profile, created with the server's defaults on first use. */
    static Map<String, Object> loadOrCreate(FirebaseFirestore db, String uid) {
        Map<String, Object> data = load(db, uid);
        if (data != null) return data;
        data = map(
                "id", db.collection("profiles").document().getId(),
                "firebaseId", uid,
                "firstName", null,
                "lastName", null,
                "avatarUrl", null,
                "thumbnailAvatarUrl", null,
                "appAccountToken", UUID.randomUUID().toString(),
                "settings", map("notifications", map("newNotes", true, "scorestreakExpiration", true)),
                "subscription", map("currentLevel", "free", "lastPremiumLevel", null,
                        "lastPremiumStartedAt", null, "lastPremiumEndedAt", null),
                "entitlements", map("streakRepairs", 0, "maxPartners", 3, "aiDrawings", 0),
                "partners", map(),
                "createdAt", Timestamp.now());
        profile(db, uid).set(data);
        return load(db, uid);
    }

    /** The user-me block (UserMeDataDTO); scorestreaks per partner only when asked for. */
    static Map<String, Object> userMe(FirebaseFirestore db, String uid, Map<String, Object> profile, boolean scorestreaks) {
        return map(
                "id", profile.get("id"),
                "firebaseId", uid,
                "firstName", profile.get("firstName"),
                "lastName", profile.get("lastName"),
                "avatarUrl", profile.get("avatarUrl"),
                "thumbnailAvatarUrl", profile.get("thumbnailAvatarUrl"),
                "settings", profile.get("settings"),
                "subscription", subscription(profile),
                "entitlements", profile.get("entitlements"),
                "partnerData", partnerData(db, uid, profile, scorestreaks));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> subscription(Map<String, Object> profile) {
        Map<String, Object> stored = (Map<String, Object>) profile.get("subscription");
        Map<String, Object> out = map("now", iso(new Date()));
        if (stored != null) {
            for (Map.Entry<String, Object> e : stored.entrySet()) out.put(e.getKey(), jsonValue(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> partnerData(FirebaseFirestore db, String uid, Map<String, Object> profile,
                                                   boolean scorestreaks) {
        Map<String, Object> partners = (Map<String, Object>) profile.get("partners");
        List<Object> list = new ArrayList<>();
        if (partners != null) {
            for (Map.Entry<String, Object> e : partners.entrySet()) {
                String partnerUid = e.getKey();
                Map<String, Object> link = (Map<String, Object>) e.getValue();
                Map<String, Object> other = load(db, partnerUid);
                if (other == null) other = map();
                Map<String, Object> otherSubscription = (Map<String, Object>) other.get("subscription");
                Map<String, Object> partner = map(
                        "firebaseId", partnerUid,
                        "firstName", other.get("firstName"),
                        "lastName", other.get("lastName"),
                        "avatarUrl", other.get("avatarUrl"),
                        "entSubLevel", otherSubscription == null ? null : otherSubscription.get("currentLevel"),
                        "appAccountToken", other.get("appAccountToken"),
                        "partnerType", link == null ? null : link.get("partnerType"));
                if (scorestreaks) partner.put("scorestreak", scorestreak(db, uid, partnerUid));
                list.add(partner);
            }
        }
        return map("numOfPartners", list.size(), "partners", list);
    }

    private static Map<String, Object> scorestreak(FirebaseFirestore db, String uid, String partnerUid) {
        String id = uid.compareTo(partnerUid) < 0 ? uid + "_" + partnerUid : partnerUid + "_" + uid;
        Map<String, Object> stored = db.collection("scorestreaks").document(id).get().getResult().getData();
        if (stored == null) {
            return map("streakCount", 0, "lastBrokenStreakCount", null, "now", iso(new Date()),
                    "streakEndsAt", null, "scorestreakId", null);
        }
        Object count = stored.get("streakCount");
        return map(
                "streakCount", count == null ? 0 : count,
                "lastBrokenStreakCount", stored.get("lastBrokenStreakCount"),
                "now", iso(new Date()),
                "streakEndsAt", jsonValue(stored.get("streakEndsAt")),
                "scorestreakId", id);
    }

    static Map<String, Object> success(Object data) {
        return map("success", true, "data", data);
    }

    /** The server's error reply: an HttpsError-like message under success=false. */
    static Map<String, Object> failure(String code, String canonicalName, int status, String details) {
        return map("success", false, "message", map("code", code,
                "httpErrorCode", map("canonicalName", canonicalName, "status", status), "details", details));
    }

    static Map<String, Object> unauthenticated() {
        return failure("unauthenticated", "UNAUTHENTICATED", 401, "The function must be called while authenticated.");
    }

    private static Object jsonValue(Object value) {
        return value instanceof Timestamp ? iso(((Timestamp) value).toDate()) : value;
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }
}
