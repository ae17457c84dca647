// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's deleteUserMe callable. Request: none. Removes the signed-in caller's data: the links on
// both sides (with their scorestreaks/{uidA_uidB} and profiles/{uid}/lastNotes pointers), invite
// codes, invitations, friend requests (also from the other user's document), contacts and
// contactIndex entries (see Links), profiles/{uid}, the app's user/{uid} document, every Storage
// object under users/{uid}/, and the Auth user. Reply: {success: true}; 401 when unauthenticated.
package com.google.firebase.functions.handlers;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Deletes the caller's data in one pass: each partner loses the caller from its profile and is
 * resynced, the pair's scorestreak and both lastNotes pointers go, then codes, caller-owned
 * contactIndex entries, invitations, friend requests on both sides, the caller's documents,
 * Storage files and, when signed in as the caller, the Auth user.
 */
final class DeleteUserMe implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.load(db, uid);

        if (profile != null) {
            for (String partner : new ArrayList<>(Links.partners(profile).keySet())) {
                Map<String, Object> other = UserProfiles.load(db, partner);
                if (other != null) {
                    Links.partners(other).remove(uid);
                    UserProfiles.profile(db, partner).set(other);
                    Links.syncUser(db, partner, other);
                }
                String pair = uid.compareTo(partner) < 0 ? uid + "_" + partner : partner + "_" + uid;
                db.collection("scorestreaks").document(pair).delete();
                UserProfiles.profile(db, uid).collection("lastNotes").document(partner).delete();
                UserProfiles.profile(db, partner).collection("lastNotes").document(uid).delete();
            }
            if (profile.get("inviteCode") instanceof String) Links.codeDoc(db, (String) profile.get("inviteCode")).delete();
            for (String field : new String[] {"phoneNumber", "email"}) {
                String key = ContactsUploadV2.indexKey(profile.get(field));
                if (key == null) continue;
                Map<String, Object> entry = db.collection("contactIndex").document(key).get().getResult().getData();
                if (entry != null && uid.equals(entry.get("firebaseId"))) db.collection("contactIndex").document(key).delete();
            }
        }

        for (Object item : Links.entries(db, "invitations", uid, "items").values()) {
            Object code = item instanceof Map ? ((Map<String, Object>) item).get("code") : null;
            if (code instanceof String) Links.codeDoc(db, (String) code).delete();
        }
        db.collection("invitations").document(uid).delete();

        for (Map.Entry<String, Object> request : Links.entries(db, "friendRequests", uid, "requests").entrySet()) {
            if (!(request.getValue() instanceof Map)) continue;
            Map<String, Object> fields = (Map<String, Object>) request.getValue();
            for (Object other : new Object[] {fields.get("userId"), fields.get("invitedUserId")}) {
                if (!(other instanceof String) || other.equals(uid)) continue;
                Map<String, Object> theirs = Links.entries(db, "friendRequests", (String) other, "requests");
                if (theirs.remove(request.getKey()) != null) Links.saveEntries(db, "friendRequests", (String) other, "requests", theirs);
            }
        }
        db.collection("friendRequests").document(uid).delete();

        db.collection("contacts").document(uid).delete();
        UserProfiles.profile(db, uid).delete();
        db.collection("user").document(uid).delete();

        // Storage objects are deleted here as local files under the app's files directory, unlike
        // Firebase Storage, which holds them remotely; with no bucket set, nothing is removed.
        String bucket = context.app.getOptions().getStorageBucket();
        if (bucket != null && !bucket.isEmpty()) {
            deleteTree(new File(context.app.getApplicationContext().getFilesDir(), "firebase-storage/" + bucket + "/users/" + uid));
        }

        FirebaseUser user = FirebaseAuth.getInstance(context.app).getCurrentUser();
        if (user != null && uid.equals(user.getUid())) user.delete();
        return UserProfiles.map("success", true);
    }

    /** Deletes a Storage folder of the stand-in (files/firebase-storage/<bucket>/<path>) with all it holds. */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }
}
