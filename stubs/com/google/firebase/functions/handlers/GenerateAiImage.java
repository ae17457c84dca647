// Part of the firebase-functions stand-in (firebase-functions is served by no registry): the
// server's generateAiImage callable. Request: {inputImageUrl (the caller's upload in the Storage
// stand-in), style}. The real server hands the image to an image-generation service; the stand-in
// asks nothing of the network: it uses one entitlements.aiDrawings of the caller and stores the
// input image unchanged as the generated one at users/{uid}/aiGenerated/{id}.jpg. Reply: {success,
// data: {drawings: [downloadUrl]}}; success=false with no AI drawing left or an unreadable input.
package com.google.firebase.functions.handlers;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class GenerateAiImage implements CallableHandler {
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Context context, Object data) throws Exception {
        if (context.authUid == null) return UserProfiles.unauthenticated();
        Map<?, ?> request = data instanceof Map ? (Map<?, ?>) data : Map.of();
        Object url = request.get("inputImageUrl");
        if (!(url instanceof String) || !(request.get("style") instanceof String)) {
            return Scorestreaks.invalid("inputImageUrl and style must be strings");
        }
        FirebaseFirestore db = FirebaseFirestore.getInstance(context.app);
        Map<String, Object> profile = UserProfiles.loadOrCreate(db, context.authUid);
        Map<String, Object> entitlements = (Map<String, Object>) profile.get("entitlements");
        int left = Scorestreaks.count(entitlements, "aiDrawings");
        if (left <= 0) {
            return UserProfiles.failure("resource-exhausted", "RESOURCE_EXHAUSTED", 429, "No AI drawings left.");
        }
        FirebaseStorage storage = FirebaseStorage.getInstance(context.app);
        byte[] input;
        try {
            input = Tasks.await(storage.getReferenceFromUrl((String) url).getBytes(Long.MAX_VALUE));
        } catch (Exception e) {
            return Scorestreaks.invalid("inputImageUrl cannot be read");
        }
        StorageReference out = storage.getReference().child("users").child(context.authUid)
                .child("aiGenerated").child(UUID.randomUUID() + ".jpg");
        Tasks.await(out.putBytes(input));
        String downloadUrl = Tasks.await(out.getDownloadUrl()).toString();
        entitlements.put("aiDrawings", left - 1);
        UserProfiles.profile(db, context.authUid).set(profile);
        return UserProfiles.success(UserProfiles.map("drawings", List.of(downloadUrl)));
    }
}
