package app.databinding

import android.view.ViewGroup

/** The button of loading_panel (the unlock-by-adding-friends modal) under the name the modal reads it by. */
val LoadingPanelBinding.btnSeeFriends: ViewGroup get() = rootLayout

/** The gift button of valentines_gift under the name ValentinesDayModal reads it by. */
val TabsPagerBinding.btnGift: ViewGroup get() = rootLayout
