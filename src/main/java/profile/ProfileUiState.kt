package profile

import app.data.model.ProfileImage
import app.ui.util.NoteitName

/** What the profile menus show: the name (or the empty-name placeholder) and the avatar. */
data class ProfileUiState(
    val nameState: NameState,
    val avatarData: ProfileImage
)

sealed class NameState {
    /** No name yet; userName holds the empty name to edit. */
    data class Empty(val userName: NoteitName) : NameState()

    data class Filled(val userName: NoteitName) : NameState()
}
