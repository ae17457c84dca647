// Part of the firebase-functions stand-in (firebase-functions is served by no registry): callable
// name -> handler class.
package com.google.firebase.functions.handlers;

import java.util.HashMap;
import java.util.Map;

public final class Routes {
    private static final Map<String, CallableHandler> ROUTES = new HashMap<>();

    static {
        ROUTES.put("getUserMeV2", new GetUserMeV2());
        ROUTES.put("updateUserMeV2", new UpdateUserMeV2());
        ROUTES.put("deleteUserMe", new DeleteUserMe());
        ROUTES.put("getLastPartnerNoteCallable", new GetLastPartnerNoteCallable());
        ROUTES.put("getInviteCodeV2", new GetInviteCodeV2());
        ROUTES.put("linkPartnerV2", new LinkPartnerV2());
        ROUTES.put("unlinkPartnerV2", new UnlinkPartnerV2());
        ROUTES.put("togglePartnerType", new TogglePartnerType());
        ROUTES.put("createInvitationLink", new CreateInvitationLink());
        ROUTES.put("getInvitations", new GetInvitations());
        ROUTES.put("discardInvitation", new DiscardInvitation());
        ROUTES.put("friendRequest", new FriendRequest());
        ROUTES.put("getFriendRequests", new GetFriendRequests());
        ROUTES.put("contactsUploadV2", new ContactsUploadV2());
        ROUTES.put("suggestedContacts", new SuggestedContacts());
        ROUTES.put("createNote", new CreateNote());
        ROUTES.put("getInboxV4", new GetInboxV4());
        ROUTES.put("getConversationV2", new GetConversationV2());
        ROUTES.put("readNotes", new ReadNotes());
        ROUTES.put("hideNote", new HideNote());
        ROUTES.put("updateNotes", new UpdateNotes());
        ROUTES.put("createCommentInNoteThread", new CreateCommentInNoteThread());
        ROUTES.put("getScorestreakV2", new GetScorestreakV2());
        ROUTES.put("getScorestreakHistoryV2", new GetScorestreakHistoryV2());
        ROUTES.put("recoverScorestreakV2", new RecoverScorestreakV2());
        ROUTES.put("storePurchase", new StorePurchase());
        ROUTES.put("generateAiImage", new GenerateAiImage());
    }

    private Routes() {
    }

    /** The handler for a callable name, or null when the server has no such function. */
    public static CallableHandler find(String name) {
        return ROUTES.get(name);
    }
}
