package navigation

import android.os.Bundle
import me.valnerix.noteit.R

/**
 * Where the permission screen goes next: a first launch without friends goes on to adding a
 * first friend (with that screen's arguments, as the sign-in flow does), any other case home.
 */
sealed class NavigationAction(val destinationId: Int, val args: Bundle? = null) {
    class WithArgs(args: Bundle) : NavigationAction(R.id.addFriendFragment, args)

    class Default : NavigationAction(R.id.homeFragment)
}
