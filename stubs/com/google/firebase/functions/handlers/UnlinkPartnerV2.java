// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's unlinkPartnerV2 callable. Request: {partnerFirebaseId}. Removes the link from both
// profiles' partners and user/{uid}.partnerIds (see Links). Reply: {success: true}; not-found 404
// when they are not linked.
package com.google.firebase.functions.handlers;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

final class UnlinkPartnerV2 implements CallableHandler {
    @Override
    public Object call(Context context, Object data) {
        String uid = context.authUid;
        if (uid == null) return UserProfiles.unauthenticated();
        String partner = Links.string(Links.request(data), "partnerFirebaseId");
        if (partner == null) return Links.invalid("partnerFirebaseId must be a non-empty string");
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> caller = UserProfiles.loadOrCreate(db, uid);
        if (Links.partnerType(caller, partner) == null) return Links.notFound("Not linked with this user");
        Links.partners(caller).remove(partner);
        UserProfiles.profile(db, uid).set(caller);
        Links.syncUser(db, uid, caller);
        Map<String, Object> other = UserProfiles.load(db, partner);
        if (other != null) {
            Links.partners(other).remove(uid);
            UserProfiles.profile(db, partner).set(other);
            Links.syncUser(db, partner, other);
        }
        return Links.ok();
    }
}
