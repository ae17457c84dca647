// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's getScorestreakV2 callable. Request: {partnerId, useLastBrokenScorestreak}. Reply (flat,
// StreakDTO): {success, scorestreak, drawingsSentByMe, scorestreakId, status ("current" or
// "broken"), streakEndsAt, now}; with useLastBrokenScorestreak and a broken streak on record, the
// broken streak's count with status "broken".
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class GetScorestreakV2 implements CallableHandler {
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
        boolean broken = Boolean.TRUE.equals(request.get("useLastBrokenScorestreak"))
                && streak != null && streak.get("lastBrokenStreakCount") instanceof Number;
        Object sentBy = streak == null ? null : streak.get("drawingsSentBy");
        Object sentByMe = sentBy instanceof Map ? ((Map<?, ?>) sentBy).get(context.authUid) : null;
        Object endsAt = streak == null ? null : streak.get("streakEndsAt");
        return UserProfiles.map(
                "success", true,
                "scorestreak", Scorestreaks.count(streak, broken ? "lastBrokenStreakCount" : "streakCount"),
                "drawingsSentByMe", sentByMe instanceof Number ? sentByMe : 0,
                "scorestreakId", streak == null ? null : id,
                "status", broken ? "broken" : "current",
                "streakEndsAt", endsAt instanceof Timestamp ? iso(((Timestamp) endsAt).toDate()) : endsAt,
                "now", iso(new Date()));
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
