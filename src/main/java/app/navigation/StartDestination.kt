package app.navigation

import android.os.Bundle
import me.valnerix.noteit.R

/**
 * Where the app opens after startup, with the arguments for that screen (SplashActivity hands
 * action and bundle to MainActivity; Main opens MainActivity as it is). Home, Timeline and Login
 * come from the startup flow; Done, Pending, Ready and Navigate are the sign-in outcomes that
 * restoring a session resolves to.
 */
sealed class StartDestination(val bundle: Bundle? = null, val action: Int? = null) {
    object Main : StartDestination()

    class Home(bundle: Bundle? = null) : StartDestination(bundle, R.id.homeFragment)

    /**
     * Home on its timeline page (HomeFragment reads the NAVIGATION_TAG).
     */
    class Timeline : StartDestination(
        Bundle().apply { putString("NAVIGATION_TAG", "navigation.NAVIGATE_TO_TIMELINE") },
        R.id.homeFragment
    )

    class Login : StartDestination()

    /**
     * Contacts or notification setup is still needed: the permission screen.
     */
    class Done : StartDestination(action = R.id.permissionFragment)

    class Pending : StartDestination(action = R.id.homeFragment)

    /**
     * The user has no name yet.
     */
    class Ready : StartDestination(action = R.id.nameFragment)

    /**
     * Adding a first partner or friend, with AddFriendFragment's arguments.
     */
    class Navigate(args: Bundle) : StartDestination(args, R.id.addFriendFragment)

    companion object {
        /**
         * Arguments that open the camera screen on the given camera ("front-camera" or
         * "back-camera").
         */
        fun cameraExtras(camera: String): Bundle = Bundle().apply {
            putString("NAVIGATION_TAG", camera)
        }
    }
}
