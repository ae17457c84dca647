// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's contactsUploadV2 callable. Request: {syncId, totalNumberOfContacts, sourcePlatform,
// contacts: [{localContactId, firstName, lastName, hasProfilePicture, dob, phoneNumbers: [{number,
// label, localId}], emails: [{address, label, localId}]}]}. Keeps the upload at contacts/{uid} and
// files the caller's own profile phoneNumber / email under contactIndex (see Links), which
// suggestedContacts matches against. Reply: {success: true}.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.List;
import java.util.Map;

final class ContactsUploadV2 implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        if (!(request.get("contacts") instanceof List)) return Links.invalid("contacts must be a list");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, uid);
        db.collection("contacts").document(uid).set(UserProfiles.map(
                "syncId", request.get("syncId"),
                "totalNumberOfContacts", request.get("totalNumberOfContacts"),
                "sourcePlatform", request.get("sourcePlatform"),
                "contacts", request.get("contacts")));
        for (String field : new String[] {"phoneNumber", "email"}) {
            String key = indexKey(profile.get(field));
            if (key != null) db.collection("contactIndex").document(key).set(UserProfiles.map("firebaseId", uid));
        }
        return Links.ok();
    }

    /** The contactIndex id of a phone number (digits, with a leading +) or an email (lower case). */
    static String indexKey(Object value) {
        if (!(value instanceof String) || ((String) value).isEmpty()) return null;
        String text = ((String) value).trim();
        if (text.contains("@")) return text.contains("/") ? null : text.toLowerCase(java.util.Locale.ROOT);
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return null;
        return text.startsWith("+") ? "+" + digits : digits;
    }
}
