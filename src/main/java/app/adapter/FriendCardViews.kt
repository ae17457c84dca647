package app.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.ProfileCardLayoutBinding
import me.valnerix.noteit.presentation.component.ProfileComponent

// FriendListAdapter's names for the views of a friend card (profile_details_card).

internal val ProfileCardLayoutBinding.profileComponent: ProfileComponent
    get() = cardProfileComponent

/** The "add friend" image shown instead of the avatar. */
internal val ProfileCardLayoutBinding.imagePlaceholder: ImageView
    get() = cardIconTwo

/** The row with the streak emoji and count. */
internal val ProfileCardLayoutBinding.containerStreak: LinearLayout
    get() = cardRow
