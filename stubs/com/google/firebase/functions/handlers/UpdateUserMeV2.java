// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's updateUserMeV2 callable. Request keys, each optional: firstName, lastName, avatarUrl,
// thumbnailAvatarUrl (a present key sets the value, null included), settings.notifications
// {newNotes, scorestreakExpiration} (Booleans), aiDrawingsEntDecrease (lowers the AI drawings left,
// not below 0), appVersion, newDevice {OS, token} (stored at user/{uid}/notificationTokens/{token},
// the document the app deletes on sign-out). Reply: {success: true, data: <user-me block>}, or the
// server's success=false error reply.
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Collections;
import java.util.Map;

final class UpdateUserMeV2 implements CallableHandler {
    private static final String[] TEXT_FIELDS = {"firstName", "lastName", "avatarUrl", "thumbnailAvatarUrl"};

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : Collections.emptyMap();
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, uid);

        for (String field : TEXT_FIELDS) {
            if (!request.containsKey(field)) continue;
            Object value = request.get(field);
            if (value != null && !(value instanceof String)) return invalid(field + " must be a string");
            profile.put(field, value);
        }
        Object settings = request.get("settings");
        Object notifications = settings instanceof Map ? ((Map<?, ?>) settings).get("notifications") : null;
        if (notifications instanceof Map) {
            Map<String, Object> stored = (Map<String, Object>) ((Map<String, Object>) profile.get("settings")).get("notifications");
            for (String flag : new String[] {"newNotes", "scorestreakExpiration"}) {
                Object value = ((Map<?, ?>) notifications).get(flag);
                if (value instanceof Boolean) stored.put(flag, value);
            }
        }
        Object decrease = request.get("aiDrawingsEntDecrease");
        if (decrease instanceof Number) {
            Map<String, Object> entitlements = (Map<String, Object>) profile.get("entitlements");
            Object left = entitlements.get("aiDrawings");
            long now = left instanceof Number ? ((Number) left).longValue() : 0L;
            entitlements.put("aiDrawings", Math.max(0L, now - ((Number) decrease).longValue()));
        }
        if (request.get("appVersion") instanceof Number) profile.put("appVersion", request.get("appVersion"));
        Object device = request.get("newDevice");
        if (device instanceof Map) {
            Object token = ((Map<?, ?>) device).get("token");
            if (!(token instanceof String) || ((String) token).isEmpty() || ((String) token).contains("/")) {
                return invalid("newDevice.token must be a non-empty string");
            }
            db.collection("user").document(uid).collection("notificationTokens").document((String) token)
                    .set(UserProfiles.map("token", token, "OS", ((Map<?, ?>) device).get("OS"), "updatedAt", Timestamp.now()));
        }

        UserProfiles.profile(db, uid).set(profile);
        return UserProfiles.success(UserProfiles.userMe(db, uid, profile, false));
    }

    private static Map<String, Object> invalid(String details) {
        return UserProfiles.failure("invalid-argument", "INVALID_ARGUMENT", 400, details);
    }
}
