package me.valnerix.noteit.presentation.bottomsheet

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectedFriendsLayoutBinding
import me.valnerix.noteit.presentation.component.SelectedFriendsComponent

// The send-to sheet's names for the views of its layout binding (selected_friends_layout).

/** The send button, holding the picked friends' avatars and its two labels. */
internal val SelectedFriendsLayoutBinding.button: ConstraintLayout
    get() = friendsHeader

/** The "all" filter. */
internal val SelectedFriendsLayoutBinding.btnAll: LinearLayout
    get() = friendsContainer

/** The "partner" filter. */
internal val SelectedFriendsLayoutBinding.btnPartner: LinearLayout
    get() = selectedContainer

internal val SelectedFriendsLayoutBinding.progressBarFriends: ProgressBar
    get() = friendsProgress

/** The grid of friend cards. */
internal val SelectedFriendsLayoutBinding.recyclerFriends: RecyclerView
    get() = friendsList

internal val SelectedFriendsLayoutBinding.componentSelectedFriends: SelectedFriendsComponent
    get() = selectedFriendsView

/** The send button's label beside the avatars. */
internal val SelectedFriendsLayoutBinding.txtButton: TextView
    get() = friendsTitle

/** The send button's centred label when nobody is picked. */
internal val SelectedFriendsLayoutBinding.txtBtnCentered: TextView
    get() = friendsCount
