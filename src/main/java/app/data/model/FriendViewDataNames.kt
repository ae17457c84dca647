package app.data.model

import me.valnerix.noteit.data.model.FriendDTO

/*
 * The names the add-friend screen and its lists (AddFriendFragment, FriendListAdapter2,
 * ContactsAdapter) use for these fields.
 */

var FriendViewData.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }

val FriendViewData.loading: Boolean
    get() = isLoading

val FriendViewData.milestone: MilestoneData?
    get() = milestoneData

/** The app user in this slot; null for a slot with no user. */
val FriendViewData.linkedUser: FriendDTO?
    get() = friend

val FriendViewData.Factory.factory: FriendViewData.Factory
    get() = this

/** The app user behind this contact row; null for a phone contact not on the app. */
val ContactViewData.linkedUser: InAppUserData?
    get() = inAppUserData

/** Title rows are pinned: they are never removed with a contact. */
val ContactViewData.isPinned: Boolean
    get() = type == ContactItemType.TITLE

val InAppUserData.fromFriend: Boolean?
    get() = isFromFriend
