// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's partner links, invite codes, invitations and friend requests, kept in the Firestore
// stand-in next to profiles/{uid} (see UserProfiles):
//   profiles/{uid}.partners {partnerUid: {partnerType: "partner"|"friend"}}, on both sides;
//   profiles/{uid}.inviteCode (7 digits) and inviteCodes/{code} {firebaseId, partnerType, invitationId};
//   invitations/{uid} {items: {invitationId: {invitationId, inviteeName, partnerType, localContactId,
//     code, createdAt, remindedAt}}};
//   friendRequests/{uid} {requests: {friendRequestId: {friendRequestId, userId, invitedUserId, type,
//     createdAt}}}, the same entry in the sender's and the invited user's document;
//   contacts/{uid} {syncId, totalNumberOfContacts, sourcePlatform, contacts}; contactIndex/{phone or
//     email} {firebaseId}, from a profile's phoneNumber / email fields;
//   user/{uid}.partnerIds (the app's own document, which the app listens to): the linked uids, kept
//     in step with every link change (syncUser), the other fields left as they are.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class Links {
    static final String PARTNER = "partner";
    static final String FRIEND = "friend";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Links() {
    }

    static Map<?, ?> request(Object data) {
        return data instanceof Map ? (Map<?, ?>) data : new LinkedHashMap<>();
    }

    static String string(Map<?, ?> request, String key) {
        Object value = request.get(key);
        return value instanceof String && !((String) value).isEmpty() ? (String) value : null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> partners(Map<String, Object> profile) {
        Object partners = profile.get("partners");
        if (!(partners instanceof Map)) {
            partners = new LinkedHashMap<String, Object>();
            profile.put("partners", partners);
        }
        return (Map<String, Object>) partners;
    }

    @SuppressWarnings("unchecked")
    static String partnerType(Map<String, Object> profile, String partnerUid) {
        Object link = partners(profile).get(partnerUid);
        return link instanceof Map ? (String) ((Map<String, Object>) link).get("partnerType") : null;
    }

    /** How many links of the given type the profile has. */
    @SuppressWarnings("unchecked")
    static int count(Map<String, Object> profile, String type) {
        int n = 0;
        for (Object link : partners(profile).values()) {
            if (link instanceof Map && type.equals(((Map<String, Object>) link).get("partnerType"))) n++;
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    static int maxPartners(Map<String, Object> profile) {
        Object entitlements = profile.get("entitlements");
        Object max = entitlements instanceof Map ? ((Map<String, Object>) entitlements).get("maxPartners") : null;
        return max instanceof Number ? ((Number) max).intValue() : 3;
    }

    /**
     * The limit error for making a link of type between the caller and the other user, or null when
     * both have room (only partner links are limited, by entitlements.maxPartners).
     */
    static Map<String, Object> limitError(Map<String, Object> caller, String callerUid,
                                          Map<String, Object> other, String otherUid, String type) {
        if (!PARTNER.equals(type)) return null;
        if (!PARTNER.equals(partnerType(caller, otherUid)) && count(caller, PARTNER) >= maxPartners(caller)) {
            return UserProfiles.failure("max-partners-exceeded", "FAILED_PRECONDITION", 400, "Too many partners");
        }
        if (!PARTNER.equals(partnerType(other, callerUid)) && count(other, PARTNER) >= maxPartners(other)) {
            return UserProfiles.failure("partner-partners-exceeded", "FAILED_PRECONDITION", 400,
                    "The other user has too many partners");
        }
        return null;
    }

    /** Links the two users with the type on both sides and saves both profiles. */
    static void link(FirebaseFirestore db, String uidA, Map<String, Object> a, String uidB, Map<String, Object> b,
                     String type) {
        partners(a).put(uidB, UserProfiles.map("partnerType", type));
        partners(b).put(uidA, UserProfiles.map("partnerType", type));
        UserProfiles.profile(db, uidA).set(a);
        UserProfiles.profile(db, uidB).set(b);
        syncUser(db, uidA, a);
        syncUser(db, uidB, b);
    }

    /** Writes the profile's linked uids to user/{uid}.partnerIds, keeping the document's other fields. */
    static void syncUser(FirebaseFirestore db, String uid, Map<String, Object> profile) {
        DocumentReference user = db.collection("user").document(uid);
        Map<String, Object> data = user.get().getResult().getData();
        if (data == null) data = new LinkedHashMap<>();
        data.put("partnerIds", new ArrayList<>(partners(profile).keySet()));
        user.set(data);
    }

    /** The caller's own invite code, made on first use. */
    static String inviteCode(FirebaseFirestore db, String uid, Map<String, Object> profile) {
        Object code = profile.get("inviteCode");
        if (code instanceof String) return (String) code;
        String fresh = newCode(db, uid, PARTNER, null);
        profile.put("inviteCode", fresh);
        UserProfiles.profile(db, uid).set(profile);
        return fresh;
    }

    /** A new unused 7-digit code pointing at uid, stored at inviteCodes/{code}. */
    static String newCode(FirebaseFirestore db, String uid, String partnerType, String invitationId) {
        String code;
        do {
            code = String.valueOf(1_000_000 + RANDOM.nextInt(9_000_000));
        } while (codeDoc(db, code).get().getResult().getData() != null);
        codeDoc(db, code).set(UserProfiles.map("firebaseId", uid, "partnerType", partnerType, "invitationId", invitationId));
        return code;
    }

    static DocumentReference codeDoc(FirebaseFirestore db, String code) {
        return db.collection("inviteCodes").document(code);
    }

    /** The map field of a document (created empty), for documents that hold one map of entries. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> entries(FirebaseFirestore db, String collection, String uid, String field) {
        Map<String, Object> doc = db.collection(collection).document(uid).get().getResult().getData();
        Object value = doc == null ? null : doc.get(field);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    static void saveEntries(FirebaseFirestore db, String collection, String uid, String field, Map<String, Object> value) {
        db.collection(collection).document(uid).set(UserProfiles.map(field, value));
    }

    static String displayName(Map<String, Object> profile) {
        if (profile == null) return null;
        Object first = profile.get("firstName");
        Object last = profile.get("lastName");
        if (first == null && last == null) return null;
        if (first == null) return (String) last;
        return last == null ? (String) first : first + " " + last;
    }

    static Map<String, Object> notFound(String details) {
        return UserProfiles.failure("not-found", "NOT_FOUND", 404, details);
    }

    static Map<String, Object> invalid(String details) {
        return UserProfiles.failure("invalid-argument", "INVALID_ARGUMENT", 400, details);
    }

    static Map<String, Object> ok() {
        return UserProfiles.map("success", true);
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
