// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's recoverScorestreakV2 callable. Request: {scorestreakId, partnerId}. Uses one
// entitlements.streakRepairs of the caller: the broken count is added back to the streak and the
// broken record cleared. Reply: {success: true, data: {scorestreak}}; success=false when the caller
// has no repair left or nothing is broken.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class RecoverScorestreakV2 implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        if (context.authUid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : Map.of();
        Object partnerId = request.get("partnerId");
        if (!(partnerId instanceof String) || ((String) partnerId).isEmpty()) {
            return Scorestreaks.invalid("partnerId must be a non-empty string");
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, context.authUid);
        if (!Scorestreaks.isPartner(profile, (String) partnerId)) return Scorestreaks.notPartner();
        String id = Scorestreaks.id(context.authUid, (String) partnerId);
        Object requestedId = request.get("scorestreakId");
        if (requestedId != null && !id.equals(requestedId)) {
            return UserProfiles.failure("not-found", "NOT_FOUND", 404, "No such scorestreak.");
        }
        Map<String, Object> streak = Scorestreaks.load(db, id);
        if (streak == null || !(streak.get("lastBrokenStreakCount") instanceof Number)) {
            return UserProfiles.failure("failed-precondition", "FAILED_PRECONDITION", 400, "No broken scorestreak to recover.");
        }
        Map<String, Object> entitlements = (Map<String, Object>) profile.get("entitlements");
        int repairs = Scorestreaks.count(entitlements, "streakRepairs");
        if (repairs <= 0) {
            return UserProfiles.failure("resource-exhausted", "RESOURCE_EXHAUSTED", 429, "No streak repairs left.");
        }
        entitlements.put("streakRepairs", repairs - 1);
        UserProfiles.profile(db, context.authUid).set(profile);
        int recovered = Scorestreaks.count(streak, "lastBrokenStreakCount") + Scorestreaks.count(streak, "streakCount");
        streak.put("streakCount", recovered);
        streak.put("lastBrokenStreakCount", null);
        Scorestreaks.doc(db, id).set(streak);
        return UserProfiles.success(UserProfiles.map("scorestreak", recovered));
    }
}
