package navigation

import android.os.Bundle

/**
 * Where the splash screen sends the user: MainActivity as it is (Main, OpenMain), or forwarded to
 * a destination with its arguments, which MainActivity receives as action and bundle.
 */
sealed class NavigationEvent(val action: Int? = null, val bundle: Bundle? = null) {
    object Main : NavigationEvent()

    object OpenMain : NavigationEvent()

    class Forward(val destination: Int, val args: Bundle?) : NavigationEvent(destination, args)
}
