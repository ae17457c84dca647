// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getFriendRequests callable. Request: none. Reply: {success: true, data: {friendRequests:
// [InAppInviteDTO]}}, the caller's open requests, sent and received (friendRequests/{uid}, see Links),
// with both users' names and avatars from their profiles.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GetFriendRequests implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        List<Object> list = new ArrayList<>();
        for (Object value : Links.entries(db, "friendRequests", uid, "requests").values()) {
            Map<String, Object> entry = (Map<String, Object>) value;
            Map<String, Object> sender = UserProfiles.load(db, (String) entry.get("userId"));
            Map<String, Object> invited = UserProfiles.load(db, (String) entry.get("invitedUserId"));
            list.add(UserProfiles.map(
                    "friendRequestId", entry.get("friendRequestId"),
                    "userId", entry.get("userId"),
                    "userDisplayName", Links.displayName(sender),
                    "userAvatarUrl", sender == null ? null : sender.get("avatarUrl"),
                    "invitedUserId", entry.get("invitedUserId"),
                    "invitedUserAvatarUrl", invited == null ? null : invited.get("avatarUrl"),
                    "invitedUserDisplayName", Links.displayName(invited),
                    "userFirstName", sender == null ? null : sender.get("firstName"),
                    "userLastName", sender == null ? null : sender.get("lastName"),
                    "invitedUserFirstName", invited == null ? null : invited.get("firstName"),
                    "invitedUserLastName", invited == null ? null : invited.get("lastName"),
                    "type", entry.get("type")));
        }
        return UserProfiles.success(UserProfiles.map("friendRequests", list));
    }
}
