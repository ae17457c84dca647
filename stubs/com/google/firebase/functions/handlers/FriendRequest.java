// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's friendRequest callable. Request: {partnerFirebaseId, type ("partner"|"friend"), action}.
// Without an action: sends a request of that type to the user (friendRequests/{uid}.requests on both
// sides, see Links). action "accept": links with the request's type and removes it; "decline" (the
// invited user) or "cancel" (the sender): removes it. Reply: {success: true}; errors: not-found 404,
// already-exists 409, invalid-argument 400, max-partners-exceeded / partner-partners-exceeded 400.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class FriendRequest implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = Links.request(data);
        String other = Links.string(request, "partnerFirebaseId");
        String action = Links.string(request, "action");
        if (other == null || other.equals(uid)) return Links.invalid("partnerFirebaseId must be another user's id");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> caller = UserProfiles.loadOrCreate(db, uid);
        Map<String, Object> otherProfile = UserProfiles.load(db, other);
        if (otherProfile == null) return Links.notFound("No such user");
        Map<String, Object> mine = Links.entries(db, "friendRequests", uid, "requests");
        Map<String, Object> theirs = Links.entries(db, "friendRequests", other, "requests");

        if (action == null) {
            String type = Links.string(request, "type");
            if (!Links.PARTNER.equals(type) && !Links.FRIEND.equals(type)) return Links.invalid("type must be partner or friend");
            if (Links.partnerType(caller, other) != null) {
                return UserProfiles.failure("already-exists", "ALREADY_EXISTS", 409, "Already linked");
            }
            if (find(mine, uid, other) != null) {
                return UserProfiles.failure("already-exists", "ALREADY_EXISTS", 409, "Request already sent");
            }
            String id = db.collection("friendRequests").document().getId();
            Map<String, Object> entry = UserProfiles.map("friendRequestId", id, "userId", uid, "invitedUserId", other,
                    "type", type, "createdAt", Links.now());
            mine.put(id, entry);
            theirs.put(id, UserProfiles.map("friendRequestId", id, "userId", uid, "invitedUserId", other,
                    "type", type, "createdAt", entry.get("createdAt")));
        } else {
            boolean cancel = "cancel".equals(action);
            if (!cancel && !"accept".equals(action) && !"decline".equals(action)) return Links.invalid("unknown action");
            Map<String, Object> entry = cancel ? find(mine, uid, other) : find(mine, other, uid);
            if (entry == null) return Links.notFound("No such friend request");
            if ("accept".equals(action)) {
                String type = Links.FRIEND.equals(entry.get("type")) ? Links.FRIEND : Links.PARTNER;
                Map<String, Object> limit = Links.limitError(caller, uid, otherProfile, other, type);
                if (limit != null) return limit;
                Links.link(db, uid, caller, other, otherProfile, type);
            }
            mine.remove(entry.get("friendRequestId"));
            theirs.remove(entry.get("friendRequestId"));
        }
        Links.saveEntries(db, "friendRequests", uid, "requests", mine);
        Links.saveEntries(db, "friendRequests", other, "requests", theirs);
        return Links.ok();
    }

    /** The request from sender to invited in the entries, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> find(Map<String, Object> requests, String sender, String invited) {
        for (Object value : requests.values()) {
            Map<String, Object> entry = (Map<String, Object>) value;
            if (sender.equals(entry.get("userId")) && invited.equals(entry.get("invitedUserId"))) return entry;
        }
        return null;
    }
}
