package app.navigation

import android.os.Bundle

/**
 * Where the app opens after startup, with the arguments for that screen (SplashActivity hands
 * action and bundle to MainActivity; Main opens MainActivity as it is). Home, Timeline and Login
 * come from the startup flow; Done, Pending, Ready and Navigate are the sign-in outcomes that
 * restoring a session resolves to.
 */
sealed class StartDestination(val bundle: Bundle? = null, val action: Int? = null) {
    object Main : StartDestination()

    class Home(bundle: Bundle? = null) : StartDestination(bundle)

    class Timeline : StartDestination()

    class Login : StartDestination()

    class Done : StartDestination()

    class Pending : StartDestination()

    class Ready : StartDestination()

    class Navigate(args: Bundle) : StartDestination(args)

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
