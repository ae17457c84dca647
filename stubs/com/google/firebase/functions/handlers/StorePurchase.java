// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's storePurchase callable. Request (StorePurchaseRequestDTO): {purchase: {platform,
// storeProductId, ..., paymentAttribute1 (the Play purchase token)}, partnerId (gift receiver or
// null)}. The stand-in has no Play server to verify with: it records the token at
// purchases/{token} (a token already recorded grants nothing again) and grants by product:
// get_repairs* -> entitlements.streakRepairs + 3, get_ai_generations -> entitlements.aiDrawings
// + 10 (the stand-in's pack sizes), subscription.diamond -> the caller's subscription level
// "diamond", subscription.gift_diamond -> the partner's. Reply: {success: true, data: <user-me
// block>}, or success=false for a missing token or an unknown product.
package com.google.firebase.functions.handlers;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class StorePurchase implements CallableHandler {
    static final int REPAIRS_PER_PACK = 3;
    static final int AI_DRAWINGS_PER_PACK = 10;

    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) {
        if (context.authUid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : Map.of();
        Map<?, ?> purchase = request.get("purchase") instanceof Map ? (Map<?, ?>) request.get("purchase") : Map.of();
        Object token = purchase.get("paymentAttribute1");
        Object product = purchase.get("storeProductId");
        if (!(token instanceof String) || ((String) token).isEmpty() || ((String) token).contains("/")) {
            return Scorestreaks.invalid("purchase.paymentAttribute1 must be a purchase token");
        }
        if (!(product instanceof String)) return Scorestreaks.invalid("purchase.storeProductId must be a string");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, context.authUid);
        String productId = (String) product;
        boolean known = productId.startsWith("get_repairs") || productId.equals("get_ai_generations")
                || productId.equals("subscription.diamond") || productId.equals("subscription.gift_diamond");
        if (!known) return Scorestreaks.invalid("Unknown product " + productId);
        Object partnerId = request.get("partnerId");
        if (productId.equals("subscription.gift_diamond")
                && (!(partnerId instanceof String) || !Scorestreaks.isPartner(profile, (String) partnerId))) {
            return Scorestreaks.notPartner();
        }
        if (db.collection("purchases").document((String) token).get().getResult().getData() == null) {
            db.collection("purchases").document((String) token).set(UserProfiles.map("uid", context.authUid,
                    "storeProductId", productId, "partnerId", partnerId, "createdAt", Timestamp.now()));
            Map<String, Object> entitlements = (Map<String, Object>) profile.get("entitlements");
            if (productId.startsWith("get_repairs")) {
                entitlements.put("streakRepairs", Scorestreaks.count(entitlements, "streakRepairs") + REPAIRS_PER_PACK);
            } else if (productId.equals("get_ai_generations")) {
                entitlements.put("aiDrawings", Scorestreaks.count(entitlements, "aiDrawings") + AI_DRAWINGS_PER_PACK);
            } else if (productId.equals("subscription.diamond")) {
                diamond(profile);
            } else {
                Map<String, Object> receiver = UserProfiles.loadOrCreate(db, (String) partnerId);
                diamond(receiver);
                UserProfiles.profile(db, (String) partnerId).set(receiver);
            }
            UserProfiles.profile(db, context.authUid).set(profile);
        }
        return UserProfiles.success(UserProfiles.userMe(db, context.authUid, profile, false));
    }

    @SuppressWarnings("unchecked")
    private static void diamond(Map<String, Object> profile) {
        Map<String, Object> subscription = (Map<String, Object>) profile.get("subscription");
        subscription.put("currentLevel", "diamond");
        subscription.put("lastPremiumLevel", "diamond");
        subscription.put("lastPremiumStartedAt", Timestamp.now());
    }
}
