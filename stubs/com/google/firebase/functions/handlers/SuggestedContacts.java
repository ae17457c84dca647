// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's suggestedContacts callable. Request: none. Reply: {success: true, friendsOnNoteit:
// [SuggestedContactsDTO], friendsOfFriends: [SuggestedFriendsOfFriendsDTO]}: the caller's uploaded
// contacts (contacts/{uid}) whose phone number or email is filed under contactIndex, and the users
// linked with the caller's partners, leaving out the caller and users already linked (see Links).
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SuggestedContacts implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, uid);
        Map<String, Object> linked = Links.partners(profile);
        Set<String> seen = new HashSet<>();
        seen.add(uid);
        seen.addAll(linked.keySet());

        List<Object> onNoteit = new ArrayList<>();
        Map<String, Object> upload = db.collection("contacts").document(uid).get().getResult().getData();
        Object contacts = upload == null ? null : upload.get("contacts");
        if (contacts instanceof List) {
            for (Object item : (List<Object>) contacts) {
                if (!(item instanceof Map)) continue;
                Map<String, Object> contact = (Map<String, Object>) item;
                String found = null;
                String phone = null;
                for (Object number : list(contact.get("phoneNumbers"))) {
                    String value = number instanceof Map ? (String) ((Map<String, Object>) number).get("number") : null;
                    String match = lookUp(db, value);
                    if (phone == null) phone = value;
                    if (match != null && found == null) {
                        found = match;
                        phone = value;
                    }
                }
                for (Object email : list(contact.get("emails"))) {
                    if (found != null) break;
                    found = lookUp(db, email instanceof Map ? ((Map<String, Object>) email).get("address") : null);
                }
                if (found == null || !seen.add(found)) continue;
                Map<String, Object> user = UserProfiles.load(db, found);
                if (user == null) continue;
                onNoteit.add(UserProfiles.map(
                        "localContactId", contact.get("localContactId"),
                        "userFirebaseId", found,
                        "firstName", user.get("firstName"),
                        "lastName", user.get("lastName"),
                        "displayName", Links.displayName(user),
                        "phoneNumber", phone,
                        "hasProfilePicture", user.get("avatarUrl") != null,
                        "avatarUrl", user.get("avatarUrl")));
            }
        }

        List<Object> ofFriends = new ArrayList<>();
        for (String partnerUid : linked.keySet()) {
            Map<String, Object> partner = UserProfiles.load(db, partnerUid);
            if (partner == null) continue;
            for (String friendUid : Links.partners(partner).keySet()) {
                if (!seen.add(friendUid)) continue;
                Map<String, Object> friend = UserProfiles.load(db, friendUid);
                if (friend == null) continue;
                ofFriends.add(UserProfiles.map(
                        "userId", friend.get("id") == null ? friendUid : friend.get("id"),
                        "firebaseId", friendUid,
                        "phoneNumber", friend.get("phoneNumber"),
                        "email", friend.get("email"),
                        "partnerId", partnerUid,
                        "firstName", friend.get("firstName"),
                        "lastName", friend.get("lastName"),
                        "avatarUrl", friend.get("avatarUrl"),
                        "thumbnailAvatarUrl", friend.get("thumbnailAvatarUrl")));
            }
        }
        return UserProfiles.map("success", true, "friendsOnNoteit", onNoteit, "friendsOfFriends", ofFriends);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    private static String lookUp(FirebaseFirestore db, Object value) {
        String key = ContactsUploadV2.indexKey(value);
        if (key == null) return null;
        Map<String, Object> entry = db.collection("contactIndex").document(key).get().getResult().getData();
        Object found = entry == null ? null : entry.get("firebaseId");
        return found instanceof String ? (String) found : null;
    }
}
