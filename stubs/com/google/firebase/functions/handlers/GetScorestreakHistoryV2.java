// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getScorestreakHistoryV2 callable. Request: {partnerId, limit, maxNotes, page}. Reply:
// {success, data: {streaks: [{id, count, status, notes}]}}: the streak with the partner (page 1
// only); notes is empty (the stand-in keeps no notes per streak).
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GetScorestreakHistoryV2 implements CallableHandler {
    @Override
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
        Map<String, Object> streak = Scorestreaks.load(db, id);
        Object page = request.get("page");
        List<Object> streaks = new ArrayList<>();
        if (streak != null && !(page instanceof Number && ((Number) page).intValue() > 1)) {
            boolean broken = streak.get("lastBrokenStreakCount") instanceof Number;
            streaks.add(UserProfiles.map(
                    "id", id,
                    "count", Scorestreaks.count(streak, broken ? "lastBrokenStreakCount" : "streakCount"),
                    "status", broken ? "broken" : "current",
                    "notes", new ArrayList<>()));
        }
        return UserProfiles.success(UserProfiles.map("streaks", streaks));
    }
}
